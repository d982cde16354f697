/*
 * Holds two read-only strings, uid and nickname, each of which is null when the answer omits it.
 */
package com.garrilix.common.bean.tx;

/**
 * The backend's answer to a WeChat login: the user it logged in.
 */
public class WechatBean {
    private String uid;
    private String nickname;

    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
}
