/*
 * Serves a single SQLite key/value table through a content provider. A static UriMatcher maps the
 * contract paths prefTable/getPValue and prefTable/setPValue to codes. onCreate builds the open
 * helper. query reads the table for the get path and ties the cursor to the request uri. insert
 * writes a row for the set path, replacing any row with the same key, then notifies observers of
 * that uri. An unrecognised uri makes query, getType and insert throw, and the remaining overrides
 * return zero or empty results.
 */
package com.belmevik.library.helper.migration;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

public class BelmevikProvider extends ContentProvider {

    // The URI Matcher used by this content provider.
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Built in onCreate; query and insert open the database through it, so both depend on onCreate
     * having run first.
     */
    private BelmevikDbHelper mOpenHelper;

    private static final int CODE_PERFORMANCE_DIR = 1;
    private static final int CODE_PERFORMANCE_ITEM = 2;

    /**
     * Codes the matcher returns for the get and set paths; they must differ from each other and
     * from UriMatcher.NO_MATCH (-1).
     */
    static final int PREF_GET_VALUE = 100;
    static final int PREF_SET_VALUE = 101;

    static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Paths match exactly under the contract authority, so a uri such as
        // prefTable/getPValue/extra gets NO_MATCH and reaches the default branches.
        matcher.addURI(BelmevikContract.CONTENT_AUTHORITY, "prefTable/getPValue", PREF_GET_VALUE);
        matcher.addURI(BelmevikContract.CONTENT_AUTHORITY, "prefTable/setPValue", PREF_SET_VALUE);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper does not open the database until a readable or writable handle is
        // requested, so this returns without touching the file.
        mOpenHelper = new BelmevikDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor retCursor;

        switch (sUriMatcher.match(uri)) {
            // "getPValue"
            case PREF_GET_VALUE: {
                // A null projection returns every column, and the caller's selection picks rows;
                // for example, selection "key=?" with args {"someKey"} returns at most one row
                // because key is UNIQUE. sortOrder is not passed on.
                retCursor = mOpenHelper.getReadableDatabase().query(
                        BelmevikContract.PreferenceTable.TABLE_NAME,
                        null,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        null
                );
                break;
            }

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Lets observers registered on the cursor hear notifyChange calls made for this same uri.
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return retCursor;
    }

    @Override
    public String getType(Uri uri) {

        // Use the Uri Matcher to determine what kind of URI this is.
        final int match = sUriMatcher.match(uri);

        // Only the get path has a MIME type; the set path falls to default and throws.
        switch (match) {
            case PREF_GET_VALUE:
                return BelmevikContract.PreferenceTable.CONTENT_TYPE;

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The writable database is opened before matching, so an unknown uri still opens it before
        // the exception.
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        final int match = sUriMatcher.match(uri);

        switch (match) {
            case CODE_PERFORMANCE_DIR:
                if (null == getContext())
                    return null;
                throw new UnsupportedOperationException("Unknown uri: " + uri);

            case PREF_SET_VALUE: {

                // With key UNIQUE and CONFLICT_REPLACE, writing key "a" as "1" and then as "2"
                // leaves one row holding "2". The returned row id, or -1 on failure, is not
                // checked.
                db.insertWithOnConflict(BelmevikContract.PreferenceTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                getContext().getContentResolver().notifyChange(uri, null);

                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }


        // Returns the request uri itself rather than a uri for the new row, whatever the insert
        // result.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // rowCount is never changed, so every call returns 0 and no row is removed.
        int rowCount = 0;

        switch (sUriMatcher.match(uri)) {
            case CODE_PERFORMANCE_ITEM:
                Context context = getContext();
                if (null == context) {
                    return 0;
                }
                context.getContentResolver().notifyChange(uri, null);
        }

        return rowCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Both pref paths reach the default branch and throw IllegalArgumentException; no row is
        // written.
        int _id;
        switch (sUriMatcher.match(uri)) {
            case CODE_PERFORMANCE_DIR:
                throw new IllegalArgumentException("Invalid URI, cannot update without ID" + uri);

            case CODE_PERFORMANCE_ITEM:

                _id = 0;

                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return _id;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
        Context context = getContext();

        // Both branches return an empty array; none of the operations are applied.
        if (null == context)
            return new ContentProviderResult[0];

        return new ContentProviderResult[0];
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = 0;

        int i = sUriMatcher.match(uri);

        // Each branch leaves count at 0, so the values are never written and 0 is returned.
        switch (i) {
            case CODE_PERFORMANCE_DIR:

                final Context context = getContext();

                if (null == context)
                    return 0;

                count = 0;
                break;

            default:
                count = 0;
        }
        return count;
    }

}
