/*
 * Wraps a list of EwjlBean tasks; getData() returns null when no list was set.
 */
package com.garrilix.common.bean;

import java.util.List;

public class WithdrawExtraVideoInfo {
    private List<EwjlBean> data;

    public List<EwjlBean> getData() { return data; }
}
