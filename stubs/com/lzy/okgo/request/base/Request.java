// Stand-in for OkGo's Request: a GET of one address, handed out as an OkHttp call.
package com.lzy.okgo.request.base;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class Request<T, R extends Request> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected final String url;

    public Request(String url) {
        this.url = url;
    }

    /**
     * Always a plain GET on this stub's own client, unlike OkGo, which builds the call from the
     * request's method, headers and params.
     */
    public Call getRawCall() {
        return CLIENT.newCall(new okhttp3.Request.Builder().url(url).build());
    }
}
