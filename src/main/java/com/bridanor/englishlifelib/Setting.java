/*
 * Keeps settings as rows of an options table with key and Name columns, building SQL text and
 * running it over Global.con. Ints and booleans are stored as their string forms. Writes default
 * to delete-then-insert, so a key normally keeps one row.
 */
package com.bridanor.englishlifelib;

import com.dalvevex.arblearn.ArbSpeechSetting;

public class Setting extends ArbSpeechSetting {

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String quote(String value) {
        // Null is returned unchanged, and string concatenation then writes it as the text null, as
        // in key = 'null'.
        if (value == null)
            return null;
        return value.replace("'", "''");
    }

    public static String getStr(String key, String defaultValue) {
        return Global.con.getValueStr("options", "Name", "key = '" + quote(key) + "'", defaultValue);
    }

    public static void deleteValue(String key) {
        String sql = " delete from options where key = '" + quote(key) + "'";
        Global.con.execute(sql);
    }

    public static void setValue(String key, String name) {
        String sql = " insert into options ( key, Name) values ('" + quote(key) + "' , '" + quote(name) + "')";
        Global.con.execute(sql);
    }

    /**
     * With set true, the key's old row is deleted first. With set false, only an insert runs, so
     * the key can end up with several rows.
     */
    public static void setStr(String key, String value, boolean set) {
        if (set)
            deleteValue(key);
        setValue(key, value);
    }

    public static void setStr(String key, String value) {
        setStr(key, value, true);
    }

    public static int getInt(String key, int defaultValue) {
        return Global.con.getValueInt("options", "Name", "key = '" + quote(key) + "'", defaultValue);
    }

    public static void setInt(String key, int value) {
        setInt(key, value, true);
    }

    public static void setInt(String key, int value, boolean set) {
        setStr(key, Integer.toString(value), set);
    }

    public static Boolean getBool(String key, Boolean defaultValue) {
        return Global.con.getValueBool("options", "Name", "key = '" + quote(key) + "'", defaultValue);
    }

    /**
     * Boolean.toString unboxes value, so a null Boolean throws a NullPointerException; true is
     * stored as the text true.
     */
    public static void setBool(String key, Boolean value, boolean set) {
        setStr(key, Boolean.toString(value), set);
    }

    public static void setBool(String key, Boolean value) {
        setBool(key, value, true);
    }

    /**
     * Returns an empty string when checkOptionsExists reports false, so this can be called before
     * the table script has run.
     */
    public static String getVersion() {
        if (Global.con.checkOptionsExists()) {
            return getStr("Version", "");
        }
        return "";
    }

    public static void setVersion(String value){
        setStr("Version", value);
    }

    /**
     * Part 3 is stored under the key lock_3, and the overall test under lock_-1.
     */
    public static void setLock(int partID, boolean value) {
        setBool("lock_" + Integer.toString(partID), value);
    }

    /**
     * Returns false for every partID, so MainApp always draws unlocked backgrounds and opens Tests
     * on click.
     */
    public static boolean isLock(int partID) {
        return false;
    }
}
