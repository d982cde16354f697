// Stand-in for TodayStepCounter (com.today.step.lib, not served): its date helper
// (DateUtils.dateFormat(millis, pattern)) under the scrambled name the app calls.
package com.today.step.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class u18a5 {
    public static String ఒ(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
