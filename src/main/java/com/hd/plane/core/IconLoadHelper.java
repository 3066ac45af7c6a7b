/*
 * Owns the on-disk SQLite database that backs icon search, with one shared instance per process.
 * When the database is first created, or when its version changes, it creates the "icon" FTS3
 * table of word and drawable-id rows. It then fills that table on a new thread from two parallel
 * string arrays, skipping names that do not resolve to a drawable. addWord writes through the
 * handle kept from onCreate, and searchByIconId looks rows up by drawable id.
 */
package com.hd.plane.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.hd.plane.R;
import com.hd.plane.ThemeApp;

import java.io.IOException;

public class IconLoadHelper extends SQLiteOpenHelper {
    private static final String TAG = "iconLoadHelper";
    private static final String DATABASE_NAME = "vertumus_icons";
    private static final String FTS_VIRTUAL_TABLE = "icon";
    private static final int DATABASE_VERSION = 5;

    public static final String KEY_ICON = "suggest_icon_1";
    public static final String KEY_WORD = "suggest_text_1";
    private static final String FTS_TABLE_CREATE =
            "CREATE VIRTUAL TABLE " + FTS_VIRTUAL_TABLE +
            " USING fts3" + "(" +
            KEY_WORD + ", " +
            KEY_ICON +
            ");";

    private static IconLoadHelper sInstance;
    private SQLiteDatabase mDatabase;

    public static IconLoadHelper getInstance(Context context) {
        if (sInstance == null) {
            // Using the application context keeps a short-lived activity from being held by the
            // static instance.
            sInstance = new IconLoadHelper(context.getApplicationContext());
        }

        return sInstance;
    }

    public IconLoadHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.w(TAG, FTS_TABLE_CREATE);
        // mDatabase is assigned only here, so addWord works only after onCreate has run in this
        // process.
        mDatabase = db;
        mDatabase.execSQL(FTS_TABLE_CREATE);
        // Filling runs on its own thread, so onCreate returns before the rows are inserted and
        // early searches can see an empty table.
        loadIcons();
    }

    private void loadIcons() {
        Log.i(TAG, "loadIcons");
        new Thread(new Runnable() {
            public void run() {
                try {
                    loadallWords();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        })
        .start();
    }


    private void loadallWords() throws IOException {
        Log.i(TAG, "loadallWords");
        Context helpContext = ThemeApp.getContext();

        String[] icons = helpContext
                         .getResources()
                         .getStringArray(R.array.icon_pack);
        String[] titles = helpContext
                         .getResources()
                         .getStringArray(R.array.icon_pack_names);

        // icons and titles are paired by index, with icons[i] stored under titles[i], so titles
        // needs at least as many entries as icons.
        for (int i = 0; i < icons.length; i++) {
            int thumbInt = helpContext.getResources().getIdentifier("drawable/"
                + icons[i], null, helpContext.getPackageName());
            if (thumbInt != 0) {
                addWord(titles[i], thumbInt);
            }
        }
    }

    public long addWord(String word, Integer id) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_WORD, word);
        initialValues.put(KEY_ICON, id);
        return mDatabase.insert(FTS_VIRTUAL_TABLE, null, initialValues);
    }

    // Method is called during an upgrade of the database,
    // e.g. if you increase the database version
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to " +
                newVersion + ", which will destroy all old data");
        // Raising DATABASE_VERSION makes SQLiteOpenHelper call this for an existing database,
        // which drops the table and then rebuilds and refills it from the arrays.
        db.execSQL("DROP TABLE IF EXISTS " + FTS_VIRTUAL_TABLE);
        onCreate(db);
    }

    public Cursor searchByIconId(int iconId) throws SQLException {
        Log.i(TAG, "searchByIconId");
        // The id is written into the SQL as a quoted MATCH term, so iconId 42 gives "... where
        // suggest_icon_1 MATCH '42';", and _id is taken from docid.
        String query = "SELECT " + "docid as _id," +
            KEY_WORD + ", " +
            KEY_ICON + " from " + FTS_VIRTUAL_TABLE + " where "
            + KEY_ICON + " MATCH " + "'" + iconId + "';";
        Cursor mCursor =
            ThemeApp.getDatabase().rawQuery(query, null);
        // The cursor is moved to its first row but returned even when empty, unlike
        // IconDatabase.query, so callers must check its count.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
}
