/*
 * Immutable row of a settings list: a title id, a row type from Settings.Type and an id.
 */
package com.quasaro.university_app.university.models;

public class Settings {

    private final int titleId;
    private final int type;
    private final int id;

    public Settings(final int titleId, final int type, final int id) {
        this.titleId = titleId;
        this.type = type;
        this.id = id;
    }

    public int getTitleId() { return titleId; }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    /**
     * The constructor does not check that type holds one of these three values.
     */
    public static final class Type {

        public static final int SEPARATOR = 0;
        public static final int ITEM = 1;
        public static final int ITEM_CHECKBOX = 2;

    }
}
