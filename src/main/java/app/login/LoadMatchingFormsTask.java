/*
 * Loads, from the local form database, the forms the user submitted for the activity's feed. Only
 * those matching the feed's current published date are passed back to the UI thread. When none
 * match, all of the user's records for that feed are deleted. The activity's formId and feed must
 * be set before this runs.
 */
package app.login;

import app.background.TaskRunnable;
import app.forms2.FormSubmitted;
import app.forms2.FormSubmittedDao;
import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.models.database.FormDatabase;
import ca.pridedor.android.library.viewControllers.SentFormsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class LoadMatchingFormsTask extends Lambda implements Function0 {
    public final SentFormsActivity activity;
    public final FormDatabase database;
    public final String userId;

    public LoadMatchingFormsTask(FormDatabase formDatabase, String str, SentFormsActivity sentFormsActivity) {
        super(0);
        this.database = formDatabase;
        this.userId = str;
        this.activity = sentFormsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FormDatabase formDatabase = this.database;
        FormSubmittedDao formSubmittedDao = formDatabase.getFormSubmittedDao();
        SentFormsActivity sentFormsActivity = this.activity;
        String feedId = sentFormsActivity.formId;
        if (feedId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedId");
            throw null;
        }
        // The activity's formId is used as the feed id for the query. The query throws if formId
        // was never set.
        List<FormSubmitted> findByFeedAndUser = formSubmittedDao.findByFeedAndUser(this.userId, feedId);
        ArrayList arrayList = new ArrayList();
        FormSubmitted staleRecord = null;
        for (FormSubmitted formSubmitted : findByFeedAndUser) {
            String str = formSubmitted.publishedDate;
            Feed feed = sentFormsActivity.feed;
            if (feed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("feed");
                throw null;
            }
            // A form from a different publishedDate is not shown. Entries are deleted by feed and
            // user, so only when no form is kept.
            if (Intrinsics.areEqual(str, feed.getPublishedOn())) {
                arrayList.add(formSubmitted);
            } else {
                staleRecord = formSubmitted;
            }
        }
        // Example: with records dated A, B and B and the feed published on B, two forms are kept
        // and nothing is deleted. If the feed is published on C, the list is empty and every
        // record for this user and feed is deleted.
        if (staleRecord != null && arrayList.isEmpty()) {
            formDatabase.getFormSubmittedDao().deleteByFeedAndUser(this.userId, staleRecord.feedId);
        }
        // The list goes to the UI thread through TaskRunnable with mode 8, and an empty list is
        // sent as well.
        this.activity.runOnUiThread(new TaskRunnable(this.activity, 8, arrayList));
        return Unit.INSTANCE;
    }
}
