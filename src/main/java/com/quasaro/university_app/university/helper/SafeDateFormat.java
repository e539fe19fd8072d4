/*
 * Wraps one SimpleDateFormat so threads can share it: pattern and locale are fixed at
 * construction, and format locks the wrapper because SimpleDateFormat keeps mutable state while
 * formatting.
 */
package com.quasaro.university_app.university.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A SimpleDateFormat shared between threads; format is synchronized.
 */
public class SafeDateFormat {

    private final SimpleDateFormat format;

    public SafeDateFormat(String pattern) {
        // The default locale is read once, here, so a later locale change does not affect this
        // instance.
        this(pattern, Locale.getDefault());
    }

    public SafeDateFormat(String pattern, Locale locale) {
        format = new SimpleDateFormat(pattern, locale);
    }

    public synchronized String format(Date date) {
        return format.format(date);
    }
}
