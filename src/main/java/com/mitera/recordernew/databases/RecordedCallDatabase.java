/*
 * Room database for recorded calls, stored in recorded_call.db; getInstance lazily builds it and
 * getRecordedCallItemDao returns its DAO.
 */
package com.mitera.recordernew.databases;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mitera.recordernew.commons.Constant;
import com.mitera.recordernew.models.RecordedCallItem;
import com.mitera.recordernew.models.RecordedCallItemDao;

/**
 * The recorded calls, one instance per process.
 */
@Database(entities = {RecordedCallItem.class}, version = Constant.COMMON_DATABASE_VERSION, exportSchema = false)
public abstract class RecordedCallDatabase extends RoomDatabase {
    private static RecordedCallDatabase instance;

    // Synchronized lazy creation: the first caller builds the instance with the application
    // context and later callers get the same object. Room opens the file only on first use.
    public static synchronized RecordedCallDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), RecordedCallDatabase.class, "recorded_call.db").build();
        }
        return instance;
    }

    public abstract RecordedCallItemDao getRecordedCallItemDao();
}
