/*
 * Draws text filled with a linear gradient through a ReplacementSpan. create wraps the whole text
 * in one span set with colors, positions and a direction. getSize measures the text, stores the
 * width in textWidth and copies the paint's font metrics so line height is unchanged. draw then
 * builds the shader, using textWidth as the horizontal span, so it relies on getSize having run
 * first for the same text. Type 1 draws a vertical gradient and every other value a horizontal
 * one.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class GradientSpan extends ReplacementSpan {
    private int[] colors;
    private float[] positions;

    private int gradientType;
    private float textWidth;

    /**
     * 创建
     *
     * @param text         文本
     * @param colors       渐变颜色值
     * @param positions    渐变颜色参数
     * @param gradientType 1 为竖直渐变，其他为水平渐变
     * @return 创建的 GradientSpan
     */
    public static SpannableStringBuilder create(CharSequence text, int[] colors, float[] positions, int gradientType) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        GradientSpan span = new GradientSpan();
        span.setColors(colors);
        span.setGradientType(gradientType);
        span.setPositions(positions);
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        LinearGradient shader;
        if (gradientType != 1) {
            // Spans from the draw x to x plus the measured width; REPEAT tiles the colors past
            // that range.
            shader = new LinearGradient(x, 0, x + textWidth, 0, colors, positions, Shader.TileMode.REPEAT);
        } else {
            // Spans from canvas y 0 down to the font height, descent minus ascent, not from the
            // line's top.
            shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), colors, positions, Shader.TileMode.REPEAT);
        }
        paint.setShader(shader);
        int oldAlpha = paint.getAlpha();
        // Forces full paint alpha so the colors' own alpha decides the visible transparency; the
        // original alpha is restored after drawing.
        if (oldAlpha != 255) {
            paint.setAlpha(255);
        }

        canvas.drawText(text, start, end, x, y, paint);
        paint.setAlpha(oldAlpha);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
       // Stored for draw, which needs this width for the horizontal gradient end.
       textWidth=paint.measureText(text ,start, end);
        Paint.FontMetricsInt originFontMetrics = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = originFontMetrics.top;
            fm.ascent = originFontMetrics.ascent;
            fm.descent = originFontMetrics.descent;
            fm.bottom = originFontMetrics.bottom;
        }
        // Truncates the width, e.g. 120.7 becomes 120.
        return (int) (textWidth);
    }

    public GradientSpan setPositions(float[] positions) {
        this.positions = positions;
        return this;
    }

    public GradientSpan setGradientType(int gradientType) {
        this.gradientType = gradientType;
        return this;
    }

    public GradientSpan setColors(int[] colors) {
        this.colors = colors;
        return this;
    }
}
