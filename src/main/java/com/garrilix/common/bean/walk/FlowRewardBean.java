/*
 * Holds a read-only pair: the granted gold as a String, and a list of slots that is null, not
 * empty, when no slots were sent.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * Gold granted by a flow task, with the home header's red-packet slots after the claim.
 */
public class FlowRewardBean {
    private String gold;
    private List<MainHeaderTaskBean> taskBeanList;

    public String getGold() { return gold; }
    public List<MainHeaderTaskBean> getTaskBeanList() { return taskBeanList; }
}
