package com.quasaro.university_app.university.models.login;

/**
 * Request body of login and card lock.
 */
public class AppLogin {

    private final String login;
    private final String password;

    public AppLogin(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
