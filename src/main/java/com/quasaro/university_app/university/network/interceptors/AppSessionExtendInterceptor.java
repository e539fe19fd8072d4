package com.quasaro.university_app.university.network.interceptors;

import com.google.common.base.Strings;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor to handle the X-Session-Extend header
 * returned by the server. The header value is stored
 * as the login token.
 */
public class AppSessionExtendInterceptor implements Interceptor {

    private final AppConfigOptions conf;

    public AppSessionExtendInterceptor(AppConfigOptions conf) {
        this.conf = conf;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The header can only be read from the response, so the request has to be sent first.
        // Error responses are checked too.
        Response response = chain.proceed(chain.request());
        handleXSessionExtendToken(response);
        return response;
    }

    /**
     * Stores a server returned X-Session-Extend value as the login token,
     * if the header is present and not empty.
     */
    private void handleXSessionExtendToken(Response response) {
        String value = response.headers().get("X-Session-Extend");
        if (Strings.isNullOrEmpty(value)) {
            return;
        }
        // Each response carrying the header overwrites the stored token, so the token from the
        // most recent such response is kept.
        conf.setLoginToken(value);
    }

}
