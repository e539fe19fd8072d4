/*
 * Holds two day counts for the mensa view, clamped in the constructor so readers never see values
 * out of range.
 */
package com.quasaro.university_app.university.models.config;

public class MensaConfig {

    private final int daysInWeek;
    private final int listForDays;

    public MensaConfig(int daysInWeek, int listForDays) {
        // daysInWeek is forced into 5 to 7 and listForDays to at least 1; e.g. 4 becomes 5, 9
        // becomes 7, and 0 becomes 1.
        if(daysInWeek < 5)
            this.daysInWeek = 5;
        else if(daysInWeek > 7)
            this.daysInWeek = 7;
        else
            this.daysInWeek = daysInWeek;
        if(listForDays < 1)
            this.listForDays = 1;
        else
            this.listForDays = listForDays;
    }

    public int getDaysInWeek() {
        return daysInWeek;
    }

    public int getListForDays() {
        return listForDays;
    }
}
