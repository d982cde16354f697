package unnamed;

import java.io.IOException;

/**
 * GzipUtils2 under the name and string form that GzipResponseInterceptor calls.
 */
public class GzipUtils extends GzipUtils2 {

    public static String decompress(byte[] data, String charset) throws IOException {
        return new String(decompress(data), charset);
    }
}
