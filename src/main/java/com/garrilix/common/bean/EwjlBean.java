/*
 * Holds counters and ids of one video task. Its Integer, Float and Boolean fields are boxed and
 * read as null, not zero or false, when missing. verifyCaptcha and verifyPhone are primitives that
 * default to false. Callers unboxing needNum, finishNum, money or the bind flags must check for
 * null first, or auto-unboxing throws NullPointerException.
 */
package com.garrilix.common.bean;

/** The "watch videos, then withdraw" task: videos needed and watched, and the withdraw it unlocks. */
public class EwjlBean {
    private Integer needNum;
    private Integer finishNum;
    private Integer remain_num;
    private String withdrawId;
    private String captchaId;
    private boolean verifyCaptcha;
    private boolean verifyPhone;
    private Float money;
    private String type;
    private String verifyMode;
    private Boolean bind_wx;
    private Boolean bind_zfb;

    public Integer getNeedNum() { return needNum; }
    public Integer getFinishNum() { return finishNum; }
    public Integer getRemain_num() { return remain_num; }
    public String getWithdrawId() { return withdrawId; }
    public String getCaptchaId() { return captchaId; }
    public boolean isVerifyCaptcha() { return verifyCaptcha; }
    public boolean isVerifyPhone() { return verifyPhone; }
    public Float getMoney() { return money; }
    public String getType() { return type; }
    public String getVerifyMode() { return verifyMode; }
    public Boolean getBind_wx() { return bind_wx; }
    public Boolean getBind_zfb() { return bind_zfb; }
}
