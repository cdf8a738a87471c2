package ca.pridedor.android.library.models.database;

import app.forms2.FormDraftDao;
import app.forms2.FormSubmittedDao;

import n1.p_2;

/**
 * Abstract; FormDatabase_Impl supplies both DAOs, each built once per instance.
 */
public abstract class FormDatabase extends p_2 {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

    }

    public abstract FormDraftDao getFormDraftDao();

    public abstract FormSubmittedDao getFormSubmittedDao();
}
