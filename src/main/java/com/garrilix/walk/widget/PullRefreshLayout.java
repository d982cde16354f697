/*
 * Adds no behaviour to SwipeRefreshLayout. Its OnRefreshListener only re-declares the base
 * listener, so any implementation of it can be passed to setOnRefreshListener.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around a list; its listener is called when the user pulls down.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
