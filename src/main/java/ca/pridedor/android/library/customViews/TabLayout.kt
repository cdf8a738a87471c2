package ca.pridedor.android.library.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import ca.pridedor.android.library.databinding.LayoutTabBinding
import ca.pridedor.android.library.databinding.LayoutTabLabelBinding
import ca.pridedor.android.mgbhlmfn.R
import app.forms.setOnClickListenerDebounced

/**
 * This class extends HorizontalScrollView to allow scrolling between a row of tabs.
 *
 * A background highlight highlights the current selected tab.
 */
class TabLayout(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {

    /**
     * List of the tabs contained within the layout, in display order.
     */
    @JvmField val tabs = arrayListOf<TextView>()

    /**
     * Highlight background for tabs
     */
    private val highlight = View(context)

    /**
     * Data binding used to access the views within this layout.
     */
    private val tabBinding = LayoutTabBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Current selected tab.
     */
    private var selectedTab: View? = null

    /**
     * Listener for tabs.
     */
    @JvmField var onTabSelectedListener: OnTabSelectedListener? = null

    fun getOnTabSelectedListener() = onTabSelectedListener

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        onTabSelectedListener = listener
    }

    /**
     * Variable that tells us whether we can switch tabs or not.
     */
    @JvmField var tabSwitchingEnabled = true

    fun setTabSwitchingEnabled(enabled: Boolean) {
        tabSwitchingEnabled = enabled
    }

    /**
     * Builds the background highlight and the six labels once; every label and the highlight get
     * generated ids, because ConstraintSet keys its constraints by view id.
     */
    init {
        run {
            // Hide the scroll bar as we have tabs and they look better without. Also allow the sides to be faded out
            // by setting the horizontal fading edge to true.
            setHorizontalScrollBarEnabled(false)
            setHorizontalFadingEdgeEnabled(true)

            /**
             * Create the text selection highlight that sits underneath the selected tab.
             */
            highlight.id = View.generateViewId()
            // 6dp converted to whole pixels, e.g. 12px at density 2.0; the fraction is dropped.
            val highlightHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics
            ).toInt()
            // A width of 0 lets the start and end constraints set the width, so the highlight
            // spans exactly the tab it is pinned to.
            highlight.layoutParams =
                LinearLayout.LayoutParams(0, highlightHeight)
            highlight.background = ContextCompat.getDrawable(
                context, R.drawable.background_tab_layout_highlight
            )

            /**
             * String resources of the tab labels, in display order.
             */
            val labelBindings = arrayOf(
                R.string.tab_all,
                R.string.tab_news,
                R.string.tab_events,
                R.string.tab_jobs,
                R.string.tab_documents,
                R.string.tab_forms
            )

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflate the labels in the layout
            tabs.clear()
            // Clears whatever the binding inflated into the root, so only the highlight and the
            // labels below remain.
            tabBinding.tabLayoutRoot.removeAllViews()

            // Add the highlight in from the beginning to start off.
            tabBinding.tabLayoutRoot.addView(highlight)

            // Order follows labelBindings, so a label's index here is the index reported to the
            // listener.
            for (index in 0.until(labelBindings.size)) {
                val stringResId = labelBindings[index]

                val tabLabel = LayoutTabLabelBinding.inflate(inflater)

                val constraints = ConstraintSet()
                tabLabel.root.id = View.generateViewId()
                tabLabel.root.text = resources.getString(stringResId)

                // Clicking a label moves the highlight to it and reports its index.
                tabLabel.root.setOnClickListenerDebounced { view ->
                    if (tabSwitchingEnabled) {
                        setHighlight(view)
                        // Reports the clicked label's 0-based position in tabs, even when it is
                        // already selected.
                        onTabSelectedListener?.onTabSelected(tabs.indexOf(view))
                    }
                }
                // The label must be added before cloning, otherwise the cloned set has no entry
                // for it.
                tabBinding.tabLayoutRoot.addView(tabLabel.root)
                constraints.clone(tabBinding.tabLayoutRoot)

                // Bind the label to the start of the root if it is the first label, otherwise bind it to the end
                // of the previous label in list.
                if (tabs.isEmpty()) {
                    constraints.connect(
                        tabLabel.root.id,
                        ConstraintSet.START,
                        tabBinding.tabLayoutRoot.id,
                        ConstraintSet.START
                    )
                } else {
                    val previous = tabs.last()
                    constraints.connect(
                        tabLabel.root.id,
                        ConstraintSet.START,
                        previous.id,
                        ConstraintSet.END
                    )
                }

                // Constrain the label 14dp from the top of the root.
                constraints.connect(
                    tabLabel.root.id,
                    ConstraintSet.TOP,
                    tabBinding.tabLayoutRoot.id,
                    ConstraintSet.TOP,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics
                    ).toInt()
                )

                // Now constrain the bottom, 15dp from the bottom of the root.
                constraints.connect(
                    tabLabel.root.id,
                    ConstraintSet.BOTTOM,
                    tabBinding.tabLayoutRoot.id,
                    ConstraintSet.BOTTOM,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics
                    ).toInt()
                )
                // Applied on every pass so the next clone sees this label's constraints.
                constraints.applyTo(tabBinding.tabLayoutRoot)

                // Keep the label so the next one can be pinned to it.
                tabs.add(tabLabel.root)
            }

            /**
             * Bind the highlight to the last label so that its size is driven by it. Selecting the
             * first tab afterwards moves it over.
             */
            val constraints = ConstraintSet()
            // Requires at least one label; last() throws on an empty list.
            val last = tabs.last()
            constraints.clone(tabBinding.tabLayoutRoot)
            constraints.connect(
                highlight.id,
                ConstraintSet.START,
                last.id,
                ConstraintSet.START
            )
            constraints.connect(
                highlight.id,
                ConstraintSet.END,
                last.id,
                ConstraintSet.END
            )
            constraints.connect(
                highlight.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraints.applyTo(tabBinding.tabLayoutRoot)

            // Show the last tab as unselected, then move the highlight to the first tab.
            last.setTextColor(ContextCompat.getColor(context, R.color.colorTextMain))
            // Marking the last tab as selected means the first transition's start callback resets
            // its colour.
            selectedTab = last
            // Only starts the animation; selectedTab is updated when the transition ends.
            selectTab(0)
            (selectedTab as? TextView)?.let {
                it.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }
    }

    /**
     * Moves the highlight to the tab at [index], if there is one, and scrolls it to the centre.
     */
    fun selectTab(index: Int) {
        // An out-of-range index does nothing; this path never calls onTabSelectedListener, and it
        // ignores tabSwitchingEnabled.
        val tab = tabs.getOrNull(index)
        if (tab != null) {
            setHighlight(tab)

            // Adjust the scrolling view till it centralizes the tab.
            val requiredScroll = tab.left - width / 2
            smoothScrollTo(tab.width / 2 + requiredScroll, 0)
        }
    }

    /**
     * Sets the highlight underneath by constraining it to the start and end sides of the next tab.
     */
    private fun setHighlight(next: View) {
        // Clone the current constraints so that the change can be animated.
        val startSet = ConstraintSet()
        val endSet = ConstraintSet()

        val arc = AutoTransition()
        val binding = tabBinding
        startSet.clone(binding.tabLayoutRoot)
        // Cloning keeps the labels' constraints; only the highlight's connections are replaced
        // below.
        endSet.clone(binding.tabLayoutRoot)

        // Connect the highlight to the new selected tab. Then animate its transition from
        // the existing selected tab. The previous tab is un-highlighted when the transition
        // starts and the new one is shown as highlighted when it ends.
        endSet.connect(highlight.id, ConstraintSet.START, next.id, ConstraintSet.START)
        endSet.connect(highlight.id, ConstraintSet.END, next.id, ConstraintSet.END)
        endSet.connect(highlight.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        arc.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                // Highlight the new tab
                val textView = next as TextView
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                // Set only on end; the start callback reads the old value to un-highlight it.
                selectedTab = next
            }

            override fun onTransitionStart(transition: Transition) {
                // Change the label of the previous tab to be un-highlighted.
                (selectedTab as? TextView)?.let {
                    it.setTextColor(
                    ContextCompat.getColor(
                        context,
                            R.color.colorTextMain
                    )
                )
                }
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })

        // Must run before applyTo so the constraint change is captured and animated rather than
        // applied at once.
        TransitionManager.beginDelayedTransition(binding.tabLayoutRoot, arc)
        endSet.applyTo(binding.tabLayoutRoot)
    }

    companion object {
        /**
         * Moves the highlight of [layout] to [next], as a tap on that label does.
         */
        @JvmStatic
        fun highlightTab(layout: TabLayout, next: View) = layout.setHighlight(next)
    }

    /**
     * Interface used to apply actions on callbacks from tabSelection.
     */
    interface OnTabSelectedListener {
        /**
         * index is 0-based, in display order.
         */
        fun onTabSelected(index: Int)
    }
}
