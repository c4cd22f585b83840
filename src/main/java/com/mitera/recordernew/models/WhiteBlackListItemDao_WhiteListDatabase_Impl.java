/*
 * Implements the white/black list DAO on a RoomDatabase: the constructor builds three
 * prepared-statement adapters (insert, delete by id, update by id), the write methods run them,
 * and the read methods map query rows back into WhiteBlackListItem objects. Every write follows
 * begin, run, mark successful, end, so a failure partway through a batch leaves the table
 * unchanged. Rows become items by passing the three text columns to the constructor and then
 * setting the id. The list and single-item readers close their cursor and release the pooled
 * statement, while getRepoCursor hands its open cursor to the caller.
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

public final class WhiteBlackListItemDao_WhiteListDatabase_Impl implements WhiteBlackListItemDao {
  /**
   * Database that every statement runs against and whose transactions wrap each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWhiteBlackListItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWhiteBlackListItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWhiteBlackListItem;

  public WhiteBlackListItemDao_WhiteListDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWhiteBlackListItem = new EntityInsertionAdapter<WhiteBlackListItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an item that was never stored does not write 0
        // as its key; any other id is inserted as given. OR ABORT makes a conflicting row throw
        // instead of being skipped or replaced.
        return "INSERT OR ABORT INTO `WhiteBlackListItem`(`id`,`numberPhone`,`name`,`photoUrl`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhiteBlackListItem value) {
        // Placeholders are numbered from 1 in column order; a null text field is bound as SQL
        // NULL, so a missing name or photo URL is stored empty of value rather than as text.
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
        // Rows are matched on id only; the other fields of the passed item are ignored, and an
        // item with no matching row deletes nothing.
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
        // id appears twice: placeholder 1 rewrites id and placeholder 5 selects the row.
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
        // Both id placeholders get the same value, so the key never changes, e.g. an item with id
        // 7 updates row 7 and keeps 7.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(final WhiteBlackListItem... whiteBlackListItems) {
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // none of the items in this call are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhiteBlackListItem.insert(whiteBlackListItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final WhiteBlackListItem whiteBlackListItem) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhiteBlackListItem.insert(whiteBlackListItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<WhiteBlackListItem> whiteBlackListItemList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhiteBlackListItem.insert(whiteBlackListItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WhiteBlackListItem... device) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item, all inside this single transaction.
      __deletionAdapterOfWhiteBlackListItem.handleMultiple(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WhiteBlackListItem... devices) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWhiteBlackListItem.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WhiteBlackListItem> getAllWhiteBlackListItems() {
    final String _sql = "SELECT * FROM WhiteBlackListItem";
    // Takes a pooled query object with 0 arguments; it goes back to the pool through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop, so the column order of SELECT
      // * does not matter; a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNumberPhone = _cursor.getColumnIndexOrThrow("numberPhone");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<WhiteBlackListItem> _result = new ArrayList<WhiteBlackListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpNumberPhone;
        _tmpNumberPhone = _cursor.getString(_cursorIndexOfNumberPhone);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        // The constructor takes only the text columns, so the id is set afterwards; a NULL text
        // column comes back as a null String.
        final WhiteBlackListItem _item = new WhiteBlackListItem(_tmpNumberPhone,_tmpName,_tmpPhotoUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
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
      // Only the first row is read; if no row has this id the method returns null.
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
    // The cursor is returned open and the statement is not released here; the caller owns the
    // cursor and must close it.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }
}
