/*
 * A mutable step record holding a date string, today's step count against a target, sign-in
 * counters and a weight. Each value has its own setter and there are no cross-checks, so dayStep
 * may exceed targetStep, or be negative, if a caller sets it so.
 */
package com.garrilix.common.bean;

/**
 * The step part of the walkInfo row.
 */
public class HToolSportsBean {
    private String date;
    /**
     * targetStep and dayStep are both ints. Dividing dayStep by targetStep in int arithmetic
     * truncates, so 3000/6000 gives 0, and a targetStep of 0 throws ArithmeticException.
     */
    private int targetStep;
    private int dayStep;
    private int isSignDay;
    private int signDay;
    private int weight;
    private String sportsText;
    private int signTodayCount;
    private int todaySignInCount;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getTargetStep() { return targetStep; }
    public void setTargetStep(int targetStep) { this.targetStep = targetStep; }
    public int getDayStep() { return dayStep; }
    public void setDayStep(int dayStep) { this.dayStep = dayStep; }
    public int getIsSignDay() { return isSignDay; }
    public void setIsSignDay(int isSignDay) { this.isSignDay = isSignDay; }
    public int getSignDay() { return signDay; }
    public void setSignDay(int signDay) { this.signDay = signDay; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public String getSportsText() { return sportsText; }
    public void setSportsText(String sportsText) { this.sportsText = sportsText; }
    public void setSignTodayCount(int signTodayCount) { this.signTodayCount = signTodayCount; }
    public int getTodaySignInCount() { return todaySignInCount; }
    public void setTodaySignInCount(int todaySignInCount) { this.todaySignInCount = todaySignInCount; }
}
