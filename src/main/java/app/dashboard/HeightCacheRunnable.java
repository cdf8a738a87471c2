/*
 * Reads a feed card's laid-out container height, records it in the adapter's heightCache under the
 * row position, and gives the card cover the same height. getHeight returns 0 before the container
 * has been laid out, so the value is only meaningful when this runs after layout.
 */
package app.dashboard;

import androidx.recyclerview.widget.RecyclerView;

public final class HeightCacheRunnable implements Runnable {

  public HeightCacheRunnable(final RecyclerView.ViewHolder holder,
                      final DashboardFeedAdapter owner,
                      final int position,
                      final int mode) {
    this.fieldOrdinal = mode;
    this.holder = holder;
    this.owner = owner;
    this.position = position;
  }

  // Both modes cache the measured card height and size the cover to match it.
  @Override
  public final void run() {
    switch(this.fieldOrdinal){
      case(0):
        // The holder must be a CardViewHolder, or the cast fails; the cache key is the position
        // fixed at construction, even if the row has moved since.
        final int measuredHeight = (((DashboardFeedAdapter.CardViewHolder)holder).container).getHeight();
        ((owner).heightCache).put(position, measuredHeight);
        (((DashboardFeedAdapter.CardViewHolder)holder).cardCover.getLayoutParams()).height = measuredHeight;
      return;
      default:
        final int measuredHeight1 = (((DashboardFeedAdapter.CardViewHolder)holder).container).getHeight();
        ((owner).heightCache).put(position, measuredHeight1);
        (((DashboardFeedAdapter.CardViewHolder)holder).cardCover.getLayoutParams()).height = measuredHeight1;
      return;
    }
  }

  public final int fieldOrdinal;
  public final RecyclerView.ViewHolder holder;
  public final DashboardFeedAdapter owner;
  public final int position;
}
