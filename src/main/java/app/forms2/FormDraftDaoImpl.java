package app.forms2;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import n1.h_2;
import n1.i_2;
import n1.p_2;
import n1.r_2;
import n1.u_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import r1.g_2;

/**
 * Each statement binds values by slot number, so slot order must follow the column order in its
 * SQL text.
 */
public final class FormDraftDaoImpl implements FormDraftDao {
    public final p_2 __db;
    public final JsonObjectConverter jsonConverter = new JsonObjectConverter();
    public final i_2 __insertAdapterOfFormDraft;
    public final h_2<FormDraft> __updateAdapterOfFormDraft;
    public final u_2 __preparedStmtOfDeleteByFormAndUser;

    public FormDraftDaoImpl(@NotNull p_2 __db) {
        this.__db = __db;
        // Slots 1 to 5 follow the column list. The id in slot 5 passes through nullif, so a draft
        // with id 0 gets a new id from SQLite.
        this.__insertAdapterOfFormDraft = new i_2(__db) {
            @NotNull
            @Override
            public String c() {
                // OR ABORT makes a constraint violation fail this statement with an error rather
                // than replace the existing row.
                return "INSERT OR ABORT INTO `FormDraft` (`formId`,`userEmail`,`draft`,`publishedOn`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void e(@NotNull g_2 statement, @NotNull Object value) {
                FormDraft entity = (FormDraft) value;
                if (entity.formId == null) {
                    statement.y(1);
                } else {
                    statement.n(1, entity.formId);
                }
                if (entity.userEmail == null) {
                    statement.y(2);
                } else {
                    statement.n(2, entity.userEmail);
                }
                JsonObject jsonObject = entity.draft;
                // The JSON text is what gets stored, and findByFormAndUser parses it back with
                // Gson.
                String jsonString = jsonObject.toString();
                statement.n(3, jsonString);
                if (entity.publishedOn == null) {
                    statement.y(4);
                } else {
                    statement.n(4, entity.publishedOn);
                }
                statement.a0(5, entity.id);
            }
        };
        this.__updateAdapterOfFormDraft = new h_2<FormDraft>(__db) {
            @NotNull
            @Override
            public String c() {
                // Rows are matched by id alone, so an update can change any content field, formId
                // and userEmail included.
                return "UPDATE OR ABORT `FormDraft` SET `formId` = ?,`userEmail` = ?,`draft` = ?,`publishedOn` = ?,`id` = ? WHERE `id` = ?";
            }

            public void e(@NotNull g_2 statement, @NotNull Object value) {
                FormDraft entity = (FormDraft) value;
                if (entity.formId == null) {
                    statement.y(1);
                } else {
                    statement.n(1, entity.formId);
                }
                if (entity.userEmail == null) {
                    statement.y(2);
                } else {
                    statement.n(2, entity.userEmail);
                }
                JsonObject jsonObject = entity.draft;
                String jsonString = jsonObject.toString();
                statement.n(3, jsonString);
                if (entity.publishedOn == null) {
                    statement.y(4);
                } else {
                    statement.n(4, entity.publishedOn);
                }

                // the id is bound for the SET clause and again for the WHERE clause
                statement.a0(5, entity.id);
                statement.a0(6, entity.id);
            }
        };
        this.__preparedStmtOfDeleteByFormAndUser = new DeleteFormDraftByUser(__db);
        new DeleteAllFormDrafts(__db);
    }

    public void insertDrafts(@NotNull FormDraft... entity) {
        this.__db.b();
        this.__db.c();

        try {
            // If any draft throws, n() is skipped, and f() still runs in the finally.
            this.__insertAdapterOfFormDraft.f(entity);
            this.__db.n();
        } finally {
            this.__db.f();
        }
    }

    public void updateDrafts(@NotNull FormDraft... entity) {
        this.__db.b();
        this.__db.c();

        try {
            h_2 adapter = this.__updateAdapterOfFormDraft;
            g_2 stmt = adapter.a();

            try {
                // One statement serves every draft. All six slots are rebound on each pass, so
                // nothing carries over from the previous draft. With no drafts the loop is skipped
                // and n() still runs.
                for (FormDraft value : entity) {
                    adapter.e(stmt, value);
                    stmt.v();
                }
            } finally {
                // d gets the statement back even when a bind or execution throws.
                adapter.d(stmt);
            }

            this.__db.n();
        } finally {
            this.__db.f();
        }

    }

    public void deleteByFormAndUser(@NotNull String userEmail, @NotNull String formId) {
        this.__db.b();
        u_2 adapter = this.__preparedStmtOfDeleteByFormAndUser;
        g_2 stmt = adapter.a();
        // formId goes to slot 1 and userEmail to slot 2, the reverse of the parameter order, to
        // match the WHERE clause.
        if (formId == null) {
            stmt.y(1);
        } else {
            stmt.n(1, formId);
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

    @Nullable
    public FormDraft findByFormAndUser(@NotNull String userEmail, @NotNull String formId) {
        // Lowercase formdraft names the same table as `FormDraft` because SQLite table names
        // ignore case.
        r_2 _statement = r_2.k("SELECT * FROM formdraft WHERE formId = ? AND userEmail = ?");
        if (formId == null) {
            _statement.y(1);
        } else {
            _statement.n(1, formId);
        }

        if (userEmail == null) {
            _statement.y(2);
        } else {
            _statement.n(2, userEmail);
        }

        this.__db.b();
        Cursor _cursor = h6.d_2.J(this.__db, _statement);

        FormDraft draftResult;
        try {
            // Columns are found by name, so the order in which SELECT * returns them does not
            // matter.
            int _cursorIndexOfFormId = h6.d_2.v(_cursor, "formId");
            int _cursorIndexOfUserEmail = h6.d_2.v(_cursor, "userEmail");
            int _cursorIndexOfDraft = h6.d_2.v(_cursor, "draft");
            int _cursorIndexOfPublishedOn = h6.d_2.v(_cursor, "publishedOn");
            int _cursorIndexOfId = h6.d_2.v(_cursor, "id");

            FormDraft _result = null;
            // Only the first matching row is read, and no match returns null.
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
                // The stored text is parsed back into a JsonObject with a new Gson each call.
                Object fromJson = (new Gson()).fromJson(json, JsonObject.class);
                JsonObject _tmpDraft = (JsonObject) fromJson;
                String _tmpPublishedOn = null;
                if (!_cursor.isNull(_cursorIndexOfPublishedOn)) {
                    _tmpPublishedOn = _cursor.getString(_cursorIndexOfPublishedOn);
                }

                FormDraft _tmpResult = new FormDraft(_tmpFormId, _tmpUserEmail, _tmpDraft, _tmpPublishedOn);
                // id is set after construction because the constructor does not take it.
                _tmpResult.id = _cursor.getLong(_cursorIndexOfId);
                _result = _tmpResult;
            }

            draftResult = _result;
        } finally {
            // The cursor and statement are released on every path, including a parse failure.
            _cursor.close();
            _statement.p();
        }

        return draftResult;
    }
}
