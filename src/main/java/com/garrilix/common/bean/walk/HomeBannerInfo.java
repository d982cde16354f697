package com.garrilix.common.bean.walk;

/**
 * The banner of the me list that opens its url.
 */
public class HomeBannerInfo extends HomeImageTask {
}
