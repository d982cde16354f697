/*
 * Draws a square circular progress indicator: a filled disc, a grey ring over it, and a green arc.
 * The arc starts at six o'clock and sweeps clockwise by percentage * 3.6 degrees. setPercentage
 * stores the value and requests a redraw. onMeasure forces the height to equal the width.
 * onSizeChanged drops the cached arc bounds so the next onDraw rebuilds them from the new width.
 */
package com.garrilix.jsjbb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

public class CircleStepProgressView extends View {

    private int backgroundColor = 0xFFF1F8F2;   //进度条背景色
    private int progressColor = 0xFF0CB135;     //进度条颜色
    private int ringColor = 0xFFDDE5DF;
    private RectF arcRect;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The ring width is center / ringRatio; a 200px view has center 100 and ring width 10.
     */
    private int ringRatio = 10;
    /**
     * Expected in 0 to 100; 50 sweeps 180 degrees.
     */
    private float percentage;

    public CircleStepProgressView(Context context) {
        super(context);
    }

    public CircleStepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2;
        int ringWidth = center / ringRatio;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        // Radius center - ringWidth / 2 centers the stroke there, so the ring's outer edge meets
        // the view edge: for 200px, radius 95, stroke from 90 to 100.
        canvas.drawCircle(center, center, center - ringWidth / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(center, center, center - ringWidth / 2, paint);

        // The arc bounds are computed on the first draw after each size change.
        if (arcRect == null) {
            arcRect = new RectF(ringWidth / 2, ringWidth / 2, center * 2 - ringWidth / 2, center * 2 - ringWidth / 2);
        }
        paint.setColor(progressColor);
        // A start angle of 90 is six o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(arcRect, 90, percentage * 3.6f, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width, so getWidth() / 2 is a valid center on both axes.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcRect = null;
    }

    /**
     * 设置动画完成百分比
     *
     * @param percentage 百分比
     */
    @Keep
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();   //刷新view
    }
}
