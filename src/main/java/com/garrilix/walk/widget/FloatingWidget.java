/*
 * A started flag gates show(). stop() clears the flag and hides the view, while start() only sets
 * it, so the view appears on the first show() after start(). attach() moves the view into the
 * window's content frame so it sits above whatever the activity shows.
 */
package com.garrilix.walk.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating icon over the activity's content, in its bottom-right corner. stop() hides it until start().
 */
public class FloatingWidget extends AppCompatImageView {
    private boolean started;

    public FloatingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        setVisibility(GONE);
    }

    /** Moves this view into the activity's content frame, so it floats over every tab. */
    public void attach(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns early when the view is already in the content frame, so repeated calls do not
        // remove and re-add it.
        if (content == null || getParent() == content) return;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        // The old width is reused for both sides, which keeps the view square; with no params it
        // wraps its content.
        int size = getLayoutParams() != null ? getLayoutParams().width : ViewGroup.LayoutParams.WRAP_CONTENT;
        content.addView(this, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    /** The distance from the bottom and end edges, in dp. */
    public void setMargin(int dp) {
        int margin = (int) (dp * getResources().getDisplayMetrics().density);
        // Margins apply only when the current params carry them; the FrameLayout params set by
        // attach() do, so call this after attach().
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.setMargins(margin, margin, margin, margin);
            setLayoutParams(lp);
        }
    }

    public void show() {
        if (started) setVisibility(VISIBLE);
    }
}
