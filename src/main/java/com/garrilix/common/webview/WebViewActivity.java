/*
 * Builds its JLWebView in code, adds it to web_container and loads the Url extra. Back walks the
 * page history before closing the screen.
 */
package com.garrilix.common.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.jsjbb.R;

/**
 * Shows one web address under a title bar. Extras: "Url", "Title", "isShowClose" (a close button
 * beside back), "Task" (the caller's tag).
 */
public class WebViewActivity extends FragmentActivity {

    private JLWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Missing extras become an empty Bundle, so every lookup below falls back to its default:
        // no title, close button hidden, an empty url.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("Title", ""));
        View close = findViewById(R.id.tv_close);
        close.setVisibility(extras.getBoolean("isShowClose", false) ? View.VISIBLE : View.GONE);
        // Close finishes at once, skipping the page history that back walks.
        close.setOnClickListener(v -> finish());
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        webView = new JLWebView(this, this);
        ((FrameLayout) findViewById(R.id.web_container)).addView(webView);
        webView.loadUrl(extras.getString("Url", ""));
    }

    @Override
    public void onBackPressed() {
        // Back first undoes page navigation; only at the first page does it close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the view here, before super.onDestroy, frees the page's resources when the
        // screen goes.
        webView.destroy();
        super.onDestroy();
    }
}
