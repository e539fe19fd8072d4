/*
 * Immutable topic record with id, name and subscription flag, all fixed at construction; toString
 * prints all three, e.g. Topic{id=3, name='news', subscribed=true}.
 */
package com.quasaro.university_app.university.db;

/**
 * One row of the topics table.
 */
public class Topic {

    private final long id;
    private final String name;
    private final boolean subscribed;

    public Topic(long id, String name, boolean subscribed) {
        this.id = id;
        this.name = name;
        this.subscribed = subscribed;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public String toString() {
        return "Topic{id=" + id + ", name='" + name + "', subscribed=" + subscribed + '}';
    }
}
