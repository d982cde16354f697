/*
 * Holds an immutable pair of a refresh flag and a position, fixed at construction.
 * POSITION_HOME_MAIN is 0, the same value an unset int field would hold.
 */
package com.garrilix.common.bean.walk;

/**
 * Asks the home screen to reload after a reward or withdraw at the given position.
 */
public class RefreshHomeEvent {
    public static final int POSITION_HOME_MAIN = 0;

    private final boolean refresh;
    private final int position;

    public RefreshHomeEvent(boolean refresh, int position) {
        this.refresh = refresh;
        this.position = position;
    }

    public boolean isRefresh() { return refresh; }
    public int getPosition() { return position; }
}
