/*
 * Joins a double array into one string, with a separator between values.
 */
package com.ralrilor.android.utils;

public class ArrayUtils {

    // Joins the primitive array with the given delimiter
    public static String join(double[] values, String delimiter) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            builder.append(values[i]);
            // The delimiter goes only between elements: {1.0, 2.5} with "," gives "1.0,2.5", and
            // an empty array gives "".
            if (i < values.length - 1) {
                builder.append(delimiter);
            }
        }

        return builder.toString();
    }
}
