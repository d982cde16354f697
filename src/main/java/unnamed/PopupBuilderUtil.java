/*
 * Returns PopupHelper's XPopup builder for the given activity, unchanged.
 */
package unnamed;

import android.app.Activity;

import com.lxj.xpopup.XPopup;

/** PopupHelper under the name some callers use. */
public class PopupBuilderUtil {
    public static XPopup.Builder newBuilder(Activity activity) {
        return PopupHelper.createBuilder(activity);
    }
}
