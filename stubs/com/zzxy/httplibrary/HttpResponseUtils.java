// Stand-in for com.zzxy.httplibrary (not served): response checks.
package com.zzxy.httplibrary;

import okhttp3.Response;

public class HttpResponseUtils {

    public static boolean isValid(Response response) {
        return response != null && response.isSuccessful();
    }
}
