/*
 * A read-only ContentProvider over IconDatabase, built for the system search UI. A suggestion
 * query takes its term from selectionArgs or else from the URI's last segment, and returns the
 * matching words with their icon and an intent data id. An icons/<id> URI returns that one word
 * and its icon. getType reports the MIME type for each match, unknown URIs throw
 * IllegalArgumentException, and every write method throws UnsupportedOperationException.
 */
package com.hd.plane.core;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Icon search: suggestions by name prefix, and single icons by row id
 * (content://com.hd.plane.IconSearchProvider/icons/<rowid>), which the suggestions open.
 */
public class IconSearchProvider extends ContentProvider {
    public static final String AUTHORITY = "com.hd.plane.IconSearchProvider";
    private static final int SEARCH_SUGGEST = 0;
    private static final int GET_ICON = 1;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Both the bare suggestion path and the path with a trailing term go to SEARCH_SUGGEST.
        MATCHER.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        MATCHER.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);
        // # matches only a numeric segment, so icons/12 reaches GET_ICON, while icons/abc falls to
        // NO_MATCH and throws.
        MATCHER.addURI(AUTHORITY, "icons/#", GET_ICON);
    }

    private IconDatabase database;

    @Override
    public boolean onCreate() {
        // The database is opened once here and shared by every later query.
        database = new IconDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case SEARCH_SUGGEST:
                // The search framework sends the typed text either as the first selection argument
                // or as the last path segment, e.g. search_suggest_query/plane gives plane.
                String query = selectionArgs != null ? selectionArgs[0] : uri.getLastPathSegment();
                // The term is lower-cased before matching, so Plane and plane search the same; the
                // intent data id column gives each suggestion the row id that a GET_ICON query
                // later looks up.
                return database.getWordMatches(query.toLowerCase(), new String[]{BaseColumns._ID,
                        IconDatabase.KEY_WORD, IconDatabase.KEY_ICON, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID});
            case GET_ICON:
                return database.getWord(uri.getLastPathSegment(), new String[]{IconDatabase.KEY_WORD, IconDatabase.KEY_ICON});
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case SEARCH_SUGGEST:
                return SearchManager.SUGGEST_MIME_TYPE;
            case GET_ICON:
                return "vnd.android.cursor.item/vnd.com.hd.plane.icon";
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
