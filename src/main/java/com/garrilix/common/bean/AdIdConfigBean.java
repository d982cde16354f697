package com.garrilix.common.bean;

import java.io.Serializable;

/** The ad slot ids that the backend hands out; cached by AdIdProvider.saveConfig. */
public class AdIdConfigBean implements Serializable {
    private AidListBean aid_list;

    public AidListBean getAid_list() {
        return aid_list;
    }

    public void setAid_list(AidListBean aid_list) {
        this.aid_list = aid_list;
    }

    public static class AidListBean implements Serializable {
        private String splash_id, full_screen_id, reward_id, cqp_hj_id, cqp_id, feedSmall_id, feed_id;

        public String getSplash_id() { return splash_id; }
        public String getFull_screen_id() { return full_screen_id; }
        public String getReward_id() { return reward_id; }
        public String getCqp_hj_id() { return cqp_hj_id; }
        public String getCqp_id() { return cqp_id; }
        public String getFeedSmall_id() { return feedSmall_id; }
        public String getFeed_id() { return feed_id; }
        public void setSplash_id(String splash_id) { this.splash_id = splash_id; }
        public void setReward_id(String reward_id) { this.reward_id = reward_id; }
    }
}
