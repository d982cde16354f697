/*
 * Carries one withdraw's state between the dialog that fills it and the view model that sends it:
 * ids, the verify mode, tip texts, the verify and bind flags, the amounts, the pay type and a
 * request stage. Only status starts with a set value, 1. Strings start null, flags false, and the
 * amounts and payType 0 until a setter runs. userMoney and pendingWithdraw have no setter in this
 * class.
 */
package com.common.withdraw.tixian;

/**
 * One withdraw as WithdrawExtraDialogFragment fills it and WithdrawBaseViewModel reads it. Where the
 * two sides use different names for one value, both names read and write the same field:
 * withdrawId/openId, money/amount, payType/txType, verifyMode/captchaMode, verifyCaptcha (the captcha
 * step), verifyPhone (the phone step), bindZfb/bindWx (the account of pay type 2/1 is bound).
 */
public class TxInfoBean {
    private String withdrawId;
    private String captchaId;
    private String verifyMode;
    private String type;
    private String withdrawTips;
    private String withdrawTips2;
    private boolean verifyCaptcha;
    private boolean verifyPhone;
    private boolean bindWx;
    private boolean bindZfb;
    private boolean pendingWithdraw;
    /**
     * A float, so an amount such as 0.1 is held as the nearest float rather than exactly.
     */
    private float money;
    private float userMoney;
    /**
     * 0 until set. Values 1 and 2 pick which account flag setAccountBound writes.
     */
    private int payType;
    /** 1: the first request (prepay); the view model moves it to 2 for the second. */
    private int status = 1;

    public String getWithdrawId() { return withdrawId; }
    public void setWithdrawId(String withdrawId) { this.withdrawId = withdrawId; }
    public String getOpenId() { return withdrawId; }
    public String getCaptchaId() { return captchaId; }
    public void setCaptchaId(String captchaId) { this.captchaId = captchaId; }
    public String getVerifyMode() { return verifyMode; }
    public void setVerifyMode(String verifyMode) { this.verifyMode = verifyMode; }
    public String getCaptchaMode() { return verifyMode; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getWithdrawTips() { return withdrawTips; }
    public void setWithdrawTips(String withdrawTips) { this.withdrawTips = withdrawTips; }
    public String getWithdrawTips2() { return withdrawTips2; }
    public void setWithdrawTips2(String withdrawTips2) { this.withdrawTips2 = withdrawTips2; }
    /** The new withdraw task that the server announces with the result. */
    public String getTargetName() { return withdrawTips; }

    public boolean getVerifyCaptcha() { return verifyCaptcha; }
    public void setVerifyCaptcha(boolean verifyCaptcha) { this.verifyCaptcha = verifyCaptcha; }
    public boolean isVerifyRequired() { return verifyCaptcha; }
    public void setCaptchaRequired(boolean required) { verifyCaptcha = required; }
    public boolean getVerifyPhone() { return verifyPhone; }
    public void setVerifyPhone(boolean verifyPhone) { this.verifyPhone = verifyPhone; }
    /**
     * Reads the phone-step flag, the one written by setVerifyPhone and setPhoneAuthRequired, not
     * bindWx or bindZfb.
     */
    public boolean isBindRequired() { return verifyPhone; }
    public void setPhoneAuthRequired(boolean required) { verifyPhone = required; }

    public boolean getBindWx() { return bindWx; }
    public void setBindWx(boolean bindWx) { this.bindWx = bindWx; }
    public boolean getBindZfb() { return bindZfb; }
    public void setBindZfb(boolean bindZfb) { this.bindZfb = bindZfb; }
    /**
     * isVerified reads the bindZfb flag and isAuthed reads the bindWx flag; neither reads the
     * captcha or phone flags.
     */
    public boolean isVerified() { return bindZfb; }
    public boolean isAuthed() { return bindWx; }
    /** Called once the account of the current pay type has been bound (retry after binding). */
    public void setAccountBound(boolean bound) {
        // Any payType other than 1, including the default 0, writes bindZfb. For example, payType
        // 2 with bound true sets bindZfb and leaves bindWx as it was.
        if (payType == 1) bindWx = bound; else bindZfb = bound;
    }
    public boolean isPendingWithdraw() { return pendingWithdraw; }

    public float getMoney() { return money; }
    public void setMoney(float money) { this.money = money; }
    public float getAmount() { return money; }
    public float getUserMoney() { return userMoney; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public int getTxType() { return payType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
