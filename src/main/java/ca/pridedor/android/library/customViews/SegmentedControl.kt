package ca.pridedor.android.library.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import ca.pridedor.android.library.databinding.ItemSegmentedControlButtonBinding
import view.handlers.ViewClickHandler

/**
 * A row of buttons of equal width, of which one at a time is shown as selected.
 *
 * Each button carries its index as its tag; taps are handled by [ViewClickHandler].
 */
class SegmentedControl(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * The button shown as selected, if any.
     */
    var currentSelectedButton: Button? = null

    /**
     * Whether a tap moves the selection to the tapped button.
     */
    var mutipleSelection = true

    /**
     * Told the index and text of a tapped button that was not selected.
     */
    var listener: OnSegmentClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setListener(onSegmentClick: (Int, String) -> Unit) {
        listener = OnSegmentClickListener { index, text -> onSegmentClick(index, text) }
    }

    /**
     * Adds a button with [text] at the end of the row; [index] is reported when it is tapped.
     */
    fun addSegment(index: Int, text: String) {
        val button = ItemSegmentedControlButtonBinding.inflate(
            LayoutInflater.from(context), this, true
        ).root
        button.text = text
        button.tag = index
        button.setOnClickListener(ViewClickHandler(this, 2))
    }

    /**
     * Shows the button added with [index] as selected; an index no button has clears the selection.
     */
    fun setSelectedIndex(index: Int) {
        currentSelectedButton?.isSelected = false
        currentSelectedButton = null
        for (i in 0 until childCount) {
            val button = getChildAt(i) as? Button ?: continue
            if (button.tag == index) {
                button.isSelected = true
                currentSelectedButton = button
            }
        }
    }

    fun interface OnSegmentClickListener {
        fun onSegmentClick(index: Int, text: String)
    }
}
