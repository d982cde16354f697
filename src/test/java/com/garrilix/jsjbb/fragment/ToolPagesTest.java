/*
 * Robolectric tests of the tool pages hosted in a plain FragmentActivity. They cover the fitness
 * page's sign-in bridge with the streak, total, daily count and cooldown fields it stores, the
 * chart view before it has data, and the user page's bridge action. The test object itself
 * subscribes to SignInRefreshEvent on the default EventBus to count refreshes while it is
 * registered.
 */
package com.garrilix.jsjbb.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.HToolSignInBean;
import com.garrilix.common.event.SignInRefreshEvent;
import com.garrilix.common.webview.JsBridge;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.jsjbb.R;
import com.garrilix.jsjbb.view.DoubleLineChatView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import unnamed.CalendarDateUtils;
import unnamed.LocalStore;
import unnamed.WalkInfoDao;

@RunWith(RobolectricTestRunner.class)
public class ToolPagesTest {
    /**
     * Number of SignInRefreshEvent posts received while this object is registered.
     */
    private int refreshes;

    @Subscribe
    public void onRefresh(SignInRefreshEvent e) {
        refreshes++;
    }

    /**
     * Adds the fragment over the activity's content view and idles two seconds of virtual time, so
     * its WebView is in the webLay container before it is returned.
     */
    private static WebView open(FragmentActivity activity, Fragment page) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (WebView) ((ViewGroup) page.requireView().findViewById(R.id.webLay)).getChildAt(0);
    }

    /**
     * Formats the date that many days before now as yyyy-MM-dd in the default locale. The long
     * literal keeps days times 86400000 ms from overflowing int; for example, 3 gives 259200000 ms
     * back.
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /**
     * Builds the JSON the page would send, such as {"type":"runCDTime","time":111}, passes it to
     * the bridge, and reads the record back from the store.
     */
    private static HToolSignInBean signIn(WebView page, String type, long time) {
        ((JsBridge) shadowOf(page).getJavascriptInterface("android")).signIn("{\"type\":\"" + type + "\",\"time\":" + time + "}");
        return new WalkInfoDao(page.getContext()).loadSignIn();
    }

    @Test
    public void clockInCountsCooldownAndStreak() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView page = open(activity, new HToolFitnessFragment());
        EventBus.getDefault().register(this);
        WalkInfoDao dao = new WalkInfoDao(activity);
        HToolSignInBean stored = dao.loadSignIn();
        // Seeded as signed in yesterday with streak 2 and total 7, so one sign-in today gives
        // streak 3, total 8 and today's count 1.
        stored.setSignInDate(daysAgo(1));
        stored.setSignAlwayDay(2);
        stored.setSignSumCount(7);
        dao.saveSignIn(stored);

        HToolSignInBean run = signIn(page, "runCDTime", 111L);
        assertEquals(111L, run.getRunCDTime());
        assertEquals(3, run.getSignAlwayDay());
        assertEquals(8, run.getSignSumCount());
        assertEquals(1, run.getTodaySignInCount());
        assertEquals("javascript:refreshClockInPage()", shadowOf(page).getLastEvaluatedJavascript());
        assertEquals(1, refreshes);

        // A second sign-in on the same day raises today's count to 2 and stores the water
        // cooldown, but leaves the streak at 3.
        HToolSignInBean again = signIn(page, "waterCDTime", 222L);
        assertEquals(222L, again.getWaterCDTime());
        assertEquals(2, again.getTodaySignInCount());
        assertEquals(3, again.getSignAlwayDay());

        // A gap of two days ends the streak; the sign-in date still moves to today, so the next
        // day's sign-in continues from it.
        again.setSignInDate(daysAgo(3));
        dao.saveSignIn(again);
        LocalStore.putString("KEY_TOOL_SIGN_IN_ALWAYS", "");
        HToolSignInBean gap = signIn(page, "walkCDTime", 333L);
        assertEquals(0, gap.getSignAlwayDay());
        assertEquals(CalendarDateUtils.getToday(), gap.getSignInDate());
        assertEquals(333L, gap.getWalkCDTime());
        EventBus.getDefault().unregister(this);

        // Closing the page leaves the shared database open.
        activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().getFragments().get(0)).commitNow();
        // The total counts all three sign-ins, 7 plus 3 giving 10. The read must still work after
        // the fragment has been removed.
        assertEquals(10, dao.loadSignIn().getSignSumCount());
    }

    @Test
    public void chartViewMeasuresAndDrawsBeforeItHasData() {
        // Measured with an unspecified width and an exact 300 height, laid out, and drawn on a 100
        // by 300 bitmap before any data is set. It must not throw and must keep the height.
        DoubleLineChatView chart = new DoubleLineChatView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        chart.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, chart.getMeasuredWidth(), 300);
        chart.draw(new Canvas(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888)));
        assertEquals(300, chart.getMeasuredHeight());
    }

    @Test
    public void userPageActionOpensItsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView page = open(activity, new HToolUserFragment());
        ((JsBridge) shadowOf(page).getJavascriptInterface("android")).action("pagePrivacy");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("隐私政策", started.getStringExtra("Title"));
        assertEquals("https://agreement.example/xieyi/yinsi/index.html?id=381", started.getStringExtra("Url"));
    }
}
