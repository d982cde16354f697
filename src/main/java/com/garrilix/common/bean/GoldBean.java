/*
 * Holds reward texts and counts, and only msg can be changed after loading. Unset int fields such
 * as gold, remain and jindu_num read as 0, which callers cannot tell apart from a real zero.
 */
package com.garrilix.common.bean;

/** The backend's answer to a gold reward. */
public class GoldBean {
    private String msg, btn_text, jiaobiao_text, reward_text;
    private int gold, remain, jindu_num;

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getGold() { return gold; }
    public int getRemain() { return remain; }
    public int getJindu_num() { return jindu_num; }
    public String getBtn_text() { return btn_text; }
    public String getJiaobiao_text() { return jiaobiao_text; }
    public String getReward_text() { return reward_text; }
}
