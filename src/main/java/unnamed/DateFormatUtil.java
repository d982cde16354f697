/*
 * Both methods build a new SimpleDateFormat in the default locale on every call, so no state is
 * shared between threads. For example, 5 March formats as 03-05.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text: a chart's day label (MM-dd) or any pattern.
 */
public class DateFormatUtil {
    public static String format(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
