/*
 * Opens a single shared SQLite database file in a LogicGame folder on external storage the first
 * time it is asked for, and hands that same handle to every later caller.
 */
package com.example.logic.util;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

public class FileUtil {
    private static SQLiteDatabase database;
    public static String DEFAULT_ROOT_PATH= Environment.getExternalStorageDirectory().getAbsolutePath()+"/LogicGame";

    public static SQLiteDatabase getDefaultDataBase(){
        if(database==null){
            database=SQLiteDatabase.openOrCreateDatabase(DEFAULT_ROOT_PATH+"/projectDataBase.db",null);
        }
        return database;
    }
}
