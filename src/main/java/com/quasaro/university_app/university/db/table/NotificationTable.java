/*
 * Stores notifications (title, body, read flag) in one SQLite table and offers insert, lookup,
 * count, mark-read and delete operations on it. Each public method opens a database from the
 * shared helper in a try-with-resources block, so the connection is closed when the method
 * returns. Failures are caught and logged instead of thrown, and callers get null, 0 or no change.
 * Rows can be addressed either by id or by a zero-based position in ascending id order, which lets
 * a list index be mapped straight to a row.
 */
package com.quasaro.university_app.university.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quasaro.university_app.university.db.Notifications;
import com.quasaro.university_app.university.db.Sel;
import com.quasaro.university_app.university.db.Tab;

@SuppressWarnings("ALL")
public class NotificationTable {

    public static final String TABLE_NAME = "notifications";
    private final static String TAG = "NotificationTable";

    /**
     * Column names used by the queries below; the index reads in the lookup methods assume the
     * column order id, title, body, read set in CREATE_TABLE.
     */
    private final static String ID = "id";
    private final static String TITLE = "title";
    private final static String BODY = "body";
    private final static String READ = "read";

    private final SQLiteOpenHelper dbHelper;

    public NotificationTable(SQLiteOpenHelper dbInit) {
        this.dbHelper = dbInit;
    }

