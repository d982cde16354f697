// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
package com.bytedance.msdk.api.v2.slot;

/** A reward video request: the stand-in keeps only the user and the reward name. */
public class GMAdSlotRewardVideo {
    public String userId = "", rewardName = "";

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();
        /**
         * GMRewardAd here never reads this slot's values.
         */
        public Builder setUserID(String userId) { slot.userId = userId; return this; }
        public Builder setRewardName(String name) { slot.rewardName = name; return this; }
        public GMAdSlotRewardVideo build() { return slot; }
    }
}
