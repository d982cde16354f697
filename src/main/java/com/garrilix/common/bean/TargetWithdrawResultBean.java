/*
 * Holds one withdraw amount, kept as a read-only String.
 */
package com.garrilix.common.bean;

public class TargetWithdrawResultBean {
    private String money;

    public String getMoney() { return money; }
}
