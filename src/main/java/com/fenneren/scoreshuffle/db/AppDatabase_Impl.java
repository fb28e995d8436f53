/*
 * Room database implementation holding one table, ttable, with a single integer primary key, id.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, opens and validates that
 * schema at version 1, and it forwards each lifecycle event to any registered callbacks. The
 * invalidation tracker watches ttable so that observers learn of writes, and TDao() lazily builds
 * a single TDao_Impl over this database. clearAllTables empties the table inside a transaction and
 * then compacts the file.
 */
package com.fenneren.scoreshuffle.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The field is volatile so that the unlocked read in TDao() sees an instance fully published
     * by another thread.
     */
    private volatile TDao _tDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room compares version 1 with the version stored in the file to decide whether a
        // migration must run.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // This schema mirrors Tile: one NOT NULL INTEGER column that is also the primary
                // key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ttable` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash equals the first hash passed to RoomOpenHelper below; a mismatch
                // on a later open signals that the schema changed.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a105ec0de21d41fcdaccf17927e73bf')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // This runs on destructive migration: once the table is gone, each registered
                // callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `ttable`");
                // mCallbacks can be null when no callbacks were added, hence the null check here
                // and in the next two hooks.
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before the tracker is set up and before the callbacks run,
                // so both can already use it.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room drops FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected shape is column id, INTEGER, not null, first primary-key column, no
                // default, with no foreign keys or indices. It is compared with what
                // TableInfo.read finds in the file.
                HashMap<String, TableInfo.Column> _columnsTtable = new HashMap<>(1);
                _columnsTtable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTtable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTtable = new HashSet<>(0);
                TableInfo _infoTtable = new TableInfo("ttable", _columnsTtable, _foreignKeysTtable, _indicesTtable);
                TableInfo _existingTtable = TableInfo.read(db, "ttable");
                // Any difference fails validation, with a message that prints both the expected
                // and the found table.
                if (!_infoTtable.equals(_existingTtable)) {
                    return new RoomOpenHelper.ValidationResult(false, "ttable(com.fenneren.scoreshuffle.db.tentities.Tile).\n Expected:\n" + _infoTtable + "\n Found:\n" + _existingTtable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6a105ec0de21d41fcdaccf17927e73bf", "5e89de61108d018138f6f91e32addc44");
        // The SQLite helper takes the configured name and factory, and the Room callback above
        // runs on create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, ttable is the only table name tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ttable");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Clearing blocks on disk I/O, so calling it from the main thread is rejected.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ttable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves changes into the main file.
            // VACUUM then shrinks the file, but only when no outer transaction is still open,
            // because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // TDao's converter list is empty, but Room still checks every DAO's required converters
        // against the ones it was given.
        _typeConvertersMap.put(TDao.class, TDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, and getAutoMigrations below likewise returns an
        // empty list.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override // com.fenneren.scoreshuffle.db.AppDatabase
    public TDao TDao() {
        // This is double-checked locking: the fast path returns the cached DAO without a lock, and
        // the synchronized re-check ensures at most one TDao_Impl is created when threads race.
        TDao tDao;
        if (this._tDao != null) {
            return this._tDao;
        }
        synchronized (this) {
            if (this._tDao == null) {
                this._tDao = new TDao_Impl(this);
            }
            tDao = this._tDao;
        }
        return tDao;
    }
}
