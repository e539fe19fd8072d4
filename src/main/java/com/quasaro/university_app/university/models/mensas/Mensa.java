package com.quasaro.university_app.university.models.mensas;

public class Mensa {

    private final int id;
    private final String name;
    private final String url;

    public Mensa(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * When set, the mensa opens in a browser instead of its menu screen.
     */
    public String getUrl() {
        return url;
    }
}
