/*
 * Robolectric tests of the account-deletion, consent-withdrawal and log-out screens against
 * TestBackend's server. Each test opens a screen the way the app does and taps views by their
 * visible text. It then checks the app side (UserManager, LocalStore, login state, finishing
 * activities) and the backend's user store.
 */
package com.common.setting.ui.destroy;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.setting.R;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import backend.TestBackend;

import unnamed.LocalStore;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private FragmentActivity host;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** The app's start has loaded its config, which gave the user's uid. */
    @Before
    public void setUp() throws Exception {
        await(() -> UserManager.getInstance().isLoggedIn());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Opens the fragment the way the sports page does, in the screen that start() launches. */
    private FragmentActivity open(androidx.fragment.app.Fragment fragment) {
        // Under Robolectric, start() only records an intent on the host. The screen is then built
        // from that intent, so the fragment reaches it the same way it would in the app.
        BaseReplaceFragmentActivity.Companion.start(fragment, host);
        Intent next = shadowOf(host).getNextStartedActivity();
        ActivityController<BaseReplaceFragmentActivity> c = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, next);
        FragmentActivity screen = c.setup().get();
        // Lets posted work, such as the fragment transaction, run before the test looks at the
        // screen.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static void click(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
        // Idling runs the dialog's click handling, including any dismiss, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first for the first shown TextView whose text matches exactly. It returns
     * performClick's result, which is false when that view has no click listener. It is also false
     * when nothing matches.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v.performClick();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() throws Exception {
        // The uid is read before the deletion, because afterwards UserManager no longer holds it.
        String uid = UserManager.getInstance().getUid();
        FragmentActivity screen = open(new ZXFragment());
        // A single tap on this screen is enough to start the deletion; no dialog is confirmed.
        assertTrue(clickText(screen.getWindow().getDecorView(), "确认注销"));
        await(() -> !UserManager.getInstance().isLoggedIn());
        assertFalse(TestBackend.server.store.users.containsKey(uid));
        assertEquals(Boolean.TRUE, AppKTKt.getAppViewModel().getLoginState().getValue());
        assertTrue(LocalStore.getBoolean("KEY_SHOW_GUIDE", false));
        assertTrue(screen.isFinishing() && host.isFinishing());
    }

    @Test
    public void anAccountTheBackendRefusesStaysLoggedIn() throws Exception {
        // With the user gone from the backend's store, the deletion is refused and "账号不存在" is
        // shown as a toast.
        TestBackend.server.store.users.remove(UserManager.getInstance().getUid());
        FragmentActivity screen = open(new ZXFragment());
        clickText(screen.getWindow().getDecorView(), "确认注销");
        await(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backLeavesTheDeletionScreenLoggedIn() {
        FragmentActivity screen = open(new ZXFragment());
        assertTrue(clickText(screen.getWindow().getDecorView(), "取消"));
        assertTrue(screen.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void withdrawingConsentLeavesTheApp() {
        RecallAuthDialog.Companion.show(host);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.tv_sub_title)).getText().toString().contains("计步"));
        click(d, "再想想");
        // "再想想" closes the dialog and leaves the host running, so a fresh dialog is shown for the
        // confirm path.
        assertFalse(d.isShowing() || host.isFinishing());
        RecallAuthDialog.Companion.show(host);
        click(ShadowDialog.getLatestDialog(), "确认撤回");
        assertTrue(host.isFinishing());
        assertTrue(LocalStore.getBoolean("KEY_SHOW_GUIDE", false));
    }

    @Test
    public void logOutScreenConfirmsThroughBothDialogs() throws Exception {
        FragmentActivity screen = open(new LogOutFragment());
        // Taps are searched only inside log_out_buttons, so a view with the same text elsewhere on
        // the screen cannot be hit.
        android.view.ViewGroup buttons = screen.findViewById(com.common.setting.R.id.log_out_buttons);
        clickText(buttons, "确认注销");
        // clickText does not idle, so idling here lets the tips dialog that the tap opens appear.
        ShadowLooper.idleMainLooper();
        Dialog tips = ShadowDialog.getLatestDialog();
        click(tips, "确定");
        // The next dialog appears only once the backend has answered the confirm, so the test
        // waits for the latest dialog to change.
        await(() -> ShadowDialog.getLatestDialog() != tips);
        // Between the two dialogs the user is still logged in; only the success dialog's 确定 logs
        // out.
        assertTrue(UserManager.getInstance().isLoggedIn());
        Dialog success = ShadowDialog.getLatestDialog();
        // The success dialog offers no cancel, and neither of the screen's two buttons is shown
        // any more.
        assertEquals(View.GONE, success.findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(buttons.getChildAt(0).isShown() || buttons.getChildAt(1).isShown());
        click(success, "确定");
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logOutScreenCancelFinishes() {
        FragmentActivity screen = open(new LogOutFragment());
        assertTrue(clickText(screen.findViewById(com.common.setting.R.id.log_out_buttons), "取消"));
        assertTrue(screen.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }
}
