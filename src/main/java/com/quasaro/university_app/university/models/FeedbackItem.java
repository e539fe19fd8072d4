/*
 * Holds a name, color and url that are fixed at construction and returned unchanged by the
 * getters; nothing here checks or parses the color or url.
 */
package com.quasaro.university_app.university.models;

public class FeedbackItem {

    private final String name;
    private final String color;
    private final String url;

    public FeedbackItem(String name, String color, String url) {
        this.name = name;
        this.color = color;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }
}
