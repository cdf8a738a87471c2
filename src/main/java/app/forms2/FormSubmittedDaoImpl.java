package app.forms2;

import android.database.Cursor;

import java.util.ArrayList;

import n1.i_2;
import n1.p_2;
import n1.r_2;
import n1.u_2;

import org.jetbrains.annotations.NotNull;

import r1.g_2;

public final class FormSubmittedDaoImpl implements FormSubmittedDao {
    public final p_2 __db;
    public final i_2 insertAdapter;
    public final u_2 deleteAdapter;

    public FormSubmittedDaoImpl(@NotNull p_2 __db) {
        this.__db = __db;
        this.insertAdapter = new FormSubmittedInsertAdapter(__db);
        new FormSubmittedUpdateAdapter(__db);
        deleteAdapter = new DeleteFormSubmittedByUser(__db);
        new DeleteAllFormSubmitted(__db);
    }

    /**
     * If any submission throws, n() is skipped, and f() still runs in the finally.
     */
    public void insertSubmissions(@NotNull FormSubmitted... entity) {
        this.__db.b();
        this.__db.c();

        try {
            this.insertAdapter.f(entity);
            this.__db.n();
        } finally {
            this.__db.f();
        }

    }

    public void deleteByFeedAndUser(@NotNull String userEmail, @NotNull String feedId) {
        this.__db.b();
        u_2 adapter = this.deleteAdapter;
        g_2 stmt = adapter.a();
        // feedId binds to slot 1 and userEmail to slot 2, matching the WHERE clause of
        // DeleteFormSubmittedByUser rather than the parameter order.
        if (feedId == null) {
            stmt.y(1);
        } else {
            stmt.n(1, feedId);
        }

        if (userEmail == null) {
            stmt.y(2);
        } else {
            stmt.n(2, userEmail);
        }

        this.__db.c();

        try {
            stmt.v();
            this.__db.n();
        } finally {
            this.__db.f();
            adapter.d(stmt);
        }

    }

    @NotNull
    public ArrayList<FormSubmitted> findByFeedAndUser(@NotNull String userEmail, @NotNull String feedId) {
        // Rows come back in descending sentDate order. Lowercase formsubmitted names the same
        // table as `FormSubmitted` because SQLite table names ignore case.
        r_2 _statement = r_2.k("SELECT * FROM formsubmitted WHERE feedId = ? AND userEmail = ? ORDER BY sentDate DESC");

        if (feedId == null) {
            _statement.y(1);
        } else {
            _statement.n(1, feedId);
        }
        if (userEmail == null) {
            _statement.y(2);
        } else {
            _statement.n(2, userEmail);
        }

        this.__db.b();

        Cursor _cursor = h6.d_2.J(this.__db, _statement);

        ArrayList resultList;
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            int _cursorIndexOfFeedId = h6.d_2.v(_cursor, "feedId");
            int _cursorIndexOfUserEmail = h6.d_2.v(_cursor, "userEmail");
            int _cursorIndexOfHeadline = h6.d_2.v(_cursor, "headline");
            int _cursorIndexOfPublishedDate = h6.d_2.v(_cursor, "publishedDate");
            int _cursorIndexOfSentDate = h6.d_2.v(_cursor, "sentDate");
            int _cursorIndexOfFilled = h6.d_2.v(_cursor, "filled");
            int _cursorIndexOfId = h6.d_2.v(_cursor, "id");
            // The list is presized to the row count. With no match it stays empty and is never
            // null.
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
                FormSubmitted item = new FormSubmitted(_tmpFeedId, _tmpUserEmail, _tmpHeadline,
                        _tmpPublishedDate, _tmpSentDate, _tmpFilled);

                item.id = _cursor.getLong(_cursorIndexOfId);
                _result.add(item);
            }

            resultList = _result;
        } finally {
            // The cursor and statement are released even if building a row throws.
            _cursor.close();
            _statement.p();
        }

        return resultList;
    }
}
