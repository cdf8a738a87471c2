package app.dashboard;

import ca.pridedor.android.library.models.FeedItem2;
import i9.Function0;
import j9.Lambda;
import w8.Unit;

/**
 * Zero-argument callback that hands its captured feed item to the adapter's listener, and does
 * nothing while no listener is set.
 */
public final class FeedItemAction extends Lambda implements Function0 {

  public FeedItemAction(final DashboardFeedAdapter owner, final FeedItem2 feedItem) {
    super(0);
    this.owner = owner;
    this.feedItem = feedItem;
  }

  @Override
  public final Object invoke() {
    DashboardFeedAdapter.FeedItemListener listener = owner.feedItemListener;
    if (listener != null) {
      listener.onFeedItemSelected(feedItem);
    }
    return Unit.INSTANCE;
  }

  public final DashboardFeedAdapter owner;
  public final FeedItem2 feedItem;
}
