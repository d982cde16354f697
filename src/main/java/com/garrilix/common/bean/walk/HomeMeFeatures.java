/*
 * Feature rows sit two levels deep, under data and then list, and either level can be null. Only
 * ListBean is Serializable, so a single row can be serialized on its own but the wrappers cannot.
 * The first flag is the row's one mutable field and starts false.
 */
package com.garrilix.common.bean.walk;

import java.io.Serializable;
import java.util.List;

/**
 * The feature rows of the me list; those that are not kept there go to the settings screen.
 */
public class HomeMeFeatures {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean implements Serializable {
            private String text;
            private String url;
            private boolean first;

            public String getText() { return text; }
            public String getUrl() { return url; }
            public boolean isFirst() { return first; }
            public void setFirst(boolean first) { this.first = first; }
        }
    }
}
