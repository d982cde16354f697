package com.garrilix.common.bean.walk;

/**
 * A gap between sections of the home and me lists.
 */
public class HomeMeDivider {
}
