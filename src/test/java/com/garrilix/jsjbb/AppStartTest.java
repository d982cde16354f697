/*
 * One test walks the app's start. Any bindService for TodayStepService gets the binder of a
 * service built here, since Robolectric starts no real service. Each launched activity is set up,
 * and the main looper runs until that activity starts the next one. The last screen's texts and a
 * 1080×1920 drawing are saved before the test asserts that it is MainActivity.
 */
package com.garrilix.jsjbb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.jsjbb.activity.MainActivity;
import com.today.step.lib.TodayStepService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;

/**
 * The app's start in its host: launches the manifest's launcher activity with the backend stand-in
 * running, follows the screens it opens, lets them settle, and writes what the last one shows to
 * target/screen.txt (visible texts) and target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Test
    public void startShowsTheFirstScreen() throws Exception {
        // The host runs the step service that the sports page binds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TodayStepService.class),
                Robolectric.buildService(TodayStepService.class).create().get().onBind(null));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        // Five hops at most, which also ends a chain of screens that keeps starting new ones. A
        // null intent ends the loop early.
        for (int i = 0; i < 5 && intent != null; i++) {
            screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup());
            activity = screens.get(i).get();
            // Up to 120 rounds of 100 ms of looper time (12 s), plus a real 50 ms sleep for other
            // threads. The loop stops as soon as a start is pending.
            for (int t = 0; t < 120 && shadowOf(activity).peekNextStartedActivity() == null; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            // Taking the intent consumes it. Null means this screen started nothing, so it is the
            // last one and the loop ends.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        collectTexts(root, texts);
        new File("target").mkdirs();
        Files.write(new File("target/screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        // The window is measured and laid out to exactly 1080×1920 by hand, so the drawing has a
        // known size that matches the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The check comes after the files are written, so a wrong last screen still leaves its
        // texts and picture to look at.
        assertEquals(MainActivity.class, activity.getClass());
        // Gone, the screens leave no listener behind for the tests after them.
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add
        // nothing. Empty texts are skipped as well.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
