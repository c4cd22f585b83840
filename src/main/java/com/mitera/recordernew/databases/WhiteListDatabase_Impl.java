/*
 * Gives Room the concrete WhiteListDatabase. While building, Room calls createOpenHelper, which
 * creates, validates and reopens the single WhiteBlackListItem table, and
 * createInvalidationTracker, which watches it. clearAllTables empties the table, and
 * getWhiteBlackListItemDao lazily creates one DAO bound to this database. The table text, the
 * validated columns and the hash are the same as in BlackListDatabase_Impl and have to be edited
 * together.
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
import com.mitera.recordernew.models.WhiteBlackListItemDao;
import com.mitera.recordernew.models.WhiteBlackListItemDao_WhiteListDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written in Room's generated form, since no annotation processor runs; Room.databaseBuilder finds
 * it by the _Impl suffix.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WhiteListDatabase_Impl extends WhiteListDatabase {
  // Volatile so that a DAO set inside the lock is visible and fully built to threads that take the
  // lock-free path.
  private volatile WhiteBlackListItemDao _whiteBlackListItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room checks the hash in room_master_table against the two strings passed at the end and
    // throws on open if neither matches. Migrations from the builder run first when the file's
    // version is older.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(Constant.COMMON_DATABASE_VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WhiteBlackListItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `numberPhone` TEXT, `name` TEXT, `photoUrl` TEXT)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Row 42 is Room's master row. This hash must match the first string passed below, or the
        // file is refused on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d2e4f6a0c1b3d5e7f9a2c4e6b8d0f1a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `WhiteBlackListItem`");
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
        // Stores the open database for the base class and sets up change tracking before user
        // callbacks run.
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

      // Runs after migrations. Each expected column carries its name, type, NOT NULL flag and
      // primary key position, and a mismatch with the table read from the file throws, so the open
      // fails.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWhiteBlackListItem = new HashMap<String, TableInfo.Column>(4);
        _columnsWhiteBlackListItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteBlackListItem.put("numberPhone", new TableInfo.Column("numberPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteBlackListItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhiteBlackListItem.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWhiteBlackListItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWhiteBlackListItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWhiteBlackListItem = new TableInfo("WhiteBlackListItem", _columnsWhiteBlackListItem, _foreignKeysWhiteBlackListItem, _indicesWhiteBlackListItem);
        final TableInfo _existingWhiteBlackListItem = TableInfo.read(_db, "WhiteBlackListItem");
        if (!_infoWhiteBlackListItem.equals(_existingWhiteBlackListItem)) {
          throw new IllegalStateException("Migration didn't properly handle WhiteBlackListItem(com.mitera.recordernew.models.WhiteBlackListItem).\n"
                  + " Expected:\n" + _infoWhiteBlackListItem + "\n"
                  + " Found:\n" + _existingWhiteBlackListItem);
        }
      }
    }, "8d2e4f6a0c1b3d5e7f9a2c4e6b8d0f1a", "a1f0d8b6e4c2a9f7e5d3b1c0a6f4e2d8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps because there are no FTS shadow tables or views; WhiteBlackListItem is the only
    // tracked table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WhiteBlackListItem");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WhiteBlackListItem`");
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends. The checkpoint then folds the write-ahead log
      // into the file, and VACUUM runs only when no outer transaction remains, as SQLite requires.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WhiteBlackListItemDao getWhiteBlackListItemDao() {
    // Double-checked locking: there is no lock once the DAO exists, and the inner check stops two
    // threads from each creating one.
    if (_whiteBlackListItemDao != null) {
      return _whiteBlackListItemDao;
    }
    synchronized (this) {
      if (_whiteBlackListItemDao == null) {
        _whiteBlackListItemDao = new WhiteBlackListItemDao_WhiteListDatabase_Impl(this);
      }
      return _whiteBlackListItemDao;
    }
  }
}
