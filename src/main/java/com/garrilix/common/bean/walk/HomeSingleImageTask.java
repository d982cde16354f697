/*
 * Title, content and url sit in a nested DataBean that is null when absent. All three strings are
 * read-only and null when missing.
 */
package com.garrilix.common.bean.walk;

/**
 * A text card of the home list.
 */
public class HomeSingleImageTask {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private String content;
        private String url;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getUrl() { return url; }
    }
}
