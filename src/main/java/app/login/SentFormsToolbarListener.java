/*
 * Opens SentFormsActivity for the feed shown in ArticleViewerActivity when the toolbar menu is
 * pressed, passing the feed's ID and the feed itself.
 */
package app.login;

import android.content.Intent;

import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import ca.pridedor.android.library.viewControllers.SentFormsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SentFormsToolbarListener implements Toolbar.ToolbarMenuListener {
    public final ArticleViewerActivity activity;

    public SentFormsToolbarListener(ArticleViewerActivity articleViewerActivity) {
        this.activity = articleViewerActivity;
    }

    @Override
    public final void onMenuPressed() {
        ArticleViewerActivity articleViewerActivity = this.activity;
        Intent intent = new Intent(articleViewerActivity, SentFormsActivity.class);
        Feed feed = articleViewerActivity.feed;
        if (feed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }
        intent.putExtra("extra_form_id", feed.getId());
        Feed feed2 = articleViewerActivity.feed;
        if (feed2 != null) {
            intent.putExtra("extra_feed", feed2);
            // -1 is Activity.RESULT_OK. It is set on the article viewer before the new screen
            // starts, so whoever opened the viewer gets OK when the viewer later finishes, unless
            // the result is set again.
            articleViewerActivity.setResult(-1);
            // Request code 1 lets the viewer's onActivityResult tell this return apart; the
            // transition call passes two fixed animation resource IDs, for the entering and the
            // leaving screen.
            articleViewerActivity.startActivityForResult(intent, 1);
            articleViewerActivity.overridePendingTransition(17432576, 17432577);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feed");
        throw null;
    }
}
