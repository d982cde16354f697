/*
 * Runs AES through javax.crypto in two ways. encryptBody hashes its key and iv texts into CBC
 * material, so texts of any length work. encrypt(String) builds an ECB key from the type "3"
 * request params and returns Base64 text.
 */
package unnamed;

import android.util.Base64;

import com.zzxy.httplibrary.HttpParamsFactory;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the request body (CBC, key md5(key + random), iv md5(iv), Base64 with the flags
 * {@code mode}) and of single values (ECB under a built key).
 */
public class AesCipher {

    /**
     * MD5 always gives 16 bytes, which fits an AES-128 key or a CBC IV whatever the input length.
     * The checked exception is rethrown unchecked.
     */
    static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptBody(byte[] body, String rand, int mode, String iv, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key hashes key and rand joined together, so a new rand gives each body a new key
        // while the IV stays the same.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest(key + rand), "AES"), new IvParameterSpec(digest(iv)));
        return Base64.encodeToString(cipher.doFinal(body), mode);
    }

    public static byte[] encrypt(String text, SecretKeySpec key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A single value under the common (type 3) keys, as Base64. */
    public static String encrypt(String text) {
        try {
            RequestParams rp = HttpParamsFactory.getInstance().createParams("3");
            return Base64Codec.encode(encrypt(text, TokenUtils.buildKey(rp.getKey(), rp.getIv())));
        } catch (Exception e) {
            // Any failure, including in key building, yields an empty string instead of an
            // exception.
            return "";
        }
    }
}
