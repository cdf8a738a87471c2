/*
 * Runs one of several ArticleViewerActivity actions on a click, picked by the action code given at
 * construction, so one class can serve many buttons and dialog buttons. Calendar work for codes 0
 * and 3 starts on a new background thread. The other codes call the activity directly on the
 * thread that handles the click.
 */
package app.login;

import android.view.View;

import app.forms.ExtensionsKt;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleViewerClickListener implements View.OnClickListener {
    /**
     * Action code read by onClick: 0 exports, 1 and 2 request calendar permission, 3 creates a
     * calendar event, 5 and 6 finish the activity, and 4, 7 and any other value restart to login.
     */
    public final int action;
    public final ArticleViewerActivity activity;

    public ArticleViewerClickListener(ArticleViewerActivity articleViewerActivity, int action) {
        this.action = action;
        this.activity = articleViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ArticleViewerActivity articleViewerActivity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(articleViewerActivity, "this$0");
                // A plain Thread keeps the exporter's work off the UI thread; the exporter is
                // built with the activity and invoked once.
                new Thread(new CalendarExporter(articleViewerActivity)::invoke).start();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(articleViewerActivity, "this$0");
                articleViewerActivity.requestCalendarPermission(true);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(articleViewerActivity, "this$0");
                articleViewerActivity.requestCalendarPermission(true);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(articleViewerActivity, "this$0");
                // CalendarEventCreator writes through the content resolver and posts its toast
                // back with runOnUiThread, so it is started on its own thread here rather than on
                // the clicking thread.
                new Thread(new CalendarEventCreator(articleViewerActivity)::invoke).start();
                return;
            }
            case 4:
                ExtensionsKt.restartToLogin(articleViewerActivity);
                return;
            case 5:
                articleViewerActivity.finish();
                return;
            case 6:
                articleViewerActivity.finish();
                return;
            case 7:
                ExtensionsKt.restartToLogin(articleViewerActivity);
                return;
            default:
                ExtensionsKt.restartToLogin(articleViewerActivity);
                return;
        }
    }
}
