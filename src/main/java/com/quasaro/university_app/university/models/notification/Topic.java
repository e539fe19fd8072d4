/*
 * Notification topic as returned by ApiClient.getTopics(token), whose subscribed flag is the only
 * state that can change after construction.
 */
package com.quasaro.university_app.university.models.notification;

public class Topic {

    private final String name;
    /**
     * Not final, unlike the other fields, so setSubscribed can update it in place while name and
     * unSubscribe stay fixed.
     */
    private boolean subscribed;
    private final boolean unSubscribe;

    public Topic(String name, boolean subscribed, boolean unSubscribe) {
        this.name = name;
        this.subscribed = subscribed;
        this.unSubscribe = unSubscribe;
    }

    public String getName() {
        return name;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isUnSubscribe() {
        return unSubscribe;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
