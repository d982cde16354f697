/*
 * Binding for the home withdraw popup: the constructor looks up the hint, the withdraw button and
 * its text. setController sends taps on the close icon to onCloseClick and taps on the withdraw
 * button to onWithdrawClick.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog;

public class DialogHomeRtaWithdrawBinding extends BoundLayout {
    public final View adHintTv;
    public final View withdrawBtn;
    public final TextView tvWithdraw;
    private HomeRtaWithdrawDialog.WithdrawController controller;

    public DialogHomeRtaWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root);
        adHintTv = root.findViewById(R.id.adHintTv);
        withdrawBtn = root.findViewById(R.id.withdrawBtn);
        tvWithdraw = root.findViewById(R.id.tvWithdraw);
    }

    public HomeRtaWithdrawDialog.WithdrawController getController() {
        return controller;
    }

    public void setController(HomeRtaWithdrawDialog.WithdrawController controller) {
        this.controller = controller;
        // The close icon is looked up on each call rather than kept in a field. A null controller
        // throws before any listener is set.
        onClick(getRoot().findViewById(R.id.closeIv), controller::onCloseClick);
        onClick(withdrawBtn, controller::onWithdrawClick);
    }
}
