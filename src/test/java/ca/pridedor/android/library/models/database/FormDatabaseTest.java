/*
 * Exercises the Room form database's two DAOs: drafts keyed by user and form, and sent-form
 * records keyed by user and feed. A fresh database is built before each test and closed after it.
 * Each test runs its DAO calls on a worker thread through offMain, which rethrows any failure on
 * the test thread so assertions made there still fail the test.
 */
package ca.pridedor.android.library.models.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.forms2.FormDraft;
import app.forms2.FormSubmitted;

import com.google.gson.JsonObject;

import helpers.FormDatabaseBuilderKt;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Room form database keeps drafts and sent-form records through its DAOs. */
@RunWith(RobolectricTestRunner.class)
public class FormDatabaseTest {

    /**
     * Replaced before each test and closed after it, so no rows carry over between tests.
     */
    private FormDatabase db;

    @Before
    public void open() {
        db = FormDatabaseBuilderKt.formDatabaseBuilder(RuntimeEnvironment.getApplication()).build();
    }

    @After
    public void close() {
        db.close();
    }

    /** Room refuses queries on the main thread, so each step runs on a worker thread as the app does. */
    private static void offMain(Runnable step) throws Exception {
        // A one-element array lets the lambda hand back its failure, since a captured local must
        // be effectively final.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        // Waits at most ten seconds for the worker thread.
        thread.join(10_000);
        // Checked exceptions and runtime exceptions are rethrown unchanged; other Throwables,
        // AssertionError included, are wrapped so the test still fails.
        if (failure[0] instanceof Exception) throw (Exception) failure[0];
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    /**
     * Builds a new instance on each call, so the assertion compares two separately built objects
     * by equals.
     */
    private static FormDraft draft() {
        JsonObject json = new JsonObject();
        json.addProperty("node-1", "an answer");
        return new FormDraft("form-1", "a@b.c", json, "2024-01-02T03:04:05.000Z");
    }

    @Test
    public void draftIsStoredAndFound() throws Exception {
        offMain(() -> {
            db.getFormDraftDao().insertDrafts(draft());
            // The lookup takes the email first and the form id second.
            FormDraft found = db.getFormDraftDao().findByFormAndUser("a@b.c", "form-1");
            assertEquals(draft(), found);
            assertEquals("an answer", found.draft.get("node-1").getAsString());
            // Room assigns the stored row an id greater than zero.
            assertTrue(found.id > 0);
            // A different user with the same form id finds nothing and gets null.
            assertNull(db.getFormDraftDao().findByFormAndUser("x@b.c", "form-1"));
        });
    }

    @Test
    public void draftIsDeleted() throws Exception {
        offMain(() -> {
            db.getFormDraftDao().insertDrafts(draft());
            db.getFormDraftDao().deleteByFormAndUser("a@b.c", "form-1");
            assertNull(db.getFormDraftDao().findByFormAndUser("a@b.c", "form-1"));
        });
    }

    @Test
    public void submittedAreStoredAndFoundNewestFirst() throws Exception {
        offMain(() -> {
            FormSubmitted older = new FormSubmitted("feed-1", "a@b.c", "Form", "2024-01-02", 1000L, null);
            FormSubmitted newer = new FormSubmitted("feed-1", "a@b.c", "Form", "2024-01-02", 2000L, "{\"a\":1}");
            // The older record is inserted first. Reading back gives newer, then older, ordered by
            // the fifth constructor value (2000 before 1000) rather than by insert order.
            db.getFormSubmittedDao().insertSubmissions(older, newer);
            List<FormSubmitted> found = db.getFormSubmittedDao().findByFeedAndUser("a@b.c", "feed-1");
            assertEquals(List.of(newer, older), found);
            // An unknown feed gives an empty list, not null.
            assertTrue(db.getFormSubmittedDao().findByFeedAndUser("a@b.c", "feed-2").isEmpty());
        });
    }

    @Test
    public void submittedAreDeleted() throws Exception {
        offMain(() -> {
            db.getFormSubmittedDao().insertSubmissions(new FormSubmitted("feed-1", "a@b.c", "Form", "2024-01-02", 1000L, null));
            // Deleting by user and feed removes every record for that pair.
            db.getFormSubmittedDao().deleteByFeedAndUser("a@b.c", "feed-1");
            assertTrue(db.getFormSubmittedDao().findByFeedAndUser("a@b.c", "feed-1").isEmpty());
        });
    }
}
