/*
 * Stores ratings for mensa dishes in an SQLite table and answers whether a dish was already rated
 * on a given date. Each method opens its own database through the shared helper and closes it in
 * finally. Exceptions are logged rather than rethrown, so a failed call shows up to the caller
 * only as a no-op or as false. Dates are kept as epoch milliseconds, and isRated matches them
 * exactly. deleteOldEntries drops rows older than eight days.
 */
package com.quasaro.university_app.university.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quasaro.university_app.university.db.Sel;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * This table should keep track of all ratings for mensa dishes we made.
 */
public class MensaRateTable {
    private static final String TAG = "MensaRateTable";

    public static final String TABLE_NAME = "Mensa";

    public static final String MENSA_ID = "mensa_id";
    public static final String MENU_ID = "menu_id";
    public static final String DATE = "date";
    public static final String RATING = "rating";

    /**
     * The IF NOT EXISTS clause lets this run on every open without failing. No key or uniqueness
     * constraint is declared, so rating the same dish twice stores two rows.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " "
            + "( "
            + MENSA_ID + " text " + " "
            + ", "
            + MENU_ID + " text " + " "
            + ", "
            + DATE + " datetime " + " "
            + ", "
            + RATING + " numeric " + " "
            + "); ";
    /**
     * Retention window of 8 days, which is 691,200,000 ms.
     */
    private final static long SAVE_FOR_MILLIS = TimeUnit.DAYS.toMillis(8);
    private final static String[] COLUMNS = new String[] {MENU_ID, MENU_ID, DATE, RATING
    };
    private final SQLiteOpenHelper dbHelper;

    public MensaRateTable(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * date is epoch milliseconds. The result of db.insert is not checked.
     */
    public void addEntry(String mensaId, String menuId, long date, float rating) {
        Log.i(TAG, "Saving mensa rating");
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put(MensaRateTable.MENSA_ID, mensaId);
                values.put(MensaRateTable.MENU_ID, menuId);
                values.put(MensaRateTable.DATE, date);
                values.put(MensaRateTable.RATING, rating);
                db.insert(MensaRateTable.TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public boolean isRated(String mensaId, String menuId, Date date) {
        Log.i(TAG, "Checking if entry is rated");
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            if (db != null) {
                // A null date is sent as 0, so it only matches rows that were stored with date 0.
                String[] selectionArgs = Sel.values(mensaId, menuId,
                        "" + ((date == null) ? 0L : date.getTime()));
                Cursor cursor =
                        db.rawQuery("select count(menu_id) from " + MensaRateTable.TABLE_NAME + " "
                                + "where " + MensaRateTable.MENSA_ID + " = ? and "
                                + MensaRateTable.MENU_ID + " = ? and "
                                + MensaRateTable.DATE + " = ? limit 1", selectionArgs);
                if (cursor != null) {
                    // A count query always returns exactly one row, so moveToFirst lands on it
                    // even when nothing matches and the count is 0.
                    cursor.moveToFirst();
                    boolean rated = cursor.getInt(0) > 0;
                    cursor.close();
                    return rated;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }

        // Reached when the database or cursor is null or the query throws, so an error reads as
        // "not rated".
        return false;
    }

    public void deleteOldEntries() {
        Log.i(TAG, "Deleting old entries.");
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            if (db != null) {
                // The cutoff is now minus 8 days. With now = 1,000,000,000,000, the cutoff is
                // 999,308,800,000, and rows with a smaller date are removed.
                db.delete(MensaRateTable.TABLE_NAME, DATE + " < ?",
                        Sel.values(
                                "" + (System.currentTimeMillis() - SAVE_FOR_MILLIS)));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
