/*
 * Overwrites only the height of the view's existing layout params and reapplies them so the view
 * lays out again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a placeholder view the status bar's height, so content starts below the bar.
 */
public class StatusBarHelper {
    public static void applyStatusBarHeight(View view, int height) {
        // The view must already have layout params, e.g. from being inflated into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
