package com.garrilix.common.bean.walk;

/**
 * Posted after the home list has been shown.
 */
public class HomeUpdateFloatViewEvent {
}
