/*
 * Carries the result of a rejected login: how many tries have failed so far and the moment the
 * penalty ends.
 */
package com.quasaro.university_app.university.models.login;

import java.util.Date;

public class AppLoginError {

    private final Date loginPenaltyTill;
    private final int failedLoginTries;

    public AppLoginError(Date loginPenaltyTill, int failedLoginTries) {
        this.loginPenaltyTill = loginPenaltyTill;
        this.failedLoginTries = failedLoginTries;
    }

    public Date getLoginPenaltyTill() {
        return loginPenaltyTill;
    }

    public int getFailedLoginTries() {
        return failedLoginTries;
    }

    /**
     * Gives the milliseconds until loginPenaltyTill, which is negative once that moment has
     * passed; e.g. a penalty ending 30000 ms from now gives 30000. A null date throws here.
     */
    public long getRemainingTime(){
        return this.loginPenaltyTill.getTime()-System.currentTimeMillis();
    }
}
