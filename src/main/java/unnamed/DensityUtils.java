/*
 * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, which gives 8.
 */
package unnamed;

import android.content.res.Resources;

/** dp to pixels on the screen's density. */
public class DensityUtils {
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
