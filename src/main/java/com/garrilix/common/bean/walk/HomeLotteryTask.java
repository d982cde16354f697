/*
 * Holds an int type plus a nested DataBean with an image source and a link. getData() can return
 * null, so readers must check it before reading src or url.
 */
package com.garrilix.common.bean.walk;

/**
 * A lottery entry of the home list; type picks its picture and target.
 */
public class HomeLotteryTask {
    private int type;
    private DataBean data;

    public int getType() { return type; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String src;
        private String url;

        public String getSrc() { return src; }
        public String getUrl() { return url; }
    }
}
