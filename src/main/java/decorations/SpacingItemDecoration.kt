package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical spacing for a list, in pixels: top before the first item, between between two items
 * and bottom after the last one.
 */
class SpacingItemDecoration(
    private val top: Int,
    private val between: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) top else between
        if (position == state.itemCount - 1) outRect.bottom = bottom
    }
}
