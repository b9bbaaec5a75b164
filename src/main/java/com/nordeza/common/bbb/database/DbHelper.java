/*
 * Opens the pen_strokes.db SQLite file at schema version 6 and creates its three tables: STROKES
 * for JSON stroke data with page type, page id and a time text, HOT_SPOTS for JSON per hotspot id
 * and user id, and COURSE_VIEWED with a UNIQUE video column. On upgrade only COURSE_VIEWED is
 * added, in a form that depends on the target version.
 */
package com.nordeza.common.bbb.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Package-private, so only classes in this package can open the database through it.
 */
class DbHelper extends SQLiteOpenHelper {

    private static String NAME = "pen_strokes.db";
    private static int VERSION = 6;

    DbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS STROKES("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "page_type INTEGER,"
                + "page_id INTEGER,"
                + "time TEXT,"
                + "json TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS HOT_SPOTS("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "hotspotId TEXT,"
                + "userId TEXT,"
                + "json TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_VIEWED("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "video TEXT UNIQUE,"
                + "duration TEXT,"
                + "updateTime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Runs only when the target is exactly 5; an upgrade from 4 straight to 6 skips it and
        // takes the next block instead.
        if (oldVersion < 5 && 5 == newVersion) {
            db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_VIEWED("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "video TEXT,"
                    + "duration TEXT,"
                    + "updateTime TEXT)");
        }

        // A table already created at version 5 exists, so IF NOT EXISTS leaves it as it is and its
        // video column stays without UNIQUE; only databases that lacked the table get the UNIQUE
        // form.
        if (oldVersion < 6 && 6 == newVersion) {
            db.execSQL("CREATE TABLE IF NOT EXISTS COURSE_VIEWED("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "video TEXT UNIQUE,"
                    + "duration TEXT,"
                    + "updateTime TEXT)");
        }
    }
}
