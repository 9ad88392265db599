/*
 * Small string helpers. listToString and stringToList convert between a string and a list of
 * one-character strings, so stringToList followed by listToString gives back the original string.
 */
package com.example.logic.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    /**
     * Joins the items with no separator, e.g. ["a","b","1"] gives "ab1".
     */
    public static String listToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * Splits a string into its one-character signs, e.g. "ab1" gives ["a","b","1"]; "" gives an
     * empty list.
     */
    public static ArrayList<String> stringToList(String string) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < string.length(); i++) {
            list.add(String.valueOf(string.charAt(i)));
        }
        return list;
    }

    /**
     * True for null or ""; a string of spaces counts as not empty.
     */
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
