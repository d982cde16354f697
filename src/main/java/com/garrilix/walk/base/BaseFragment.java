/*
 * onVisible fires when the fragment is both resumed and not hidden, from whichever of onResume or
 * onHiddenChanged makes that true. It runs initImmersionBar, which runs initStatusBar, left empty
 * here for subclasses to fill.
 */
package com.garrilix.walk.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: a page name for reports, and a hook each time the page shows,
 * which sets up the status bar.
 */
public class BaseFragment extends Fragment {

    protected String pageName;
    protected String title;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) onVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) onVisible();
    }

    /** Called whenever the page comes into view. */
    public void onVisible() {
        initImmersionBar();
    }

    public void initImmersionBar() {
        initStatusBar();
    }

    public void initStatusBar() {
    }

    /** True when the fragment has no live activity to work in. */
    public boolean isFragmentInvalid() {
        FragmentActivity activity = getActivity();
        // isAdded is checked too, since a fragment can be removed while its activity still runs.
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded();
    }

    /** True when the fragment, or its view, is gone. */
    public boolean isViewInvalid() {
        // getView is null before onCreateView and after onDestroyView.
        return isFragmentInvalid() || getView() == null;
    }
}
