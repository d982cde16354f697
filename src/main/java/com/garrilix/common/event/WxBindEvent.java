/*
 * Holds the waiting flow's listener; each call to handle invokes its onRetry once more.
 */
package com.garrilix.common.event;

import unnamed.OnRetryListener;

/** A WeChat account has been bound for a withdraw flow: handling it lets that flow go on. */
public class WxBindEvent {
    private final OnRetryListener flow;

    public WxBindEvent(OnRetryListener flow) {
        this.flow = flow;
    }

    public void handle() {
        flow.onRetry();
    }
}
