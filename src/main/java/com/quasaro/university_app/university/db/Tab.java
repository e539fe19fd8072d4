/*
 * Holds SQL fragments for building CREATE TABLE and DROP TABLE statements, kept in an enum with no
 * constants so that it can never be instantiated. Most fragments carry surrounding spaces so they
 * can be joined by plain concatenation. isNull is a simple null test.
 */
package com.quasaro.university_app.university.db;

public enum Tab {
    ;
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ",
            CONTENT_OPEN = " ( ",
            CONTENT_CLOSE = " ); ",
            NEXT_COLUMN = " , ",
            CREATE_UUID = "uuid  text  not null  unique ",
            CREATE_ID = "id  integer  primary key  autoincrement ",
            AUTOINCREMENT = " autoincrement ",
            PRIMARY_KEY = " primary key ",
            INTEGER = " integer ",
            BOOLEAN = " boolean ",
            TEXT = " text ",
            UNIQUE = " unique ",
            NOT_NULL = " not null ",
            NUMERIC = " numeric ",
            DATETIME = " datetime ",
            DROP_TABLE_IF_EXISTS = "drop table if exists ";

    public static boolean isNull(Object o) {
        return o == null;
    }
}
