// Stand-in for CountdownView (cn.iwgang.countdownview): shows the time left as HH:mm:ss, ticks
// every second, reports each interval and the end. Only the members the app calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time as HH:mm:ss with the seconds rounded up (1500 ms left shows 00:00:02) and has no
 * day or millisecond fields, whatever the layout asks; the library's view can show both.
 */
public class CountdownView extends TextView {

    private long endAt;
    private long remainTime;
    private long interval;
    private long nextIntervalAt;
    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from millis. */
    public void start(long millis) {
        removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + millis;
        nextIntervalAt = millis - interval;
        update();
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        intervalListener = listener;
    }

    private void update() {
        remainTime = Math.max(0, endAt - SystemClock.uptimeMillis());
        long seconds = (remainTime + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (intervalListener != null && interval > 0 && remainTime <= nextIntervalAt) {
            nextIntervalAt = remainTime - interval;
            intervalListener.onInterval(this, remainTime);
        }
        if (remainTime == 0) {
            if (endListener != null) {
                endListener.onEnd(this);
            }
        } else {
            postDelayed(tick, Math.min(1000, remainTime));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }
}
