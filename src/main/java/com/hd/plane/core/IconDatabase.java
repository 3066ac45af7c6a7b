/*
 * Runs full-text lookups on the "icon" FTS3 table for search suggestions, either by exact rowid or
 * by word prefix. Both public lookups go through query, which applies a projection map so
 * requested suggestion columns resolve to real columns or to rowid aliases. query returns either a
 * cursor already on its first row or null.
 */
package com.hd.plane.core;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.util.Log;

import com.hd.plane.ThemeApp;

import java.util.HashMap;

public class
        IconDatabase {

    public static final String KEY_ICON = "suggest_icon_1";
    public static final String KEY_WORD = "suggest_text_1";
    private static final String FTS_VIRTUAL_TABLE = "icon";

    private static final String TAG = "IconDatabase";

    /**
     * Keys are the column names callers may request and values are the SQL emitted for them, so
     * asking for _id yields "rowid AS _id".
     */
    private static final HashMap<String, String> mColumnMap = buildColumnMap();
    public IconLoadHelper mDbHelper;

    private static HashMap<String, String> buildColumnMap() {
        Log.i(TAG, "buildColumnMap");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(KEY_WORD, KEY_WORD);
        map.put(KEY_ICON, KEY_ICON);
        map.put(BaseColumns._ID, "rowid AS " +
                BaseColumns._ID);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
                "rowid AS " +
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID);
        map.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
                "rowid AS " +
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA,
                "rowid AS " +
                SearchManager.SUGGEST_COLUMN_INTENT_DATA);

        return map;
    }

    public IconDatabase(Context context) {
        Log.i(TAG, "IconDatabase");
        // The constructor only obtains the shared helper; the lookups below read the database from
        // ThemeApp instead.
        mDbHelper = IconLoadHelper.getInstance(context);

    }

    public Cursor getWord(String rowId, String[] columns) {
        Log.i(TAG, "getWord");
        Log.i(TAG, rowId);

        // rowId is bound as a parameter, not spliced into the SQL text.
        String selection = "rowid = ?";
        String[] selectionArgs = new String[] { rowId };

        return query(selection, selectionArgs, columns);
    }

    public Cursor getWordMatches(String query, String[] columns) {
        Log.i(TAG, "getWordMatches");
        Log.i(TAG, query);
        // FTS3 prefix search on the word column
        String selection = KEY_WORD + " MATCH ?";
        // Appending * turns the term into an FTS prefix match, so "cam" becomes "cam*" and matches
        // any word beginning with cam.
        String[] selectionArgs = new String[] { query + "*" };

        return query(selection, selectionArgs, columns);
    }

    private Cursor query(String selection, String[] selectionArgs, String[] 
            columns) {
        Log.i(TAG, "query");
        Cursor cursor = null;
        Log.i(TAG, selection);

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(FTS_VIRTUAL_TABLE);
        builder.setProjectionMap(mColumnMap);

        // Reads through ThemeApp.getDatabase(), not through mDbHelper.
        cursor = builder.query(
                        ThemeApp.getDatabase(),
                        columns, 
                        selection, 
                        selectionArgs, 
                        null, 
                        null, 
                        null
                    );
        Log.i(TAG, selection);

        // An empty result is closed here and reported as null, so callers test for null instead of
        // the row count, and any non-null cursor is already on its first row.
        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        return cursor;
    }
}
