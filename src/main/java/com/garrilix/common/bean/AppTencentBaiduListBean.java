/*
 * Pairs two AppTencentBaiduBean groups under fixed names; either getter returns null when that
 * group is absent.
 */
package com.garrilix.common.bean;

/**
 * The two groups of platform keys in the app config.
 */
public class AppTencentBaiduListBean {
    private AppTencentBaiduBean qwertypoiu;
    private AppTencentBaiduBean asdfglkjh;

    public AppTencentBaiduBean getQwertypoiu() {
        return qwertypoiu;
    }

    public AppTencentBaiduBean getAsdfglkjh() {
        return asdfglkjh;
    }
}
