/*
 * Implements the draft DAO on a Room database by binding SQL statements directly. The constructor
 * builds an insert adapter, an update adapter and a shared delete statement, which are kept in
 * fields and reused across calls. Each write method runs its statement inside a database
 * transaction. The lookup runs a pooled query and maps the first matching row back into a
 * FormDraft. The draft's JSON object is stored as its string form and parsed back with Gson when
 * read.
 */
package app.forms2;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FormDraftDaoImpl implements FormDraftDao {
    public final RoomDatabase __db;
    public final JsonObjectConverter jsonConverter = new JsonObjectConverter();
    public final EntityInsertionAdapter __insertAdapterOfFormDraft;
    public final EntityDeletionOrUpdateAdapter<FormDraft> __updateAdapterOfFormDraft;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByFormAndUser;

    public FormDraftDaoImpl(@NotNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFormDraft = new EntityInsertionAdapter(__db) {
            @NotNull
            @Override
            protected String createQuery() {
                // Slots follow the column list. Slot 5 passes through nullif, so a draft whose id
                // is still 0 gets NULL and SQLite picks the id, while a nonzero id such as 7 is
                // inserted as 7. OR ABORT makes any constraint violation abort the statement and
                // throw.
                return "INSERT OR ABORT INTO `FormDraft` (`formId`,`userEmail`,`draft`,`publishedOn`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(@NotNull SupportSQLiteStatement statement, @NotNull Object value) {
                FormDraft entity = (FormDraft) value;
                if (entity.formId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.formId);
                }
                if (entity.userEmail == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.userEmail);
                }
                JsonObject jsonObject = entity.draft;
                // The draft is stored as the JSON text that toString() produces, and
                // findByFormAndUser parses that text back with Gson.
                String jsonString = jsonObject.toString();
                statement.bindString(3, jsonString);
                if (entity.publishedOn == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.publishedOn);
                }
                statement.bindLong(5, entity.id);
            }
        };
        this.__updateAdapterOfFormDraft = new EntityDeletionOrUpdateAdapter<FormDraft>(__db) {
            @NotNull
            @Override
            protected String createQuery() {
                // Matches by id and rewrites every column, including id with its own value. A
                // draft whose id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `FormDraft` SET `formId` = ?,`userEmail` = ?,`draft` = ?,`publishedOn` = ?,`id` = ? WHERE `id` = ?";
            }

            protected void bind(@NotNull SupportSQLiteStatement statement, @NotNull FormDraft value) {
                FormDraft entity = (FormDraft) value;
                if (entity.formId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.formId);
                }
                if (entity.userEmail == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.userEmail);
                }
                JsonObject jsonObject = entity.draft;
                String jsonString = jsonObject.toString();
                statement.bindString(3, jsonString);
                if (entity.publishedOn == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.publishedOn);
                }

                // the id is bound for the SET clause and again for the WHERE clause
                statement.bindLong(5, entity.id);
                statement.bindLong(6, entity.id);
            }
        };
        this.__preparedStmtOfDeleteByFormAndUser = new DeleteFormDraftByUser(__db);
        new DeleteAllFormDrafts(__db);
    }

    /**
     * All drafts share one transaction, so either every row is kept or, on any failure, none are.
     * The ids SQLite assigns are not written back into the FormDraft objects, so they stay 0 after
     * the call.
     */
    public void insertDrafts(@NotNull FormDraft... entity) {
        // Room guard that stops this blocking call from running inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // If any draft throws, setTransactionSuccessful() is skipped, and endTransaction() still runs.
            this.__insertAdapterOfFormDraft.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Each draft is updated by its id inside a single transaction, so the id must be the stored
     * row id; a draft that still holds an id matching no row is passed over without error.
     */
    public void updateDrafts(@NotNull FormDraft... entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            EntityDeletionOrUpdateAdapter adapter = this.__updateAdapterOfFormDraft;

            // One statement serves every draft. All six slots are rebound on each pass, so
            // nothing carries over from the previous draft. With no drafts the loop is skipped
            // and setTransactionSuccessful() still runs.
            adapter.handleMultiple(entity);

            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Parameters arrive as userEmail then formId, but the SQL names formId first, so formId binds
     * to slot 1 and userEmail to slot 2. Swapping them would match no rows rather than fail.
     */
    public void deleteByFormAndUser(@NotNull String userEmail, @NotNull String formId) {
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.__preparedStmtOfDeleteByFormAndUser;
        SupportSQLiteStatement stmt = adapter.acquire();
        if (formId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, formId);
        }

        if (userEmail == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, userEmail);
        }

        this.__db.beginTransaction();

        try {
            // Removes every matching row, so all duplicates for the same form and user are
            // deleted. The affected-row count is discarded.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally hands the shared statement back for reuse even when the delete
            // throws.
            adapter.release(stmt);
        }

    }

    @Nullable
    public FormDraft findByFormAndUser(@NotNull String userEmail, @NotNull String formId) {
        // Pooled query with two arguments; release() in the finally block returns it to Room's
        // pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM formdraft WHERE formId = ? AND userEmail = ?", 2);
        if (formId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, formId);
        }

        if (userEmail == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userEmail);
        }

        this.__db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        FormDraft draftResult;
        try {
            // Column positions are looked up by name once, so the mapping does not depend on
            // column order; a missing column throws before any row is read.
            int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "formId");
            int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
            int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedOn");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");

            FormDraft _result = null;
            // Only the first row is mapped, and no match returns null. The query sets no order, so
            // when several rows match, SQLite decides which one comes first.
            if (_cursor.moveToFirst()) {
                String _tmpFormId = null;
                if (!_cursor.isNull(_cursorIndexOfFormId)) {
                    _tmpFormId = _cursor.getString(_cursorIndexOfFormId);
                }

                String _tmpUserEmail = null;
                if (!_cursor.isNull(_cursorIndexOfUserEmail)) {
                    _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                }

                String _tmpDraftJson;
                if (_cursor.isNull(_cursorIndexOfDraft)) {
                    _tmpDraftJson = null;
                } else {
                    _tmpDraftJson = _cursor.getString(_cursorIndexOfDraft);
                }

                String json = _tmpDraftJson;
                // A new Gson is created on each read to turn the stored text back into a
                // JsonObject.
                Object fromJson = (new Gson()).fromJson(json, JsonObject.class);
                JsonObject _tmpDraft = (JsonObject) fromJson;
                String _tmpPublishedOn = null;
                if (!_cursor.isNull(_cursorIndexOfPublishedOn)) {
                    _tmpPublishedOn = _cursor.getString(_cursorIndexOfPublishedOn);
                }

                FormDraft _tmpResult = new FormDraft(_tmpFormId, _tmpUserEmail, _tmpDraft, _tmpPublishedOn);
                _tmpResult.id = _cursor.getLong(_cursorIndexOfId);
                _result = _tmpResult;
            }

            draftResult = _result;
        } finally {
            // The cursor is closed and the query released even if mapping throws.
            _cursor.close();
            _statement.release();
        }

        return draftResult;
    }
}
