/*
 * Outgoing rating of one menu by one user, sent as the request body of ApiClient.rateMensaMenu.
 * All fields are final and read through plain getters.
 */
package com.quasaro.university_app.university.models.mensas;

import com.quasaro.university_app.university.helper.RetroDate;

public class MensaRate {

    private final String id;
    private final String menuID;
    /**
     * No range is enforced on the rating value here.
     */
    private final int rating;
    private final String date;
    private final String userUuid;

    /**
     * The RetroDate is turned into its string form at construction, so the object holds only text
     * and a null date throws a NullPointerException here.
     */
    public MensaRate(String id, String menuID, int rating, RetroDate date, String userUuid) {
        this.id = id;
        this.menuID = menuID;
        this.rating = rating;
        this.date = date.toString();
        this.userUuid = userUuid;
    }

    public String getId() {
        return id;
    }

    public String getMenuID() {
        return menuID;
    }

    public int getRating() {
        return rating;
    }

    public String getDate() {
        return date;
    }

    public String getUserUuid() {
        return userUuid;
    }

    @Override
    public String toString() {
        return "MensaRate{" +
                "id=" + id +
                ", menuID='" + menuID + '\'' +
                ", rating=" + rating +
                ", date=" + date +
                ", userUuid='" + userUuid + '\'' +
                '}';
    }
}
