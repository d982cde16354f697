/*
 * Exposes the filled part's width in pixels, taken from the bar's current width, progress and max.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar that tells the width of its filled part. */
public class RewardProgressBar extends ProgressBar {
    public RewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgressBarWidth() {
        // Integer maths truncates: width 300 at progress 1 of 3 gives 100. A zero or negative max
        // gives 0 instead of dividing.
        return getMax() <= 0 ? 0 : getWidth() * getProgress() / getMax();
    }
}
