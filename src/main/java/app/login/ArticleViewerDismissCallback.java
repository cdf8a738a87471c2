/*
 * Turns the events viewer's add-to-calendar request into a calendar permission request on the
 * activity, passing false where the click listener in this package passes true.
 */
package app.login;

import app.dashboard2.EventsViewerFragment;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;

public final class ArticleViewerDismissCallback implements EventsViewerFragment.OnCalendarAddListener {
    public final ArticleViewerActivity activity;

    public ArticleViewerDismissCallback(ArticleViewerActivity articleViewerActivity) {
        this.activity = articleViewerActivity;
    }

    @Override
    public final void onAddToCalendar() {
        this.activity.requestCalendarPermission(false);
    }
}
