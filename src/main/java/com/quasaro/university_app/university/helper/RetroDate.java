package com.quasaro.university_app.university.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A date as Retrofit puts it into a query string: yyyy-MM-dd.
 */
public class RetroDate {

    private final Date date;

    public RetroDate(Date date) {
        this.date = date;
    }

    public RetroDate(long millis) {
        this(new Date(millis));
    }

    @Override
    public String toString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
