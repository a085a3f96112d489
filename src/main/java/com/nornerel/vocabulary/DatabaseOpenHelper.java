package com.nornerel.vocabulary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

// this extra class is used as an easy way to import the database
public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION=1;
    private  static final String DATABASE_NAME="vocabulary.db";
    private Context myContext;

    public DatabaseOpenHelper(Context context) {
        // SQLiteAssetHelper copies vocabulary.db out of the app assets on first open. The version
        // stays fixed at 1.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext=context;
//delete the old database if any
        try {
            // Removes a separate gk.db file if one exists. Any failure is ignored so the helper is
            // still built.
            this.myContext.deleteDatabase("gk.db");
        } catch (Exception e) {
        }
    }

    /**
     * Left empty: with a constant version, no upgrade is ever requested.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
