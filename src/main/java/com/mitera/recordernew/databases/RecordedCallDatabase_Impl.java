/*
 * Gives Room the concrete RecordedCallDatabase for the single RecordedCallItem table. Room calls
 * createOpenHelper and createInvalidationTracker while building: the helper creates, validates and
 * reopens the table, and the tracker reports changes to it. clearAllTables deletes every row, and
 * getRecordedCallItemDao lazily makes one RecordedCallItemDao_Impl. The CREATE TABLE text, the
 * column map in validateMigration and the hash string describe the same schema, so a change to one
 * must be carried to the others.
 */
package com.mitera.recordernew.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mitera.recordernew.commons.Constant;
import com.mitera.recordernew.models.RecordedCallItemDao;
import com.mitera.recordernew.models.RecordedCallItemDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written in Room's generated form, since no annotation processor runs; Room.databaseBuilder finds
 * it by the _Impl suffix.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordedCallDatabase_Impl extends RecordedCallDatabase {
  // Volatile so that a DAO assigned inside the lock is seen fully constructed by threads that read
  // it without the lock.
  private volatile RecordedCallItemDao _recordedCallItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // When Room opens the file, it checks the stored hash against the two strings given at the end
    // and throws when neither matches. A file with an older version goes through the builder's
    // migrations before that check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(Constant.COMMON_DATABASE_VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Twelve columns. id is an AUTOINCREMENT key, and callType, duration, isSaved and isViewed
        // are NOT NULL, so every insert must supply them, while the TEXT columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecordedCallItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `numberPhone` TEXT, `callerName` TEXT, `photoUrl` TEXT, `callType` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `duration` INTEGER NOT NULL, `recordedFileName` TEXT, `noteContent` TEXT, `isSaved` INTEGER NOT NULL, `isViewed` INTEGER NOT NULL)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the identity hash in Room's fixed master row 42. It must equal the first string
        // passed below, or later opens are rejected.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f1c9a0e5b7d42e8a6c4b2d0f9e7a5c3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RecordedCallItem`");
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
        // Keeps the open database for the base class and starts change tracking on it before any
        // user callback sees it.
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
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after a migration. Each column lists its name, type, NOT NULL flag and primary key
        // position, and must stay in step with the CREATE TABLE above. Any difference from the
        // table read back from the file throws, so the open fails rather than using a changed
        // table.
        final HashMap<String, TableInfo.Column> _columnsRecordedCallItem = new HashMap<String, TableInfo.Column>(12);
        _columnsRecordedCallItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("numberPhone", new TableInfo.Column("numberPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("callerName", new TableInfo.Column("callerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("callType", new TableInfo.Column("callType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("recordedFileName", new TableInfo.Column("recordedFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("noteContent", new TableInfo.Column("noteContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordedCallItem.put("isViewed", new TableInfo.Column("isViewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordedCallItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordedCallItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordedCallItem = new TableInfo("RecordedCallItem", _columnsRecordedCallItem, _foreignKeysRecordedCallItem, _indicesRecordedCallItem);
        final TableInfo _existingRecordedCallItem = TableInfo.read(_db, "RecordedCallItem");
        if (!_infoRecordedCallItem.equals(_existingRecordedCallItem)) {
          throw new IllegalStateException("Migration didn't properly handle RecordedCallItem(com.mitera.recordernew.models.RecordedCallItem).\n"
                  + " Expected:\n" + _infoRecordedCallItem + "\n"
                  + " Found:\n" + _existingRecordedCallItem);
        }
      }
    }, "3f1c9a0e5b7d42e8a6c4b2d0f9e7a5c3", "3c5a7e9f0d2b4c6a8e24d7b5e0a9c1f3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so RecordedCallItem is the only table watched for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecordedCallItem");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecordedCallItem`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it even if DELETE fails. The checkpoint then
      // moves the write-ahead log into the file. VACUUM is skipped while an outer transaction is
      // open, because SQLite rejects it inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecordedCallItemDao getRecordedCallItemDao() {
    // Lock-free fast path once the DAO exists; the check repeated under the lock keeps two racing
    // threads from creating two DAOs.
    if (_recordedCallItemDao != null) {
      return _recordedCallItemDao;
    }
    synchronized (this) {
      if (_recordedCallItemDao == null) {
        _recordedCallItemDao = new RecordedCallItemDao_Impl(this);
      }
      return _recordedCallItemDao;
    }
  }
}
