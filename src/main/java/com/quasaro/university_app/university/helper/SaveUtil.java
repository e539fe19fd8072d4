package com.quasaro.university_app.university.helper;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Keeps values in a Bundle or an Intent as JSON strings. Dates are written as epoch milliseconds.
 */
public class SaveUtil {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, new GsonDateDeserializer())
            .create();

    private SaveUtil() {}

    public static void put(Bundle bundle, String key, Object value) {
        bundle.putString(key, GSON.toJson(value));
    }

    public static void put(Intent intent, String key, Object value) {
        intent.putExtra(key, GSON.toJson(value));
    }

    /**
     * Null when the extra is absent or unreadable.
     */
    public static <T> T get(Intent intent, String key, Class<T> type) {
        try {
            return GSON.fromJson(intent.getStringExtra(key), type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * An empty list when the entry is absent or unreadable.
     */
    public static <T> List<T> getList(Bundle bundle, String key, Class<T> type) {
        try {
            List<T> list = GSON.fromJson(bundle.getString(key), TypeToken.getParameterized(List.class, type).getType());
            return list == null ? Collections.<T>emptyList() : list;
        } catch (JsonParseException e) {
            return Collections.emptyList();
        }
    }
}
