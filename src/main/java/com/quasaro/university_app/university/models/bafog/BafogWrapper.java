/*
 * Wraps the list of BafogCategories returned by ApiClient.getBafogCategories, so callers can test
 * for a missing list with one call.
 */
package com.quasaro.university_app.university.models.bafog;

import java.util.List;

public class BafogWrapper {

    private final List<BafogCategories> categories;

    public BafogWrapper(List<BafogCategories> categories) {
        this.categories = categories;
    }

    /**
     * A null list counts the same as an empty one, so callers need no separate null check.
     */
    public boolean isEmpty(){
        return this.categories == null || this.categories.isEmpty();
    }

    public List<BafogCategories> getCategories() {
        return categories;
    }
}
