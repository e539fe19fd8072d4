/*
 * Pairs a display text with an int option; both are fixed at construction and read only through
 * the getters.
 */
package com.quasaro.university_app.university.models.bafog;

public class BafogCategories {

    private final String text;
    private final int option;

    public BafogCategories(String text, int option) {
        this.text = text;
        this.option = option;
    }

    public String getText() {
        return text;
    }

    public int getOption() {
        return option;
    }
}
