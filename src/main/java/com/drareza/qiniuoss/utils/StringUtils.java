/*
 * Joins strings with a separator that goes only before the second and later items, so an empty
 * array gives an empty string.
 */
package com.drareza.qiniuoss.utils;

/**
 * String helpers of the upload client.
 */
public final class StringUtils {

    /**
     * The items joined with the separator, e.g. {"a", "b"} and ";" give "a;b".
     */
    public static String join(String[] items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
