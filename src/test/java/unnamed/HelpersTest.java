/*
 * Robolectric tests that each call one helper of the app directly and check its result. They cover
 * click throttling driven by the main looper's clock, calendar-day differences across a clock
 * change, and gzip and cipher round trips. They also check easing curves at their ends and
 * midpoints, integer keyframe values against Lottie's own, the Room sport database's clock-in
 * table and LongRange iteration. The tests share no state except the JVM's default time zone,
 * which the calendar test restores, and App.context, which the click and database tests use.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import androidx.room.Room;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.garrilix.common.app.App;
import com.garrilix.mvvm.room.database.SportDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void singleClickDropsClicksWithinTheInterval() {
        View view = new View(App.context);
        int[] clicks = {0};
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a device has been up a while
        ViewClickUtils.setOnSingleClick(view, 800L, false, v -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        view.performClick();
        // The second click comes 500 ms after the first, inside the 800 ms interval, so it is
        // dropped and the count stays at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
        assertEquals(1, clicks[0]);
        // Another 400 ms puts the third click 900 ms after the first counted one, past 800, so it
        // counts. Had the dropped click restarted the interval, this click would fall only 400 ms
        // after it and be dropped too, so the assertion pins the interval to the last counted
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        view.performClick();
        assertEquals(2, clicks[0]);
        // As a layout that sets only the listener binds it: no interval, no sharing.
        View bound = new View(App.context);
        ViewClickUtils.setOnSingleClick(bound, null, null, v -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        bound.performClick();
        bound.performClick();
        // The count goes from 2 to 3 after two clicks at the same instant, so a null interval
        // still drops the second of two immediate clicks.
        assertEquals(3, clicks[0]);
    }

    @Test
    public void daysBetweenCountsCalendarDaysOverTheSpringClockChange() {
        TimeZone zone = TimeZone.getDefault();
        // Berlin moves its clocks forward in the night between these two dates, so noon on the
        // first to midnight two days later spans only 35 hours. Dividing elapsed time by 24 hours
        // would give 1; the expected 2 means calendar days are counted.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Date before = new GregorianCalendar(2024, Calendar.MARCH, 30, 12, 0).getTime();
            assertEquals(2, CalendarDateUtils.daysBetween(before, new GregorianCalendar(2024, Calendar.APRIL, 1).getTime()));
        } finally {
            // Restored in finally so that later tests in the same JVM never inherit the Berlin
            // zone, even when the assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void gzipAndCipherRoundTrip() throws Exception {
        // Mixed Chinese and ASCII text, so the round trips carry multi-byte UTF-8 sequences and
        // not just single bytes.
        byte[] data = "步数 12345 steps".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(data, GzipUtils.decompress(GzipUtils.compress(data)));
        // Raw bytes are not a gzip stream, so decompress must fail with IOException rather than
        // return data.
        assertThrows(java.io.IOException.class, () -> GzipUtils.decompress(data));

        CipherHelper cipher = new CipherHelper();
        assertEquals("步数 steps", cipher.decode(cipher.encode("步数 steps")));
        // decode of the encodeBytes result gives the NO_WRAP Base64 text of the original bytes,
        // not the bytes themselves, hence the extra Base64.decode.
        assertArrayEquals(data, Base64.decode(cipher.decode(cipher.encodeBytes(data)), Base64.NO_WRAP));
    }

    @Test
    public void easingCurvesStartAndEndOnTheirValues() {
        // evaluate takes a fraction and the start and end values: 0 must give exactly 10 and 1
        // must give 30.
        assertEquals(10f, new CircEaseIn(1000).evaluate(0f, 10, 30), 1e-4);
        assertEquals(30f, new CircEaseIn(1000).evaluate(1f, 10, 30), 1e-4);
        // calculate takes elapsed time, start, change and duration, so (1000, 10, 20, 1000) ends
        // at 10 + 20 = 30. The zero delta requires both ends to be exact.
        assertEquals(10f, new ExpoEaseInOut(1000).calculate(0, 10, 20, 1000), 0f);
        assertEquals(30f, new ExpoEaseInOut(1000).calculate(1000, 10, 20, 1000), 0f);
        // Symmetric in-out curves pass the midpoint at half time: halfway from 10 to 30 is 20.
        assertEquals(20f, new SineEaseInOut(1000).evaluate(0.5f, 10, 30), 1e-4);
        assertEquals(20f, new CircEaseInOut(1000).evaluate(0.5f, 10, 30), 1e-4);
    }

    @Test
    public void keyframeValueLiesBetweenItsKeyframes() {
        // A single keyframe with values 0 to 200 and no composition spans the whole progress, so
        // linear interpolation gives 0.25 × 200 = 50 and 0.5 × 200 = 100.
        List<Keyframe<Integer>> keyframes = Collections.singletonList(new Keyframe<>(null, 0, 200, new LinearInterpolator(), 0f, 10f));
        IntKeyframeAnimation animation = new IntKeyframeAnimation(keyframes);
        animation.setProgress(0.25f);
        assertEquals(50, animation.getCurrentValue());
        animation.setProgress(0.5f);
        assertEquals(100, animation.getCurrentValue());
        // Between two keyframes the value is that of the current keyframe's progress, as Lottie's own.
        LottieComposition composition = new LottieComposition();
        // Frames 0 to 20 at 30 fps, so the keyframes over frames 0–10 and 10–20 each cover half
        // the progress. Progress 0.75 falls midway through the second keyframe, whose values run
        // from 100 to 300.
        composition.init(new Rect(), 0f, 20f, 30f, new ArrayList<>(), new LongSparseArray<>(), new HashMap<>(), new HashMap<>(),
                new SparseArrayCompat<>(), new HashMap<>(), new ArrayList<>());
        List<Keyframe<Integer>> two = List.of(new Keyframe<>(composition, 0, 100, new LinearInterpolator(), 0f, 10f),
                new Keyframe<>(composition, 100, 300, new LinearInterpolator(), 10f, 20f));
        IntKeyframeAnimation between = new IntKeyframeAnimation(two);
        between.setProgress(0.75f);
        IntegerKeyframeAnimation lottie = new IntegerKeyframeAnimation(two);
        lottie.setProgress(0.75f);
        assertEquals(lottie.getIntValue(), between.getCurrentValue());
        List<Keyframe<Integer>> missing = new ArrayList<>();
        // A keyframe with null values: reading the value must fail with IllegalStateException
        // rather than returning a number.
        missing.add(new Keyframe<>(null, 0, null, null, 0f, null));
        assertThrows(IllegalStateException.class, () -> new IntKeyframeAnimation(missing).getCurrentValue());
    }

    @Test
    public void sportDatabaseStoresClockIns() {
        // An in-memory database disappears with the test. allowMainThreadQueries is needed because
        // the test queries on the calling thread.
        SportDatabase db = Room.inMemoryDatabaseBuilder(App.context, SportDatabase.class).allowMainThreadQueries().build();
        assertNotNull(db.getSportDao());
        // Raw SQL without recordId, so the assertion below shows that recordId is generated and
        // starts at 1.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO sportTimeClock (startTime,endTime,clockDate,step) VALUES (1,2,'2024-05-01',300)");
        Cursor c = db.query("SELECT recordId, step FROM sportTimeClock", null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals(300, c.getInt(1));
    }

    @Test
    public void longRangeIterates() {
        List<Long> values = new ArrayList<>();
        for (long v : new LongRange(3, 6)) {
            values.add(v);
        }
        // Both bounds are included: 3..6 yields four values.
        assertEquals(List.of(3L, 4L, 5L, 6L), values);
        assertEquals(false, LongRange.Companion.getEMPTY().iterator().hasNext());
        // A range whose end is below its start equals EMPTY rather than iterating backwards.
        assertEquals(LongRange.Companion.getEMPTY(), new LongRange(5, 2));
        assertEquals("3..6", new LongRange(3, 6).toString());
    }
}
