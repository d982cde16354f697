// Stand-in for XPopup's ConfirmPopupView (com.lxj.xpopup, not served): fills the bound layout's
// tv_title/tv_content/tv_cancel/tv_confirm and calls the listeners.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    public CharSequence title, content, cancelText, confirmText;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public boolean isHideCancel;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        // A zero bindLayoutId is passed through as is, so no layout can inflate; XPopup's
        // ConfirmPopupView falls back to its own confirm layout when it is zero.
        return bindLayoutId;
    }

    private TextView text(String id, CharSequence value) {
        TextView v = findViewById(getResources().getIdentifier(id, "id", getContext().getPackageName()));
        if (!TextUtils.isEmpty(value)) v.setText(value);
        return v;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView t = text("tv_title", title), c = text("tv_content", content);
        if (TextUtils.isEmpty(title)) t.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content)) c.setVisibility(View.GONE);
        TextView cancel = text("tv_cancel", cancelText);
        if (isHideCancel) cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        text("tv_confirm", confirmText).setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
    }
}
