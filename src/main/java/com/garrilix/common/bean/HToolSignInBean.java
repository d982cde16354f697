/*
 * A mutable record of sign-in counters and four cooldown times that callers read and write through
 * paired getters and setters. The counts are ints and the cooldowns are longs, all starting at 0.
 * signInDate has an initialiser, so it is non-null until setSignInDate(null) is called.
 */
package com.garrilix.common.bean;

/**
 * The clock-in part of the walkInfo row.
 */
public class HToolSignInBean {
    /**
     * An int, not a boolean, so more than two states fit in it.
     */
    private int isSignDay;
    private String signInDate = "";
    /**
     * todaySignInCount, signSumCount and signAlwayDay are separate counters. Nothing keeps them
     * consistent, so each setter changes only its own field.
     */
    private int todaySignInCount;
    private int signDay;
    private int signSumCount;
    private int signAlwayDay;
    /**
     * The cooldowns are longs, so values above 2,147,483,647, the int limit, still fit.
     */
    private long walkCDTime;
    private long goWalkCDTime;
    private long runCDTime;
    private long waterCDTime;

    public int getIsSignDay() { return isSignDay; }
    public void setIsSignDay(int isSignDay) { this.isSignDay = isSignDay; }
    public String getSignInDate() { return signInDate; }
    public void setSignInDate(String signInDate) { this.signInDate = signInDate; }
    public int getTodaySignInCount() { return todaySignInCount; }
    public void setTodaySignInCount(int todaySignInCount) { this.todaySignInCount = todaySignInCount; }
    public int getSignDay() { return signDay; }
    public void setSignDay(int signDay) { this.signDay = signDay; }
    public int getSignSumCount() { return signSumCount; }
    public void setSignSumCount(int signSumCount) { this.signSumCount = signSumCount; }
    public int getSignAlwayDay() { return signAlwayDay; }
    public void setSignAlwayDay(int signAlwayDay) { this.signAlwayDay = signAlwayDay; }
    public long getWalkCDTime() { return walkCDTime; }
    public void setWalkCDTime(long walkCDTime) { this.walkCDTime = walkCDTime; }
    public long getGoWalkCDTime() { return goWalkCDTime; }
    public void setGoWalkCDTime(long goWalkCDTime) { this.goWalkCDTime = goWalkCDTime; }
    public long getRunCDTime() { return runCDTime; }
    public void setRunCDTime(long runCDTime) { this.runCDTime = runCDTime; }
    public long getWaterCDTime() { return waterCDTime; }
    public void setWaterCDTime(long waterCDTime) { this.waterCDTime = waterCDTime; }
}
