/*
 * Implements the Room database class, handing out a single lazily built task DAO and supplying
 * Room's schema hooks. Room calls createOpenHelper, whose delegate creates, drops, opens and
 * validates the one table this database holds, along with createInvalidationTracker for change
 * notifications. Every SQL text and table or column name is fetched through StringLookup.lookup
 * rather than written inline. The delegate's onOpen must run before the DAO queries the database,
 * since it stores the open connection and starts invalidation tracking.
 */
package com.b.w.mob.ui.brivelin.db;

import app.brivelin.store.BriveLinTaskDao;
import app.brivelin.store.BriveLinTaskDaoImpl;

import app.ad.report.StringLookup;

import androidx.annotation.NonNull;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BriveLinDayTaskDatabase_Impl extends BriveLinDayTaskDatabase {
    /**
     * Volatile, so a DAO built under the lock in getTaskDao is fully visible to threads that read
     * it without locking.
     */
    public volatile BriveLinTaskDao dao;

    @Override // com.b.w.mob.ui.brivelin.db.BriveLinDayTaskDatabase
    public BriveLinTaskDao getTaskDao() {
        BriveLinTaskDao briveLinTaskDao;
        // Double-checked locking: the unlocked read is the fast path, and the second check inside
        // the lock stops two racing threads from each building a DAO.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new BriveLinTaskDaoImpl(this);
            }
            briveLinTaskDao = this.dao;
        }
        return briveLinTaskDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room forbids this on the main thread and throws there, because the deletes can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Runs inside Room's own transaction so the clear either applies fully or is rolled
            // back.
            _db.execSQL(StringLookup.lookup("", ""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The query runs after endTransaction whether the clear succeeded or failed; its
            // cursor is closed right away because only the side effect is used.
            _db.query(StringLookup.lookup("", "")).close();
            // This last statement is skipped while a caller's outer transaction is still open,
            // since it cannot run inside one.
            if (!_db.inTransaction()) {
                _db.execSQL(StringLookup.lookup("", ""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so the tracker watches just the one table name passed as its
        // last argument.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringLookup.lookup("", ""));
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; when a stored database has a different version,
        // RoomOpenHelper runs migrations and then calls the hooks below.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringLookup.lookup("", ""));
                _db.execSQL(StringLookup.lookup("", ""));
                _db.execSQL(StringLookup.lookup("", ""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringLookup.lookup("", ""));
                // After dropping the table, each registered callback is told about the destructive
                // migration, in registration order.
                if (BriveLinDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int _size = BriveLinDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) BriveLinDayTaskDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (BriveLinDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int _size = BriveLinDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) BriveLinDayTaskDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker set up before user
                // callbacks run, so any query a callback makes sees a ready database.
                BriveLinDayTaskDatabase_Impl.this.mDatabase = _db;
                BriveLinDayTaskDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (BriveLinDayTaskDatabase_Impl.this.mCallbacks != null) {
                    int _size = BriveLinDayTaskDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) BriveLinDayTaskDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Triggers are removed before migrating so stale full-text sync triggers cannot
                // fire against a changed schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape is ten columns, all NOT NULL and with no default; only the first
                // has primary-key position 1, while every other column has 0.
                HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<>(10);
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 1, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                _columnsTasks.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTasks = new HashSet<>(0);
                TableInfo _infoTasks = new TableInfo(StringLookup.lookup("", ""), _columnsTasks, _foreignKeysTasks, _indicesTasks);
                TableInfo _existingTasks = TableInfo.read(_db, StringLookup.lookup("", ""));
                // TableInfo.equals compares columns, foreign keys and indices; any difference
                // makes Room reject the open with this message, which puts the expected layout
                // first and the found layout second.
                if (!_infoTasks.equals(_existingTasks)) {
                    return new RoomOpenHelper.ValidationResult(false, StringLookup.lookup("", "") + _infoTasks + StringLookup.lookup("", "") + _existingTasks);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        // The SQLite helper is built with the RoomOpenHelper as its callback, so the delegate
        // hooks above run as the file is created, upgraded or opened.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so only migrations passed in through the
        // configuration are used.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // An empty list records that the DAO needs no type converters, so Room has none to check
        // for at build time.
        _typeConvertersMap.put(BriveLinTaskDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
