// Stand-in for NetEase YiDun's Captcha: no puzzle is shown; validate() reports ready, then a passed
// check with a fresh validate token for the configured captcha id, then the close after success.
// Without a captcha id it reports an error.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static Captcha instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        main.post(() -> {
            if (TextUtils.isEmpty(config.captchaId)) {
                config.listener.onError(-1, "captchaId is empty");
                return;
            }
            config.listener.onReady();
            config.listener.onValidate("true", config.captchaId + "_" + UUID.randomUUID().toString().replace("-", ""), "");
            config.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        configuration = null;
    }
}
