package ca.pridedor.android.library.models.database;

import android.database.Cursor;
import android.util.Log;

import app.forms2.FormDraftDao;
import app.forms2.FormDraftDaoImpl;
import app.forms2.FormSubmittedDao;
import app.forms2.FormSubmittedDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n1.m_2;
import n1.q_2;

public final class FormDatabase_Impl extends FormDatabase {

    public volatile FormDraftDaoImpl _formDraftDao = null;

    public volatile FormSubmittedDaoImpl _formSubmittedDao = null;

    @Override
    public final r1.d_2 e(n1.f configuration) {
        // The first hash must equal the identity_hash inserted into room_master_table in a();
        // change both together when the schema changes.
        n1.q_2 _openCallback = new n1.q_2(configuration, new q_2.b_2(1) {
            @Override
            public void b(s1.b_2 database) {
                // Drops both form tables, so every saved draft and submitted record is lost.
                database.m("DROP TABLE IF EXISTS `FormDraft`");
                database.m("DROP TABLE IF EXISTS `FormSubmitted`");
                List _callbacks = FormDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (Object _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public void c(s1.b_2 database) {
                List _callbacks = FormDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (Object _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public void d(s1.b_2 database) {
                // Stored before the tracker setup below, so the field is set even when setup is
                // skipped.
                FormDatabase_Impl.this.a = database;
                final m_2 invalidationTracker = FormDatabase_Impl.this.d;
                // Locking on the tracker's own monitor means only one caller can create the temp
                // log table. The h flag makes the setup run once; any later call only logs.
                synchronized (invalidationTracker.m) {
                    if (invalidationTracker.h) {
                        Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
                    } else {
                        // A TEMP table lives per connection, so it is created here on every open,
                        // not in a().
                        database.m("PRAGMA temp_store = MEMORY;");
                        database.m("PRAGMA recursive_triggers='ON';");
                        // table_id is the primary key, so each tracked table has at most one row.
                        database.m("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                        invalidationTracker.e(database);
                        // Compiled once and kept for reuse; it clears every flag that is set to 1.
                        invalidationTracker.i = database.w("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
                        // Set only after every step above has succeeded, so if one throws, the
                        // next call retries the whole setup.
                        invalidationTracker.h = true;
                    }
                }
                List _callbacks = FormDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (Object _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public void f(s1.b_2 database) {
                y8.b_2<String> triggerNames = new y8.b_2<>();
                // Names are collected first and dropped in a second pass, so sqlite_master is not
                // changed while the cursor is still reading it.
                Cursor cursor = database.k("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0));
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        h6.d_2.n(cursor, e);
                    }
                }
                h6.d_2.n(cursor, null);
                // make the collected set read-only before iterating it
                if (triggerNames.g != null) {
                    throw new IllegalStateException();
                }
                triggerNames.l();
                triggerNames.f_3 = true;
                for (String triggerName : triggerNames) {
                    if (q9.q_2.f(triggerName, "room_fts_content_sync_", false)) {
                        database.m("DROP TRIGGER IF EXISTS " + triggerName);
                    }
                }
            }

            @Override
            public void a(s1.b_2 database) {
                // IF NOT EXISTS lets this run again without failing. The columns, types and
                // nullability must match what g() expects, or validation rejects the table.
                database.m("CREATE TABLE IF NOT EXISTS `FormDraft` (`formId` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `draft` TEXT NOT NULL, `publishedOn` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                database.m("CREATE TABLE IF NOT EXISTS `FormSubmitted` (`feedId` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `headline` TEXT NOT NULL, `publishedDate` TEXT NOT NULL, `sentDate` INTEGER NOT NULL, `filled` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                database.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 plus OR REPLACE keeps exactly one row holding the current hash.
                database.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd5034b8195efbb0cca1ac8cb1715694')");
            }

            @Override
            public void e(s1.b_2 database) {
            }

            @Override
            public q_2.c_2 g(s1.b_2 database) {
                // Expected shape of FormDraft. Any difference from the table on disk returns false
                // with both shapes in the message.
                HashMap<String, p1.a_2.a_3> _columnsFormDraft = new HashMap<String, p1.a_2.a_3>(5);
                _columnsFormDraft.put("formId", new p1.a_2.a_3("formId", "TEXT", true, 0, null, 1));
                _columnsFormDraft.put("userEmail", new p1.a_2.a_3("userEmail", "TEXT", true, 0, null, 1));
                _columnsFormDraft.put("draft", new p1.a_2.a_3("draft", "TEXT", true, 0, null, 1));
                _columnsFormDraft.put("publishedOn", new p1.a_2.a_3("publishedOn", "TEXT", true, 0, null, 1));
                // id is the only column with primary-key position 1; the others use 0.
                _columnsFormDraft.put("id", new p1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                HashSet<p1.a_2.c_2> _foreignKeysFormDraft = new HashSet<p1.a_2.c_2>(0);
                HashSet<p1.a_2.e_2> _indicesFormDraft = new HashSet<p1.a_2.e_2>(0);
                p1.a_2 _infoFormDraft = new p1.a_2("FormDraft", _columnsFormDraft, _foreignKeysFormDraft, _indicesFormDraft);
                p1.a_2 _existingFormDraft = p1.a_2.a(database, "FormDraft");
                if (!_infoFormDraft.equals(_existingFormDraft)) {
                    return new q_2.c_2(false, "FormDraft(ca.pridedor.android.library.models.database.FormDraft).\n"
                            + " Expected:\n" + _infoFormDraft + "\n"
                            + " Found:\n" + _existingFormDraft);
                }
                HashMap<String, p1.a_2.a_3> _columnsFormSubmitted = new HashMap<String, p1.a_2.a_3>(7);
                _columnsFormSubmitted.put("feedId", new p1.a_2.a_3("feedId", "TEXT", true, 0, null, 1));
                _columnsFormSubmitted.put("userEmail", new p1.a_2.a_3("userEmail", "TEXT", true, 0, null, 1));
                _columnsFormSubmitted.put("headline", new p1.a_2.a_3("headline", "TEXT", true, 0, null, 1));
                _columnsFormSubmitted.put("publishedDate", new p1.a_2.a_3("publishedDate", "TEXT", true, 0, null, 1));
                _columnsFormSubmitted.put("sentDate", new p1.a_2.a_3("sentDate", "INTEGER", true, 0, null, 1));
                // filled is the only nullable column, matching its TEXT declaration without NOT
                // NULL in a().
                _columnsFormSubmitted.put("filled", new p1.a_2.a_3("filled", "TEXT", false, 0, null, 1));
                _columnsFormSubmitted.put("id", new p1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                HashSet<p1.a_2.c_2> _foreignKeysFormSubmitted = new HashSet<p1.a_2.c_2>(0);
                HashSet<p1.a_2.e_2> _indicesFormSubmitted = new HashSet<p1.a_2.e_2>(0);
                p1.a_2 _infoFormSubmitted = new p1.a_2("FormSubmitted", _columnsFormSubmitted, _foreignKeysFormSubmitted, _indicesFormSubmitted);
                p1.a_2 _existingFormSubmitted = p1.a_2.a(database, "FormSubmitted");
                if (!_infoFormSubmitted.equals(_existingFormSubmitted)) {
                    return new q_2.c_2(false, "FormSubmitted(ca.pridedor.android.library.models.database.FormSubmitted).\n"
                            + " Expected:\n" + _infoFormSubmitted + "\n"
                            + " Found:\n" + _existingFormSubmitted);
                }
                return new q_2.c_2(true, null);
            }
        }, "dd5034b8195efbb0cca1ac8cb1715694", "aba57f1927d946b9e0c385ebd551b12c");
        r1.d_2.b_2.a_2 _configBuilder = new r1.d_2.b_2.a_2(configuration.a);
        _configBuilder.b = configuration.b;
        _configBuilder.c = _openCallback;
        return configuration.c.a(_configBuilder.a());
    }

    @Override
    public final List<o1.a_2> g(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is always empty.
        return Arrays.asList(new o1.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> i() {
        return new HashSet<Class<Object>>();
    }

    @Override
    public final Map<Class<?>,
            List<Class<?>>> j() {
        // Neither DAO needs type converters, so each maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FormDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(FormSubmittedDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final m_2 d() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only these two tables are tracked; there are no shadow tables or views.
        return new m_2(this, shadowTablesMap, viewTables, "FormDraft", "FormSubmitted");
    }

    @Override
    public final FormDraftDao getFormDraftDao() {
        // Double-checked locking. volatile makes the unlocked read see a fully built DAO. The
        // second check inside the lock stops two threads from each creating one.
        if (_formDraftDao != null) {
            return _formDraftDao;
        } else {
            synchronized(this) {
                if(_formDraftDao == null) {
                    _formDraftDao = new FormDraftDaoImpl(this);
                }
                return _formDraftDao;
            }
        }
    }

    @Override
    public final FormSubmittedDao getFormSubmittedDao() {
        if (_formSubmittedDao != null) {
            return _formSubmittedDao;
        } else {
            synchronized(this) {
                if(_formSubmittedDao == null) {
                    _formSubmittedDao = new FormSubmittedDaoImpl(this);
                }
                return _formSubmittedDao;
            }
        }
    }
}
