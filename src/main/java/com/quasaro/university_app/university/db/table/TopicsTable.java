/*
 * Keeps a local SQLite table of topic names, each with a subscribed flag, in step with a
 * caller-supplied list and with Firebase Cloud Messaging topic subscriptions. update first removes
 * stored topics missing from the list and unsubscribes from them, then inserts unseen names as
 * unsubscribed rows. Reads address a topic by its zero-based position in id order, so getCount and
 * getPosition together support list-style access. Each database access opens its own handle from
 * the shared helper, closes it with try-with-resources, and logs and swallows exceptions,
 * returning 0, null or an empty list instead.
 */
package com.quasaro.university_app.university.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.db.Sel;
import com.quasaro.university_app.university.db.Tab;
import com.quasaro.university_app.university.db.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicsTable {

    private static final String TAG = "TopicsTable";

    public static final String TABLE_NAME = "topics";

    private static final String ID = "id";
    private static final String TOPIC = "topic";
    private static final String SUBSCRIBED = "subscribed";

    /**
     * Column order matters: reads fetch id, topic and subscribed by indices 0, 1 and 2, and the
     * flag is stored as the integer 0 or 1.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
                    ID + "  integer  primary key  autoincrement  , " +
                    TOPIC + " text  , " +
                    SUBSCRIBED + " boolean  ); ";

    private final SQLiteOpenHelper dbHelper;
    private final FirebaseMessaging fcm;

    public TopicsTable(SQLiteOpenHelper dbHelper, FirebaseMessaging fcm){
        this.dbHelper = dbHelper;
        this.fcm = fcm;
    }

    /**
     * Example: stored {a, b} and list {b, c} deletes a and unsubscribes from it, keeps b with its
     * current flag, and inserts c as unsubscribed. An empty list deletes nothing and adds nothing.
     */
    public void update(List<String> topicNames) {
        List<Topic> toDelete = getAllNotIn(topicNames);
        for (Topic topic : toDelete) {
            delete(topic);
        }

        for (String topic : topicNames) {
            addIfNew(topic);
        }
    }

    public int getCount() {
        Log.i(TAG, "Retrieving topics table entry count");

        try (SQLiteDatabase db = dbHelper.getReadableDatabase()) {
            if (Tab.isNull(db)) return 0;

            String sql = "select count(id) from topics ";
            try(Cursor c = db.rawQuery(sql, null)) {
                if (Tab.isNull(c)) return 0;
                // A count query always returns exactly one row, so reading column 0 of the first
                // row is sufficient.
                c.moveToFirst();
                return c.getInt(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        }
        return 0;
    }

    public Topic getPosition(int position) {
        Log.i(TAG, "Returning topic at position # " + position);
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (Tab.isNull(db)) return null;

            // Position 0 yields the lowest id. A position at or past the row count leaves the
            // cursor empty, so reading it throws and the catch below returns null.
            String sql = "select * from topics order by id limit 1 offset ? ";
            try (Cursor c = db.rawQuery(sql, Sel.values(String.valueOf(position)))) {
                if (Tab.isNull(c)) return null;
                c.moveToFirst();
                return new Topic(c.getLong(0), c.getString(1), Sel.parseBoolean(c.getInt(2)));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        }
        return null;
    }

    public Topic subscribe(Topic topic) {
        Log.i(TAG, "Subscribing to topic # " + topic.toString());
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (Tab.isNull(db)) return null;

            ContentValues values = new ContentValues();
            values.put(SUBSCRIBED, 1);

            // The FCM subscription is requested only after the row update; if the update throws,
            // the subscription is skipped.
            db.update(TABLE_NAME, values, "id = ?", Sel.values(String.valueOf(topic.getId())));
            fcm.subscribeToTopic(topic.getName());
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        }
        return null;
    }

    public Topic unsubscribe(Topic topic) {
        Log.i(TAG, "Un subscribing to topic # " + topic.toString());
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (Tab.isNull(db)) return null;

            ContentValues values = new ContentValues();
            values.put(SUBSCRIBED, 0);

            db.update(TABLE_NAME, values, "id = ?", Sel.values(String.valueOf(topic.getId())));
            fcm.unsubscribeFromTopic(topic.getName());
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        }
        return null;
    }

    private void addIfNew(String topicName) {
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (Tab.isNull(db)) return;

            // The match is an exact text comparison, so names differing only in case are stored as
            // separate rows.
            String sql = "select * from "+ TABLE_NAME +" where "+ TOPIC +" == ? ";
            try (Cursor cursor = db.rawQuery(sql, Sel.values(topicName))) {

                if (!Tab.isNull(cursor) && cursor.getCount() > 0) {
                    Log.d(TAG, "Topic '"+ topicName +"' already exists.");
                    return;
                }
            }

            ContentValues values = new ContentValues();
            values.put(TOPIC, topicName);
            // New topics always start unsubscribed; the user must call subscribe to change this.
            values.put(SUBSCRIBED, 0);

            db.insert(TABLE_NAME, null, values);
            Log.i(TAG, "Adding or updating " + TABLE_NAME + " table");
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        }
    }

    private void delete(Topic topic) {
        Log.i(TAG, "Deleting topic # " + topic.toString());
        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (Tab.isNull(db)) return;

            String where = ID + " == ?";

            db.delete(TABLE_NAME, where, Sel.values(String.valueOf(topic.getId())));
            // The row is removed first, and the FCM unsubscribe happens whatever the stored flag
            // was.
            fcm.unsubscribeFromTopic(topic.getName());
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        }
    }

    private List<Topic> getAllNotIn(List<String> topicNames) {
        Log.i(TAG, "Returning all topics not in list");

        // With no reference list, nothing is treated as stale, so update never empties the table.
        if(topicNames == null || topicNames.isEmpty()) return Collections.emptyList();

        try (SQLiteDatabase db = dbHelper.getWritableDatabase()) {
            if (Tab.isNull(db)) return Collections.emptyList();

            List<Topic> topics = new ArrayList<>();

            try (Cursor c = db.rawQuery("select * from "+ TABLE_NAME, null)) {
                if (Tab.isNull(c)) return Collections.emptyList();
                c.moveToFirst();
                // On an empty table, isAfterLast is already true, and an empty list is returned.
                for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    String topicName = c.getString(1);
                    if(!contains(topicNames, topicName)) {
                        topics.add(new Topic(c.getLong(0), topicName, Sel.parseBoolean(c.getInt(2))));
                    }
                }
                return topics;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while accessing db: ", e);
        }
        return Collections.emptyList();
    }

    /**
     * Linear, case-sensitive scan, so getAllNotIn costs the row count times the list size.
     */
    private boolean contains(List<String> topicNames, String topicName) {
        for (String s : topicNames) {
            if(topicName.equals(s)) {
                return true;
            }
        }
        return false;
    }
}
