/*
 * Forwards the tag and message unchanged to AppLogger.log.
 */
package unnamed;

/** AppLogger under the name some callers use. */
public class LogUtil {
    public static void log(String tag, String msg) {
        AppLogger.log(tag, msg);
    }
}
