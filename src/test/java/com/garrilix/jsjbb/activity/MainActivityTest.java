/*
 * Robolectric tests of MainActivity's embedded sports web page. They check that the page's
 * JavaScript bridge actions open screens and close the activity, and that a start with stored
 * sports data resets the day's sign-in fields. Each test builds the activity with setup() and
 * idles the main looper so the page's WebView is attached. It then reaches the bridge registered
 * under the name "android" through the WebView shadow, and tears the controller down at the end.
 */
package com.garrilix.jsjbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrilix.common.bean.HToolSportsBean;
import com.garrilix.common.webview.JsBridge;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.jsjbb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.WalkInfoDao;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles the main looper first so work posted during setup has run. Only then is the first
     * child of the webLay container taken as the WebView; the cast fails if that child is
     * something else.
     */
    private static WebView sportsPage(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) ((ViewGroup) activity.findViewById(R.id.webLay)).getChildAt(0);
    }

    @Test
    public void sportsPageActionOpensWebViewActivityWithItsAddress() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WebView page = sportsPage(activity);
        assertEquals("file:///android_asset/h5/index.html", shadowOf(page).getLastLoadedUrl());

        ((JsBridge) shadowOf(page).getJavascriptInterface("android")).action("pageProtocol");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        // The captured Intent is given to a real WebViewActivity, so its extras are checked
        // through what that activity shows: the title view, and the URL loaded by the first child
        // WebView of web_container.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView shown = (WebView) ((ViewGroup) web.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals("https://app.example/xieyi/sdyonghu/index.html?id=381", shadowOf(shown).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    @Test
    public void backKeyAndCloseFinishWhenThereIsNoHistory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WebView page = sportsPage(activity);
        // With history, the back key must go back in the page exactly once and leave the activity
        // running. Without history, the bridge's close must finish it.
        shadowOf(page).setCanGoBack(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());

        shadowOf(page).setCanGoBack(false);
        ((JsBridge) shadowOf(page).getJavascriptInterface("android")).close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void firstRunStoresTargetAndNewDayClearsSignIn() {
        // The bean is saved twice with sign-in flag 1 and count 3 before the activity starts. A
        // fresh WalkInfoDao then reads the record back from the store, which must hold target 6000
        // and both sign-in fields at 0.
        WalkInfoDao dao = new WalkInfoDao(org.robolectric.RuntimeEnvironment.getApplication());
        HToolSportsBean old = new HToolSportsBean();
        old.setIsSignDay(1);
        old.setTodaySignInCount(3);
        old.setSportsText("");
        dao.saveSports(old);
        dao.saveSports(old);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        sportsPage(controller.get());
        HToolSportsBean stored = new WalkInfoDao(org.robolectric.RuntimeEnvironment.getApplication()).loadSports();
        assertEquals(6000, stored.getTargetStep());
        assertEquals(0, stored.getIsSignDay());
        assertEquals(0, stored.getTodaySignInCount());
        controller.pause().stop().destroy();
    }
}
