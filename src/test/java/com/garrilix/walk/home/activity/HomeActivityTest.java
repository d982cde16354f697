package com.garrilix.walk.home.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garrilix.walk.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
    }

    @Test
    public void homeShowsItsTwoTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View steps = home.getStepView().getRootView();
        View me = home.getMeController().getGamesCenterView();
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(View.GONE, me.getVisibility());

        LoginActivityTest.click(home.findViewById(R.id.tab_me));
        assertEquals(1, HomeActivity.currentTab);
        assertEquals(View.GONE, steps.getVisibility());
        assertEquals(View.VISIBLE, me.getVisibility());

        LoginActivityTest.click(home.findViewById(R.id.tab_home));
        assertEquals(0, HomeActivity.currentTab);
        assertEquals(View.VISIBLE, steps.getVisibility());
    }
}
