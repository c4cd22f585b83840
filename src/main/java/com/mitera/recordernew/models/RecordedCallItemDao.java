/*
 * Room data-access interface for the RecordedCallItem table. It inserts items given as varargs, as
 * a single item or as a list, looks up one row by id, and reads all rows as a List or a raw
 * Cursor. It also updates or deletes given items, matched by primary key.
 */
package com.mitera.recordernew.models;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RecordedCallItemDao {
    @Insert
    void insert(RecordedCallItem... items);

    @Insert
    void insert(RecordedCallItem item);
    
    @Insert
    void insert(List<RecordedCallItem> items);

    @Query("SELECT * FROM RecordedCallItem WHERE id =:id")
    RecordedCallItem getRecordedCallItem(int id);

    @Query("SELECT * FROM RecordedCallItem")
    List<RecordedCallItem> getAllRecordedCallItems();


    @Query("SELECT * FROM RecordedCallItem")
    Cursor getRepoCursor();

    @Update
    void update(RecordedCallItem... items);

    @Delete
    void delete(RecordedCallItem... items);
}
