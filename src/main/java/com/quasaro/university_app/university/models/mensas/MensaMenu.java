/*
 * Immutable model of a single menu offered by a mensa, with its display texts, labels, icon keys,
 * a rating and the day numbers on which it appears. isClosed and sholdShow derive display
 * decisions from these fields, and both read through the NonNull.of getters rather than the raw
 * fields. Like the other models here, toString prints the raw fields instead.
 */
package com.quasaro.university_app.university.models.mensas;

import com.quasaro.university_app.university.helper.NonNull;

import java.util.List;

public class MensaMenu {

    private final int id;
    private final String name;
    private final float rating;
    private final boolean gray;
    /**
     * Day numbers that sholdShow compares against; the class puts no range on them.
     */
    private final List<Integer> showOn;

    private final String caption;
    private final String soup;
    private final String info;
    private final String price;
    private final List<String> labels;
    private final List<String> icons;

    public MensaMenu(int id, String name, float rating, boolean gray, List<Integer> showOn, String caption, String soup, String info, String price, List<String> labels, List<String> icons) {
        this.id = id;
        this.name = name;
        this.rating = rating;
        this.gray = gray;
        this.showOn = showOn;
        this.caption = caption;
        this.soup = soup;
        this.info = info;
        this.price = price;
        this.labels = labels;
        this.icons = icons;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return NonNull.of(name);
    }

    public float getRating() {
        return rating;
    }

    public boolean isGray() {
        return gray;
    }

    public List<Integer> getShowOn() {
        return NonNull.of(showOn);
    }

    public String getCaption() {
        return NonNull.of(caption);
    }

    public String getSoup() {
        return NonNull.of(soup);
    }

    public String getInfo() {
        return NonNull.of(info);
    }

    public String getPrice() {
        return NonNull.of(price);
    }

    public List<String> getLabels() {
        return NonNull.of(labels);
    }

    public List<String> getIcons() {
        return NonNull.of(icons);
    }

    /**
     * A menu counts as closed when caption, soup, info and price are empty strings and the labels
     * list is empty. Name, rating and icons are not checked, so a menu that has only a name or
     * icons still counts as closed.
     */
    public boolean isClosed(){
        return this.getCaption().isEmpty() && this.getSoup().isEmpty()
                && this.getInfo().isEmpty() && this.getPrice().isEmpty()
                && this.getLabels().isEmpty() && this.getInfo().isEmpty();
    }

    /**
     * Scans showOn in order and returns true at the first entry equal to day; e.g. showOn [1, 3,
     * 5] gives true for 3 and false for 2. An empty list gives false, and a null entry throws when
     * it is unboxed for the comparison.
     */
    public boolean sholdShow(int day){
        for(Integer i : this.getShowOn())
            if(i == day)
                return true;
        return false;
    }

    @Override
    public String toString() {
        return "MensaMenu{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", rating=" + rating +
                ", gray=" + gray +
                ", showOn=" + showOn +
                ", caption='" + caption + '\'' +
                ", soup='" + soup + '\'' +
                ", info='" + info + '\'' +
                ", price='" + price + '\'' +
                ", labels=" + labels +
                ", icons=" + icons +
                '}';
    }
}
