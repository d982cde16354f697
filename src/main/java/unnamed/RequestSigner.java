/*
 * Builds the outgoing form of a request. It signs the parameters, serializes them together with
 * the signature to JSON, encrypts that body with a fresh random string, and returns only the
 * ciphertext, a token made from the same random string, the app id and the version. Helpers give
 * hex-encoded MD5 and a Base64 encryption of a single value.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.TreeMap;

import com.alibaba.fastjson.JSON;

public class RequestSigner {

    /**
     * Each byte becomes two lowercase hex digits, so the 16 bytes of an MD5 digest give 32
     * characters.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (byte b : bytes) {
            ret.append(String.format("%02x", b & 0xff));
        }
        return ret.toString();
    }

    public static String md5(String text){
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes here uses the platform default charset.
            md.update(text.getBytes());
            return toHex(md.digest());
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static TreeMap<String, String> buildSignedParams(TreeMap<String, String> params, String version, String app_id, RequestParams rp) throws Exception{
        TreeMap<String, String> retParams = new TreeMap<>();

        String sign = SignHelper.sign(params, rp.getSecret());
        // The caller's map is changed. The signature is computed before sign is added, so the
        // signature does not cover itself, and because TreeMap sorts its keys the JSON lists them
        // in key order.
        params.put("sign", sign);
        String reqStr = JSON.toJSONString(params);
        String rand = RandomStrings.randomAlphanumeric(rp.getBlockSize());
        String data = AesCipher.encryptBody(reqStr.getBytes("UTF-8"), rand, rp.getMode(), rp.getIv(), rp.getKey());
        String token = TokenUtils.generateToken(rand, rp.getSignKey());

        retParams.put("data",data);
        retParams.put("token",token);
        retParams.put("app_id",app_id);
        retParams.put("version",version);

        return retParams;
    }

    public static String encrypt(String param, String key, String iv) throws Exception{
        return Base64Codec.encode(AesCipher.encrypt(param, TokenUtils.buildKey(key, iv)));
    }

}
