/*
 * Opens the article viewer when a sent form is tapped in the sent-forms list. The click builds an
 * intent carrying the activity's feed and the tapped form's filled value. It then starts that
 * intent for a result with request code 1 and cross-fades between the screens.
 */
package app.login;

import android.content.Intent;

import app.dashboard.SentFormsAdapter;
import app.forms2.FormSubmitted;
import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import ca.pridedor.android.library.viewControllers.SentFormsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleOpener implements SentFormsAdapter.ItemClickListener {
    public final SentFormsActivity activity;

    public ArticleOpener(SentFormsActivity sentFormsActivity) {
        this.activity = sentFormsActivity;
    }

    @Override // app.dashboard.SentFormsAdapter.ItemClickListener
    public final void onItemClick(FormSubmitted formSubmitted) {
        SentFormsActivity sentFormsActivity = this.activity;
        Intent intent = new Intent(sentFormsActivity, (Class<?>) ArticleViewerActivity.class);
        // The feed is read from the activity at click time. If it was never set, the Kotlin helper
        // below throws UninitializedPropertyAccessException, so no intent is sent.
        Feed feed = sentFormsActivity.feed;
        if (feed != null) {
            intent.putExtra("extra_article", feed);
            intent.putExtra("extra_form_result", formSubmitted.filled);
            sentFormsActivity.startActivityForResult(intent, 1);
            sentFormsActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feed");
        throw null;
    }
}
