/*
 * Hands callers a fresh XPopup builder bound to the given activity.
 */
package unnamed;

import android.app.Activity;

import com.lxj.xpopup.XPopup;

public class PopupHelper {
    public static XPopup.Builder createBuilder(Activity activity) {
        return new XPopup.Builder(activity);
    }
}
