/*
 * Holds only an image source string, which is read-only and null when absent.
 */
package com.garrilix.common.bean.walk;

/**
 * The image row of the home list that opens the extra reward.
 */
public class HomeToolImageTask {
    private String src;

    public String getSrc() { return src; }
}
