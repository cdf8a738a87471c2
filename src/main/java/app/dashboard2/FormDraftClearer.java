/*
 * Deletes the saved form draft for one form and the current feed when invoked. It is a Kotlin
 * Function0 that TapClickListener runs on a background thread after the user declines to restore a
 * draft.
 */
package app.dashboard2;

import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.models.database.FormDatabase;

import app.forms2.FormDraftDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FormDraftClearer extends Lambda implements Function0 {
    public final FormDatabase database;
    public final String feedId;
    public final FormsViewerFragment host;

    public FormDraftClearer(FormsViewerFragment formsViewerFragment, FormDatabase formDatabase, String str) {
        super(0);
        this.database = formDatabase;
        this.feedId = str;
        this.host = formsViewerFragment;
    }

    @Override
    public final Object invoke() {
        // The DAO is fetched from the database on each call; the delete is keyed by the stored
        // form id together with the host feed's id.
        FormDraftDao formDraftDao = this.database.getFormDraftDao();
        String str = this.feedId;
        Feed feed = this.host.feed;
        // feed is lateinit on the host; if it is unset, nothing is deleted and the access
        // exception is thrown instead.
        if (feed != null) {
            formDraftDao.deleteByFormAndUser(str, feed.getId());
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feed");
        throw null;
    }
}
