/*
 * Adapts a View click to one shared Listener method. Each instance carries a source id, so a
 * single Listener can serve many views and tell them apart, and the clicked view is passed along
 * too.
 */
package unnamed;

import android.view.View;

/** A binding's click listener: hands the click to the binding with the id of its source view. */
public final class BindingClickListener implements View.OnClickListener {
    private final Listener mListener;
    private final int mSourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
