/*
 * The fields are public and have no accessors, so readers use them directly; txType reads 0 when
 * unset.
 */
package com.garrilix.common.bean;

/** The backend's answer to a withdraw request. */
public class WithdrawResultBean {
    public int txType;
    public String withdraw_tips;
    public String withdraw_tips2;
}
