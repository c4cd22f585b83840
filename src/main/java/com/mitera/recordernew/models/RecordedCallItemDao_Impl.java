/*
 * Implements RecordedCallItemDao on a RoomDatabase by mapping RecordedCallItem objects to and from
 * the twelve columns of the RecordedCallItem table. The constructor builds three statement
 * adapters, for insert, delete and update, and they all share the one database handle. Each write
 * method wraps its adapter call in a transaction, so a batch is either committed whole or rolled
 * back. The list and by-id reads take a pooled query and copy each row into a new item by column
 * name. They close the cursor and release the query before returning. getRepoCursor instead hands
 * its open cursor to the caller.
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
public final class RecordedCallItemDao_Impl implements RecordedCallItemDao {
  // Database handle used by all three adapters and by the read queries; every transaction in this
  // class begins and ends on it.
  private final RoomDatabase __db;

  // Turns each item passed to the insert methods into one execution of the INSERT below, binding
  // the item's fields in column order.
  private final EntityInsertionAdapter __insertionAdapterOfRecordedCallItem;

  // Matches rows by the item's id alone; the other fields of the passed item play no part in the
  // delete.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecordedCallItem;

  // Rewrites every column of the row whose id equals the item's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecordedCallItem;

  public RecordedCallItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordedCallItem = new EntityInsertionAdapter<RecordedCallItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so for an INTEGER PRIMARY KEY column SQLite picks
        // the next rowid; any other id is stored as given, and OR ABORT makes a duplicate id fail
        // the statement with an exception.
        return "INSERT OR ABORT INTO `RecordedCallItem`(`id`,`numberPhone`,`callerName`,`photoUrl`,`callType`,`startTime`,`endTime`,`duration`,`recordedFileName`,`noteContent`,`isSaved`,`isViewed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordedCallItem value) {
        // Placeholders are numbered from 1 and must follow the column list above; nullable strings
        // go through bindNull instead of bindString, while the int fields are bound directly.
        stmt.bindLong(1, value.getId());
        if (value.getNumberPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumberPhone());
        }
        if (value.getCallerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoUrl());
        }
        stmt.bindLong(5, value.getCallType());
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndTime());
        }
        stmt.bindLong(8, value.getDuration());
        if (value.getRecordedFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecordedFileName());
        }
        if (value.getNoteContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNoteContent());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isSaved() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isViewed() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
      }
    };
    this.__deletionAdapterOfRecordedCallItem = new EntityDeletionOrUpdateAdapter<RecordedCallItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecordedCallItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordedCallItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecordedCallItem = new EntityDeletionOrUpdateAdapter<RecordedCallItem>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, and both placeholders get the same value, so the key
        // never changes; an item whose id matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `RecordedCallItem` SET `id` = ?,`numberPhone` = ?,`callerName` = ?,`photoUrl` = ?,`callType` = ?,`startTime` = ?,`endTime` = ?,`duration` = ?,`recordedFileName` = ?,`noteContent` = ?,`isSaved` = ?,`isViewed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordedCallItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getNumberPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumberPhone());
        }
        if (value.getCallerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoUrl());
        }
        stmt.bindLong(5, value.getCallType());
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndTime());
        }
        stmt.bindLong(8, value.getDuration());
        if (value.getRecordedFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecordedFileName());
        }
        if (value.getNoteContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNoteContent());
        }
        final int _tmp;
        _tmp = value.isSaved() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isViewed() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // The thirteenth placeholder is the WHERE id, bound after the twelve SET values.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  @Override
  public void insert(RecordedCallItem... items) {
    // If insert throws, for example on a duplicate id under OR ABORT, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back every row of the call, so a batch is
    // all-or-nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordedCallItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(RecordedCallItem item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordedCallItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<RecordedCallItem> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordedCallItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RecordedCallItem... items) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item and sums the affected rows, a count dropped
      // here; an item whose id is absent just adds zero.
      __deletionAdapterOfRecordedCallItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RecordedCallItem... items) {
    __db.beginTransaction();
    try {
      // One UPDATE per item inside one transaction; if any item throws, the earlier updates in the
      // call are rolled back too.
      __updateAdapterOfRecordedCallItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecordedCallItem> getAllRecordedCallItems() {
    final String _sql = "SELECT * FROM RecordedCallItem";
    // acquire takes a query object from a shared pool, sized here for zero arguments; it must be
    // released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once by column name, so the row loop does not depend on the table's
      // column order; a missing column makes getColumnIndexOrThrow throw IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNumberPhone = _cursor.getColumnIndexOrThrow("numberPhone");
      final int _cursorIndexOfCallerName = _cursor.getColumnIndexOrThrow("callerName");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfRecordedFileName = _cursor.getColumnIndexOrThrow("recordedFileName");
      final int _cursorIndexOfNoteContent = _cursor.getColumnIndexOrThrow("noteContent");
      final int _cursorIndexOfIsSaved = _cursor.getColumnIndexOrThrow("isSaved");
      final int _cursorIndexOfIsViewed = _cursor.getColumnIndexOrThrow("isViewed");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<RecordedCallItem> _result = new ArrayList<RecordedCallItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordedCallItem _item;
        // Each row becomes a fresh item filled through setters, field by field in the same order
        // the binders use.
        _item = new RecordedCallItem();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNumberPhone;
        _tmpNumberPhone = _cursor.getString(_cursorIndexOfNumberPhone);
        _item.setNumberPhone(_tmpNumberPhone);
        final String _tmpCallerName;
        _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        _item.setCallerName(_tmpCallerName);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final int _tmpCallType;
        _tmpCallType = _cursor.getInt(_cursorIndexOfCallType);
        _item.setCallType(_tmpCallType);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpRecordedFileName;
        _tmpRecordedFileName = _cursor.getString(_cursorIndexOfRecordedFileName);
        _item.setRecordedFileName(_tmpRecordedFileName);
        final String _tmpNoteContent;
        _tmpNoteContent = _cursor.getString(_cursorIndexOfNoteContent);
        _item.setNoteContent(_tmpNoteContent);
        final boolean _tmpIsSaved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        // Example: a stored 1 gives true and a stored 0 gives false.
        _tmpIsSaved = _tmp != 0;
        _item.setSaved(_tmpIsSaved);
        final boolean _tmpIsViewed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsViewed);
        _tmpIsViewed = _tmp_1 != 0;
        _item.setViewed(_tmpIsViewed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordedCallItem getRecordedCallItem(int id) {
    final String _sql = "SELECT * FROM RecordedCallItem WHERE id=?";
    // Sized for one argument; the int id is widened to a long and bound into the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNumberPhone = _cursor.getColumnIndexOrThrow("numberPhone");
      final int _cursorIndexOfCallerName = _cursor.getColumnIndexOrThrow("callerName");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfRecordedFileName = _cursor.getColumnIndexOrThrow("recordedFileName");
      final int _cursorIndexOfNoteContent = _cursor.getColumnIndexOrThrow("noteContent");
      final int _cursorIndexOfIsSaved = _cursor.getColumnIndexOrThrow("isSaved");
      final int _cursorIndexOfIsViewed = _cursor.getColumnIndexOrThrow("isViewed");
      final RecordedCallItem _result;
      // Only the first row is read; if several rows matched, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new RecordedCallItem();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNumberPhone;
        _tmpNumberPhone = _cursor.getString(_cursorIndexOfNumberPhone);
        _result.setNumberPhone(_tmpNumberPhone);
        final String _tmpCallerName;
        _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
        _result.setCallerName(_tmpCallerName);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.setPhotoUrl(_tmpPhotoUrl);
        final int _tmpCallType;
        _tmpCallType = _cursor.getInt(_cursorIndexOfCallType);
        _result.setCallType(_tmpCallType);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpRecordedFileName;
        _tmpRecordedFileName = _cursor.getString(_cursorIndexOfRecordedFileName);
        _result.setRecordedFileName(_tmpRecordedFileName);
        final String _tmpNoteContent;
        _tmpNoteContent = _cursor.getString(_cursorIndexOfNoteContent);
        _result.setNoteContent(_tmpNoteContent);
        final boolean _tmpIsSaved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _tmpIsSaved = _tmp != 0;
        _result.setSaved(_tmpIsSaved);
        final boolean _tmpIsViewed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsViewed);
        _tmpIsViewed = _tmp_1 != 0;
        _result.setViewed(_tmpIsViewed);
      } else {
        // No row with that id gives null, so callers must check the result.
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
    final String _sql = "SELECT * FROM RecordedCallItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Returns the open cursor directly with no column mapping; the caller owns it and must close
    // it.
    return __db.query(_statement);
  }
}
