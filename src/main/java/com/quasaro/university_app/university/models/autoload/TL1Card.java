/*
 * Immutable snapshot of one card: type, bill, properties, balance, date of the last transaction,
 * autoload threshold and autoload charge. Values are stored as passed without checks. The Date is
 * kept and returned as the same mutable object the caller passed in, so changing it from outside
 * changes this card too.
 */
package com.quasaro.university_app.university.models.autoload;

import java.util.Date;

public class TL1Card {

    private final int type;
    private final int bill;
    private final int properties;
    private final double balance;
    private final Date lastTransaction;
    private final double autoloadThreshold;
    private final long autoloadCharge;

    public TL1Card(int type, int bill, int properties, double balance, Date lastTransaction, double autoloadThreshold, long autoloadCharge) {
        this.type = type;
        this.bill = bill;
        this.properties = properties;
        this.balance = balance;
        this.lastTransaction = lastTransaction;
        this.autoloadThreshold = autoloadThreshold;
        this.autoloadCharge = autoloadCharge;
    }

    public int getType() {
        return type;
    }

    public int getBill() {
        return bill;
    }

    public int getProperties() {
        return properties;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * May be null, since the constructor accepts whatever it is given.
     */
    public Date getLastTransaction() {
        return lastTransaction;
    }

    public double getAutoloadThreshold() {
        return autoloadThreshold;
    }

    public long getAutoloadCharge() {
        return autoloadCharge;
    }

    /**
     * Prints every field; the Date uses its default toString format, and null prints as "null".
     */
    @Override
    public String toString() {
        return "TL1Card{" +
                "type=" + type +
                ", bill=" + bill +
                ", properties=" + properties +
                ", balance=" + balance +
                ", lastTransaction=" + lastTransaction +
                ", autoloadThreshold=" + autoloadThreshold +
                ", autoloadCharge=" + autoloadCharge +
                '}';
    }
}
