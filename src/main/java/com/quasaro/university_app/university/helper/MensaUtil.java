/*
 * Date helpers that compare dates against the current day, using the default calendar and time
 * zone.
 */
package com.quasaro.university_app.university.helper;

import java.util.Calendar;
import java.util.Date;

public class MensaUtil {

    private MensaUtil() {}

    /**
     * Midnight of the current day in the default time zone, in epoch milliseconds.
     */
    public static long getStartOfToday() {
        // Zeroing hour, minute, second and millisecond keeps today's date; for example,
        // 14:30:05.250 becomes 00:00:00.000 of the same day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static boolean isInPast(Date date) {
        // Only times before today's midnight count as past, so a time earlier today is not in the
        // past.
        return date.getTime() < getStartOfToday();
    }

    public static boolean isToday(Date date) {
        // Matching year and day-of-year identifies the same calendar day, and the time of day is
        // ignored.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
