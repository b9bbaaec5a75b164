/*
 * Builds the SQLite open helper for the finger collection store, which creates, checks and clears
 * its single table and hands out one shared DAO. RoomOpenHelper calls createAllTables on a new
 * file, onValidateSchema after opening or migrating, and onOpen once the database is ready; onOpen
 * records the database and starts invalidation tracking. The identity hash written into
 * room_master_table is compared with the one passed to RoomOpenHelper when an existing file is
 * opened.
 */
package com.brabevio.fingerpro.collect;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room's implementation of FingerDatabase (version 2): one table, finger_collect_table, the one
 * FingerCollectDao_Impl and MIGRATION_1_2 name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FingerDatabase_Impl extends FingerDatabase {
  // Built lazily by getFingerCollectDao; volatile so the unlocked first check sees a fully built
  // DAO.
  private volatile FingerCollectDao _fingerCollectDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is compared with the version stored in the file to decide whether a migration runs
    // before validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column is NOT NULL and Boolean fields such as done and freeze are stored as
        // INTEGER. traceId is the primary key, so two rows can never share a traceId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `finger_collect_table` (`traceId` TEXT NOT NULL, `globalId` TEXT NOT NULL, `type` INTEGER NOT NULL, `logPath` TEXT NOT NULL, `ldBmp1` TEXT NOT NULL, `ldBmp2` TEXT NOT NULL, `hdBmp` TEXT NOT NULL, `apiKey` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `done` INTEGER NOT NULL, `appmode` INTEGER NOT NULL, `tryCount` INTEGER NOT NULL, `tryTotalCount` INTEGER NOT NULL, `tryLastTime` INTEGER NOT NULL, `freeze` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`traceId`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // The fixed id 42 keeps a single row in room_master_table; INSERT OR REPLACE overwrites it
        // with this schema's hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '646b1aaffbbfddba5c4cd3f7571ab614')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the data without copying it; registered callbacks are told through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `finger_collect_table`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored before the callbacks run, so their onOpen sees the database already open and
        // tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration; the schema here declares no
        // FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column gives name, SQL type, not-null, position in the primary key (1 for traceId,
        // 0 for the rest), default value (none) and origin; the map holds the 17 columns of the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(17);
        _columns.put("traceId", new TableInfo.Column("traceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("globalId", new TableInfo.Column("globalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("logPath", new TableInfo.Column("logPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ldBmp1", new TableInfo.Column("ldBmp1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ldBmp2", new TableInfo.Column("ldBmp2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("hdBmp", new TableInfo.Column("hdBmp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("apiKey", new TableInfo.Column("apiKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("appmode", new TableInfo.Column("appmode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("tryCount", new TableInfo.Column("tryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("tryTotalCount", new TableInfo.Column("tryTotalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("tryLastTime", new TableInfo.Column("tryLastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("freeze", new TableInfo.Column("freeze", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table has no foreign keys and no indices, so both sets are empty; equality with the
        // table read from the file decides validity.
        final TableInfo _info = new TableInfo("finger_collect_table", _columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existing = TableInfo.read(db, "finger_collect_table");
        // A mismatch, such as a column missing from the file, returns false with the expected and
        // found layouts in the message, and Room reports that as an error.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "finger_collect_table(com.brabevio.fingerpro.collect.FingerCollectBean).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "646b1aaffbbfddba5c4cd3f7571ab614", "646b1aaffbbfddba5c4cd3f7571ab614");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views; finger_collect_table is the only table watched for
    // changes.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "finger_collect_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since the delete,
    // checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // endTransaction in the finally block commits the delete only if setTransactionSuccessful
      // was reached, and rolls it back otherwise.
      _db.execSQL("DELETE FROM `finger_collect_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint and a VACUUM then shrink the file; VACUUM cannot run inside a
      // transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // The DAO's required converters are listed so Room can check them against the converters given
    // when the database is built.
    _typeConvertersMap.put(FingerCollectDao.class, FingerCollectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FingerCollectDao getFingerCollectDao() {
    // Unlocked fast path once the DAO exists; the second check under the lock stops two threads
    // from each building one.
    if (_fingerCollectDao != null) {
      return _fingerCollectDao;
    }
    synchronized (this) {
      if (_fingerCollectDao == null) {
        _fingerCollectDao = new FingerCollectDao_Impl(this);
      }
      return _fingerCollectDao;
    }
  }
}
