/*
 * A host calls these on a tab; the host alone decides their order.
 */
package unnamed;

/**
 * The host's lifecycle, passed on to a tab.
 */
public interface LifecycleCallback {
    void onStart();

    void onStop();

    void onPause();

    void onShow();

    void onHide();

    void onDestroyView();
}
