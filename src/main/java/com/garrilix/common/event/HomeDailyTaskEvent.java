/*
 * Pairs the tapped row's ListBean with an int type, both final. The row is held by reference, so
 * later changes to that object show through the event.
 */
package com.garrilix.common.event;

import com.garrilix.common.bean.walk.HomeTask;

/**
 * A daily task row was tapped; type is the event type its list gave the row's binder.
 */
public class HomeDailyTaskEvent {
    private final int type;
    private final HomeTask.DataBean.ListBean task;

    public HomeDailyTaskEvent(int type, HomeTask.DataBean.ListBean task) {
        this.type = type;
        this.task = task;
    }

    public int getType() { return type; }
    public HomeTask.DataBean.ListBean getTask() { return task; }
}
