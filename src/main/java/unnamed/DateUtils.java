/*
 * Every date here is CalendarDateUtils.getToday, so a flag check compares text in that class's
 * current pattern. A key that was never written reads as an empty string, so its flag is off.
 */
package unnamed;

/**
 * Once-a-day flags: a flag is on when the day stored under its key is today.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** The store key of each flag number that the code asks about. */
    private static String flagKey(int flag) {
        switch (flag) {
            case 34:
                return "KEY_TOOL_SIGN_IN_COUNT";
            case 35:
                return "KEY_TOOL_SIGN_IN_ALWAYS";
            default:
                // Any other number gets a key built from it; for example, 7 gives KEY_FLAG_7.
                return "KEY_FLAG_" + flag;
        }
    }

    public static boolean isFlagOn(int flag) {
        return getCurrentValue().equals(LocalStore.getString(flagKey(flag), ""));
    }

    /** Today's date, the value that a flag's key is set to. */
    public static String getCurrentValue() {
        return CalendarDateUtils.getToday();
    }

    public static String getToday() {
        return getCurrentValue();
    }

    public static String getCurrentDate() {
        return getCurrentValue();
    }
}
