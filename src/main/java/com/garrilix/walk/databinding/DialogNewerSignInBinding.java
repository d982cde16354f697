/*
 * Binding for the new-user sign-in dialog: the constructor finds the day list, the banner, the
 * title, the reminder switch with its status text, and the sign button. setHandler sends close
 * taps to onCloseClick and sign-button taps to onWithdrawClick. setJlspNum stores its value and
 * relabels the sign button.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.NewerSignInDialog;

public class DialogNewerSignInBinding extends BoundLayout {
    public final RecyclerView recyclerView;
    public final FrameLayout bannerLayout;
    public final TextView titleText;
    public final Switch remindSwitch;
    public final TextView remindStatusText;
    public final TextView signButton;
    private NewerSignInDialog.ClickHandler handler;
    /**
     * Starts at 0. The button keeps the layout's own text until setJlspNum is first called.
     */
    private int jlspNum;

    public DialogNewerSignInBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        bannerLayout = root.findViewById(R.id.bannerLayout);
        titleText = root.findViewById(R.id.titleText);
        remindSwitch = root.findViewById(R.id.remindSwitch);
        remindStatusText = root.findViewById(R.id.remindStatusText);
        signButton = root.findViewById(R.id.signButton);
    }

    public NewerSignInDialog.ClickHandler getHandler() {
        return handler;
    }

    public void setHandler(NewerSignInDialog.ClickHandler handler) {
        this.handler = handler;
        onClick(getRoot().findViewById(R.id.closeIv), handler::onCloseClick);
        onClick(signButton, handler::onWithdrawClick);
    }

    public int getJlspNum() {
        return jlspNum;
    }

    /** 1: today's sign-in needs a reward video first. */
    public void setJlspNum(int jlspNum) {
        this.jlspNum = jlspNum;
        // Only exactly 1 picks the first label; 0, 2 or any other value picks the second.
        signButton.setText(jlspNum == 1 ? "看视频签到" : "立即签到");
    }
}
