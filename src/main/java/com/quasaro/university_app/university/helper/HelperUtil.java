package com.quasaro.university_app.university.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.bafog.BafogCategories;
import com.quasaro.university_app.university.models.login.AppLoginError;
import com.quasaro.university_app.university.models.mensas.MensaFilter;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class HelperUtil {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private HelperUtil() {}

    /**
     * The AppLoginError in the error body, or null when there is none or it cannot be read.
     */
    public static AppLoginError getLoginError(Response<?> response) {
        try (ResponseBody body = response.errorBody()) {
            if (body == null) return null;
            return new GsonBuilder()
                    .registerTypeAdapter(Date.class, new GsonDateDeserializer())
                    .create()
                    .fromJson(body.string(), AppLoginError.class);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    /**
     * The X-Session header of the response, "" when absent.
     */
    public static String getXSessionTokenFromResponse(Response<?> response) {
        String token = response.headers().get("X-Session");
        return token == null ? "" : token;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Clears the stored login after the server rejected the session and tells the user.
     */
    public static void logoutOnPasswordChange(Context context) {
        new AppConfigOptions(context).logout();
        Toast.makeText(context, "Ihre Session ist abgelaufen! Sie werden ausgeloggt!", Toast.LENGTH_LONG).show();
    }

    /**
     * Sets the text and shows the view, or hides it when the text is empty.
     */
    public static void updateOrHide(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static boolean hasMensaFilter(List<MensaFilter> filters, String name) {
        return getKeyForValue(filters, name) != -1;
    }

    /**
     * The key of the filter named name, -1 when there is none.
     */
    public static int getKeyForValue(List<MensaFilter> filters, String name) {
        for (MensaFilter filter : filters) {
            if (name.equals(filter.getName())) return filter.getKey();
        }
        return -1;
    }

    /**
     * Drops null entries and those without text.
     */
    public static List<BafogCategories> clearBafogCategories(List<BafogCategories> categories) {
        List<BafogCategories> result = new ArrayList<>();
        for (BafogCategories c : categories) {
            if (c != null && !TextUtils.isEmpty(c.getText())) result.add(c);
        }
        return result;
    }

    public static boolean isValidEmail(CharSequence mail) {
        return !TextUtils.isEmpty(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }

    public static boolean isOlderThen24Hours(Date date) {
        return date != null && date.getTime() < System.currentTimeMillis() - DAY_MILLIS;
    }

    /**
     * A euro amount in German format, e.g. "1,50 €".
     */
    public static String toCurrency(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.GERMANY).format(amount);
    }

    public static String strOrEmpty(String value) {
        return NonNull.of(value);
    }
}
