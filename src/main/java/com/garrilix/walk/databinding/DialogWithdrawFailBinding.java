/*
 * Binding for the withdraw-failure dialog: the constructor finds the ad container and the title
 * and content texts. setClickHandler sends confirm taps to onConfirmClick and bind taps to
 * onBindClick.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.WithdrawFailDialog;

public class DialogWithdrawFailBinding extends BoundLayout {
    public final FrameLayout adContainer;
    public final TextView tvContent;
    public final TextView tvTitle;
    private WithdrawFailDialog.FailDialogClickHandler clickHandler;

    public DialogWithdrawFailBinding(DataBindingComponent component, View root) {
        super(component, root);
        adContainer = root.findViewById(R.id.adContainer);
        tvContent = root.findViewById(R.id.tvContent);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

    public WithdrawFailDialog.FailDialogClickHandler getClickHandler() {
        return clickHandler;
    }

    public void setClickHandler(WithdrawFailDialog.FailDialogClickHandler handler) {
        clickHandler = handler;
        // Both buttons are looked up on each call rather than kept as fields. A null handler
        // throws here before either listener is attached.
        onClick(getRoot().findViewById(R.id.confirmBtn), handler::onConfirmClick);
        onClick(getRoot().findViewById(R.id.bindBtn), handler::onBindClick);
    }
}
