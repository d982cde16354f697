/*
 * Read-only pair of a tab's id and url; nothing here sets them, so a fresh instance reads 0 and
 * null.
 */
package com.garrilix.common.bean.walk;

/** One bottom tab of the config: its id picks the page; a web tab may carry the page's address. */
public class TabBean {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
