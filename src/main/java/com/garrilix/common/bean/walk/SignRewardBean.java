/*
 * Holds one read-only gold amount as a String, which is null when absent.
 */
package com.garrilix.common.bean.walk;

/**
 * Gold granted by a sign-in.
 */
public class SignRewardBean {
    private String gold;

    public String getGold() { return gold; }
}
