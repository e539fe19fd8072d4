package com.quasaro.university_app.university.helper;

import android.text.InputFilter;
import android.widget.EditText;

public class NumberEditTextUtil {

    private NumberEditTextUtil() {}

    /**
     * Rejects any edit whose result is not a whole number from min to max; clearing the field is
     * allowed.
     */
    public static void filter(EditText editText, final int min, final int max) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (text.isEmpty()) return null;
            try {
                int value = Integer.parseInt(text);
                if (value >= min && value <= max) return null;
            } catch (NumberFormatException e) {
                // not a whole number
            }
            return dest.subSequence(dstart, dend);
        }});
    }

    public static String stringFrom(EditText editText) {
        return editText.getText().toString().trim();
    }
}
