/*
 * Implements FormDatabase through the open helper built in createOpenHelper. Its delegate creates
 * the FormDraft and FormSubmitted tables and the master-table hash row, and checks on open that
 * the live tables still match an expected column map. It also sets up the invalidation tracker
 * before registered callbacks run. clearAllTables empties both tables in one transaction and then
 * compacts the file, and each DAO getter lazily builds one shared DAO bound to this database.
 * Auto-migrations and type converters are declared empty, and the tracker watches only the two
 * form tables.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FormDatabase_Impl extends FormDatabase {

    /**
     * Cached DAO instances stay null until first requested; volatile lets the unsynchronized first
     * read in the getters see an instance fully published by another thread.
     */
    public volatile FormDraftDaoImpl _formDraftDao = null;

    public volatile FormSubmittedDaoImpl _formSubmittedDao = null;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version, and the first hash string must equal the
        // identity_hash that createAllTables inserts, because the open helper compares the stored
        // hash with this one when it opens an existing file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Drops both tables so createAllTables can rebuild them; the open helper does this
                // when the configuration allows a destructive fallback.
                database.execSQL("DROP TABLE IF EXISTS `FormDraft`");
                database.execSQL("DROP TABLE IF EXISTS `FormSubmitted`");
                List _callbacks = FormDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (Object _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List _callbacks = FormDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (Object _callback : _callbacks) {
                        ((RoomDatabase.Callback) _callback).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle is stored and the invalidation tracker initialized before any user
                // callback runs, so a callback that queries or observes tables already finds a
                // ready tracker.
                FormDatabase_Impl.this.mDatabase = database;
                internalInitInvalidationTracker(database);
                List _callbacks = FormDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (Object _callback : _callbacks) {
                        ((RoomDatabase.Callback) _callback).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Trigger names are collected and the cursor closed before any DROP runs, so
                // sqlite_master is not altered while it is still being read.
                List<String> triggerNames = new java.util.ArrayList<>();
                Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0));
                    }
                } catch (Throwable e) {
                    // Rethrows the original failure while closeFinally closes the cursor,
                    // attaching any close error to it as suppressed instead of hiding it.
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(cursor, e);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(cursor, null);
                // make the collected set read-only before iterating it
                triggerNames = Collections.unmodifiableList(triggerNames);
                for (String triggerName : triggerNames) {
                    // Only triggers with this prefix are dropped; any other trigger in the file
                    // survives the migration.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        database.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // filled is the only nullable column, and id is an AUTOINCREMENT primary key, so
                // SQLite never hands out the id of a deleted row again.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FormDraft` (`formId` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `draft` TEXT NOT NULL, `publishedOn` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `FormSubmitted` (`feedId` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `headline` TEXT NOT NULL, `publishedDate` TEXT NOT NULL, `sentDate` INTEGER NOT NULL, `filled` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The master table holds the schema hash that the open helper checks; INSERT OR
                // REPLACE keeps a single row under the fixed key instead of adding another when
                // tables are recreated.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd5034b8195efbb0cca1ac8cb1715694')");
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // The expected columns mirror createAllTables. Each Column takes a name, SQL type,
                // not-null flag, primary-key position (1 for id, 0 otherwise), default value and
                // created-from flag, so changing a column in only one of the two places makes
                // validation fail.
                HashMap<String, TableInfo.Column> _columnsFormDraft = new HashMap<String, TableInfo.Column>(5);
                _columnsFormDraft.put("formId", new TableInfo.Column("formId", "TEXT", true, 0, null, 1));
                _columnsFormDraft.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, null, 1));
                _columnsFormDraft.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, 1));
                _columnsFormDraft.put("publishedOn", new TableInfo.Column("publishedOn", "TEXT", true, 0, null, 1));
                _columnsFormDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFormDraft = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesFormDraft = new HashSet<TableInfo.Index>(0);
                TableInfo _infoFormDraft = new TableInfo("FormDraft", _columnsFormDraft, _foreignKeysFormDraft, _indicesFormDraft);
                TableInfo _existingFormDraft = TableInfo.read(database, "FormDraft");
                // TableInfo equality compares columns, foreign keys and indices. The first table
                // that differs returns an invalid result whose message prints the expected and
                // found shapes, so FormSubmitted is checked only once FormDraft matches.
                if (!_infoFormDraft.equals(_existingFormDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "FormDraft(ca.pridedor.android.library.models.database.FormDraft).\n"
                            + " Expected:\n" + _infoFormDraft + "\n"
                            + " Found:\n" + _existingFormDraft);
                }
                HashMap<String, TableInfo.Column> _columnsFormSubmitted = new HashMap<String, TableInfo.Column>(7);
                _columnsFormSubmitted.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 0, null, 1));
                _columnsFormSubmitted.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, null, 1));
                _columnsFormSubmitted.put("headline", new TableInfo.Column("headline", "TEXT", true, 0, null, 1));
                _columnsFormSubmitted.put("publishedDate", new TableInfo.Column("publishedDate", "TEXT", true, 0, null, 1));
                _columnsFormSubmitted.put("sentDate", new TableInfo.Column("sentDate", "INTEGER", true, 0, null, 1));
                _columnsFormSubmitted.put("filled", new TableInfo.Column("filled", "TEXT", false, 0, null, 1));
                _columnsFormSubmitted.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFormSubmitted = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesFormSubmitted = new HashSet<TableInfo.Index>(0);
                TableInfo _infoFormSubmitted = new TableInfo("FormSubmitted", _columnsFormSubmitted, _foreignKeysFormSubmitted, _indicesFormSubmitted);
                TableInfo _existingFormSubmitted = TableInfo.read(database, "FormSubmitted");
                if (!_infoFormSubmitted.equals(_existingFormSubmitted)) {
                    return new RoomOpenHelper.ValidationResult(false, "FormSubmitted(ca.pridedor.android.library.models.database.FormSubmitted).\n"
                            + " Expected:\n" + _infoFormSubmitted + "\n"
                            + " Found:\n" + _existingFormSubmitted);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dd5034b8195efbb0cca1ac8cb1715694", "aba57f1927d946b9e0c385ebd551b12c");
        // The file name and helper factory come from the caller's configuration, and the delegate
        // above is attached as the callback that handles create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(configuration.context);
        _configBuilder.name(configuration.name);
        _configBuilder.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_configBuilder.build());
    }

    @Override
    public void clearAllTables() {
        // The assertion throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FormDraft`");
            _db.execSQL("DELETE FROM `FormSubmitted`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even if a DELETE threw. The transaction ends first, then a full WAL
            // checkpoint writes logged pages back to the main file. VACUUM, which SQLite refuses
            // inside a transaction, runs only when no outer transaction is still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so the spec map is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>,
            List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so neither needs type converters supplied to the
        // builder.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FormDraftDao.class, Collections.emptyList());
        _typeConvertersMap.put(FormSubmittedDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are mapped, so observers are notified only for changes to
        // these two tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "FormDraft", "FormSubmitted");
    }

    @Override
    public final FormDraftDao getFormDraftDao() {
        // Double-checked lazy creation: a non-null cached DAO is returned without locking. Only a
        // null one takes the lock on this database and checks again, so concurrent first calls
        // still build just one FormDraftDaoImpl.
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
        // Uses the same double-checked creation as getFormDraftDao, giving one
        // FormSubmittedDaoImpl per database instance.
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
