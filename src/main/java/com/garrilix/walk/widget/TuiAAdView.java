/*
 * A plain FrameLayout whose loadAd only stores the slot id as the content description; no child
 * view is added.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The native ad slot of the home header. The ad network is not part of this app; no ad arrives, so the
 * slot stays empty.
 */
public class TuiAAdView extends FrameLayout {

    public TuiAAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(String slotId, int count) {
        setContentDescription(slotId);
    }
}
