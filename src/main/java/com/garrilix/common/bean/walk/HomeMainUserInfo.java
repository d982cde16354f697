/*
 * Gathers the header's pieces into one mutable object whose parts are filled separately through
 * setters. Any part may therefore still be null, or stepSum 0, when the row is read. taskBeanList
 * is held by reference, so edits made through getTaskBeanList() change the same list that was set.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * The header row of the home list: user data, the red-packet task slots, today's steps and the sign task.
 */
public class HomeMainUserInfo {
    private HomeMainUserDataBean data;
    private List<MainHeaderTaskBean> taskBeanList;
    private int stepSum;
    private HomeSignTask homeSignTask;

    public HomeMainUserDataBean getData() { return data; }
    public void setData(HomeMainUserDataBean data) { this.data = data; }
    public List<MainHeaderTaskBean> getTaskBeanList() { return taskBeanList; }
    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) { this.taskBeanList = taskBeanList; }
    public int getStepSum() { return stepSum; }
    public void setStepSum(int stepSum) { this.stepSum = stepSum; }
    public HomeSignTask getHomeSignTask() { return homeSignTask; }
    public void setHomeSignTask(HomeSignTask homeSignTask) { this.homeSignTask = homeSignTask; }
}
