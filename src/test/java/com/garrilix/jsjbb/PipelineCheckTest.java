package com.garrilix.jsjbb;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.garrilix.common.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PipelineCheckTest {
    @Test
    public void webViewActivityShowsTitleAndLoadsUrl() {
        Intent intent = new Intent().putExtra("Url", "https://app.example/a").putExtra("Title", "T");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("T", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        android.webkit.WebView w = (android.webkit.WebView) ((android.view.ViewGroup) a.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals("https://app.example/a", Shadows.shadowOf(w).getLastLoadedUrl());
    }
}
