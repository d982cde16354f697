/*
 * Holds one read-only section title, which is null when none was sent.
 */
package com.garrilix.common.bean.walk;

/**
 * A section title of the home list.
 */
public class HomeTaskCategoryTitle {
    private String title;

    public String getTitle() { return title; }
}
