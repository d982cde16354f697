// Stand-in for ShapeView's ShapeTextView (com.hjq.shape, not served): a TextView whose background is
// drawn from the shape_* attributes (R.styleable.ShapeView, declared in res/values/attrs_shape.xml).
package com.hjq.shape.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hjq.shape.R;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        // Only a solid or stroke color yields a background. Gradient, pressed and other ShapeView
        // states are not drawn.
        if (a.hasValue(R.styleable.ShapeView_shape_solidColor) || a.hasValue(R.styleable.ShapeView_shape_strokeColor)) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(a.getInt(R.styleable.ShapeView_shape, GradientDrawable.RECTANGLE));
            d.setColor(a.getColor(R.styleable.ShapeView_shape_solidColor, 0));
            d.setCornerRadius(a.getDimension(R.styleable.ShapeView_shape_radius, 0));
            d.setStroke(a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0),
                    a.getColor(R.styleable.ShapeView_shape_strokeColor, 0));
            setBackground(d);
        }
        a.recycle();
    }
}