    /**
     * IF NOT EXISTS makes running this again on an existing database a no-op. INTEGER PRIMARY KEY
     * makes id the rowid alias, so SQLite assigns it and it is never null.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + " ( " + ID + "  integer  primary key  autoincrement  , " +
            TITLE + " text  , " +
            BODY + " text  , " +
            READ + " boolean  " + "); ";

    /**
     * The id is not passed in; SQLite assigns it on insert.
     */
    public void addEntry(String title, String body, boolean read) {
        try (final SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (!Tab.isNull(db)) {
                final ContentValues cv = new ContentValues();
                cv.put(TITLE, title);
                cv.put(BODY, body);
                // SQLite has no real boolean type, so the flag is stored as 1 or 0, which the
                // where clauses below compare against.
                cv.put(READ, (read) ? 1 : 0);

                db.insert(TABLE_NAME, null, cv);

                Log.i(TAG, "Adding new entry to notification table");
            }
        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
    }

    public Notifications getEntryById(long id) {
        Log.i(TAG, "Returning notification with id = " + id);
        try (final SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (!Tab.isNull(db)) {

                // The id is bound as a selection argument rather than concatenated into the SQL.
                String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " +
                        ID + " = ? ";
                final String[] selArgs = Sel.values(id + "");


            try (Cursor cursor = db.rawQuery(sql, selArgs)) {
                if (!Tab.isNull(cursor)) {
                    cursor.moveToFirst();
                    // Reads columns by index: 0 id, 1 title, 2 body, 3 read. This matches the
                    // column order of CREATE_TABLE, so adding or reordering columns there changes
                    // what these indexes return.
                    return new Notifications(
                            cursor.getLong(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            Sel.parseBoolean(cursor.getInt(3)));
                }
                return null;
            }

            }
            return null;
        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
        return null;
    }

    /**
     * Counts all rows, read or unread. Returns 0 both for an empty table and after a logged
     * failure.
     */
    public int getCount() {
        Log.i(TAG, "Retrieving notifications table entry count");
        try (final SQLiteDatabase db = dbHelper.getReadableDatabase()) {
            if(!Tab.isNull(db)) {
                final String query = "select count(id) from " + TABLE_NAME + " ";
                try (final Cursor cursor = db.rawQuery(query, null)) {
                    if (!Tab.isNull(cursor)) {
                        cursor.moveToFirst();
                        return cursor.getInt(0);
                    }
                }
            }
            return 0;
        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
        return 0;
    }

    public Notifications getPosition(int position) {
        Log.i(TAG, "Returning notification at position # " + position);

        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (!Tab.isNull(db)) {

                // Position is a zero-based offset into the rows sorted by id. For example, with
                // ids 3, 7 and 9, position 1 skips one row and returns id 7. Positions follow the
                // current rows, so deleting a row shifts every later position down by one.
                final String query = "select * from " + TABLE_NAME + " order by id limit 1 offset ? ";
                try (final Cursor cursor = db.rawQuery(query, Sel.values(String.valueOf(position)))) {

                    if (!Tab.isNull(cursor)) {
                        cursor.moveToFirst();

                        return new Notifications(cursor.getLong(0), cursor.getString(1),
                                cursor.getString(2), Sel.parseBoolean(cursor.getInt(3)));
                    }
                }
            }
            return null;
        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
        return null;
    }

    /**
     * An id that matches no row updates nothing and raises no error.
     */
    public void setRead(long notificationId) {
        Log.i(TAG, "Setting notification with id # " + notificationId + " to read");
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

            if (!Tab.isNull(db)) {
                final ContentValues values = new ContentValues();
                values.put(READ, 1);

                final String whereClause = ID + " = ?";

                db.update(TABLE_NAME, values,
                        whereClause, Sel.values(String.valueOf(notificationId)));

            }
            return;
        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
    }

    /**
     * Uses two steps on the same open database: look up the id at the position, then update that
     * id. If the offset is past the last row, the cursor is empty and the method returns without
     * writing.
     */
    public void setReadAtPosition(int position) {
        Log.i(TAG, "Setting notification at position # " + position + " to read");

        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

            if (Tab.isNull(db)) return;

            final String getQuery = "select " + ID + " from " + TABLE_NAME + " order by id limit 1 offset ? ";
            try (final Cursor cursor = db.rawQuery(getQuery, Sel.values(String.valueOf(position)))) {

                if (Tab.isNull(cursor)) return;

                if (cursor.getCount() < 1) return;

                cursor.moveToFirst();

                final ContentValues values = new ContentValues();
                values.put(READ, 1);

                final String whereClause = ID + " = ?";
                db.update(TABLE_NAME, values,
                        whereClause, Sel.values(cursor.getString(0)));
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        }
    }

    /**
     * Sets the flag to 1 on every row. The read = 0 filter only limits the update to rows that are
     * still unread.
     */
    public void setAllRead() {
        Log.i(TAG, "Setting all notifications to");
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (!Tab.isNull(db)) {
                final ContentValues values = new ContentValues();
                values.put(READ, 1);
                final String whereClause = READ + " = 0";

                db.update(TABLE_NAME, values,
                        whereClause, null);

            }
            return;
        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
    }

    public void delete(long notificationId) {
        Log.i(TAG, "Deleting notification with id # " + notificationId);
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

            if (!Tab.isNull(db)) {
                // Removes at most one row, because id is the primary key.
                db.delete(TABLE_NAME, ID + " == ?", Sel.values((notificationId + "")));
            }
            return;
        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
    }

    /**
     * Resolves the position to an id the same way setReadAtPosition does, so the same offset rules
     * apply. An out-of-range position deletes nothing.
     */
    public void deleteAtPosition(int position) {
        Log.i(TAG, "Deleting notification with id # " + position);
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

            if (Tab.isNull(db)) return;

            final String getQuery = "select " + ID + " from " + TABLE_NAME + " order by id limit 1 offset ? ";
            try (final Cursor cursor = db.rawQuery(getQuery, Sel.values(String.valueOf(position)))) {

                if (Tab.isNull(cursor)) return;
                if (cursor.getCount() < 1) return;

                cursor.moveToFirst();

                db.delete(TABLE_NAME, ID + " == ?", Sel.values(cursor.getString(0)));
            }

        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
    }

    /**
     * The where clause id is not null matches every row, because the rowid alias id is never null.
     * The whole table is emptied, but the table itself is kept.
     */
    public void deletedAll() {
        Log.i(TAG, "Deleting all notifications.");
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {

            if (!Tab.isNull(db)) {
                db.delete(TABLE_NAME, ID + " is not null", null);
            }
            return;

        } catch (Exception ex) {
            Log.e(TAG, "Exception while accessing db: ", ex);
        }
    }

}
