// Stand-in for TitleBar (com.hjq.bar, not served): a plain bar; the layout puts its title inside.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TitleBar extends FrameLayout {
    /**
     * Title attributes are ignored, unlike the library bar, which draws its own title.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
