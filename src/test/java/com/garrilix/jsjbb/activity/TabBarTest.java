/*
 * Robolectric test that MainActivity builds its bottom tab bar from the tab list a local
 * BackendServer serves, and that tab clicks switch the shown fragment and the video tab's dot. The
 * server starts once for the class and is seeded with four tabs. Its URL goes into the HttpClient
 * base-URL system property, which is cleared again after the class.
 */
package com.garrilix.jsjbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrilix.jsjbb.R;
import com.garrilix.jsjbb.fragment.HToolFitnessFragment;
import com.garrilix.jsjbb.fragment.HToolSportsFragment;
import com.garrilix.jsjbb.fragment.HToolUserFragment;
import com.garrilix.walk.base.BaseFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system choose a free port; server.url() then gives the real address.
        server = BackendServer.start(0);
        server.store.tabs.clear();
        // Tab 3 is second in the list. The test expects it at row index 1 with the video label,
        // and its url must reach the page it opens.
        server.store.tabs.add(Map.of("id", 1));
        server.store.tabs.add(Map.of("id", 3, "url", "https://video.example/"));
        server.store.tabs.add(Map.of("id", 2));
        server.store.tabs.add(Map.of("id", 5));
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
    }

    /**
     * Collects the visible BaseFragment instances except the one in web_container, so index 0 is
     * the tab page currently selected.
     */
    private static List<Fragment> shown(MainActivity main) {
        List<Fragment> result = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.getId() != R.id.web_container && !f.isHidden()) result.add(f);
        }
        return result;
    }

    @Test
    public void backendTabConfigBuildsTheBarAndClicksToggleTheVideoDot() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup bar = main.findViewById(R.id.navigationBar);
        // The start's config load gives the uid, which asks for the tab config.
        for (int i = 0; i < 100 && bar.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The row of tab buttons is the bar's third child. A button's label is reached through its
        // first child group, then that group's second child.
        ViewGroup row = (ViewGroup) bar.getChildAt(2);
        assertEquals(4, row.getChildCount());
        assertEquals("视频", ((TextView) ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getChildAt(1)).getText().toString());
        assertTrue(shown(main).get(0) instanceof HToolSportsFragment);
        View videoDot = bar.findViewWithTag("hintPoint1");

        // Clicking the third tab shows the fitness page and leaves the video dot visible. Clicking
        // the video tab then hides the dot and shows a user-page fragment carrying tab 3's URL.
        row.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main).get(0) instanceof HToolFitnessFragment);
        assertEquals(View.VISIBLE, videoDot.getVisibility());

        row.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HToolUserFragment video = (HToolUserFragment) shown(main).get(0);
        assertEquals("https://video.example/", video.requireArguments().getString("url"));
        assertEquals(View.GONE, videoDot.getVisibility());
        controller.pause().stop().destroy();
    }
}
