/*
 * A Handler bound to the main looper whatever thread builds it; messages go to the callback and
 * are dropped when it is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread handler that passes its messages to a callback.
 */
public class MainHandler extends Handler {

    public interface Callback {
        void handleMsg(Message msg);
    }

    private final Callback callback;

    public MainHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) callback.handleMsg(msg);
    }
}
