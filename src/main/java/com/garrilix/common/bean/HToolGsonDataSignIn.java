/*
 * Holds two read-only values: type, which is null when absent, and time, a long that reads 0 when
 * unset.
 */
package com.garrilix.common.bean;

/** The clock-in page's sign-in result: the kind of sign-in and its cooldown time. */
public class HToolGsonDataSignIn {
    private String type;
    private long time;

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
