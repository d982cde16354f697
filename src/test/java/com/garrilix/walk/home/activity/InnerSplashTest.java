/*
 * Tests how InnerSplashActivityNew routes each position extra to its screen, with or without a
 * splash ad first. Before each test, reflection clears the presenter's singleton. After each test,
 * the static ad load delay is reset, so neither an ad nor a delay carries from one test to the
 * next. The ads helper sets the config switches on the test backend, waits for AppConfigManager to
 * reload them, and logs out. Each test then idles the main looper to play the ad, its skip, an ad
 * that loads late, or a load that never arrives.
 */
package com.garrilix.walk.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter;
import com.garrilix.walk.plays.activity.CircleLotteryActivity;
import com.garrilix.walk.plays.activity.LuckyFlopActivity;
import com.garrilix.walk.plays.activity.LuckyRedActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.TestBackend;
import unnamed.AppConfigManager;
import unnamed.ResultCallback;
import unnamed.SingletonHolder;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class InnerSplashTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void freshPresenter() throws Exception {
        // Nulling SingletonHolder's instance field on the presenter's Companion means the next
        // lookup builds a new presenter for this test.
        Field f = SingletonHolder.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(InnerSplashPresenter.Companion, null);
    }

    @After
    public void resetNetwork() {
        // loadDelayMs is static, so a delay set by one test would otherwise slow the next.
        GMSplashAd.loadDelayMs = 0;
    }

    private static Activity open(int position) {
        // Only the position extra is set. setup() runs the gate through create, start and resume,
        // so any routing done at start has already happened when this returns.
        Intent intent = new Intent().putExtra(InnerSplashActivityNew.EXTRA_POSITION, position);
        return Robolectric.buildActivity(InnerSplashActivityNew.class, intent).setup().get();
    }

    /** The ad switch (and the store's splash) as the backend's config gives it; no user. */
    private static void ads(boolean on) throws Exception {
        // Waiting here puts the config change, the reload and the logout after the start's login
        // has finished.
        TestBackend.await(() -> UserManager.getInstance().isLoggedIn()); // the start's own load
        TestBackend.server.store.appConfig.put("appOpenScreenSwitch", on);
        TestBackend.server.store.appConfig.put("storeKpSwitch", on);
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read.
        boolean[] loaded = {false};
        // Constructing the manager is what starts the config load. Only success sets the flag, so
        // a failed load leaves the await below waiting.
        new AppConfigManager(new ResultCallback() {
            @Override public void onSuccess(int taskType, String data) { loaded[0] = true; }
            @Override public void onFail(int taskType, String error) { }
        });
        TestBackend.await(() -> loaded[0]);
        UserManager.getInstance().logout();
    }

    private static String started(Activity gate) {
        // getNextStartedActivity takes the intent out of the shadow's queue, so a second call sees
        // the next intent or null.
        Intent next = shadowOf(gate).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachPositionReachesItsScreen() throws Exception {
        ads(false);
        // The two arrays pair by index: position 0 leads to LuckyFlopActivity, 2 to
        // CircleLotteryActivity, 3 to LuckyRedActivity, 10 to AtmWithDrawActivity and 13 to
        // HomeActivity.
        String[] screens = {LuckyFlopActivity.class.getName(), CircleLotteryActivity.class.getName(),
                LuckyRedActivity.class.getName(), AtmWithDrawActivity.class.getName(), HomeActivity.class.getName()};
        int[] positions = {0, 2, 3, 10, 13};
        for (int i = 0; i < positions.length; i++) {
            // With ads off, the gate starts its screen during setup and finishes at once.
            Activity gate = open(positions[i]);
            assertEquals(screens[i], started(gate));
            assertTrue(gate.isFinishing());
        }
    }

    @Test
    public void adShowsAndItsSkipRoutes() throws Exception {
        ads(true);
        Activity gate = open(2);
        // Idling runs the posted ad load. The gate stays open while the ad is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gate.isFinishing());
        // Showing the ad sends exactly one report to the backend, whose event_type is checked
        // next.
        TestBackend.await(() -> TestBackend.server.store.adReports.size() == 1);
        assertEquals("1", TestBackend.server.store.adReports.get(0).get("event_type"));
        // The ad's skip view is found by its text under the content view. Clicking it routes to
        // the screen for position 2.
        find((ViewGroup) gate.findViewById(android.R.id.content), "跳过").performClick();
        assertEquals(CircleLotteryActivity.class.getName(), started(gate));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void anAdThatLoadsAfterTheRequestShowsOverTheHostsOwnViews() throws Exception {
        ads(true);
        // A 1000 ms load delay lets the host add its own layout before the ad arrives. Idling two
        // seconds passes that delay.
        GMSplashAd.loadDelayMs = 1000;
        Activity gate = open(2);
        ViewGroup content = gate.findViewById(android.R.id.content);
        ConstraintLayout own = new ConstraintLayout(gate);
        content.addView(own);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(find(content, "跳过"));
        // The host's layout is still a child of content, so the late ad was added over it and did
        // not replace it.
        assertSame(content, own.getParent());
    }

    @Test
    public void aLoadThatNeverComesStillMovesOn() throws Exception {
        ads(true);
        // A 60-second load cannot finish inside this test, so only the gate's own time limit moves
        // it on.
        GMSplashAd.loadDelayMs = 60_000;
        Activity gate = open(3);
        // The gate is still open at 19 s and gone by 21 s, which puts the limit somewhere in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(gate.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LuckyRedActivity.class.getName(), started(gate));
        assertTrue(gate.isFinishing());
    }

    /**
     * Searches depth-first and returns the first TextView whose text matches exactly, or null.
     * contentEquals compares the CharSequence directly, so styled text matches as well.
     */
    static View find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                View found = find((ViewGroup) v, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
