package ca.pridedor.android.library.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import ca.pridedor.android.library.databinding.ItemTagSelectableBinding

/**
 * A single row of selected tags, each with a button that removes it.
 */
class SelectableHorizontalTagView(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {

    /**
     * The row that holds the tags.
     */
    private val row = LinearLayout(context)

    /**
     * Called with the text of a tag after its remove button was tapped and it left the row.
     */
    var onTagDeselected: ((String) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(row)
    }

    /**
     * Replaces the shown tags with one tag per string, in list order.
     */
    fun setTags(tags: List<String>) {
        row.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (text in tags) {
            val tag = ItemTagSelectableBinding.inflate(inflater, row, true)
            tag.tagTitle.text = text
            tag.tagDeselect.setOnClickListener {
                row.removeView(tag.root)
                onTagDeselected?.invoke(text)
            }
        }
    }
}
