/*
 * Room database for the black list, kept in black_list.db with the same WhiteBlackListItem table
 * that the white list uses; getInstance hands out one shared instance.
 */
package com.mitera.recordernew.databases;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mitera.recordernew.commons.Constant;
import com.mitera.recordernew.models.WhiteBlackListItem;
import com.mitera.recordernew.models.WhiteBlackListItemDao;

/**
 * The numbers to ignore, in a database file of their own.
 */
@Database(entities = {WhiteBlackListItem.class}, version = Constant.COMMON_DATABASE_VERSION, exportSchema = false)
public abstract class BlackListDatabase extends RoomDatabase {
    private static BlackListDatabase instance;

    // Synchronized so two threads cannot build two instances; the application context keeps no
    // activity alive through the static field.
    public static synchronized BlackListDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), BlackListDatabase.class, "black_list.db").build();
        }
        return instance;
    }

    public abstract WhiteBlackListItemDao getWhiteBlackListItemDao();
}
