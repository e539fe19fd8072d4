/*
 * Wraps one private SharedPreferences file that holds the login name and session token, two dialog
 * flags, a lazily created rating UUID and a record of subscribed topics. Every setter opens an
 * editor, writes and calls apply(), which updates the in-memory values at once and writes to disk
 * in the background. Getters supply defaults when a key is absent: empty strings for login data,
 * and true for the show flags and the first-time flag. login writes name and token through one
 * editor so both change together, while logout overwrites both with empty strings instead of
 * removing them, so the getters return "" either way.
 */
package com.quasaro.university_app.university.helper.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AppConfigOptions {

    public static final String TAG = "AppConfigOptions";

    private static final String APP_CONFIG_OPTIONS_NAME = "com.quasaro.university_app.university.AppConfigOptions";
    private static final String LOGIN_NAME = "com.quasaro.university_app.university.loginName";
    private static final String LOGIN_SESSION_TOKEN = "com.quasaro.university_app.university.loginSessionToken";
    private static final String MENSA_UUID = "mensa.rate.uuid";
    private static final String SHOW_AUTO_LOAD_INFO = "com.quasaro.university_app.university.showAutoLoadInfo";
    private static final String SHOW_COFFEE_LOAD_INFO = "com.quasaro.university_app.university.showCoffeeLoadInfo";
    private static final String TOPICS_SUBSCRIBED_ONCE = "topics.subscribed.once";
    private static final String TOPICS_SUBSCRIBED_ONCE_FIRST_TIME = "topics.subscribed.once.first.time";

    private final SharedPreferences appConfig;


    public AppConfigOptions (final Context ctx) {
        appConfig = ctx.getSharedPreferences(APP_CONFIG_OPTIONS_NAME, Context.MODE_PRIVATE);
        Log.d(TAG, "Loading AppConfigOptions form SharedPreferences");
    }

    public String getSessionToken() {
        return appConfig.getString(LOGIN_SESSION_TOKEN, "");
    }

    public String getLoginName() {
        return appConfig.getString(LOGIN_NAME, "");
    }

    public boolean getShowAutoLoadDialog() {
        return appConfig.getBoolean(SHOW_AUTO_LOAD_INFO, true);
    }

    /**
     * The first call finds no stored value, generates a random UUID and saves it; later calls
     * return that same string. Because apply() updates the in-memory map at once, a second call
     * made right after already sees the saved value.
     */
    public String getMensaUuid() {
        String uuid = appConfig.getString(MENSA_UUID, "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            final SharedPreferences.Editor editor = appConfig.edit();
            editor.putString(MENSA_UUID, uuid);
            editor.apply();
        }
        return uuid;
    }

    public boolean getShowCoffeeLoadInfo() {
        return appConfig.getBoolean(SHOW_COFFEE_LOAD_INFO, true);
    }

    /**
     * Replaces only the token and leaves the stored login name as it was, unlike login, which sets
     * both.
     */
    public void setLoginToken(final String loginToken) {

        final SharedPreferences.Editor editor = appConfig.edit();
        editor.putString(LOGIN_SESSION_TOKEN, loginToken);
        editor.apply();

        Log.d(TAG, "Saving LoginSessionToken");
    }

    public void login(final String loginName, final String loginToken) {

        final SharedPreferences.Editor editor = appConfig.edit();
        editor.putString(LOGIN_NAME, loginName);
        editor.putString(LOGIN_SESSION_TOKEN, loginToken);
        editor.apply();

        Log.d(TAG, "Saving LoginName # " + loginName + " SessionToken");
    }

    public void setShowCoffeeLoadInfo(boolean show) {
        final SharedPreferences.Editor editor = appConfig.edit();
        editor.putBoolean(SHOW_COFFEE_LOAD_INFO, show);
        editor.apply();
        Log.d(TAG, "Setting show coffee load info # " + show);
    }

    public void setShowAutoLoadInfo(boolean show) {
        final SharedPreferences.Editor editor = appConfig.edit();
        editor.putBoolean(SHOW_AUTO_LOAD_INFO, show);
        editor.apply();
        Log.d(TAG, "Setting show auto load info # " + show);
    }

    public void logout() {

        final SharedPreferences.Editor editor = appConfig.edit();
        editor.putString(LOGIN_SESSION_TOKEN, "");
        editor.putString(LOGIN_NAME, "");
        editor.apply();
    }

    /**
     * Reads true until updateTopicsSubscribedOnceFirstTime runs; no method in this class sets it
     * back to true.
     */
    public boolean getTopicsSubscribedOnceFirstTime() {
        return appConfig.getBoolean(TOPICS_SUBSCRIBED_ONCE_FIRST_TIME, true);
    }

    public void updateTopicsSubscribedOnceFirstTime() {
        final SharedPreferences.Editor editor = appConfig.edit();
        editor.putBoolean(TOPICS_SUBSCRIBED_ONCE_FIRST_TIME, false);
        editor.apply();
    }

    /**
     * Adding a topic that is already stored leaves the HashSet unchanged, so the same set is
     * written back.
     */
    public void addTopicsSubscribedOnce(String topic) {
        // copy: the set returned by SharedPreferences must not be modified
        Set<String> set = new HashSet<>(getTopicsSubscribedOnce());
        set.add(topic);
        final SharedPreferences.Editor editor = appConfig.edit();
        editor.putStringSet(TOPICS_SUBSCRIBED_ONCE, set);
        editor.apply();
    }

    /**
     * When the key is absent this returns a new empty HashSet, so a caller never gets null;
     * callers that change the result should copy it first, as addTopicsSubscribedOnce does.
     */
    public Set<String> getTopicsSubscribedOnce() {
        return appConfig.getStringSet(TOPICS_SUBSCRIBED_ONCE, new HashSet<>());
    }
}
