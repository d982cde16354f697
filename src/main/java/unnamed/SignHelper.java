/*
 * Joins a key-sorted map into a signature string and hashes it with RequestSigner.md5.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * The request signature: md5 of the non-empty fields as "k=v&..." in key order, then "key=" and the
 * secret, in capitals.
 */
public class SignHelper {

    public static String sign(TreeMap<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null and empty values drop out with their key: {a=1, b="", c=3} gives "a=1&c=3&key="
            // and then the secret.
            if (!TextUtils.isEmpty(e.getValue())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(secret);
        return RequestSigner.md5(sb.toString()).toUpperCase();
    }
}
