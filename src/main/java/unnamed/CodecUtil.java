/*
 * encode and decode are inverses. One way turns UTF-8 bytes into Base64; the other turns Base64
 * back into bytes and then UTF-8 text.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text to and from its UTF-8 bytes in Base64 (no line breaks).
 */
public class CodecUtil {
    public static String encode(String input) {
        return Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String cipher) {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(cipher, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
