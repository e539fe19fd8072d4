/*
 * Serializable prepaid item with a number of stamps and a list of dates on which stamps were
 * spent. Getters for the reference fields pass them through NonNull.of instead of returning the
 * fields directly. isCompleatlySpend compares the count of spend dates with stamps, and isInvalid
 * compares the expiry date with the current clock.
 */
package com.quasaro.university_app.university.models.autoload;

import com.quasaro.university_app.university.helper.NonNull;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TL1Prepaid implements Serializable {

    private final int id;
    private final String name;
    private final Date bought;
    private final Date validFor;
    private final int stamps;
    private final List<Date> spend;

    public TL1Prepaid(int id, String name, Date bought, Date validFor, int stamps, List<Date> spend) {
        this.id = id;
        this.name = name;
        this.bought = bought;
        this.validFor = validFor;
        this.stamps = stamps;
        this.spend = spend;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return NonNull.of(this.name);
    }

    public Date getBought() {
        return NonNull.of(this.bought);
    }

    public Date getValidFor() {
        return NonNull.of(this.validFor);
    }

    public int getStamps() {
        return stamps;
    }

    public List<Date> getSpend() {
        return NonNull.of(this.spend);
    }

    @Override
    public String toString() {
        return "TL1Prepaid{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", bought=" + bought +
                ", validFor=" + validFor +
                ", stamps=" + stamps +
                ", spend=" + spend +
                '}';
    }

    /**
     * True only on exact equality: with stamps 10, ten spend dates give true, and nine or eleven
     * give false.
     */
    public boolean isCompleatlySpend() {
        return getSpend().size() == stamps;
    }

    /**
     * Reads the field rather than getValidFor, so a missing expiry date counts as invalid, and an
     * expiry time equal to the current millisecond also counts as invalid.
     */
    public boolean isInvalid() {
        return this.validFor == null || this.validFor.getTime() <= System.currentTimeMillis();
    }
}
