package ca.pridedor.android.library.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ca.pridedor.android.library.databinding.ItemTagHorizontalBinding
import ca.pridedor.android.library.databinding.LayoutTagViewHorizontalBinding
import view.handlers.ViewClickHandler

/**
 * A single row of tags that scrolls sideways when it is wider than the view.
 *
 * Taps on a tag are passed on to this view's own click listener.
 */
class HorizontalTagView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * The scroller and the row that holds the tags.
     */
    private val binding = LayoutTagViewHorizontalBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Replaces the shown tags with one tag per string, in list order.
     */
    fun setTags(tags: ArrayList<String>) {
        binding.llTags.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (text in tags) {
            val tag = ItemTagHorizontalBinding.inflate(inflater, binding.llTags, true)
            tag.tagTitle.text = text
            tag.tagTitle.setOnClickListener(ViewClickHandler(this, 1))
        }
    }
}
