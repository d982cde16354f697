package com.garrilix.common.bean;

/**
 * Posted when the back key is pressed on the tool-mode main screen.
 */
public class ActivityBackEvent {
}
