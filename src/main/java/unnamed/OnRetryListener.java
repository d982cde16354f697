/*
 * A single no-argument callback; the implementer decides what runs again.
 */
package unnamed;

/** Told when a pay account has been bound, so the held-back withdraw runs again. */
public interface OnRetryListener {
    void onRetry();
}
