/*
 * A lazily created single instance over the SHUFA_STROKES table of shufa_strokes.db. addStroke
 * stores one stroke per row: its dot strings as JSON text, with the page numbers s, o, n and p and
 * a score id. getStrokes reads every row back in _id order, and delStroke removes one row by id.
 * Each call opens the database through Helper, which creates the table on first use.
 * BaseApp.application must be set before the first getInstance call.
 */
package com.nordeza.aishufa.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordeza.common.base.BaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The calligraphy strokes written with the pen, kept until ShufaApp uploads them. The methods are
 * synchronized, so the upload thread and the screens take turns.
 */
public class DbManager {
    private static DbManager instance;
    private final Helper helper;
    private final Gson gson = new Gson();

    /**
     * Synchronized on the class, so two threads can't both see null and build two instances.
     */
    public synchronized static DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    private DbManager() {
        helper = new Helper(BaseApp.application);
    }

    /**
     * Stores one stroke of the cell hwrScoreID on notebook page s_o_n_p. A null or empty stroke
     * stores nothing.
     */
    public synchronized void addStroke(int s, int o, int n, int p, List<String> dots, String hwrScoreID) {
        if (dots == null || dots.isEmpty()) return;
        ContentValues values = new ContentValues();
        values.put("s", s);
        values.put("o", o);
        values.put("n", n);
        values.put("p", p);
        values.put("hwr_score_id", hwrScoreID);
        // The list is kept as JSON array text: ["a","b"] is stored as the text [\"a\",\"b\"], and
        // getStrokes parses it back to a List<String>.
        values.put("dots", gson.toJson(dots));
        helper.getWritableDatabase().insert("SHUFA_STROKES", null, values);
    }

    public synchronized int delStroke(int id) {
        // Returns how many rows were deleted: 1 when the id existed, 0 otherwise.
        return helper.getWritableDatabase().delete("SHUFA_STROKES", "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Every stored stroke, oldest first.
     */
    public synchronized ArrayList<Stroke> getStrokes() {
        ArrayList<Stroke> list = new ArrayList<>();
        // Sorting on the autoincrement _id gives insertion order. try-with-resources closes the
        // cursor even when a read throws.
        try (Cursor c = helper.getReadableDatabase().query("SHUFA_STROKES", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                Stroke stroke = new Stroke();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent.
                stroke._id = c.getInt(c.getColumnIndexOrThrow("_id"));
                stroke.s = c.getInt(c.getColumnIndexOrThrow("s"));
                stroke.o = c.getInt(c.getColumnIndexOrThrow("o"));
                stroke.n = c.getInt(c.getColumnIndexOrThrow("n"));
                stroke.p = c.getInt(c.getColumnIndexOrThrow("p"));
                stroke.hwrScoreID = c.getString(c.getColumnIndexOrThrow("hwr_score_id"));
                // The TypeToken keeps the List<String> element type, which a plain class literal
                // would lose to erasure.
                stroke.dots = gson.fromJson(c.getString(c.getColumnIndexOrThrow("dots")), new TypeToken<List<String>>() {
                }.getType());
                list.add(stroke);
            }
        }
        return list;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // Schema version 1 of the database file shufa_strokes.db.
            super(context, "shufa_strokes.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS keeps a table that is already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS SHUFA_STROKES("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "s INTEGER, o INTEGER, n INTEGER, p INTEGER,"
                    + "hwr_score_id TEXT,"
                    + "dots TEXT)");
        }

        /**
         * Nothing happens on an upgrade, so raising the version above 1 leaves the table as it
         * was.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
