package com.garrilix.common.bean.walk;

/**
 * Gold granted by a flow task.
 */
public class FlowRewardBean {
    private String gold;

    public String getGold() { return gold; }
}
