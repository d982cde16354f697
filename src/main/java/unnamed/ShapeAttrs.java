/*
 * An implementation supplies one index per attribute, so ShapeView attributes can be read without
 * naming a styleable array directly.
 */
package unnamed;

/**
 * Where each ShapeView attribute sits in the view's styleable array.
 */
public interface ShapeAttrs {
    /**
     * Stroke and solid colors each have an index per state: normal, pressed, focused, selected and
     * disabled.
     */
    int getStrokePressedColor();
    int getDashGap();
    int getEndColor();
    int getSolidSelectedColor();
    int getStrokeColor();
    int getStrokeFocusedColor();
    int getTopRightRadius();
    /**
     * Gradient attributes: type, angle, center point, radius and the start, center and end colors.
     */
    int getGradientType();
    int getCenterColor();
    int getCenterY();
    int getAngle();
    int getSolidPressedColor();
    int getSolidFocusedColor();
    int getCenterX();
    int getBottomRightRadius();
    int getStrokeDisabledColor();
    int getBottomLeftRadius();
    int getDashWidth();
    int getInnerRadius();
    int getGradientRadius();
    int getTopLeftRadius();
    int getStartColor();
    int getThickness();
    int getStrokeSelectedColor();
    /**
     * Shadow attributes: size, color and the x and y offsets.
     */
    int getShadowSize();
    int getSolidDisabledColor();
    int getThicknessRatio();
    int getWidth();
    int getShadowOffsetX();
    int getStrokeWidth();
    int getRadius();
    int getHeight();
    int getShape();
    int getSolidColor();
    int getShadowColor();
    int getUseLevel();
    int getInnerRadiusRatio();
    int getShadowOffsetY();
}
