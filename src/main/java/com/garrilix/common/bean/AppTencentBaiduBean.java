/*
 * A flat group of six opaque key strings, each exposed only through a getter. None is set in this
 * class, so each reads as null unless filled in from the received config. AppTencentBaiduListBean
 * holds two copies of this group.
 */
package com.garrilix.common.bean;

/**
 * One group of third-party platform keys from the app config.
 */
public class AppTencentBaiduBean {
    private String baidu_qweasdzxcrfv;
    private String tencent_poiulkjhmnb;
    private String tyuighjkbnm;
    private String poiuytrewqasdf;
    private String lkjhgfdsasdf;
    private String mnbvzxcasd;

    public String getBaidu_qweasdzxcrfv() {
        return baidu_qweasdzxcrfv;
    }

    public String getTencent_poiulkjhmnb() {
        return tencent_poiulkjhmnb;
    }

    public String getTyuighjkbnm() {
        return tyuighjkbnm;
    }

    public String getPoiuytrewqasdf() {
        return poiuytrewqasdf;
    }

    public String getLkjhgfdsasdf() {
        return lkjhgfdsasdf;
    }

    public String getMnbvzxcasd() {
        return mnbvzxcasd;
    }
}
