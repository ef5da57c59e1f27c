package com.belmevik.library.helper.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BelmevikDbHelper extends SQLiteOpenHelper {

    /*
     * This is the name of our database. Database names should be descriptive and end with the
     * .db extension.
     */
    private static final String DATABASE_NAME = "belmevik.db";

    /*
     * If you change the database schema, you must increment the database version or the onUpgrade
     * method will not be called.
     */
    private static final int DATABASE_VERSION = 1;

    BelmevikDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createPrefTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void createPrefTable(SQLiteDatabase sqLiteDatabase) {
        final String SQL_CREATE_PREF_TABLE = "CREATE TABLE " + BelmevikContract.PreferenceTable.TABLE_NAME + "(" +

                BelmevikContract.PreferenceTable.KEY + " TEXT UNIQUE," +
                BelmevikContract.PreferenceTable.VALUE + " TEXT " +
                ")";

        sqLiteDatabase.execSQL(SQL_CREATE_PREF_TABLE);
    }
}
