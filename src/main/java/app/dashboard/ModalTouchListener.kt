/*
 * Handles touch by mode and casts target to the holder type for that mode, so a holder of the
 * wrong type throws ClassCastException. Mode 0 marks the parent OuterRecyclerView as
 * inner-scrolling from press until release or cancel. Modes 1 and 2 turn a short tap into a click.
 * Every branch returns false, so the event still reaches the view.
 */
package app.dashboard

import android.view.MotionEvent
import android.view.View
import ca.pridedor.android.library.customViews.OuterRecyclerView
import kotlin.math.abs

class ModalTouchListener(private val target: Any, private val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean = when (mode) {
        0 -> {
            val holder = target as DashboardFeedAdapter.PinnedFeedAdapter.PinnedViewHolder
            // This expects the item view's direct parent to be an OuterRecyclerView.
            val parentView = holder.itemView.parent as OuterRecyclerView
            when (event.action) {
                MotionEvent.ACTION_DOWN -> parentView.setInnerScrolling(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parentView.setInnerScrolling(false)
            }
            false
        }
        1 -> {
            val holder = target as DashboardFeedAdapter.CardViewHolder
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    holder.touchStartX = event.x
                    holder.touchStartY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    val dx = abs(event.x - holder.touchStartX)
                    val dy = abs(event.y - holder.touchStartY)
                    // Example: with touchSlop 8, a press at (10,10) released at (15,12) gives dx 5
                    // and dy 2, so the item is clicked. A cancel never clicks.
                    if (dx < holder.touchSlop && dy < holder.touchSlop) holder.itemView.performClick()
                }
            }
            false
        }
        2 -> {
            val holder = target as DashboardFeedAdapter.FeaturedViewHolder
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    holder.touchStartX = event.x
                    holder.touchStartY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    val dx = abs(event.x - holder.touchStartX)
                    val dy = abs(event.y - holder.touchStartY)
                    if (dx < holder.touchSlop && dy < holder.touchSlop) holder.itemView.performClick()
                }
            }
            false
        }
        else -> {
            false
        }
    }
}
