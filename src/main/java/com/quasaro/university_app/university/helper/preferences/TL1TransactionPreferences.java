/*
 * Persists which of four transaction-list columns are shown, in a private preferences file. Every
 * getter defaults to true, so all columns count as visible until setCol first stores a choice. The
 * file is named "TL1TransactionPreferences" while the keys start with "TL1TransactionsActivity.",
 * and changing either string makes earlier values unreachable.
 */
package com.quasaro.university_app.university.helper.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class TL1TransactionPreferences {

    private static final String PREFERENCES_KEY = "TL1TransactionPreferences";
    private static final String SAVE_COL_BILL = "TL1TransactionsActivity.colBillId";
    private static final String SAVE_COL_CHECKOUT = "TL1TransactionsActivity.colCheckout";
    private static final String SAVE_COL_TYPE = "TL1TransactionsActivity.colType";
    private static final String SAVE_COL_PLACE = "TL1TransactionsActivity.colPlace";


    private final SharedPreferences preferences;

    public TL1TransactionPreferences(final Context ctx) {
        preferences = ctx.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    public boolean getBillCol() {
        return preferences.getBoolean(SAVE_COL_BILL, true);
    }

    public boolean getCheckoutCol() {
        return preferences.getBoolean(SAVE_COL_CHECKOUT, true);
    }

    public boolean getTypeCol() {
        return preferences.getBoolean(SAVE_COL_TYPE, true);
    }

    public boolean getPlaceCol() {
        return preferences.getBoolean(SAVE_COL_PLACE, true);
    }

    /**
     * Writes all four flags in one apply(), so callers must pass the current state of every
     * column, not only the changed one.
     */
    public void setCol(boolean billCol, boolean checkoutCol, boolean type, boolean place) {
        // All four puts go through one editor and a single apply(), so the four values become
        // visible together.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SAVE_COL_BILL, billCol);
        editor.putBoolean(SAVE_COL_CHECKOUT, checkoutCol);
        editor.putBoolean(SAVE_COL_TYPE, type);
        editor.putBoolean(SAVE_COL_PLACE, place);
        editor.apply();
    }
}
