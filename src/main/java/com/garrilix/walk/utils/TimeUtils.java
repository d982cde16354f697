package com.garrilix.walk.utils;

import java.util.Locale;

public class TimeUtils {

    /** A duration in ms as mm:ss, or HH:mm:ss from one hour on. */
    public static CharSequence formatDuration(int millis) {
        int s = Math.max(millis, 0) / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
