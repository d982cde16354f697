/*
 * Static string helpers that format stack frames as indented "at" lines, split a URI's encoded
 * query into decoded name/value pairs, and test for a null or empty sequence.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommonUtils {
    /**
     * Each frame becomes four spaces, "at ", the frame text and a newline; an empty array gives an
     * empty string.
     */
    public static String getStackTraceString(StackTraceElement[] stackTrace) {
        StringBuilder trace=new StringBuilder();
        for(StackTraceElement traceElement:stackTrace){
            trace.append("    at ").append(traceElement.toString()).append("\n");
        }
        return trace.toString();
    }
    /**
     * 截取URI参数
     *
     * @param uri URI
     * @return 参数列表
     */
    public static Map<String, String> parseUriQuery(Uri uri) {
        // A URI with no query gets an immutable empty map.
        String encodeQuery = uri.getEncodedQuery();
        if (encodeQuery == null) {
            return Collections.emptyMap();
        }
        // Splits on '&' and the first '=' before decoding, so an escaped %26 or %3D stays inside
        // its value. For a=1&b&=x&a=2 the loop maps b to an empty value and skips the nameless =x.
        // The second a overwrites the first while keeping the first one's position in the map.
        Map<String, String> params = new LinkedHashMap();
        int start = 0;
        do {
            int next = encodeQuery.indexOf('&', start);
            int end = next == -1 ? encodeQuery.length() : next;
            int separator = encodeQuery.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }
            String name = encodeQuery.substring(start, separator);
            if (!TextUtils.isEmpty(name)) {
                String value = separator == end ? "" : encodeQuery.substring(separator + 1, end);
                params.put(Uri.decode(name), Uri.decode(value));
            }

            // Stepping past the '&' ends the loop once the last pair is read; an empty query runs
            // once and adds nothing.
            start = end + 1;
        } while (start < encodeQuery.length());

        return Collections.unmodifiableMap(params);
    }
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

}
