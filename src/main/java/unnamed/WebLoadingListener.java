/*
 * Only the first three page callbacks must be implemented. Every other event has an empty default,
 * so a listener overrides just the ones it needs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a JLWebView reports while it loads a page.
 */
public interface WebLoadingListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onProgressChanged(WebView view, int newProgress);

    default void onUrlChanged(String url) {
    }

    default void onLoadComplete() {
    }

    default void onWebLoadingEnd() {
    }

    default void onPageTitle(String title) {
    }

    default void onReceivedTitle(String title) {
    }

    default void onLoadFailed() {
    }

    default void onPageError() {
    }

    default void onRetry() {
    }
}
