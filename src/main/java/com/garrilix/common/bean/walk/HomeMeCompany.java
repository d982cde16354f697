/*
 * Holds one read-only line of text, which is null when absent.
 */
package com.garrilix.common.bean.walk;

/**
 * The company line at the foot of the me list.
 */
public class HomeMeCompany {
    private String text;

    public String getText() { return text; }
}
