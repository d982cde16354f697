/*
 * Formats and parses dates through one SimpleDateFormat per thread, switched to the pattern each
 * call asks for, and counts calendar days between two dates. getToday and parseDate share that
 * cached formatter. A parse with its own pattern therefore leaves the formatter on that pattern
 * until the next call reapplies another.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarDateUtils {

    /**
     * Mutable. getToday formats with whatever value it holds at call time.
     */
    public static String datePattern = "yyyy-MM-dd";

    public static String getToday() {
        return getFormat(datePattern).format(new Date());
    }

    /**
     * A string that fails to parse gives the current time instead of null.
     */
    public static Date parseDate(String datetime, String pattern) {
        try {
            // Only ParseException is caught here; any other throw from parse reaches the caller.
            return getFormat(pattern).parse(datetime);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return new Date();
    }

    /**
     * Counts whole calendar days in the default time zone, ignoring time of day. For example,
     * 23:59 on day one to 00:01 on day two gives 1. The result is negative when endDate is earlier.
     */
    public static int daysBetween(Date startDate, Date endDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // Both ends are moved to midnight in the same Calendar and time zone, so only their date
        // parts differ.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date newStartDate = cal.getTime();
        cal.setTime(endDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Worked example: across a spring-forward night the two midnights are 23 hours apart,
        // which is 0.96 days, and the rounding makes that 1.
        Date newEndDate = cal.getTime();
        // Rounded, since a span over a clock change is an hour short or long of whole days.
        return (int) Math.round((newEndDate.getTime() - newStartDate.getTime()) / (1000.0 * 3600 * 24));
    }

    /**
     * One formatter per thread, because SimpleDateFormat is not thread-safe.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    private static SimpleDateFormat getFormat(String pattern) {
        // The ThreadLocal gives each thread its own formatter, created lazily on that thread's
        // first call.
        SimpleDateFormat dateFormat = formatCache.get();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            formatCache.set(dateFormat);
        } else {
            // The pattern is reapplied on every call. The locale stays the one in use when this
            // thread first created its formatter.
            dateFormat.applyPattern(pattern);
        }
        return dateFormat;
    }

}
