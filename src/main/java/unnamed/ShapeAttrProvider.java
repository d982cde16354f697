/*
 * Supplies the ShapeAttrs interface with attribute indexes from the generated ShapeView styleable
 * array, so code that reads a TypedArray through that interface can find each shape setting. Every
 * getter returns an index from R.styleable, not an attribute value, and the class holds no state.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * 从R.styleable中获取属性组的索引的提供器
 */

public final class ShapeAttrProvider implements ShapeAttrs {

    @Override
    public int getStrokePressedColor() {
        // Like every getter here, the result is a position in R.styleable.ShapeView, valid only
        // for a TypedArray obtained with that array, not a color itself.
        return R.styleable.ShapeView_shape_strokePressedColor;
    }

    @Override
    public int getDashGap() {
        return R.styleable.ShapeView_shape_dashGap;
    }

    @Override
    public int getEndColor() {
        // Gradient colors are read through three separate indexes: start, center and end.
        return R.styleable.ShapeView_shape_endColor;
    }

    @Override
    public int getSolidSelectedColor() {
        // Solid fill has one index per view state (pressed, focused, selected, disabled) alongside
        // the plain solid color, so each state can be read on its own.
        return R.styleable.ShapeView_shape_solidSelectedColor;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeView_shape_strokeColor;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeView_shape_strokeFocusedColor;
    }

    @Override
    public int getTopRightRadius() {
        // Each corner has its own radius index, read next to the shared one from getRadius.
        return R.styleable.ShapeView_shape_topRightRadius;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeView_shape_gradientType;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeView_shape_centerColor;
    }

    @Override
    public int getCenterY() {
        // The gradient center is read as two indexes, one for each axis.
        return R.styleable.ShapeView_shape_centerY;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeView_shape_angle;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeView_shape_solidPressedColor;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeView_shape_solidFocusedColor;
    }

    @Override
    public int getCenterX() {
        return R.styleable.ShapeView_shape_centerX;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeView_shape_bottomRightRadius;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeView_shape_strokeDisabledColor;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeView_shape_bottomLeftRadius;
    }

    @Override
    public int getDashWidth() {
        return R.styleable.ShapeView_shape_dashWidth;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeView_shape_innerRadius;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeView_shape_gradientRadius;
    }

    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeView_shape_topLeftRadius;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeView_shape_startColor;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeView_shape_thickness;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeView_shape_strokeSelectedColor;
    }

    @Override
    public int getShadowSize() {
        // Shadow settings are spread over size, color and two offset indexes.
        return R.styleable.ShapeView_shape_shadowSize;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeView_shape_solidDisabledColor;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeView_shape_thicknessRatio;
    }

    @Override
    public int getWidth() {
        return R.styleable.ShapeView_shape_width;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeView_shape_shadowOffsetX;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeView_shape_strokeWidth;
    }

    @Override
    public int getRadius() {
        return R.styleable.ShapeView_shape_radius;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeView_shape_height;
    }

    @Override
    public int getShape() {
        // This attribute is named shape alone, without the shape_ prefix the other indexes carry.
        return R.styleable.ShapeView_shape;
    }

    @Override
    public int getSolidColor() {
        return R.styleable.ShapeView_shape_solidColor;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeView_shape_shadowColor;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeView_shape_useLevel;
    }

    @Override
    public int getInnerRadiusRatio() {
        return R.styleable.ShapeView_shape_innerRadiusRatio;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeView_shape_shadowOffsetY;
    }
}
