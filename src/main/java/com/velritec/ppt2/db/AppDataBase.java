package com.velritec.ppt2.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velritec.ppt2.db.entity.EditorHistory;

/**
 * The app's Room database. One instance per process, built on the first getInstance call.
 */
@Database(entities = {EditorHistory.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    private static volatile AppDataBase instance;

    public abstract EditorDao editorDao();

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDataBase.class, "app_database").build();
                }
            }
        }
        return instance;
    }
}
