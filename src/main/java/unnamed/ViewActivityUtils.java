/*
 * Walks from the view's context down through each ContextWrapper's base context until it meets an
 * Activity. A chain that ends in a context that is not a wrapper gives null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * The activity a view lives in, or null.
 */
public class ViewActivityUtils {
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
