/*
 * Carries the start-up config as mostly read-only fields: numbered switches as ints, flags as
 * booleans, and links and texts as Strings. A few setters let callers change the loaded object
 * after it arrives, and every holder of that same object sees those edits. Unset fields read as 0,
 * false or null.
 */
package com.garrilix.common.bean;

/**
 * The app config that the backend gives at start (AppConfigLoader.appConfig).
 */
public class AppConfigBean {
    /** Whether the config is to be cached. */
    private boolean nhtyujm;
    /**
     * poiuythm, zxcvbgrew and mnbvhuiop are opaque strings handed out as received; nothing here
     * parses them.
     */
    private String poiuythm;
    private String zxcvbgrew;
    private String mnbvhuiop;
    /**
     * A nested block that is null when the config has none; getUserData() returns it unchecked.
     */
    private UserDataBean userData;
    /**
     * adSwitch, toolSwitch and adHeGui are ints rather than booleans, so they can carry more than
     * two states; this class does not interpret them.
     */
    private int adSwitch;
    private int toolSwitch;
    private int adHeGui;
    private String splashScreenPicUrl;
    private String yiDunOneClickBusinessId;
    private boolean newConfig;
    private boolean storeKpSwitch;
    private boolean ssp_is_view;
    private boolean appOpenScreenSwitch;
    private boolean useTestAd;
    private int redSwitch;
    /**
     * Can be overwritten through setRed_need_news_num, which changes the value in place on the
     * shared loaded object.
     */
    private int red_need_news_num;
    private int stepRewardAdSwitch;
    private int kpWrongClickRatio;
    private int ksptxtc_qwcan_djs;
    private int ksptxtc_gban_djs;
    /**
     * sytxcs can also be overwritten in place through its setter.
     */
    private int sytxcs;
    /**
     * Kept as a String, so any number in it must be parsed by the reader, and it reads null when
     * absent.
     */
    private String rta_money;
    /**
     * Public as well as having accessors, so it can be changed directly without going through
     * setRta_is_tx.
     */
    public boolean rta_is_tx;
    private boolean is_rta_target;
    private boolean zfb_rta_switch;
    private boolean is_show_zfb_sign_in;
    private boolean bind_zfb;
    /**
     * protocol_url and conceal_url are links read as given; a missing one reads as null.
     */
    private String protocol_url;
    private String conceal_url;

    public boolean isNhtyujm() {
        return nhtyujm;
    }

    public String getPoiuythm() {
        return poiuythm;
    }

    public String getZxcvbgrew() {
        return zxcvbgrew;
    }

    public String getMnbvhuiop() {
        return mnbvhuiop;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public int getAdSwitch() {
        return adSwitch;
    }

    public int getToolSwitch() {
        return toolSwitch;
    }

    public int getAdHeGui() {
        return adHeGui;
    }

    public String getSplashScreenPicUrl() {
        return splashScreenPicUrl;
    }

    public String getYiDunOneClickBusinessId() {
        return yiDunOneClickBusinessId;
    }

    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    public boolean isSsp_is_view() {
        return ssp_is_view;
    }

    public boolean isAppOpenScreenSwitch() {
        return appOpenScreenSwitch;
    }

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public int getRedSwitch() {
        return redSwitch;
    }

    public int getRed_need_news_num() {
        return red_need_news_num;
    }

    public void setRed_need_news_num(int red_need_news_num) {
        this.red_need_news_num = red_need_news_num;
    }

    public int getStepRewardAdSwitch() {
        return stepRewardAdSwitch;
    }

    public int getKpWrongClickRatio() {
        return kpWrongClickRatio;
    }

    public int getKsptxtc_qwcan_djs() {
        return ksptxtc_qwcan_djs;
    }

    public int getKsptxtc_gban_djs() {
        return ksptxtc_gban_djs;
    }

    public int getSytxcs() {
        return sytxcs;
    }

    public void setSytxcs(int sytxcs) {
        this.sytxcs = sytxcs;
    }

    public String getRta_money() {
        return rta_money;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public void setIs_rta_target(boolean is_rta_target) {
        this.is_rta_target = is_rta_target;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    /**
     * gold and new_money_text are Strings, so any arithmetic on gold needs parsing first, and both
     * read null when absent. isNew is an int while old is a boolean.
     */
    public static class UserDataBean {
        private String uid;
        private String wxOpenId;
        private int isNew;
        private boolean old;
        private String gold;
        private String new_money_text;

        public String getUid() {
            return uid;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public int getIsNew() {
            return isNew;
        }

        public boolean isOld() {
            return old;
        }

        public String getGold() {
            return gold;
        }

        public String getNew_money_text() {
            return new_money_text;
        }
    }
}
