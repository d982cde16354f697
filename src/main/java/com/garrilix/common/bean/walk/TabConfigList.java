/*
 * Wraps the tab list as given; getList returns the same list object, or null until setList is
 * called.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The bottom tabs configured for a user, in bar order. */
public class TabConfigList {
    private List<TabBean> list;

    public List<TabBean> getList() {
        return list;
    }

    public void setList(List<TabBean> list) {
        this.list = list;
    }
}
