/*
 * Null-tolerant helpers: parse strings to boxed numbers, format boxed numbers to strings, and
 * replace null boxed values with a default, which is 0 or false unless one is given.
 */
package com.ixsazo.iot.ch.util;

public class NumberUtil {
    public static int defaultValue(Integer i) {
        return defaultValue(i, 0);
    }

    /**
     * Null, empty or blank input and unparsable text all give null. Double.valueOf itself ignores
     * surrounding whitespace, so " 2.5 " gives 2.5 and "NaN" gives NaN.
     */
    public static Double toDouble(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Integer.valueOf does not trim, so " 5" gives null, and 2147483648, beyond int range, also
     * gives null.
     */
    public static Integer toInteger(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null in, null out, for all three toString overloads.
     */
    public static String toString(Double d) {
        if (d == null) {
            return null;
        }
        return d.toString();
    }

    public static boolean defaultValue(Boolean b) {
        if (b == null) {
            return false;
        }
        return b;
    }

    public static String toString(Integer i) {
        if (i == null) {
            return null;
        }
        return i.toString();
    }

    public static double defaultValue(Double d) {
        return defaultValue(d, 0);
    }

    public static String toString(Long l) {
        if (l == null) {
            return null;
        }
        return l.toString();
    }

    public static long defaultValue(Long l) {
        return defaultValue(l, 0);
    }

    public static int defaultValue(Integer d, int defaultValue) {
        if (d == null) {
            return defaultValue;
        }
        return d;
    }

    public static double defaultValue(Double d, double defaultValue) {
        if (d == null) {
            return defaultValue;
        }
        return d;
    }

    public static long defaultValue(Long l, long defaultValue) {
        if (l == null) {
            return defaultValue;
        }
        return l;
    }
}
