/*
 * Robolectric test of which screen SplashActivity opens, driven by the app config that TestBackend
 * serves; the backend is started once for the class and stopped at the end. Between starts the
 * test changes the served tool switch and a stored flag. It builds a new AppConfigManager each
 * time so the next start sees the change.
 */
package com.garrilix.jsjbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.TestBackend;
import unnamed.AppConfigManager;
import unnamed.LocalStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** The screen the launcher opens once the start's config load has answered. */
    private static String start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls up to 500 rounds of 10 ms, about five seconds, because the config answer arrives
        // on another thread. The sleep lets the answer arrive, and idling runs what it posted; the
        // assertion then fails if the splash never finished.
        for (int i = 0; i < 500 && !splash.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void startOpensTheScreenOfTheMode() throws Exception {
        // The app's own start (App.onCreate) loads the config: tool switch 1 is tool mode.
        assertEquals(MainActivity.class.getName(), start());

        // Next start with tool switch 0: walk mode, the login page not shown yet.
        TestBackend.server.store.appConfig.put("toolSwitch", 0);
        // The new instance is discarded; only what its construction does matters before the next
        // start.
        new AppConfigManager(null);
        assertEquals(LoginActivity.class.getName(), start());

        // Once the login page has been shown, walk mode starts at home.
        LocalStore.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true);
        new AppConfigManager(null);
        assertEquals(HomeActivity.class.getName(), start());
    }
}
