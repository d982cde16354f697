// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served): inflates getImplLayoutId()
// into a container centred on the screen, sized by getPopupWidth/Height and capped by getMaxWidth.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int w, int h) {
                int mw = getMaxWidth(), mh = popupInfo.maxHeight;
                boolean fill = getChildCount() > 0 && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT;
                if (mw > 0 && MeasureSpec.getSize(w) > mw) w = MeasureSpec.makeMeasureSpec(mw, fill ? MeasureSpec.EXACTLY : MeasureSpec.getMode(w));
                if (mh > 0 && MeasureSpec.getSize(h) > mh) h = MeasureSpec.makeMeasureSpec(mh, MeasureSpec.getMode(h));
                super.onMeasure(w, h);
            }
        };
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void initPopupContent() {
        View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
        LayoutParams lp = (LayoutParams) impl.getLayoutParams();
        if (getPopupWidth() > 0) lp.width = getPopupWidth();
        if (getPopupHeight() > 0) lp.height = getPopupHeight();
        lp.gravity = Gravity.CENTER;
        centerPopupContainer.addView(impl, lp);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth == 0 ? (int) (getResources().getDisplayMetrics().widthPixels * 0.8f) : popupInfo.maxWidth;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }
}
