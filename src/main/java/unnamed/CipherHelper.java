package unnamed;

import android.util.Base64;

/**
 * 加解密辅助工具
 */
public class CipherHelper {

    public String encode(String input) {
        return CodecUtil.encode(input);
    }

    public String decode(String cipher) {
        return CodecUtil.decode(cipher);
    }

    /**
     * Bytes pass through Base64 first so CodecUtil receives a string.
     */
    public String encodeBytes(byte[] array) {
        return CodecUtil.encode(Base64.encodeToString(array, Base64.NO_WRAP));
    }
}
