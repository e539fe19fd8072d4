package com.quasaro.university_app.university.models;

public class DiscountInfo {

    private final String terminalGroup;
    private final String cardNumber;
    private final int salesPerDiscount;
    private final int openTransactions;
    private final int alreadyDiscountedTransactions;

    /**
     * openDiscounts is stored as openTransactions and transactionDiscounted as
     * alreadyDiscountedTransactions. Keep the argument order when calling.
     */
    public DiscountInfo(String terminalGroup, String cardNumber, int salesPerDiscount, int openDiscounts, int transactionDiscounted) {

        this.terminalGroup = terminalGroup;
        this.cardNumber = cardNumber;
        this.salesPerDiscount = salesPerDiscount;
        this.openTransactions = openDiscounts;
        this.alreadyDiscountedTransactions = transactionDiscounted;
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
     * True once open transactions reach salesPerDiscount. With 10 sales per discount, 10 open
     * gives true and 9 gives false. A salesPerDiscount of 0 or less always gives true.
     */
    public boolean isTransactionFree() { return salesPerDiscount <= openTransactions;}

    public int getAlreadyDiscountedTransactions() { return alreadyDiscountedTransactions; }

}
