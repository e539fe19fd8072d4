/*
 * Immutable snapshot of one mensa on one date: its id, name and open flag, plus the menus and
 * filters shown for it. The object-valued getters go through NonNull.of, while id and open are
 * primitives returned directly.
 */
package com.quasaro.university_app.university.models.mensas;

import com.quasaro.university_app.university.helper.NonNull;

import java.util.Date;
import java.util.List;

public class MensaInfo {

    private final int id;
    private final String name;
    private final Date date;
    private final boolean open;

    private final List<MensaMenu> menus;
    private final List<MensaFilter> filters;

    /**
     * The lists are kept as references and not copied, so later changes to the caller's lists show
     * through getMenus and getFilters.
     */
    public MensaInfo(int id, String name, Date date, boolean open, List<MensaMenu> menus, List<MensaFilter> filters) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.open = open;
        this.menus = menus;
        this.filters = filters;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return NonNull.of(name);
    }

    /**
     * Date is mutable, and the stored instance is passed on rather than a fresh one.
     */
    public Date getDate() {
        return NonNull.of(date);
    }

    public boolean isOpen() {
        return open;
    }

    public List<MensaMenu> getMenus() {
        return NonNull.of(menus);
    }

    public List<MensaFilter> getFilters() {
        return NonNull.of(filters);
    }

    /**
     * Uses the raw fields, so each nested MensaMenu and MensaFilter prints through its own
     * toString.
     */
    @Override
    public String toString() {
        return "MensaInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", open=" + open +
                ", menus=" + menus +
                ", filters=" + filters +
                '}';
    }
}
