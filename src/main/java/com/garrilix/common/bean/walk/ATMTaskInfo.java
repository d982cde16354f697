/*
 * Holds a read-only title and a money amount. The amount is kept as a String, so any sum needs
 * parsing first.
 */
package com.garrilix.common.bean.walk;

/**
 * The ATM withdraw row of the home list.
 */
public class ATMTaskInfo {
    private String title;
    private String money;

    public String getTitle() { return title; }
    public String getMoney() { return money; }
}
