/*
 * Holds read-only values: gold and redAmount are Strings, redNeedNewsNum is an int count, and
 * finish is a flag that reads false when unset.
 */
package com.garrilix.common.bean.walk;

/** The floating red packet's state for today. */
public class DpRewardData {
    private String gold, redAmount;
    private int redNeedNewsNum;
    private boolean finish;

    public String getGold() { return gold; }
    public String getRedAmount() { return redAmount; }
    public int getRedNeedNewsNum() { return redNeedNewsNum; }
    public boolean isFinish() { return finish; }
}
