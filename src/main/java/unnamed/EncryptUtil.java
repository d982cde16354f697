/*
 * Encrypts text with AES under a 16-byte key made from the MD5 of the key text, and returns the
 * result as Base64 on a single line.
 */
package unnamed;

import android.util.Base64;

import com.garrilix.common.app.App;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of a report value under a key (the key's MD5 as the AES key), Base64 without wrapping.
 */
public class EncryptUtil {

    /** The app's report key: its package name. */
    public static String getKey() {
        return App.context.getPackageName();
    }

    public static String encrypt(String key, String value) throws Exception {
        // MD5 always yields 16 bytes, so any key text gives an AES-128 key.
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        // PKCS5 padding rounds the output up to the next multiple of 16 above the input length: 5
        // bytes encrypt to 16, and 16 bytes to 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
