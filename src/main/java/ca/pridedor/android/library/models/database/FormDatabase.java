/*
 * Declares the form storage database as two abstract DAO accessors, one for form drafts and one
 * for submitted forms, plus an empty companion holder.
 */
package ca.pridedor.android.library.models.database;

import app.forms2.FormDraftDao;
import app.forms2.FormSubmittedDao;

import androidx.room.RoomDatabase;

public abstract class FormDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

    }

    public abstract FormDraftDao getFormDraftDao();

    public abstract FormSubmittedDao getFormSubmittedDao();
}
