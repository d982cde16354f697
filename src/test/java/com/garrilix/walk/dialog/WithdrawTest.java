/*
 * Robolectric tests of the withdraw flows against TestBackend: the watch-a-video-then-withdraw
 * dialog, the target withdraw dialog and the gold reward dialog. The backend starts once with
 * withdraw_video_num 1, and each test gets its own backend user as the current uid. Helpers wait
 * on backend answers with TestBackend.await and find dialog content by searching the view tree for
 * text. The tests then check the backend user's gold and flags.
 */
package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.walk.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import backend.BackendStore;
import backend.TestBackend;
import kotlin.Unit;
import unnamed.LocalStore;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Static, so the device id suffix keeps growing across tests and each setUp creates a new
     * user.
     */
    private static int users;
    private BackendStore.User user;
    private FragmentActivity host;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start().store.appConfig.put("withdraw_video_num", 1);
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** After the start's config load, a user of its own for each test. */
    @Before
    public void setUp() throws Exception {
        TestBackend.await(() -> UserManager.getInstance().isLoggedIn());
        user = TestBackend.server.store.user("", "withdraw-device-" + users++);
        UserManager.getInstance().setUid(user.uid);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The home tab's "watch videos, then withdraw" dialog, loaded. */
    private View openWithdrawDialog(String action) throws Exception {
        // Waits until the latest dialog's action label reads the expected text, which means its
        // data has loaded. The decor view found during that check is kept in root and returned.
        WithdrawExtraDialogFragment.newInstance().showDialog(host.getSupportFragmentManager());
        View[] root = new View[1];
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && (root[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView()).findViewById(R.id.actionTv) != null
                && action.contentEquals(((TextView) root[0].findViewById(R.id.actionTv)).getText()));
        return root[0];
    }

    /** Taps the action button, then confirms the pay type (Alipay is chosen first). */
    private void withdrawByAlipay(View dialog) {
        // The action click opens a second dialog for the pay type; idling shows it so its withdraw
        // button can be clicked.
        dialog.findViewById(R.id.actionBtn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.withdrawButton).performClick();
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && has(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for any TextView below v whose text contains the given text as a
     * substring.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void watchedVideoThenAlipayWithdrawThroughCaptchaIsPaid() throws Exception {
        // With an account id and 10000 gold, the paid withdraw of 0.3 leaves 7000, so it costs
        // 3000 gold here.
        user.alipayUserId = "zfb-" + user.uid;
        user.gold = 10000;
        View dialog = openWithdrawDialog("去完成");
        dialog.findViewById(R.id.actionBtn).performClick();
        // Five seconds of virtual time let the video overlay appear in the host's content. After
        // it is closed, the label is awaited to change to the withdraw text.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        View video = host.findViewById(android.R.id.content);
        assertTrue(has(video, "激励视频"));
        clickText(video, "关闭");
        TestBackend.await(() -> "去提现".contentEquals(((TextView) dialog.findViewById(R.id.actionTv)).getText()));
        withdrawByAlipay(dialog);
        TestBackend.await(() -> shows(ShadowDialog.getLatestDialog(), "提现已到账"));
        assertTrue(shows(ShadowDialog.getLatestDialog(), "+0.3"));
        assertEquals(7000, user.gold);
    }

    @Test
    public void unboundAlipayShowsTheBindNotice() throws Exception {
        // No account id is set, so the pay fails and the gold stays at 10000.
        user.gold = 10000;
        finishVideo();
        withdrawByAlipay(openWithdrawDialog("去提现"));
        TestBackend.await(() -> shows(ShadowDialog.getLatestDialog(), "支付宝打款失败"));
        assertEquals(10000, user.gold);
    }

    @Test
    public void withdrawAboveTheBalanceIsRefused() throws Exception {
        // Gold is never set here, so the withdraw is refused for a low balance and the backend
        // still holds 0.
        user.alipayUserId = "zfb-" + user.uid;
        finishVideo();
        withdrawByAlipay(openWithdrawDialog("去提现"));
        TestBackend.await(() -> shows(ShadowDialog.getLatestDialog(), "账户红包余额不足"));
        assertEquals(0, user.gold);
    }

    /**
     * Records the video progress on the backend directly through RequestManager, so the dialog
     * opens already showing the withdraw label.
     */
    private void finishVideo() throws Exception {
        boolean[] done = new boolean[1];
        unnamed.RequestManager.of(this).refreshProgress(new unnamed.ResultHandler<>(t -> {
            done[0] = true;
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE));
        TestBackend.await(() -> done[0]);
    }

    /**
     * Clicks every TextView below v whose whole text equals the given text; unlike has, this is an
     * exact match, and it clicks all matches.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    @Test
    public void targetWithdrawPaysTheRtaMoneyToAlipay() throws Exception {
        user.alipayUserId = "zfb-" + user.uid;
        String[] paid = new String[1];
        // The first show pays 0.30 and sets rtaPaid. A second show after that must not pay again
        // and leaves its dialog showing.
        TargetWithdrawDialog.show(host, money -> {
            paid[0] = money;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.withdrawBtn).performClick();
        TestBackend.await(() -> paid[0] != null);
        assertEquals("0.30", paid[0]);
        assertEquals("支付宝成功打款0.30元", ShadowToast.getTextOfLatestToast());
        assertTrue(user.rtaPaid);
        paid[0] = null;
        TargetWithdrawDialog.show(host, money -> {
            paid[0] = money;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        ShadowLooper.idleMainLooper();
        assertEquals(null, paid[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardResultAddsTheGoldAndAsksToDouble() {
        LocalStore.putString("KEY_USER_GOLD", "120");
        int[] result = {-1};
        GoldUpdates subscriber = new GoldUpdates();
        EventBus.getDefault().register(subscriber);
        ShowYDGoldDialogFragment dialog = ShowYDGoldDialogFragment.create();
        // Stored gold 120 plus the reward's 30 must give 150 after 400 ms, with one
        // GoldUpdateEvent posted. The double button then reports 2 to the result listener.
        dialog.setGoldData(new Gson().fromJson("{\"gold\":30,\"remain\":1,\"btn_text\":\"翻倍领取\"}", GoldBean.class), 1, "video");
        dialog.setResultListener(gold -> result[0] = gold);
        dialog.show(host.getSupportFragmentManager(), "gold");
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("150", LocalStore.getString("KEY_USER_GOLD", ""));
        assertEquals(1, subscriber.count);
        dialog.requireView().findViewById(R.id.doubleBtnLay).performClick();
        assertEquals(2, result[0]);
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Counts GoldUpdateEvent posts received while registered on the default EventBus.
     */
    public static class GoldUpdates {
        int count;

        @Subscribe
        public void onGold(GoldUpdateEvent event) {
            count++;
        }
    }
}
