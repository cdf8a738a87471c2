package ca.pridedor.android.library.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.pridedor.android.library.databinding.ItemTagFlexBinding
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * Tags laid out in rows, wrapping onto a new row when the current one is full.
 */
class FlexTagView(context: Context, attrs: AttributeSet) : FlexboxLayout(context, attrs) {

    init {
        flexWrap = FlexWrap.WRAP
    }

    /**
     * Replaces the shown tags with one tag per string, in list order.
     */
    fun setTags(tags: List<String>) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (text in tags) {
            ItemTagFlexBinding.inflate(inflater, this, true).tagTitle.text = text
        }
    }
}
