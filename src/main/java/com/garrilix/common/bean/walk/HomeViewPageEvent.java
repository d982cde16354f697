/*
 * Carries a fixed page number. HOME_CCY_PAGE is 1 and HOME_HBQ_PAGE is 2, but the constructor
 * accepts any int.
 */
package com.garrilix.common.bean.walk;

/**
 * Asks the home screen to show one of its pages.
 */
public class HomeViewPageEvent {
    public static final int HOME_CCY_PAGE = 1;
    public static final int HOME_HBQ_PAGE = 2;

    private final int page;

    public HomeViewPageEvent(int page) { this.page = page; }

    public int getPage() { return page; }
}
