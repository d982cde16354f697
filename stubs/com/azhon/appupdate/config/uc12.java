// Stand-in for app-update's UpdateConfiguration (scrambled name uc12 as the app calls it).
package com.azhon.appupdate.config;

public class uc12 {
    private boolean forcedUpgrade;

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public uc12 setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }
}
