/*
 * Draws a stroked arc that grows clockwise from twelve o'clock with progress/maxProgress, and
 * advances progress with a Runnable on the view's own message queue. The Runnable is first posted
 * a second after attach and removed on detach, so counting happens only while the view is in a
 * window.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.TaskFinishListener;

/**
 * The ring around the floating reward. While it is shown it fills by one step a second; when it is full
 * it tells its listener once and stops until its progress is set back.
 */
public class CustomCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Six steps by default: at one step a second the ring fills six seconds after attach, unless
     * setMaxProgress changes the count.
     */
    private int maxProgress = 6;
    private int progress;
    private TaskFinishListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (progress < maxProgress) {
                setProgress(progress + 1);
                // This is tested right after the step, so the listener fires only on the tick that
                // reaches the maximum, not on later ticks while the ring stays full.
                if (progress >= maxProgress && listener != null) listener.onTaskFinished();
            }
            // The Runnable reposts even when the ring is full, so a later setProgress(0) starts
            // filling again without a new post.
            postDelayed(this, 1000);
        }
    };

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(255, 193, 7));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setRewardListener(TaskFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // The oval is inset by half the stroke so the line stays inside the view. Progress 3 of 6
        // sweeps 180 degrees. Max is held at 1 or more so a zero max cannot divide by zero.
        canvas.drawArc(oval, -90, 360f * progress / Math.max(maxProgress, 1), false, paint);
    }
}
