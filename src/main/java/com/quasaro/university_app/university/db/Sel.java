package com.quasaro.university_app.university.db;

import java.util.List;

public class Sel {

    private Sel(){}

    public static final String DESC = "desc";

    /**
     * Copies the arguments into a new array; an explicit null array throws NullPointerException.
     */
    public static String[] values(String... args) {
        String[] ret = new String[args.length];
        int i = 0;
        for(String v : args)
            ret[i++] = v;
        return ret;
    }

    /**
     * Builds a quoted, comma separated SQL value list such as ('a','b').
     * @param topics values to put into the list
     * @return the list in parentheses, or an empty string for a null or empty argument
     */
    public static String notInList(List<String> topics) {
        if(topics == null || topics.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        // Index of the last element: the loop writes all others with a trailing comma and the last
        // closes the list, e.g. ["a", "b'c"] gives ('a','b''c').
        int size = topics.size() - 1;
        for(int i = 0; i < size; i++) {
            sb.append("'");
            sb.append(escape(topics.get(i)));
            sb.append("'");
            sb.append(",");
        }
        sb.append("'").append(escape(topics.get(size))).append("'").append(")");
        return sb.toString();
    }

    // Doubles single quotes so a value cannot end its SQL string literal.
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * @param val BOOLEAN
     * @return INTEGER Representation of BOOLEAN
     */
    private static int formBoolean(boolean val) {
        return val ? 1 : 0;
    }


    /**
     * @param val INTEGER Representation of BOOLEAN
     * @return BOOLEAN Representation of INTEGER
     */
    public static boolean parseBoolean(int val) {
        return val == 1;
    }
}
