/*
 * Formats a countdown length for display. Negative input is clamped to zero and leftover
 * milliseconds are dropped.
 */
package com.garrilix.walk.utils;

import java.util.Locale;

public class TimeUtils {

    /** A duration in ms as mm:ss, or HH:mm:ss from one hour on. */
    public static CharSequence formatDuration(int millis) {
        // Rounds down: 3,599,999 ms is 3599 s, shown as "59:59"; 3,600,000 ms shows as "01:00:00".
        int seconds = Math.max(millis, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
