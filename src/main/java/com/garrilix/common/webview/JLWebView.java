/*
 * Both constructors call init, which turns on JavaScript and DOM storage. init also installs a
 * WebViewClient and a WebChromeClient that forward each page event to the single listener. Each
 * platform callback fans out to several listener methods in a fixed order, so a listener hears
 * every name for the same moment. With no listener set, every callback returns at once. The
 * listener is read on each event, so it can be set or replaced at any time.
 */
package com.garrilix.common.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebLoadingListener;

/**
 * The app's web view: scripts on, pages kept inside it, and its loading reported to a listener.
 */
public class JLWebView extends WebView {

    private WebLoadingListener listener;

    public JLWebView(Context context, Activity activity) {
        super(context);
        init();
    }

    public JLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setWebLoadingListener(WebLoadingListener listener) {
        this.listener = listener;
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // a browser.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener == null) return;
                listener.onPageStarted(view, url, favicon);
                listener.onUrlChanged(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener == null) return;
                listener.onPageFinished(view, url);
                listener.onLoadComplete();
                listener.onWebLoadingEnd();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images are dropped; only a main-frame failure
                // counts as a failed load. This callback form needs API 23.
                if (listener == null || !request.isForMainFrame()) return;
                listener.onLoadFailed();
                listener.onPageError();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) listener.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener == null) return;
                listener.onReceivedTitle(title);
                listener.onPageTitle(title);
            }
        });
    }
}
