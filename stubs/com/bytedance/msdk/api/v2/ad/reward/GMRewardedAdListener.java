// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
package com.bytedance.msdk.api.v2.ad.reward;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify(boolean rewardVerify);

    void onRewardedAdClosed();
}
