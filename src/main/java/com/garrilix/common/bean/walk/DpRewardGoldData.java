/*
 * Holds two read-only strings. gold is text, not a number, and either value is null when absent.
 */
package com.garrilix.common.bean.walk;

/** The gold that a finished float task brings, and the task it belongs to. */
public class DpRewardGoldData {
    private String gold, taskId;

    public String getGold() { return gold; }
    public String getTaskId() { return taskId; }
}
