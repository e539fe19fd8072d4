/*
 * Opens the SQLite file mannheim.db at schema version 2 through SQLiteOpenHelper. Android calls
 * onCreate the first time the file is opened, which runs each CREATE TABLE statement in turn. When
 * a stored version is lower than DB_VERSION, Android calls onUpgrade, which drops every table
 * named in tableNames and then recreates them, so existing rows are lost.
 */
package com.quasaro.university_app.university.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBInitializer extends SQLiteOpenHelper {

    private static final String DB_NAME = "mannheim.db";
    public static final String TAG = "DBInitializer";
    /**
     * Raising this value makes existing installs run onUpgrade on their next open, which wipes the
     * notifications, topics and Mensa tables.
     */
    private static final int DB_VERSION = 2;
    /**
     * These names must match the tables in createTables. A table left out here is not dropped on
     * upgrade, and because its CREATE statement uses IF NOT EXISTS, it keeps its old schema.
     */
    private static final String[] tableNames = {
            "notifications",
            "topics",
            "Mensa"
    };
    private static final String[] createTables = {
            "CREATE TABLE IF NOT EXISTS notifications ( id  integer  primary key  autoincrement  , title text  , body text  , read boolean  ); ",
            "CREATE TABLE IF NOT EXISTS topics ( id  integer  primary key  autoincrement  , topic text  , subscribed boolean  ); ",
            "CREATE TABLE IF NOT EXISTS Mensa ( mensa_id text  , menu_id text  , date datetime  , rating numeric  ); "
    };

    public DBInitializer(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        Log.d(TAG, "Initializing DB # "+DB_NAME+"in Version # "+DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "Creating tables #");
        for(String table : createTables) {
            sqLiteDatabase.execSQL(table);
            Log.d(TAG, table + " created");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpdate - Dropping existing tables #");
        for(String table : tableNames) {
            // DROP_TABLE_IF_EXISTS ends with a space, giving for example "drop table if exists
            // topics". IF EXISTS avoids an error when a table was never created.
            sqLiteDatabase.execSQL(Tab.DROP_TABLE_IF_EXISTS + table);
            Log.d(TAG, table + " dropped");
        }
        onCreate(sqLiteDatabase);
    }
}
