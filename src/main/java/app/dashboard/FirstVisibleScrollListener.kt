/*
 * Each time a scroll stops, stores the position of the first fully visible item in the owner
 * adapter's pinnedScrollPosition. It needs a LinearLayoutManager.
 */
package app.dashboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FirstVisibleScrollListener(private val owner: DashboardFeedAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // This is NO_POSITION (-1) when no item is fully visible, and that value is stored
            // unchanged.
            val first = manager.findFirstCompletelyVisibleItemPosition()

            owner.pinnedScrollPosition = first
        }
    }
}
