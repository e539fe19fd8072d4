/*
 * Sets the fixed APP_TOKEN as the X-App-Token header on each request, replacing any earlier value,
 * and passes the rebuilt request down the chain.
 */
package com.quasaro.university_app.university.network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the app's X-App-Token header to every request.
 */
public class AppTokenInterceptor implements Interceptor {

    public static final String APP_TOKEN = "university-app-android";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("X-App-Token", APP_TOKEN)
                .build());
    }
}
