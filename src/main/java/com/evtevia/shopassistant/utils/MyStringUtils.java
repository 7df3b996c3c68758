/*
 * Null-safe emptiness test: null and zero-length text both count as empty.
 */
package com.evtevia.shopassistant.utils;

public class MyStringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
