/*
 * Binding for the withdraw-extra dialog: the constructor looks up the ad container, two close
 * views, the confirm image, the action button with its text, and the progress list, each once, and
 * exposes them as final fields. It wires no clicks and holds no handler, so the code that shows
 * the dialog must attach the listeners itself.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;

public class DialogWithdrawExtraBinding extends BoundLayout {
    public final FrameLayout adContainer;
    public final View closeButton;
    public final ImageView confirmButton;
    public final View closeBtn;
    public final View actionBtn;
    public final TextView actionTv;
    public final RecyclerView recycler;

    public DialogWithdrawExtraBinding(DataBindingComponent component, View root) {
        super(component, root);
        adContainer = root.findViewById(R.id.adContainer);
        closeButton = root.findViewById(R.id.closeButton);
        confirmButton = root.findViewById(R.id.confirmButton);
        closeBtn = root.findViewById(R.id.closeBtn);
        actionBtn = root.findViewById(R.id.actionBtn);
        actionTv = root.findViewById(R.id.actionTv);
        recycler = root.findViewById(R.id.recycler);
    }
}
