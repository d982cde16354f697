/*
 * A Dialog tied to the activity, cancellable by back only if the constructor says so;
 * setCustomView sets the given view as content and replaces any earlier one.
 */
package com.garrilix.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** A plain dialog showing the view it is given. */
public class CommonDialog extends Dialog {
    public CommonDialog(Activity activity, boolean cancelable) {
        super(activity);
        setCancelable(cancelable);
    }

    public void setCustomView(View view) {
        setContentView(view);
    }
}
