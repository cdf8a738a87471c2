/*
 * Routes clicks for several UI components through one listener type. kind picks the action, and
 * target is cast to the matching class, so the two must agree or the cast throws
 * ClassCastException. Kind 0 animates an article section open or closed, using
 * HeightAnimationListener for the height and running an arrow rotation alongside it. The other
 * kinds pass the click on to the target's own click listener, selection listener, dismissal or
 * finish call. Any other kind value does nothing.
 */
package view.handlers

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.forms.restartToLogin
import ca.pridedor.android.library.customViews.ArticleDetailsView
import ca.pridedor.android.library.customViews.HorizontalTagView
import ca.pridedor.android.library.customViews.SegmentedControl
import ca.pridedor.android.library.viewControllers.ContactSupportActivity
import ca.pridedor.android.library.viewControllers.ImagePreviewActivity
import app.dashboard2.BottomSheetHost
import app.dashboard2.RegisterFragment
import app.zallato.EndActionAnimatorListener

class ViewClickHandler(private val target: Any, private val kind: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> { // [ArticleDetailsView] component toggle click
                val articleView = target as ArticleDetailsView

                // Collapse: animates from the current measured height down to 0, and the padding
                // grows by the same amount so the total stays at the starting height. For example,
                // a section 300 high at frame value 120 gives padding 180.
                if (articleView.expanded) {
                    val initialHeight: Int = articleView.binding.collapsable.measuredHeight
                    val instructionsAnimation: ValueAnimator =
                        ValueAnimator.ofInt(initialHeight, 0)
                    instructionsAnimation.addUpdateListener(
                        HeightAnimationListener(
                            articleView.binding.collapsable,
                            articleView,
                            initialHeight,
                            0
                        )
                    )
                    instructionsAnimation.addListener(
                        EndActionAnimatorListener {
                            // Hiding only after the animation ends keeps the section visible while
                            // it shrinks.
                            articleView.binding.collapsable.visibility = View.GONE
                        }
                    )
                    instructionsAnimation.duration = 300

                    val arrowAnimator = ObjectAnimator.ofFloat(
                        articleView.binding.iconArrow,
                        "rotation",
                        0F,
                        180F
                    )
                    arrowAnimator.duration = 300

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(instructionsAnimation, arrowAnimator)
                    animatorSet.start()
                } else {
                    // While collapsed the section is GONE, so it is measured first, at the
                    // article's exact width with unbounded height, to learn its natural height.
                    articleView.binding.collapsable.measure(
                        View.MeasureSpec.makeMeasureSpec(articleView.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val finalHeight: Int = articleView.binding.collapsable.measuredHeight

                    // Height is set to 0 before the section is made visible, so it does not show
                    // at full size for a frame before the animation starts.
                    articleView.binding.collapsable.layoutParams.height = 0
                    articleView.binding.collapsable.visibility = View.VISIBLE

                    val instructionsAnimation: ValueAnimator =
                        ValueAnimator.ofInt(0, finalHeight)
                    instructionsAnimation.addUpdateListener(
                        HeightAnimationListener(
                            articleView.binding.collapsable,
                            articleView,
                            finalHeight,
                            1
                        )
                    )
                    instructionsAnimation.duration = 300

                    val arrowAnimator = ObjectAnimator.ofFloat(
                        articleView.binding.iconArrow,
                        "rotation",
                        180F,
                        0F
                    )
                    arrowAnimator.duration = 300

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(instructionsAnimation, arrowAnimator)
                    animatorSet.start()
                }

                // The flag flips as soon as the animators start rather than when they end, so a
                // second tap during an animation reads the new state.
                articleView.expanded = !articleView.expanded
            }
            1 -> { // [HorizontalTagView] component click
                (target as HorizontalTagView).callOnClick()
            }
            2 -> { // [SegmentedControl] component click
                val segmentedControl: SegmentedControl = target as SegmentedControl
                val button: Button = view as Button

                // check whether current button needs to be selected or not.
                if (button != segmentedControl.currentSelectedButton) {
                    // change selected
                    if (segmentedControl.mutipleSelection) {
                        segmentedControl.currentSelectedButton?.isSelected = false
                        button.isSelected = true
                        segmentedControl.currentSelectedButton = button
                    }

                    // call loisteners
                    segmentedControl.listener?.let { it.onSegmentClick(button.tag as Int, button.text.toString()) }
                }
            }
            3 -> { // [TagRadioButton] component click
                val tagRadioButton: TagRadioButton = target as TagRadioButton
                // Inverts the inner radio button's state, then callOnClick runs the
                // TagRadioButton's own OnClickListener, which sees the new checked value.
                tagRadioButton.isChecked = !tagRadioButton.binding.radioButtonTag.isChecked
                tagRadioButton.callOnClick()
            }
            4 -> { // Listener callback within [RegisterFragment] component.
                val registerFragment = target as RegisterFragment
                // No call happens when the fragment has no listener.
                registerFragment.listener?.apply {
                    onActionClicked()
                }
            }
            5 -> { // [BottomSheetHost] dismiss click
                (target as BottomSheetHost).dismiss()
            }
            6 -> { // [ContactSupportActivity] button click
                val activity: ContactSupportActivity = target as ContactSupportActivity
                activity.restartToLogin()
            }
            7 -> { // [ImagePreviewActivity] component click
                (target as ImagePreviewActivity).finishAfterTransition()
            }
        }
    }
}
