/*
 * Room implementation of IdiomDatabase holding one table, idiom_bank, with an autoincrement id and
 * two required text columns. createOpenHelper wraps a schema-version-1 delegate in a
 * RoomOpenHelper and builds the SQLite helper from the configuration's factory. Through the
 * delegate, Room creates the tables, checks the table it finds against the expected columns, and
 * forwards create, open and destructive-migration events to registered callbacks. The invalidation
 * tracker watches idiom_bank so observing queries rerun after writes. getIdiomDao builds one DAO
 * per database instance on first use.
 */
package com.b.w.mobile.ui.crossword.db;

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
import app.idiom.db.IdiomDao;
import app.idiom.db.IdiomDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// hand-written in the shape of room-compiler 2.6.1 output (no annotation processing in this build)
@SuppressWarnings({"unchecked", "deprecation"})
public final class IdiomDatabase_Impl extends IdiomDatabase {
  // volatile, so a DAO assigned under the lock in getIdiomDao is seen fully built by threads that
  // read it on the unlocked fast path.
  private volatile IdiomDao _idiomDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is the schema version Room compares with the one stored in the file; a different
    // stored version sends Room into its migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. The NOT NULL columns match
        // the notNull flags checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `idiom_bank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_word` TEXT NOT NULL, `second_word` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below; if they
        // differ, Room treats the stored schema as changed on the next open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ddbb4b65e94c65cf50b337443b79843')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only idiom_bank, then tells each registered callback that a destructive migration
        // happened.
        db.execSQL("DROP TABLE IF EXISTS `idiom_bank`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so the invalidation tracker and the onOpen callbacks run against
        // the database that was just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives name, type, notNull, primary key position and default. Position 1
        // marks id as the only key column, and 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsIdiomBank = new HashMap<String, TableInfo.Column>(3);
        _columnsIdiomBank.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdiomBank.put("first_word", new TableInfo.Column("first_word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIdiomBank.put("second_word", new TableInfo.Column("second_word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdiomBank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdiomBank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdiomBank = new TableInfo("idiom_bank", _columnsIdiomBank, _foreignKeysIdiomBank, _indicesIdiomBank);
        // Reads the table as it exists on disk. Any difference in columns, keys or indices returns
        // a failed result with both descriptions, which Room raises as an error while opening.
        final TableInfo _existingIdiomBank = TableInfo.read(db, "idiom_bank");
        if (!_infoIdiomBank.equals(_existingIdiomBank)) {
          return new RoomOpenHelper.ValidationResult(false, "idiom_bank(app.idiom.db.IdiomBank).\n"
                  + " Expected:\n" + _infoIdiomBank + "\n"
                  + " Found:\n" + _existingIdiomBank);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ddbb4b65e94c65cf50b337443b79843", "08810a91ae2c24066f2549ef253013df");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only idiom_bank is observed; the shadow-table and view maps are empty because the schema
    // declares no full-text tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "idiom_bank");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is committed only if setTransactionSuccessful is reached; otherwise
      // endTransaction in the finally block rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `idiom_bank`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log before compacting. VACUUM fails inside an open
      // transaction, so it is skipped when an outer transaction is still active.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the type converters it reports needing, which Room checks against the
    // converters supplied when the database was built.
    _typeConvertersMap.put(IdiomDao.class, IdiomDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: the schema declares no auto-migration specs, so Room expects none to be supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist for version 1, so only migrations added manually to the builder can
    // apply.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public IdiomDao getIdiomDao() {
    // Fast path with no lock once the DAO exists. Only the first callers take the lock below.
    if (_idiomDao != null) {
      return _idiomDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock, so two threads that both saw null on the fast path still
        // create just one DAO.
        if(_idiomDao == null) {
          _idiomDao = new IdiomDao_Impl(this);
        }
        return _idiomDao;
      }
    }
  }
}
