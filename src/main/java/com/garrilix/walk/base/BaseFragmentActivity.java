/*
 * Calls initStatusBar from onPostCreate, after the subclass's onCreate has set its content; the
 * hook is empty here for subclasses to override.
 */
package com.garrilix.walk.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the walk screens: once the screen has its content, it sets its status bar.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initStatusBar();
    }

    protected void initStatusBar() {
    }
}
