/*
 * Declares the Room data access methods for WhiteBlackListItem: inserts, delete and update of
 * whole items, plus queries that list every row, fetch one row by id, or return a raw cursor over
 * the table.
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
public interface WhiteBlackListItemDao {

    @Insert
    void insert(WhiteBlackListItem... items);

    @Insert
    void insert(WhiteBlackListItem item);

    @Insert
    void insert(List<WhiteBlackListItem> items);

    @Delete
    void delete(WhiteBlackListItem... items);

    @Update
    void update(WhiteBlackListItem... items);

    @Query("SELECT * FROM WhiteBlackListItem")
    List<WhiteBlackListItem> getAllWhiteBlackListItems();

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM WhiteBlackListItem WHERE id=:id")
    WhiteBlackListItem getWhiteBlackListItem(int id);
    @Query("SELECT * FROM WhiteBlackListItem")
    Cursor getRepoCursor();
}
