/*
 * Plain mutable holder of three strings, each null until its setter runs; nothing here checks
 * them, so a reader has to handle missing values.
 */
package com.garrilix.common.event;

/**
 * The Alipay authorisation that AliAuthHelper hands on: user id, open id and the auth code the
 * backend logs in with.
 */
public class AliAuthEvent {
    private String userId;
    private String alipayOpenId;
    private String authCode;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAlipayOpenId() { return alipayOpenId; }
    public void setAlipayOpenId(String alipayOpenId) { this.alipayOpenId = alipayOpenId; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
}
