/*
 * Plain int constants numbered 2001 to 2026 in steps of one, so any two compare unequal. None
 * clashes with RewardEvent.TYPE_GUESS_WORD (4000) or with YunDongEvent's 1 to 5.
 */
package com.garrilix.common.event;

/**
 * Positions and types that reward videos, EventBus events and list binders are told apart by.
 * Each value is distinct.
 */
public class EventConstants {
    /**
     * The sequence starts here; a new constant takes 2027 to keep every value distinct.
     */
    public static final int WECHAT_LOGIN_POSITION = 2001;
    public static final int REWARD_VIDEO_POSITION = 2002;
    public static final int REWARD_TYPE = 2003;
    public static final int REWARD_COIN = 2004;
    public static final int HOME_SIGN_IN = 2005;
    public static final int SIGN_IN_EVENT = 2006;
    public static final int TASK_EVENT_TYPE = 2007;
    public static final int TASK_CLICK_EVENT = 2008;
    /**
     * ACTION_LIMIT_SQHB shares the numbering, so an eventType check cannot mistake it for a video
     * position.
     */
    public static final int ACTION_LIMIT_SQHB = 2009;
    public static final int POSITION_AD = 2010;
    public static final int POSITION_ADVANCED_SIGN = 2011;
    public static final int POSITION_CRAZY_QUIZ = 2012;
    public static final int POSITION_EXTRA_REWARD_A = 2013;
    public static final int POSITION_EXTRA_REWARD_B = 2014;
    public static final int POSITION_FLIP_CARD = 2015;
    public static final int POSITION_HOME_ALIPAY = 2016;
    public static final int POSITION_HOME_FLOAT_RED = 2017;
    public static final int POSITION_HUNDRED_CASH = 2018;
    public static final int POSITION_IDIOM_MONEY = 2019;
    public static final int POSITION_NEW_USER_DOUBLE = 2020;
    public static final int POSITION_RANDOM_WITHDRAW_POPUP = 2021;
    /**
     * The two skip positions are separate values, 2022 and 2023, so a listener can tell them
     * apart.
     */
    public static final int POSITION_SKIP_1 = 2022;
    public static final int POSITION_SKIP_2 = 2023;
    public static final int POSITION_WITHDRAW_BANNER = 2024;
    public static final int POSITION_WITHDRAW_EARN_NOW = 2025;
    public static final int POSITION_WITHDRAW_SIGN = 2026;
}
