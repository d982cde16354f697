/*
 * Receives progress updates as a single integer.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int progress);
}
