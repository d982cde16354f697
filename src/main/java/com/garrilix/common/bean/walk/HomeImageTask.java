/*
 * Holds three read-only strings: title, image source and target url. HomeBannerInfo and
 * HomeImageAdTask reuse them unchanged by extending this class.
 */
package com.garrilix.common.bean.walk;

/**
 * An image row that opens its url.
 */
public class HomeImageTask {
    private String title;
    private String src;
    private String url;

    public String getTitle() { return title; }
    public String getSrc() { return src; }
    public String getUrl() { return url; }
}
