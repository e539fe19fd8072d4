/*
 * Gson adapter that turns a JSON number of epoch milliseconds into a Date, e.g. 1000 becomes one
 * second after the epoch; non-numeric input makes getAsLong throw.
 */
package com.quasaro.university_app.university.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads a date sent as epoch milliseconds.
 */
public class GsonDateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return new Date(json.getAsLong());
    }
}
