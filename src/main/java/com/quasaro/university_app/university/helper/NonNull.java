package com.quasaro.university_app.university.helper;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Replaces values Gson left null: "" for strings, the epoch for dates, an empty list for lists.
 */
public class NonNull {

    private NonNull() {}

    public static String of(String value) {
        return value == null ? "" : value;
    }

    public static Date of(Date value) {
        return value == null ? new Date(0) : value;
    }

    public static <T> List<T> of(List<T> value) {
        return value == null ? Collections.<T>emptyList() : value;
    }
}
