/*
 * Every method goes through one Handler on the main looper; the immediate ones run inline when
 * already on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread, at once or after a delay, under the names its callers use.
 */
public final class ThreadHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static void execute(Runnable task) {
        // On the main thread the task runs before execute returns; from any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * runOnMain, runOnMainThread and runOnUi all forward to execute.
     */
    public static void runOnMain(Runnable task) {
        execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        execute(task);
    }

    public static void runOnUi(Runnable task) {
        execute(task);
    }

    /**
     * Delayed work is always posted, even from the main thread, so it never runs inline.
     */
    public static void executeDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        executeDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        executeDelayed(task, delayMillis);
    }
}
