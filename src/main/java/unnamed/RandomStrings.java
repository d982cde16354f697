/*
 * Builds random strings of letters and digits, each character drawn on its own from the
 * 62-character set by one SecureRandom shared across calls.
 */
package unnamed;

import java.security.SecureRandom;

public class RandomStrings {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomAlphanumeric(int count) {
        // A count of zero yields an empty string; a negative count throws here.
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
