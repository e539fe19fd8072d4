package com.quasaro.university_app.university.models.mensas;

/**
 * key is the number MensaMenu.showOn lists for menus matching this filter.
 */
public class MensaFilter {

    private final int key;
    private final String name;

    public MensaFilter(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
