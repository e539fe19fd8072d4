/*
 * Immutable value for one stored notification: id, title, body and read flag are set once in the
 * constructor and only read afterwards; NotificationsActivity shows the title in bold while read
 * is false.
 */
package com.quasaro.university_app.university.db;

/**
 * One row of the notifications table.
 */
public class Notifications {

    private final long id;
    private final String title;
    private final String body;
    private final boolean read;

    public Notifications(long id, String title, String body, boolean read) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.read = read;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public boolean isRead() {
        return read;
    }
}
