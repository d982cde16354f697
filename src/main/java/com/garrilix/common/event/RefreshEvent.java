/*
 * Carries one final flag, readable through isRefresh; the event cannot change once posted.
 */
package com.garrilix.common.event;

/**
 * Posted by the home tab once its first data and target checks are through.
 */
public class RefreshEvent {
    private final boolean refresh;

    public RefreshEvent(boolean refresh) { this.refresh = refresh; }

    public boolean isRefresh() { return refresh; }
}
