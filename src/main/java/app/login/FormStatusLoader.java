/*
 * Loads the user's submitted-form records for the feed shown in ArticleViewerActivity and keeps
 * only those matching the feed's current publish date. Outdated records are removed when none
 * match. The kept list is posted to the activity with runOnUiThread as a TaskRunnable with code 7,
 * after the DAO queries have run on the calling thread.
 */
package app.login;

import app.background.TaskRunnable;
import app.forms2.FormSubmitted;
import app.forms2.FormSubmittedDao;
import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.models.database.FormDatabase;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FormStatusLoader extends Lambda implements Function0 {
    public final FormDatabase database;
    public final String userId;
    public final ArticleViewerActivity activity;

    public FormStatusLoader(FormDatabase formDatabase, String str, ArticleViewerActivity articleViewerActivity) {
        super(0);
        this.database = formDatabase;
        this.userId = str;
        this.activity = articleViewerActivity;
    }

    @Override
    public final Object invoke() {
        FormDatabase formDatabase = this.database;
        FormSubmittedDao formSubmittedDao = formDatabase.getFormSubmittedDao();
        ArticleViewerActivity articleViewerActivity = this.activity;
        Feed currentFeed = articleViewerActivity.feed;
        if (currentFeed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feed");
            throw null;
        }
        List<FormSubmitted> findByFeedAndUser = formSubmittedDao.findByFeedAndUser(this.userId, currentFeed.getId());
        ArrayList arrayList = new ArrayList();
        // Holds the last record whose date differs; only its feedId is used for the delete.
        FormSubmitted staleRecord = null;
        for (FormSubmitted formSubmitted : findByFeedAndUser) {
            String str = formSubmitted.publishedDate;
            Feed feed = articleViewerActivity.feed;
            if (feed != null) {
                // A record is kept only if its published date equals the feed's publishedOn;
                // Intrinsics.areEqual treats two nulls as equal. Other records are deleted by
                // their feedId and the user ID only when no record is kept.
                if (!Intrinsics.areEqual((Object) str, (Object) feed.getPublishedOn())) {
                    staleRecord = formSubmitted;
                } else {
                    arrayList.add(formSubmitted);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("feed");
                throw null;
            }
        }
        // Example: with publishedOn "B", records dated "A" and "B" keep "B" and delete nothing.
        // Records dated "A" and "C" keep none and delete by the feedId of "C", the last one seen.
        if (staleRecord != null && arrayList.isEmpty()) {
            formDatabase.getFormSubmittedDao().deleteByFeedAndUser(this.userId, staleRecord.feedId);
        }
        // An empty list is still posted, so the activity gets a result even when nothing matched
        // or records were deleted.
        articleViewerActivity.runOnUiThread(new TaskRunnable(arrayList, 7, articleViewerActivity));
        return Unit.INSTANCE;
    }
}
