/*
 * Implements the submission DAO on a Room database. The constructor stores an insert adapter and a
 * shared delete statement in fields for reuse. insertSubmissions and deleteByFeedAndUser each run
 * inside their own transaction. findByFeedAndUser maps every matching row into a list, highest
 * sentDate first.
 */
package app.forms2;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import org.jetbrains.annotations.NotNull;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FormSubmittedDaoImpl implements FormSubmittedDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public FormSubmittedDaoImpl(@NotNull RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new FormSubmittedInsertAdapter(__db);
        new FormSubmittedUpdateAdapter(__db);
        deleteAdapter = new DeleteFormSubmittedByUser(__db);
        new DeleteAllFormSubmitted(__db);
    }

    /**
     * If any submission throws, setTransactionSuccessful() is skipped, and endTransaction() still runs.
     */
    public void insertSubmissions(@NotNull FormSubmitted... entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // Every submission goes through one insert adapter in one transaction, so a failure
            // keeps none of them. The ids SQLite assigns are not copied back into the objects.
            this.insertAdapter.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Parameters arrive as userEmail then feedId, but the SQL names feedId first, so feedId binds
     * to slot 1 and userEmail to slot 2.
     */
    public void deleteByFeedAndUser(@NotNull String userEmail, @NotNull String feedId) {
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.deleteAdapter;
        SupportSQLiteStatement stmt = adapter.acquire();
        if (feedId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, feedId);
        }

        if (userEmail == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, userEmail);
        }

        this.__db.beginTransaction();

        try {
            // Deletes every matching row, however many; the count is not returned.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally hands the shared statement back for reuse even when the delete
            // throws.
            adapter.release(stmt);
        }

    }

    @NotNull
    public ArrayList<FormSubmitted> findByFeedAndUser(@NotNull String userEmail, @NotNull String feedId) {
        // ORDER BY sentDate DESC puts the largest sentDate first, and rows tied on sentDate come
        // back in no fixed order. The query is pooled with two arguments and released in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM formsubmitted WHERE feedId = ? AND userEmail = ? ORDER BY sentDate DESC", 2);

        if (feedId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, feedId);
        }
        if (userEmail == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userEmail);
        }

        this.__db.assertNotSuspendingTransaction();

        // false skips copying the cursor into memory, and null means no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        ArrayList resultList;
        try {
            int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
            int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
            int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
            int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
            int _cursorIndexOfFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "filled");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized from the row count up front. With no matches the loop never runs
            // and an empty list, not null, is returned.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _tmpFeedId = null;
                if (!_cursor.isNull(_cursorIndexOfFeedId)) {
                    _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
                }

                String _tmpUserEmail = null;
                if (!_cursor.isNull(_cursorIndexOfUserEmail)) {
                    _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                }

                String _tmpHeadline = null;
                if (!_cursor.isNull(_cursorIndexOfHeadline)) {
                    _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                }

                String _tmpPublishedDate = null;
                if (!_cursor.isNull(_cursorIndexOfPublishedDate)) {
                    _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
                }

                long _tmpSentDate = _cursor.getLong(_cursorIndexOfSentDate);
                String filledValue;
                if (_cursor.isNull(_cursorIndexOfFilled)) {
                    filledValue = null;
                } else {
                    filledValue = _cursor.getString(_cursorIndexOfFilled);
                }

                String _tmpFilled = filledValue;
                // Rows become objects in cursor order, so the list keeps the query's sentDate
                // ordering.
                FormSubmitted item = new FormSubmitted(_tmpFeedId, _tmpUserEmail, _tmpHeadline,
                        _tmpPublishedDate, _tmpSentDate, _tmpFilled);

                // id is set after construction because the constructor does not take it.
                item.id = _cursor.getLong(_cursorIndexOfId);
                _result.add(item);
            }

            resultList = _result;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }

        return resultList;
    }
}
