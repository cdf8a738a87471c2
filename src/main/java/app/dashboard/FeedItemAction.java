/*
 * Acts as the click action for one feed item, as a no-argument Kotlin function: invoking it
 * forwards the captured item to the feed adapter's listener.
 */
package app.dashboard;

import ca.pridedor.android.library.models.FeedItem2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FeedItemAction extends Lambda implements Function0 {

  public FeedItemAction(final DashboardFeedAdapter owner, final FeedItem2 feedItem) {
    super(0);
    this.owner = owner;
    this.feedItem = feedItem;
  }

  @Override
  public final Object invoke() {
    // The listener is looked up at click time, so one set after this action was built still gets
    // the click; with none set, the click is dropped.
    DashboardFeedAdapter.FeedActionListener listener = owner.getListener();
    if (listener != null) {
      listener.onItemClick(feedItem);
    }
    // Unit is returned because invoke must return an object.
    return Unit.INSTANCE;
  }

  public final DashboardFeedAdapter owner;
  public final FeedItem2 feedItem;
}
