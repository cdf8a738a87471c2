/*
 * Runs one of a few main-thread steps for ArticleViewerActivity, picked by an action code. Code 0
 * fits the article header to the screen once it has a measured height. Every other code shows a
 * short "calendar event created" toast. CalendarEventCreator posts an instance with code 2 through
 * runOnUiThread after it inserts its event, so both steps touch views or show toasts on the main
 * thread.
 */
package app.login;

import android.text.TextUtils;
import android.widget.Toast;

import app.forms.ScreenSizeHelper;
import ca.pridedor.android.library.databinding.ActivityArticleViewerBinding;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleViewerTask implements Runnable {
    /**
     * Action code: 0 trims the header, any other value shows the toast.
     */
    public final int action;
    public final ArticleViewerActivity activity;

    public ArticleViewerTask(ArticleViewerActivity articleViewerActivity, int action) {
        this.action = action;
        this.activity = articleViewerActivity;
    }

    @Override
    public final void run() {
        int action = this.action;
        ArticleViewerActivity articleViewerActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(articleViewerActivity, "this$0");
                // The binding is read again from the activity before each use, and each read
                // throws an uninitialized-property exception if the binding has not been set yet.
                ActivityArticleViewerBinding activityArticleViewerBinding = articleViewerActivity.binding;
                if (activityArticleViewerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindind");
                    throw null;
                } else if (activityArticleViewerBinding.top.getHeight() >= ((int) (((double) ScreenSizeHelper.impl.getScreenSize(articleViewerActivity).getHeight()) * 0.8d))) {
                    // The header covers at least 80% of the screen: shorten headline and tag line
                    ActivityArticleViewerBinding activityArticleViewerBinding2 = articleViewerActivity.binding;
                    if (activityArticleViewerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindind");
                        throw null;
                    }
                    // Reached when the header height is at least the screen height times 0.8,
                    // truncated to int. On a 2000 px screen the limit is (int)(2000 * 0.8) = 1600,
                    // so a 1700 px header gets these limits and a 1500 px header keeps its layout.
                    activityArticleViewerBinding2.articleHeadline.setMaxLines(2);
                    ActivityArticleViewerBinding activityArticleViewerBinding3 = articleViewerActivity.binding;
                    if (activityArticleViewerBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindind");
                        throw null;
                    }
                    // Ellipsize END cuts the headline at the end of its second line with an
                    // ellipsis; the tag line below is cut to one line the same way.
                    activityArticleViewerBinding3.articleHeadline.setEllipsize(TextUtils.TruncateAt.END);
                    ActivityArticleViewerBinding activityArticleViewerBinding4 = articleViewerActivity.binding;
                    if (activityArticleViewerBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindind");
                        throw null;
                    }
                    activityArticleViewerBinding4.articleTagLine.setMaxLines(1);
                    ActivityArticleViewerBinding activityArticleViewerBinding5 = articleViewerActivity.binding;
                    if (activityArticleViewerBinding5 != null) {
                        activityArticleViewerBinding5.articleTagLine.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bindind");
                        throw null;
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(articleViewerActivity, "this$0");
                // Duration 0 is Toast.LENGTH_SHORT. Case 1 and the default branch show the same
                // message, so the code 2 posted by CalendarEventCreator lands in the default
                // branch.
                Toast.makeText(articleViewerActivity, R.string.toast_calendar_event_created, 0).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(articleViewerActivity, "this$0");
                Toast.makeText(articleViewerActivity, R.string.toast_calendar_event_created, 0).show();
                return;
        }
    }
}
