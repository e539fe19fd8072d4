/*
 * Reads the session token from the shared options on every request, so a token stored or cleared
 * after the client was built applies to the next call without rebuilding anything.
 */
package com.quasaro.university_app.university.network.interceptors;

import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored session token as X-Session header while one is stored.
 */
public class AppSessionInterceptor implements Interceptor {

    private final AppConfigOptions conf;

    public AppSessionInterceptor(AppConfigOptions conf) {
        this.conf = conf;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = conf.getSessionToken();
        // An empty token means no session, and the request then goes out without an X-Session
        // header; header() replaces any X-Session value already set.
        if (!token.isEmpty()) {
            request = request.newBuilder().header("X-Session", token).build();
        }
        return chain.proceed(request);
    }
}
