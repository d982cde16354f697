package com.garrilix.common.bean.walk;

/**
 * The lucky flop game's data.
 */
public class LuckyFlopInfoData {
}
