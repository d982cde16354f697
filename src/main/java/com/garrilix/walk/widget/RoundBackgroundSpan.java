/*
 * Replaces the spanned characters with its own drawing. getSize reserves the text width plus
 * padding and margin on both sides, and draw paints the box and then the text inside it.
 */
package com.garrilix.walk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its characters on a round-cornered box of the given colour: the box is {@code height} high,
 * centred on the line, {@code padding} wider than the text on each side (also its corner radius),
 * with {@code margin} outside it; the text keeps the paint's colour unless {@code textColor} is set.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int bgColor, margin, textColor, height, padding;

    public RoundBackgroundSpan(int bgColor, int margin, int textColor, int height, int padding) {
        this.bgColor = bgColor;
        this.margin = margin;
        this.textColor = textColor;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text 40 px wide with padding 6 and margin 4 takes 40 + 2 × (6 + 4) = 60 px. fm is left
        // unchanged, so the line is not made taller to fit height.
        return Math.round(paint.measureText(text, start, end)) + 2 * (padding + margin);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        float centre = (top + bottom) / 2f;
        int color = paint.getColor();
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x + margin, centre - height / 2f, x + margin + width + 2 * padding,
                centre + height / 2f), padding, padding, paint);
        // A textColor of 0 means "not set", so a fully transparent black cannot be chosen as the
        // text colour.
        paint.setColor(textColor != 0 ? textColor : color);
        canvas.drawText(text, start, end, x + margin + padding, y, paint);
        // The paint is shared with the rest of the line, so its colour is put back after drawing.
        paint.setColor(color);
    }
}
