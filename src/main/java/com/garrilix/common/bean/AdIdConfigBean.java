/*
 * Holds the ad ids the backend sends, nested one level under aid_list. Both classes are
 * Serializable, so the whole object can be written out and read back as one. Every id is a String
 * that stays null when absent. getAid_list() itself returns null when the block is missing, so
 * callers must check it before reading any id.
 */
package com.garrilix.common.bean;

import java.io.Serializable;

/**
 * The ad ids that the backend gives, cached by AdIdProvider.
 */
public class AdIdConfigBean implements Serializable {
    private AidListBean aid_list;

    public AidListBean getAid_list() {
        return aid_list;
    }

    public static class AidListBean implements Serializable {
        private String splash_id;
        private String reward_id;
        private String full_screen_id;
        private String feed_id;
        private String feedSmall_id;
        private String cqp_id;
        private String cqp_hj_id;

        public String getSplash_id() {
            return splash_id;
        }

        public String getReward_id() {
            return reward_id;
        }

        public String getFull_screen_id() {
            return full_screen_id;
        }

        public String getFeed_id() {
            return feed_id;
        }

        public String getFeedSmall_id() {
            return feedSmall_id;
        }

        public String getCqp_id() {
            return cqp_id;
        }

        public String getCqp_hj_id() {
            return cqp_hj_id;
        }
    }
}
