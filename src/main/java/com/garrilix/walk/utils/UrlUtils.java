/*
 * Checks and splits addresses with android.net.Uri; both methods reject an empty or null text
 * before parsing it.
 */
package com.garrilix.walk.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {

    /** True for an address with a scheme and a host, such as "walk://flop" or "https://a.b/c". */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        // "flop" has no scheme and "mailto:x" has no host, so both give false.
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }

    public static String getHost(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
    }
}
