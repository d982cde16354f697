/*
 * Callback with one no-argument method, onDone, for signalling that some work has finished.
 */
package unnamed;

public interface Callback {
    /**
     * 处理返回的回调
     */
    void onDone();
}
