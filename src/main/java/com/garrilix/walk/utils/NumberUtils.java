/*
 * Parses and prints gold and money texts through BigDecimal, so both "120" and "120.50" are
 * accepted. Every unparseable or null input becomes a neutral value instead of an exception.
 */
package com.garrilix.walk.utils;

import java.math.BigDecimal;

/**
 * Number texts of gold and money as the backend and the local store keep them.
 */
public class NumberUtils {

    /** The whole number in a text such as "120" or "120.5"; 0 when it is no number. */
    public static int parseInt(String text) {
        try {
            // intValue truncates toward zero: "120.9" gives 120 and "-1.5" gives -1. A null text
            // fails at trim inside the try and so also yields 0.
            return new BigDecimal(text.trim()).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The gold count in a stored gold text. */
    public static int toGold(String text) {
        return parseInt(text);
    }

    public static String format(int value) {
        return String.valueOf(value);
    }

    /** A number text without trailing zeros ("1.50" gives "1.5"); "" when it is no number. */
    public static String format(String text) {
        try {
            return new BigDecimal(text.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatNumber(String text) {
        return format(text);
    }
}
