/*
 * User values are nested under data, which is null when absent. Only gold has a setter, so it
 * alone can be updated in place. money stays a String and cannot be added to gold without parsing.
 */
package com.garrilix.common.bean.walk;

/**
 * The user row at the top of the me list.
 */
public class HomeMeUserInfo {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private String uid;
        private int gold;
        private String money;

        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
        public String getUid() { return uid; }
        public int getGold() { return gold; }
        public void setGold(int gold) { this.gold = gold; }
        public String getMoney() { return money; }
    }
}
