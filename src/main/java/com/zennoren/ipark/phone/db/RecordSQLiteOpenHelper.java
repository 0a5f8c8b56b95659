/*
 * Opens the local database file and creates its two tables the first time it is used.
 */
package com.zennoren.ipark.phone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：搜索记录 records，通讯录 mailtable
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "temp.db";
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Runs only when the file does not exist yet, so a changed schema reaches installed apps only
     * by raising VERSION and filling onUpgrade. records numbers its rows; mailtable has no key, so
     * identical rows can repeat.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200), phone varchar(200))");
        db.execSQL("create table mailtable(name varchar(200), phone varchar(200), grname varchar(200), account varchar(200), ename varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
