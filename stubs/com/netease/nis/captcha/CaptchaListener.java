package com.netease.nis.captcha;

/** Stand-in for NetEase YiDun's CaptchaListener. */
public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
