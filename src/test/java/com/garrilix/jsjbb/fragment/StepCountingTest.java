/*
 * Robolectric tests of the sports page's step count. Steps come from a bound step service, are
 * written to LocalStore and WalkInfoDao, and are pushed to the page's WebView as an updateStepNum
 * script. The service is bound through the application shadow before MainActivity is built. The
 * page's periodic poll is then let run by idling the main looper, either for virtual time or while
 * sleeping so the poll's timer thread can post its work.
 */
package com.garrilix.jsjbb.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garrilix.common.app.App;
import com.garrilix.jsjbb.R;
import com.garrilix.jsjbb.activity.MainActivity;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

import unnamed.LocalStore;
import unnamed.WalkInfoDao;

@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {
    private SensorManager sensors;

    /**
     * Sends one step-counter event whose value is the device total since boot, not a step delta.
     */
    private void walk(int counterSinceBoot) {
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{counterSinceBoot}).build());
    }

    /** The poll runs on a timer thread every 3 s and hands its work to the main thread. */
    private static void awaitScript(WebView page, String script) throws InterruptedException {
        // Polls up to 80 rounds of 100 ms, about eight seconds, which spans more than two 3-second
        // poll rounds. It then asserts, so a timeout fails showing the actual last script.
        for (int i = 0; i < 80 && !script.equals(shadowOf(page).getLastEvaluatedJavascript()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(script, shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void sensorStepsReachStoreAndPageAlsoAfterResume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        // Binding to TodayStepService returns the real service's binder, so the fragment reads
        // steps counted from the sensor events sent below.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(null));
        // Readings 1000 and 1250 give 250 steps. With App.stepOffset 300 added, the page and both
        // stores expect 550.
        walk(1000);
        walk(1250);
        App.stepOffset = 300;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HToolSportsFragment sports = (HToolSportsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.web_container);
        try {
            // Four seconds of virtual main-looper time let at least one poll round run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            WebView page = (WebView) ((ViewGroup) sports.requireView().findViewById(R.id.webLay)).getChildAt(0);
            assertEquals("javascript:updateStepNum('550')", shadowOf(page).getLastEvaluatedJavascript());
            assertEquals(550, LocalStore.getInt("KEY_DAY_STEP", 0));
            assertEquals(550, new WalkInfoDao(app).loadSports().getDayStep());

            // After a pause and resume the poll must run again. The new reading 1400 gives 400
            // steps plus the offset 300, so 700 has to reach the page and the store.
            main.pause().resume();
            walk(1400);
            awaitScript(page, "javascript:updateStepNum('700')");
            assertEquals(700, new WalkInfoDao(app).loadSports().getDayStep());
        } finally {
            App.stepOffset = 0;
            sports.stopStepTimer();
            main.pause().stop().destroy();
        }
    }

    @Test
    public void aFailedServiceReadKeepsTheLastSteps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] dead = {false};
        // A stub binder whose step read returns 420 until the flag is set, and throws
        // RemoteException after that.
        ISportStepInterface.Stub service = new ISportStepInterface.Stub() {
            @Override public int getCurrentTimeSportStep() throws RemoteException {
                if (dead[0]) throw new RemoteException();
                return 420;
            }
            @Override public String getTodaySportStepArray() {
                return "[]";
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            HToolSportsFragment sports = (HToolSportsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.web_container);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            WebView page = (WebView) ((ViewGroup) sports.requireView().findViewById(R.id.webLay)).getChildAt(0);
            assertEquals("javascript:updateStepNum('420')", shadowOf(page).getLastEvaluatedJavascript());
            dead[0] = true;
            // Thirty-five rounds of 100 ms give the 3-second poll time to hit the failing read at
            // least once. The page and the stored day step must still show 420.
            for (int i = 0; i < 35; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("javascript:updateStepNum('420')", shadowOf(page).getLastEvaluatedJavascript());
            assertEquals(420, LocalStore.getInt("KEY_DAY_STEP", 0));
        } finally {
            main.pause().stop().destroy();
        }
    }
}
