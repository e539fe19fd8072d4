/*
 * Stores canteen screen state in its own private preferences file, whose file name and every key
 * are built from TAG, so changing TAG points at a new file and drops all stored values. Setters
 * for nullable strings remove the key when passed null, so the matching getters fall back to null
 * again. The preferred canteen id defaults to -1 when unset, and the select-today flag defaults to
 * false.
 */
package com.quasaro.university_app.university.helper.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MensaPreferences {

    private static final String TAG = "MensaInfoPreferences";

    private final SharedPreferences mensaPreferences;

    /**
     * Gives the file name "MensaInfoPreferences.preferences"; every key below likewise starts with
     * "MensaInfoPreferences.".
     */
    private static final String MENSA_INFO_PREFERENCES  = TAG + ".preferences";

    private static final String SAVED_MENSA_INFO        = TAG + ".mensaInfo";
    private static final String SAVE_CURRENT_FILTER     = TAG + ".currentFilter";
    private static final String SHOWING_DIALOG          = TAG + ".showingDialog";
    private static final String PREFERRED_MENSA         = TAG + ".preferredMensaId";
    private static final String PREFERRED_MENSA_URL     = TAG + ".preferredMensaUrl";
    private static final String SELECT_TODAY_AUTOMATICALLY = TAG + ".isSelectTodayAutomatically";

    public MensaPreferences(final Context ctx) {
        mensaPreferences = ctx.getSharedPreferences(MENSA_INFO_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Removes only the saved info key; the filter, preferred canteen and flags stay stored.
     */
    public void deleteMensaInfo() {
        final SharedPreferences.Editor editor = mensaPreferences.edit();
        editor.remove(SAVED_MENSA_INFO);
        editor.apply();

        Log.d(TAG, "Deleting MensaInfo");
    }

    public void setShowingDialog(boolean showingDialog) {
        final SharedPreferences.Editor editor = mensaPreferences.edit();
        editor.putBoolean(SHOWING_DIALOG, showingDialog);
        editor.apply();
    }


    public String getCurrentFilter() {
        return mensaPreferences.getString(SAVE_CURRENT_FILTER, null);
    }

    /**
     * A null filter removes the key, so getCurrentFilter returns its default null.
     */
    public void setSaveCurrentFilter(final String filter) {
        final SharedPreferences.Editor editor = mensaPreferences.edit();

        if(filter == null) {
            editor.remove(SAVE_CURRENT_FILTER);
        } else {
            editor.putString(SAVE_CURRENT_FILTER, filter);
        }

        editor.apply();
    }

    /**
     * -1 is returned until setPreferredMensa stores an id, so callers can treat it as "none
     * chosen".
     */
    public int getPreferredMensa() {
        return mensaPreferences.getInt(PREFERRED_MENSA, -1);
    }

    public void setPreferredMensa(int id) {
        final SharedPreferences.Editor editor = mensaPreferences.edit();
        editor.putInt(PREFERRED_MENSA, id);
        editor.apply();
    }

    public String getPreferredMensaUrl() {
        return mensaPreferences.getString(PREFERRED_MENSA_URL, null);
    }

    /**
     * A null URL removes the key instead of storing it, so getPreferredMensaUrl returns null
     * afterwards.
     */
    public void setPreferredMensaUrl(final String url) {
        final SharedPreferences.Editor editor = mensaPreferences.edit();

        if(url == null) {
            editor.remove(PREFERRED_MENSA_URL);
        } else {
            editor.putString(PREFERRED_MENSA_URL, url);
        }

        editor.apply();
    }

    public boolean isSelectTodayAutomatically() {
        return mensaPreferences.getBoolean(SELECT_TODAY_AUTOMATICALLY, false);
    }

    public void setSelectTodayAutomatically(boolean selectTodayAutomatically) {
        final SharedPreferences.Editor editor = mensaPreferences.edit();
        editor.putBoolean(SELECT_TODAY_AUTOMATICALLY, selectTodayAutomatically);
        editor.apply();
    }
}
