/*
 * Robolectric tests of the reward video, banner, floating red packet and ad IDs against
 * TestBackend's server, driven on a plain FragmentActivity. Each test first reloads the app config
 * with useTestAd off. A video is watched by moving the main looper's clock and tapping its close
 * text. Results are checked both in the app (events, toasts, views, LocalStore) and in the
 * backend's store (gold, ad reports).
 */
package com.garrilix.ad.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.bean.AdIdConfigBean;
import com.garrilix.common.bean.BottomADParam;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.BaseCenterPopup;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ObjectInputStream;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Base64;

import backend.BackendStore;
import backend.TestBackend;
import kotlin.Unit;
import unnamed.AdIdProvider;
import unnamed.AppConfigManager;
import unnamed.DpRewardManager;
import unnamed.LocalStore;
import unnamed.RewardAdConfig;
import unnamed.RewardAdListener;
import unnamed.ResultCallback;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class RewardAdsTest {
    private FragmentActivity activity;
    /**
     * Holds the last RewardEvent delivered while this test is registered with EventBus.
     */
    private RewardEvent event;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Subscribe
    public void onReward(RewardEvent e) {
        event = e;
    }

    @Before
    public void start() throws Exception {
        // Turns off useTestAd, which adIdsByConfig turns on, so no test starts with that switch
        // left set.
        loadConfig("useTestAd", false);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The config from the backend with one switch set; it also gives the user. */
    private static void loadConfig(String key, Object value) throws Exception {
        // Waiting for the start's own load first means a late answer to it cannot overwrite the
        // config that the load below brings.
        TestBackend.await(() -> UserManager.getInstance().isLoggedIn()); // the start's own load
        TestBackend.server.store.appConfig.put(key, value);
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals. onFail leaves it false, so a failed load ends in await's timeout.
        boolean[] loaded = {false};
        // The constructor alone starts the load; the instance is not kept.
        new AppConfigManager(new ResultCallback() {
            @Override public void onSuccess(int taskType, String data) { loaded[0] = true; }
            @Override public void onFail(int taskType, String error) { }
        });
        TestBackend.await(() -> loaded[0]);
    }

    /** The stand-in's video: it plays, grants its reward, and is closed. */
    private void watchVideo() {
        // Advances the main looper's clock by 4 s so the video plays to its end and grants its
        // reward before it is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // find gives null when no "关闭" view exists, so a video that never showed fails here with a
        // NullPointerException.
        find(activity.findViewById(android.R.id.content), "关闭").performClick();
    }

    /** The TextView under v that shows text. */
    public static View find(View v, String text) {
        // Searches depth-first and, unlike clickText in the account tests, checks no visibility.
        // The first exact match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void doubleRewardVideoBringsGoldFromBackend() throws Exception {
        // This is the store's own object, so its gold field shows the backend's later changes.
        BackendStore.User user = TestBackend.server.store.users.get(UserManager.getInstance().getUid());
        int before = user.gold;
        boolean[] confirmed = {false};
        BaseCenterPopup popup = new BaseCenterPopup(activity, () -> { confirmed[0] = true; return Unit.INSTANCE; }) { };
        RewardVideoParam param = new RewardVideoParam();
        // Type 2000 with task t1 is the double reward that the backend pays 100 gold for. Sending
        // the same param again below reuses the task id.
        param.setType(2000);
        param.setTaskId("t1");
        popup.requestRewardVideo(param);
        watchVideo();
        TestBackend.await(() -> confirmed[0]);
        assertEquals(before + 100, user.gold);

        // The same task again: the backend refuses it, and its message is shown.
        new BaseCenterPopup(activity, null) { }.requestRewardVideo(param);
        watchVideo();
        TestBackend.await(() -> "该奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 100, user.gold);
    }

    @Test
    public void otherTypePostsItsEvent() {
        // Registered only around this flow so that later tests get no events.
        EventBus.getDefault().register(this);
        RewardAdConfig config = new RewardAdConfig(activity, 5000);
        config.setParams(1061, "", "");
        BestInterFullRewardAdPresenter.INSTANCE.getInstance(activity)
                .showRewardAd(activity, config.getAdParam(), new RewardAdListener(config));
        watchVideo();
        EventBus.getDefault().unregister(this);
        assertEquals(5000, event.getType());
        assertEquals(1061, event.getPosition());
    }

    @Test
    public void bannerLoadsIntoItsContainer() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The banner's module name "签到弹窗底部" is what the backend's ad report later carries as
        // module_type.
        new BaseCenterPopup(activity, null) { }.loadBannerAd(container, new BottomADParam(true, "签到弹窗底部", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        TestBackend.await(() -> TestBackend.server.store.adReports.stream().anyMatch(r -> "签到弹窗底部".equals(r.get("module_type"))));
    }

    @Test
    public void floatTapLeadsToItsDialogWhoseDoubleVideoPaysTheTaskAgain() throws Exception {
        DpRewardManager manager = new DpRewardManager(activity);
        manager.restoreState(null);
        // The backend's red switch is 1: the float is shown on this screen.
        manager.showRewardDialog(activity);
        // The float's state from the backend restarts its task: wait for it before the task runs.
        TestBackend.await(() -> LocalStore.getBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", false));
        // Seven seconds of looper time let the task run before the float view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        View floatView = floatView();
        // A drag moves the float and opens nothing.
        long at = SystemClock.uptimeMillis();
        // DOWN at (100,100), then MOVE and UP at (300,300): a drag of 200 px on each axis.
        floatView.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
        floatView.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_MOVE, 300, 300, 0));
        floatView.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_UP, 300, 300, 0));
        // Ten rounds of a real 100 ms sleep plus an idle give any delayed open a chance to happen
        // before the dialog's absence is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RewardDialog"));
        floatView.performClick();
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("RewardDialog") != null);
        DpRewardDialogFragment dialog = (DpRewardDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RewardDialog");
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog offers 50 gold, the same amount that the double video adds below.
        assertEquals("+50金币", ((TextView) dialog.requireView().findViewById(R.id.tv_gold)).getText().toString());
        BackendStore.User user = TestBackend.server.store.users.get(UserManager.getInstance().getUid());
        int paid = user.gold;
        String[] floatGold = {null};
        // The listener receives the new gold total as a string once the double is paid.
        manager.setListener(gold -> floatGold[0] = gold);
        dialog.requireView().findViewById(R.id.btn_double).performClick();
        watchVideo();
        TestBackend.await(() -> floatGold[0] != null);
        assertEquals(paid + 50, user.gold);
        assertEquals(String.valueOf(paid + 50), floatGold[0]);
        manager.release();
    }

    private View floatView() {
        // Searches the views added through the activity's WindowManager, as Robolectric's shadow
        // records them. The float is the view holding red_packet_img, and null means it is not
        // shown.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (v.findViewById(R.id.red_packet_img) != null) return v;
        }
        return null;
    }

    @Test
    public void adIdsByConfig() throws Exception {
        // With no saved config, the provider returns its built-in IDs.
        AdIdProvider.saveConfig(null);
        assertEquals("YOUR_SPLASH_AD_ID", AdIdProvider.getSplashAdId());
        // A config with only splash_id changes the splash ID alone, and the reward ID keeps its
        // default.
        AdIdProvider.saveConfig(new Gson().fromJson("{\"aid_list\":{\"splash_id\":\"S1\"}}", AdIdConfigBean.class));
        assertEquals("S1", AdIdProvider.getSplashAdId());
        assertEquals("YOUR_REWARD_AD_ID", AdIdProvider.getRewardAdId());
        // The saved config sits in LocalStore as Base64 of the Java-serialized AdIdConfigBean. It
        // is read back here to check the round trip.
        byte[] cached = Base64.getDecoder().decode(LocalStore.getString("AD_CACHE_CONFIG", ""));
        AdIdConfigBean restored = (AdIdConfigBean) new ObjectInputStream(new ByteArrayInputStream(cached)).readObject();
        assertEquals("S1", restored.getAid_list().getSplash_id());
        // With useTestAd on, the provider hands out the test splash ID instead of S1.
        loadConfig("useTestAd", true);
        assertEquals(AdIdProvider.getTestSplashAdId(), AdIdProvider.getSplashAdId());
        assertTrue(AppConfigManager.appConfig.isUseTestAd());
    }
}
