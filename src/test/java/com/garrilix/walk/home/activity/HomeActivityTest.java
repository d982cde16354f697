/*
 * Checks that the home screen switches between its steps tab and its "me" tab. Robolectric's
 * shadow application hands the step counter's service binder to the activity when it binds. Each
 * tab button is then clicked, and the test checks both tab views' visibility and the static
 * HomeActivity.currentTab.
 */
package com.garrilix.walk.home.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;

import com.garrilix.walk.R;
import com.today.step.lib.TodayStepService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Test
    public void homeShowsItsTwoTabs() {
        // The steps tab binds the step counter's service.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the service. Its binder is registered under the service's component
        // name, so the activity's bindService call receives this binder.
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(null));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The root of the step view is checked, so the assertion covers the whole steps tab and
        // not one widget inside it.
        View steps = home.getStepView().getRootView();
        View me = home.getMeController().getGamesCenterView();
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(View.GONE, me.getVisibility());

        // The click helper first moves the main looper on by a second, so the single-click guard
        // lets this click and the next one through.
        LoginActivityTest.click(home.findViewById(R.id.tab_me));
        // currentTab is static, so it reflects the last click: 1 after the "me" tab and 0 after
        // the home tab.
        assertEquals(1, HomeActivity.currentTab);
        assertEquals(View.GONE, steps.getVisibility());
        assertEquals(View.VISIBLE, me.getVisibility());

        LoginActivityTest.click(home.findViewById(R.id.tab_home));
        assertEquals(0, HomeActivity.currentTab);
        assertEquals(View.VISIBLE, steps.getVisibility());
        // Gone, the screen leaves no listener behind for the tests after it.
        controller.pause().stop().destroy();
    }
}
