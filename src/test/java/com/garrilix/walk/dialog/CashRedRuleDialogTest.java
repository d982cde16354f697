/*
 * Robolectric test of CashRedRuleDialog. Its confirm button stays inactive during a countdown that
 * begins when the rule page finishes loading. A click after the countdown calls the confirm
 * callback exactly once and dismisses the dialog.
 */
package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilix.walk.R;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CashRedRuleDialogTest {

    @Test
    public void closeWaitsForTheCountdownAfterThePageLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] confirmed = {0};
        String url = "file:///android_asset/h5/index.html";
        // Counts confirmations; it returns Unit.INSTANCE because the dialog takes a Kotlin
        // function.
        CashRedRuleDialog dialog = new CashRedRuleDialog(activity, url, () -> {
            confirmed[0]++;
            return Unit.INSTANCE;
        });
        new XPopup.Builder(activity).asCustom(dialog).show();
        TextView ok = dialog.findViewById(R.id.okBtn);
        WebView page = (WebView) dialog.<FrameLayout>findViewById(R.id.ruleWebView).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // The countdown starts from this call. After 2900 ms the label still shows 1; 200 ms more
        // crosses the next second, so the plain label returns and a click confirms.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("我已经知晓(1)", ok.getText().toString());
        ok.performClick();
        // A click during the countdown must not confirm.
        assertEquals(0, confirmed[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("我已经知晓", ok.getText().toString());
        ok.performClick();
        assertEquals(1, confirmed[0]);
        assertTrue(dialog.isDismiss());
        assertFalse(dialog.dialog.isShowing());
    }
}
