/*
 * Holds the settings for signing and encrypting a request: the signing secret, the token key, the
 * random-string length, the cipher mode number, and the iv and key strings. The defaults are empty
 * strings, 16 and 9.
 */
package unnamed;

public class RequestParams {
    String secret = "";
    String signKey = "";
    /**
     * RequestSigner uses this as the length of the random string it passes to both the cipher and
     * the token builder.
     */
    int blockSize = 16;
    int mode = 9;
    String iv = "";
    String key = "";

    public String getSecret() {
        return secret;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
