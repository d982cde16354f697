package com.garrilix.common.bean.walk;

/**
 * A loaded banner ad.
 */
public class BannerAdInfo {
}
