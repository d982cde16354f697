// Stand-in for com.zzxy.httplibrary (not served): the request-type keys, read from the setting
// httplibrary.properties on the class path, which the backend stand-in (stubs/backend) reads too.
package com.zzxy.httplibrary;

import java.io.InputStream;
import java.util.Properties;

import unnamed.RequestParams;

public class HttpParamsFactory {

    private static final HttpParamsFactory INSTANCE = new HttpParamsFactory();
    private final Properties keys = new Properties();

    private HttpParamsFactory() {
        try (InputStream in = HttpParamsFactory.class.getResourceAsStream("/httplibrary.properties")) {
            keys.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("httplibrary.properties missing", e);
        }
    }

    public static HttpParamsFactory getInstance() {
        return INSTANCE;
    }

    /** The keys of request type {@code type} ("1", "2" or "3"). */
    public RequestParams createParams(String type) {
        RequestParams rp = new RequestParams();
        rp.setSecret(keys.getProperty(type + ".secret"));
        rp.setSignKey(keys.getProperty(type + ".signKey"));
        rp.setIv(keys.getProperty(type + ".iv"));
        rp.setKey(keys.getProperty(type + ".key"));
        return rp;
    }
}
