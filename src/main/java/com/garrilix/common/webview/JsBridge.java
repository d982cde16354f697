/*
 * Exposes three @JavascriptInterface methods to page scripts. Each forwards to whichever of the
 * JsCallback and JsActionListener is set, skipping a missing one. Only annotated methods are
 * reachable from JavaScript. They run on the WebView's background thread, not the main thread.
 */
package com.garrilix.common.webview;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import unnamed.JsActionListener;
import unnamed.JsCallback;

/**
 * The object that pages reach as window.android. Each call is handed to the screen's callback and
 * action listener; they ignore the names they don't handle.
 */
public class JsBridge {

    private JsCallback callback;
    private JsActionListener actionListener;

    public JsBridge(FragmentActivity activity) {
    }

    public void setJsCallback(JsCallback callback) {
        this.callback = callback;
    }

    /**
     * Same as setJsCallback; either name replaces the single callback.
     */
    public void setCallback(JsCallback callback) {
        setJsCallback(callback);
    }

    public void setActionListener(JsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** A named action of the page: opening a page or an app screen. */
    @JavascriptInterface
    public void action(String name) {
        // An action reaches the callback twice, through handleJsAction and then onJsCallback, and
        // then reaches the listener.
        if (callback != null) {
            callback.handleJsAction(name);
            callback.onJsCallback(name);
        }
        if (actionListener != null) actionListener.onJsAction(name);
    }

    /** The clock-in page's sign-in result, as JSON {type, time}. */
    @JavascriptInterface
    public void signIn(String result) {
        if (callback != null) callback.onSignInResult(result);
    }

    @JavascriptInterface
    public void close() {
        if (actionListener != null) actionListener.close();
    }
}
