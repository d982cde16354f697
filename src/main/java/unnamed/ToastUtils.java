/*
 * Static toast helper built on App.instance's application context. Every showShort/showLong
 * variant funnels into showWithDuration. That method cancels the one tracked toast and builds a
 * new one, reusing the weakly held custom view if it is still alive and otherwise making a text
 * toast tinted by textColor. It then applies the background and gravity settings and shows the
 * toast. The Async variants post that work to the main-looper handler so any thread may call them;
 * the others must run on a thread with a Looper. showView and showCustomToast build separate
 * centred toasts that cancel() does not track.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.garrilix.common.R;
import com.garrilix.common.app.App;

import java.lang.ref.WeakReference;

public final class ToastUtils {
    /**
     * A weak reference, so a cached custom view never keeps its Activity alive; once it is
     * cleared, toasts fall back to plain text.
     */
    private static WeakReference<View> lastView;
    /**
     * The single toast that cancel() can reach; showWithDuration replaces it on every call.
     */
    private static Toast toast;
    /**
     * Default placement is bottom-centre with no horizontal shift, raised by yOffset pixels.
     */
    private static int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private static int xOffset = 0;
    /**
     * 64dp in pixels, rounded: density 1.5 gives 96. This is evaluated at class load, so
     * App.instance must already exist.
     */
    private static int yOffset = (int) (64 * App.instance.getApplicationContext().getResources().getDisplayMetrics().density + 0.5);
    /**
     * 不设置
     */
    private final static int NONE_VALUE = 0x12000000;
    /**
     * 背景色
     */
    private static int backgroundColor = NONE_VALUE;
    /**
     * 背景色资源
     */
    private static int backgroundRes = -1;

    /**
     * 字体色
     */
    private static int textColor = NONE_VALUE;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whichever thread
     * posts it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 带有自定义样式的Toast
     */
    public static void showCustomToast(Activity activity, String message) {
        // Inflated without a parent, so the layout root's own layout params are not applied;
        // view_toast_custom must contain a TextView with id textView.
        View toastRoot = LayoutInflater.from(activity).inflate(R.layout.view_toast_custom, null);
        ((TextView)toastRoot.findViewById(R.id.textView)).setText(message);
        showView(activity, toastRoot);
    }

    public static void showShort(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    private static void showWithDuration(CharSequence text, int duration) {
        // Cancelling first means a quick second call replaces the visible toast instead of waiting
        // behind it.
        cancel();
        boolean isCustomView = false;
        // The custom view is reused only while the weak reference still holds it; otherwise
        // isCustomView stays false and a text toast is made below.
        if (lastView != null) {
            View view = lastView.get();
            if (view != null) {
                toast = new Toast(App.instance.getApplicationContext());
                isCustomView = true;
                toast.setView(view);
                toast.setDuration(duration);
            }
        }
        if (!isCustomView) {
            // NONE_VALUE marks an unset colour. Otherwise one span covering the whole text tints
            // it; for example, text of length 5 gets a span over 0..5.
            if (textColor != NONE_VALUE) {
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan span = new ForegroundColorSpan(textColor);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(App.instance.getApplicationContext(), spannableString, duration);
            } else {
                toast = Toast.makeText(App.instance.getApplicationContext(), text, duration);
            }
        }
        View toastView = toast.getView();
        // A background resource, when set (not -1), takes precedence over backgroundColor; with
        // neither set the toast keeps its default background.
        if (backgroundRes != -1) {
            toastView.setBackgroundResource(backgroundRes);
        } else {
            if (backgroundColor != NONE_VALUE) {
                toastView.setBackgroundColor(backgroundColor);
            }
        }
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    private static void showResource(@StringRes int resId, int duration) {
        // toString() drops any styling spans from the resource text before it is shown.
        showWithDuration(App.instance.getApplicationContext().getResources().getText(resId).toString(), duration);
    }

    public static void showShortFormat(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_SHORT, args);
    }

    public static void showLongAsync(final CharSequence text) {
        if (handler == null) {
            return;
        }
        // The text is captured by the Runnable and shown later, when the main thread runs it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showWithDuration(text, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showView(Activity activity, View view) {
        // A local toast, not the static field, so cancel() and later showShort calls do not
        // dismiss it; it is centred with zero offsets.
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showShortResource(@StringRes int resId) {
        showResource(resId, Toast.LENGTH_SHORT);
    }

    /**
     * The field is cleared after cancelling, so a second call does nothing.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void showFormatted(String format, int duration, Object... args) {
        // String.format uses the default locale; a format/argument mismatch throws
        // IllegalFormatException before the current toast is cancelled.
        showWithDuration(String.format(format, args), duration);
    }

    public static void showShortAsync(final CharSequence text) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                showWithDuration(text, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showShortFormatAsync(final String format, final Object... args) {
        if (handler == null) {
            return;
        }
        // The varargs array is captured as it is and formatted only when the main thread runs the
        // Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void showLongFormatAsync(final String format, final Object... args) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(format, Toast.LENGTH_LONG, args);
            }
        });
    }

    public static void showLongFormat(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_LONG, args);
    }

    public static void showLong(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_LONG);
    }
}
