/*
 * generateToken appends the MD5 of rand followed by signKey to rand itself, and buildKey makes an
 * AES key from AesCipher's digest of key followed by iv.
 */
package unnamed;

import javax.crypto.spec.SecretKeySpec;

/**
 * The request token: the body's random string followed by md5(random + signKey), so the server can
 * take the random string back and check it.
 */
public class TokenUtils {

    public static String generateToken(String rand, String signKey) {
        return rand + RequestSigner.md5(rand + signKey);
    }

    public static SecretKeySpec buildKey(String key, String iv) {
        return new SecretKeySpec(AesCipher.digest(key + iv), "AES");
    }
}
