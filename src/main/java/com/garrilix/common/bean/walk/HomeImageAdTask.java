package com.garrilix.common.bean.walk;

/**
 * An advertising image row of the me list that opens its url.
 */
public class HomeImageAdTask extends HomeImageTask {
}
