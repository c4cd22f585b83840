/*
 * Room database for the white list in white_list.db. Its table and DAO type match
 * BlackListDatabase, so the two lists differ only in their file.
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
 * The numbers to record only, in a database file of their own.
 */
@Database(entities = {WhiteBlackListItem.class}, version = Constant.COMMON_DATABASE_VERSION, exportSchema = false)
public abstract class WhiteListDatabase extends RoomDatabase {
    private static WhiteListDatabase instance;

    // Synchronized lazy singleton. The application context is stored so the static field holds no
    // activity, and Room opens the file only on first use.
    public static synchronized WhiteListDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), WhiteListDatabase.class, "white_list.db").build();
        }
        return instance;
    }

    public abstract WhiteBlackListItemDao getWhiteBlackListItemDao();
}
