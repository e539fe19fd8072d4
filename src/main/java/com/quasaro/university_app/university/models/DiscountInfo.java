/*
 * Immutable value holding a card's discount state for one terminal group: how many sales earn a
 * discount, how many transactions are open, and how many were already discounted.
 */
package com.quasaro.university_app.university.models;

public class DiscountInfo {

    private final String terminalGroup;
    private final String cardNumber;
    private final int salesPerDiscount;
    private final int openTransactions;
    private final int alreadyDiscountedTransactions;

    public DiscountInfo(String terminalGroup, String cardNumber, int salesPerDiscount, int openTransactions, int alreadyDiscountedTransactions) {

        this.terminalGroup = terminalGroup;
        this.cardNumber = cardNumber;
        this.salesPerDiscount = salesPerDiscount;
        this.openTransactions = openTransactions;
        this.alreadyDiscountedTransactions = alreadyDiscountedTransactions;
    }

    public String getTerminalGroup() {
        return terminalGroup;
    }

    public String getCardNumber() { return cardNumber; }

    public int getSalesPerDiscount() {
        return salesPerDiscount;
    }

    public int getOpenTransactions() {
        return openTransactions;
    }

    /**
     * True once openTransactions reaches salesPerDiscount; with salesPerDiscount 10, ten open
     * transactions give true and nine give false. A salesPerDiscount of 0 makes it true for any
     * non-negative count.
     */
    public boolean isTransactionFree() { return salesPerDiscount <= openTransactions;}

    public int getAlreadyDiscountedTransactions() { return alreadyDiscountedTransactions; }

}
