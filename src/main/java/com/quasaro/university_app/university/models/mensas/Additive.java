/*
 * Immutable description of one menu additive, identified by a key string, whose string getters
 * route every stored field through NonNull.of before returning it.
 */
package com.quasaro.university_app.university.models.mensas;

import com.quasaro.university_app.university.helper.NonNull;

public class Additive {

    private final String key;
    private final String description;
    private final String category;
    private final String icon;
    private final boolean separator;

    /**
     * All five values are stored as given, and nothing is checked at construction.
     */
    public Additive(String key, String description, String category, String icon, boolean separator) {
        this.key = key;
        this.description = description;
        this.category = category;
        this.icon = icon;
        this.separator = separator;
    }

    public String getKey() {
        return NonNull.of(key);
    }

    public String getDescription() {
        return NonNull.of(description);
    }

    public String getCategory() {
        return NonNull.of(category);
    }

    public String getIcon() {
        return NonNull.of(icon);
    }

    /**
     * A primitive flag, so it is returned directly without NonNull.of.
     */
    public boolean isSeparator() {
        return separator;
    }

    /**
     * Prints the raw fields rather than the getter results, so a null field appears as the text
     * null here.
     */
    @Override
    public String toString() {
        return "Additive{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                ", category='" + category + '\'' +
                ", icon='" + icon + '\'' +
                ", separator=" + separator +
                '}';
    }
}
