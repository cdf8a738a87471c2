/*
 * Drives a view's height from an animator frame by frame, while keeping a padding view in the
 * article component sized to fill the rest of a fixed total height.
 */
package view.handlers

import android.animation.ValueAnimator
import android.widget.LinearLayout
import ca.pridedor.android.library.customViews.ArticleDetailsView

class HeightAnimationListener: ValueAnimator.AnimatorUpdateListener {

    // MARK: - Properties

    private lateinit var view: LinearLayout
    private lateinit var articleView: ArticleDetailsView
    private var finalHeight: Int = 0
    private var mode: Int = 0

    // MARK: - Initialization

    constructor (_view: LinearLayout, _articleView: ArticleDetailsView, _finalHeight: Int, _mode: Int) {
        view = _view
        articleView = _articleView
        finalHeight = _finalHeight
        mode = _mode
    }

    // MARK: - Implementation

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val layoutParams = view.layoutParams
                layoutParams.height = valueAnimator.animatedValue as Int
                view.layoutParams = layoutParams
                articleView.binding.expandedPadding.layoutParams.height = finalHeight - layoutParams.height
                articleView.binding.expandedPadding.requestLayout()
            }
            else -> {
                val layoutParams = view.layoutParams
                layoutParams.height = valueAnimator.animatedValue as Int
                view.layoutParams = layoutParams
                articleView.binding.expandedPadding.layoutParams.height = finalHeight - layoutParams.height
                articleView.binding.expandedPadding.requestLayout()
            }
        }
    }
}
