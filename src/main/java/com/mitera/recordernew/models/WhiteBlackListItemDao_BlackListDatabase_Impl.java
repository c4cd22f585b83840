/*
 * Implements WhiteBlackListItemDao on a RoomDatabase, mapping WhiteBlackListItem objects to the
 * columns id, numberPhone, name and photoUrl. Three adapters built in the constructor share the
 * database handle. Each write runs inside one transaction that commits only if every item
 * succeeds. The list and by-id reads close their cursor and release their pooled query before
 * returning. getRepoCursor leaves its cursor open for the caller.
 */
package com.mitera.recordernew.models;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WhiteBlackListItemDao_BlackListDatabase_Impl implements WhiteBlackListItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWhiteBlackListItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWhiteBlackListItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWhiteBlackListItem;

  public WhiteBlackListItemDao_BlackListDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWhiteBlackListItem = new EntityInsertionAdapter<WhiteBlackListItem>(__db) {
      @Override
      public String createQuery() {
        // nullif binds a zero id as NULL, letting SQLite assign the key for an INTEGER PRIMARY KEY
        // column; OR ABORT turns a conflicting id into an exception.
        return "INSERT OR ABORT INTO `WhiteBlackListItem`(`id`,`numberPhone`,`name`,`photoUrl`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhiteBlackListItem value) {
        // Placeholder order must match the column list above; null strings are bound with
        // bindNull.
        stmt.bindLong(1, value.getId());
        if (value.getNumberPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumberPhone());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoUrl());
        }
      }
    };
    this.__deletionAdapterOfWhiteBlackListItem = new EntityDeletionOrUpdateAdapter<WhiteBlackListItem>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only; the item's other fields are not consulted.
        return "DELETE FROM `WhiteBlackListItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhiteBlackListItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWhiteBlackListItem = new EntityDeletionOrUpdateAdapter<WhiteBlackListItem>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder repeats the id for the WHERE clause, so the row is found by the
        // item's id and its key stays the same; an unmatched id changes nothing.
        return "UPDATE OR ABORT `WhiteBlackListItem` SET `id` = ?,`numberPhone` = ?,`name` = ?,`photoUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhiteBlackListItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getNumberPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumberPhone());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoUrl());
        }
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(WhiteBlackListItem... items) {
    // A thrown insert skips setTransactionSuccessful, so endTransaction rolls back every item of
    // the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhiteBlackListItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(WhiteBlackListItem item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhiteBlackListItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<WhiteBlackListItem> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhiteBlackListItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WhiteBlackListItem... items) {
    __db.beginTransaction();
    try {
      // Runs the DELETE once per item in the transaction; the affected-row count handleMultiple
      // returns is not passed on to the caller.
      __deletionAdapterOfWhiteBlackListItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WhiteBlackListItem... items) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWhiteBlackListItem.handleMultiple(items);
      // If any item's UPDATE throws, the updates already made in this call are rolled back with
      // it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WhiteBlackListItem> getAllWhiteBlackListItems() {
    final String _sql = "SELECT * FROM WhiteBlackListItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once; a missing column throws
      // IllegalArgumentException before the loop starts.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNumberPhone = _cursor.getColumnIndexOrThrow("numberPhone");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      // An empty table gives an empty list, not null.
      final List<WhiteBlackListItem> _result = new ArrayList<WhiteBlackListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WhiteBlackListItem _tmpResult;
        final String _tmpNumberPhone;
        _tmpNumberPhone = _cursor.getString(_cursorIndexOfNumberPhone);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        // Items are built with the three-string constructor, which has no id parameter, so the id
        // is read separately and applied afterwards through setId.
        _tmpResult = new WhiteBlackListItem(_tmpNumberPhone,_tmpName,_tmpPhotoUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _tmpResult.setId(_tmpId);
        _result.add(_tmpResult);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WhiteBlackListItem getWhiteBlackListItem(int id) {
    final String _sql = "SELECT * FROM WhiteBlackListItem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNumberPhone = _cursor.getColumnIndexOrThrow("numberPhone");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final WhiteBlackListItem _result;
      if(_cursor.moveToFirst()) {
        final String _tmpNumberPhone;
        _tmpNumberPhone = _cursor.getString(_cursorIndexOfNumberPhone);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result = new WhiteBlackListItem(_tmpNumberPhone,_tmpName,_tmpPhotoUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No matching row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getRepoCursor() {
    final String _sql = "SELECT * FROM WhiteBlackListItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open and unmapped; closing it is up to the caller.
    return __db.query(_statement);
  }
}
