/*
 * Holds read-only slot values except times, whose setter lets a caller change it on the loaded
 * object, for example lowering 60 to 59 after one second.
 */
package com.garrilix.common.bean.walk;

/**
 * A red-packet slot of the home header; times is its cooldown in seconds.
 */
public class MainHeaderTaskBean {
    private int task_id;
    private String type;
    private String name;
    private int times;
    private int remain_num;

    public int getTask_id() { return task_id; }
    public String getType() { return type; }
    public String getName() { return name; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
    public int getRemain_num() { return remain_num; }
}
