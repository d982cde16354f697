/*
 * Receives a WeChat login's WechatBean on success, or its error message.
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

public interface WechatLoginCallback {
    void onWechatLoginSuccess(WechatBean bean);

    void onWechatLoginFailed(String errMsg);
}
