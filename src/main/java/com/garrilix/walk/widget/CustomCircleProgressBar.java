package com.garrilix.walk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garrilix.walk.R;

import unnamed.RewardListener2;

/**
 * A ring that fills by one step a second while it is shown, and tells its listener once when full.
 */
public class CustomCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 6;
    private int progress;
    private RewardListener2 rewardListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (progress < maxProgress) setProgress(progress + 1);
            postDelayed(this, 1000);
        }
    };

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(context.getColor(R.color.progress_ring));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, maxProgress);
        invalidate();
        if (this.progress == maxProgress && rewardListener != null) rewardListener.onTaskFinished();
    }

    public void setRewardListener(RewardListener2 listener) {
        rewardListener = listener;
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
        oval.set(4, 4, getWidth() - 4, getHeight() - 4);
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, paint);
    }
}
