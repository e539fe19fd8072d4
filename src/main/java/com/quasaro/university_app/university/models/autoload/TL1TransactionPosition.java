/*
 * Immutable line item of a transaction: position number, name, quantity, unit price, price,
 * discount and rating. No relation between amount, unitPrice, price and discount is computed or
 * checked; each value is stored exactly as passed.
 */
package com.quasaro.university_app.university.models.autoload;

import java.util.ArrayList;

public class TL1TransactionPosition {

    private final int position;
    private final String name;
    private final int amount;
    private final double unitPrice;
    private final double price;
    private final double discount;
    private final double rating;

    /**
     * A null name is accepted and returned as is by getName.
     */
    public TL1TransactionPosition(int position, String name, int amount, double unitPrice, double price, double discount, double rating) {
        this.position = position;
        this.name = name;
        this.amount = amount;
        this.unitPrice = unitPrice;
        this.price = price;
        this.discount = discount;
        this.rating = rating;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public double getRating() {
        return rating;
    }

    @Override
    public String toString() {
        return "TL1TransactionPosition{" +
                "position=" + position +
                ", name='" + name + '\'' +
                ", amount=" + amount +
                ", unitPrice=" + unitPrice +
                ", price=" + price +
                ", discount=" + discount +
                ", rating=" + rating +
                '}';
    }

    /**
     * As with the transaction list type, this named subclass carries TL1TransactionPosition as its
     * element type in its superclass signature, where reflection can read it.
     */
    public static final class RoboList extends ArrayList<TL1TransactionPosition> {
    }
}
