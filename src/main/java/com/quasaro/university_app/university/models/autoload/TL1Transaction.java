/*
 * Immutable record of one card transaction (principal, bill, transaction and counter ids, counter
 * name, type string, date, amount paid and the resulting balance) together with its line items.
 * getPositions substitutes an empty list for null, so callers can iterate without a null check.
 * toString prints the raw positions field, so a null list shows as "null" there.
 */
package com.quasaro.university_app.university.models.autoload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TL1Transaction {

    private final int principal;
    private final int billId;
    private final int transactionId;
    private final int counterId;
    private final String counterName;
    private final String type;
    private final Date date;
    private final double amountPayed;
    private final double newBalance;

    private final List<TL1TransactionPosition> positions;

    public TL1Transaction(int principal, int billId, int transactionId, int counterId, String counterName, String type, Date date, double amountPayed, double newBalance, List<TL1TransactionPosition> positions) {
        this.principal = principal;
        this.billId = billId;
        this.transactionId = transactionId;
        this.counterId = counterId;
        this.counterName = counterName;
        this.type = type;
        this.date = date;
        this.amountPayed = amountPayed;
        this.newBalance = newBalance;
        this.positions = positions;
    }

    public int getPrincipal() {
        return principal;
    }

    public int getBillId() {
        return billId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public int getCounterId() {
        return counterId;
    }

    public String getCounterName() {
        return counterName;
    }

    public String getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }

    public double getAmountPayed() {
        return amountPayed;
    }

    public double getNewBalance() {
        return newBalance;
    }

    public List<TL1TransactionPosition> getPositions() {
        // Collections.emptyList() is immutable, so adding to the result throws
        // UnsupportedOperationException when positions was null; otherwise the stored list itself
        // is returned.
        return this.positions == null ? Collections.emptyList() : this.positions;
    }

    @Override
    public String toString() {
        return "TL1Transaction{" +
                "principal=" + principal +
                ", billId=" + billId +
                ", transactionId=" + transactionId +
                ", counterId=" + counterId +
                ", counterName='" + counterName + '\'' +
                ", type='" + type + '\'' +
                ", date=" + date +
                ", amountPayed=" + amountPayed +
                ", newBalance=" + newBalance +
                ", positions=" + positions +
                '}';
    }

    /**
     * A named subclass fixes the element type in its superclass signature, where reflection can
     * read it, unlike a plain ArrayList<TL1Transaction>.
     */
    public static final class RoboList extends ArrayList<TL1Transaction> {
    }
}
