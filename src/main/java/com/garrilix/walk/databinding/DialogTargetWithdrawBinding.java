/*
 * Binding for the target withdraw dialog: it exposes the money text and the withdraw button.
 * setHandler routes close-icon taps to onClose and withdraw taps to onWithdraw.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

public class DialogTargetWithdrawBinding extends BoundLayout {
    public final TextView moneyTv;
    public final View withdrawBtn;
    private TargetWithdrawDialog.ClickHandler handler;

    public DialogTargetWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root);
        moneyTv = root.findViewById(R.id.moneyTv);
        withdrawBtn = root.findViewById(R.id.withdrawBtn);
    }

    public TargetWithdrawDialog.ClickHandler getHandler() {
        return handler;
    }

    public void setHandler(TargetWithdrawDialog.ClickHandler handler) {
        this.handler = handler;
        // Needs a non-null handler, because the method references throw on a null receiver before
        // either listener is set.
        onClick(getRoot().findViewById(R.id.closeIv), handler::onClose);
        onClick(withdrawBtn, handler::onWithdraw);
    }
}
