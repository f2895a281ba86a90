/*
 * Implements QADatabase on Room by wiring the DAO, the invalidation tracker and the SQLite open
 * helper together. Room calls createOpenHelper and createInvalidationTracker while it builds the
 * database, and the helper's delegate then creates, drops, opens and validates the schema at
 * version 1. getDao lazily builds one ApiResponse bound to this database and returns it to every
 * caller. Table names and statements come from StringLookup.lookup calls, not literals.
 */
package com.b.w.mobile.ui.qa.db;

import dao.ApiResponse;
import dao.QaDao;

import app.ad.report.StringLookup;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

public final class QADatabase_Impl extends QADatabase {
    /**
     * volatile so that a DAO assigned under the lock in getDao is seen fully built by threads that
     * read it without locking.
     */
    public volatile QaDao daoInstance;

    @Override
    public QaDao getDao() {
        // Double-checked locking: the unlocked read is the fast path, and the second null check
        // inside synchronized stops two threads that both saw null from each building a DAO.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized(this) {
                if(daoInstance == null) {
                    daoInstance = new ApiResponse(this);
                }
                return daoInstance;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread unless the database was configured to allow them,
        // because the work below blocks.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement is committed only if setTransactionSuccessful is reached; if execSQL
            // throws, endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL(StringLookup.lookup("", ""));
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the clear succeeded. The transaction is ended first, and the
            // query's cursor is closed at once. The last statement runs only when no enclosing
            // transaction is still open on this connection.
            super.endTransaction();
            _db.query(StringLookup.lookup("", "")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(StringLookup.lookup("", ""));
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: with no shadow tables and no views, the tracker watches only the
        // table names passed as the last argument.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, StringLookup.lookup("", ""));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets the schema version to 1. The two lookups passed after the delegate are
        // the identity hash and the legacy hash that RoomOpenHelper checks against the ones stored
        // in the database.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(StringLookup.lookup("", ""));
                _db.execSQL(StringLookup.lookup("", ""));
                _db.execSQL(StringLookup.lookup("", ""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After the drop, each registered callback is told of a destructive migration on
                // the same database; mCallbacks is null-checked because it may be unset.
                _db.execSQL(StringLookup.lookup("", ""));
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised, and user callbacks run last,
                // so they see a ready tracker.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Expected shape of the table: four columns, all not null, the first at
                // primary-key position 1 and the rest outside the key, with no foreign keys or
                // indices.
                final HashMap<String, TableInfo.Column> _columnsQaQuestion = new HashMap<String, TableInfo.Column>(4);
                _columnsQaQuestion.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQaQuestion.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQaQuestion.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQaQuestion.put(StringLookup.lookup("", ""), new TableInfo.Column(StringLookup.lookup("", ""), StringLookup.lookup("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQaQuestion = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQaQuestion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQaQuestion = new TableInfo(StringLookup.lookup("", ""), _columnsQaQuestion, _foreignKeysQaQuestion, _indicesQaQuestion);
                final TableInfo _existingQaQuestion = TableInfo.read(_db, StringLookup.lookup("", ""));
                // TableInfo.read loads the table as it exists on disk. Any difference fails
                // validation with a message that holds both the expected and the found
                // description.
                if (!_infoQaQuestion.equals(_existingQaQuestion)) {
                    return new RoomOpenHelper.ValidationResult(false, StringLookup.lookup("", "") + _infoQaQuestion + StringLookup.lookup("", "") + _existingQaQuestion);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        // The helper is built from the configuration's context and file name, with the
        // RoomOpenHelper as its callback, so the delegate above runs on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // QaDao maps to an empty list, so the DAO needs no type converters.
        _typeConvertersMap.put(QaDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
