/*
 * Holds three read-only values. result and captchaVerifyOut default to false, so a missing field
 * cannot be told apart from an explicit false; captchaVerifyOutText is then null.
 */
package com.garrilix.common.bean;

/** The backend's answer to a captcha check or a captcha failure report. */
public class YiDunResultBean {
    private boolean result;
    private boolean captchaVerifyOut;
    private String captchaVerifyOutText;

    public boolean isResult() { return result; }
    public boolean isCaptchaVerifyOut() { return captchaVerifyOut; }
    public String getCaptchaVerifyOutText() { return captchaVerifyOutText; }
}
