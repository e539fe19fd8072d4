/*
 * Maps icon key strings from menu data to drawable resource ids and to tint colors. Both tables
 * are filled once in static initializers and afterwards only read, through get and color. A key
 * found in ic_map but not in colors still gets an icon, with the default color.
 */
package com.quasaro.university_app.university.models.mensas;

import android.graphics.Color;

import com.google.common.base.Strings;
import com.quasaro.university_app.university.R;

import java.util.HashMap;
import java.util.Map;

public enum MenuIcons {
    /**
     * An enum with no constants cannot be instantiated, so the type serves only as a holder for
     * its static lookups.
     */
    ;

    /**
     * Returned by color for a null or empty name and for any key without a color entry.
     */
    private static final int DEDAULT_COLOR = Color.parseColor("#000000");

    private static final Map<String, Integer> ic_map = new HashMap<>();
    static {
        ic_map.put("cow", R.drawable.ic_cow);
        ic_map.put("chicken", R.drawable.ic_chicken);
        ic_map.put("cooking_pot", R.drawable.ic_cooking_pot);
        ic_map.put("fish", R.drawable.ic_fish);
        ic_map.put("monitor", R.drawable.ic_monitor);
        ic_map.put("christmas_star", R.drawable.ic_christmas_star);
        ic_map.put("carrot", R.drawable.ic_carrot);
        ic_map.put("map_marker", R.drawable.ic_map_marker);
        ic_map.put("leaf", R.drawable.ic_leaf);
        ic_map.put("milk_bottle", R.drawable.ic_milk_bottle);
        ic_map.put("nut", R.drawable.ic_nut);
        ic_map.put("shellfish", R.drawable.ic_shellfish);
        ic_map.put("pig", R.drawable.ic_pig);
        ic_map.put("restaurant", R.drawable.ic_restaurant);
        ic_map.put("vegetarian_food", R.drawable.ic_vegetarian_food);
        ic_map.put("vegan_food", R.drawable.ic_vegan_food);
        ic_map.put("seahorse", R.drawable.ic_seahorse);
        ic_map.put("wheat", R.drawable.ic_wheat);
        ic_map.put("outline_star", R.drawable.ic_outline_star);
        ic_map.put("wine_glass", R.drawable.ic_wine_glass);
        ic_map.put("deer", R.drawable.ic_deer);
        ic_map.put("sheep", R.drawable.ic_sheep);
    }

    /**
     * Package-private, so other classes in this package can read or change it directly. Only nine
     * keys have an entry, and some share one value; e.g. cow and chicken both get the same color.
     */
    static final Map<String, Integer> colors = new HashMap<>();
    static {
        colors.put("cow", Color.parseColor("#CC6633"));
        colors.put("chicken", Color.parseColor("#CC6633"));
        colors.put("cooking_pot", Color.parseColor("#CC6600"));
        colors.put("fish", Color.parseColor("#006699"));
        colors.put("carrot", Color.parseColor("#FF6600"));
        colors.put("leaf", Color.parseColor("#68B500"));
        colors.put("shellfish", Color.parseColor("#006699"));
        colors.put("pig", Color.parseColor("#FF6699"));
        colors.put("deer", Color.parseColor("#823D0C"));
    }

    /**
     * Returns null for a null or empty name and for any key not in ic_map, so callers must handle
     * a missing icon; e.g. pig yields R.drawable.ic_pig and horse yields null.
     */
    public static Integer get(String name){
        if(Strings.isNullOrEmpty(name))
            return null;
        return ic_map.get(name);
    }

    /**
     * Never returns null: an empty name and a lookup miss both yield DEDAULT_COLOR; e.g. wheat has
     * an icon but no color entry, so it gets the default.
     */
    public static int color(String name){
        if(Strings.isNullOrEmpty(name))
            return DEDAULT_COLOR;
        Integer c = colors.get(name);
        return c == null ? DEDAULT_COLOR : c;
    }
}
