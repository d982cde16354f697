/*
 * Builds its whole layout in code: a centred horizontal row with a spinner and the text. The row
 * is set as content, and both cancel rules come from the constructor.
 */
package com.garrilix.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of text. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, String text, boolean cancelable, boolean cancelOnTouchOutside) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        // Paddings are raw pixels, not dp, so their on-screen size changes with screen density.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(activity));
        TextView textView = new TextView(activity);
        textView.setText(text);
        // Left padding only, spacing the text from the spinner beside it.
        textView.setPadding(32, 0, 0, 0);
        layout.addView(textView);
        setContentView(layout);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
