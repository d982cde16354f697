package com.garrilix.common.event;

/**
 * Posted after a clock-in, so the sports page refreshes.
 */
public class SignInRefreshEvent {
}
