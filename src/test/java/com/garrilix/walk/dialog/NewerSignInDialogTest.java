/*
 * Robolectric tests of the sign-in dialog shown through SignInDialogHelper against TestBackend.
 * They cover a sign-in click, a week with no today entry, and the calendar reminder switch with
 * and without calendar permission. Before each test, once the app's own login has finished, a
 * fresh backend user made unique by System.nanoTime becomes the current uid. The dialog then opens
 * on a new FragmentActivity, and the latest Robolectric dialog is taken as the one under test.
 */
package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.SignInDataHomeBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.calendarutil.FakeCalendarProvider;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStore;
import backend.TestBackend;
import kotlin.Unit;
import unnamed.SignInDialogHelper;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class NewerSignInDialogTest {
    /**
     * Exact titles of the two reminder events the switch writes; the reminder test counts calendar
     * entries by these texts.
     */
    private static final String MORNING = "【健身计步宝】\uD83E\uDDE7可以登录提现啦~最高5元，看你能提多少";
    private static final String NIGHT = "【健身计步宝】\u26A0\uFE0F紧急提醒，您有金额未提现，将在24时失效！";

    private BackendStore.User user;
    private FragmentActivity activity;
    /**
     * Holds the reward the helper's callback receives; it is a one-element array so the lambda can
     * assign it.
     */
    private final SignRewardBean[] signed = new SignRewardBean[1];

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void openDialog() throws Exception {
        // Waits until the app's own start has logged in before the uid is replaced with this
        // test's user.
        TestBackend.await(() -> UserManager.getInstance().isLoggedIn());
        user = TestBackend.server.store.user("", "device-" + System.nanoTime());
        UserManager.getInstance().setUid(user.uid);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignInDialogHelper.show(activity, bean -> {
            signed[0] = bean;
            return null;
        });
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInThroughTheDialogReachesTheBackend() throws Exception {
        RecyclerView days = dialog().findViewById(R.id.recyclerView);
        assertEquals(7, days.getAdapter().getItemCount());
        // The banner must have loaded before the click. The callback then gets 100 gold, and the
        // backend user shows one sign-in day and 100 gold.
        TestBackend.await(() -> dialog().<FrameLayout>findViewById(R.id.bannerLayout).getChildCount() > 0);
        dialog().findViewById(R.id.signButton).performClick();
        TestBackend.await(() -> signed[0] != null);
        assertEquals("100", signed[0].getGold());
        assertEquals(1, user.signDays);
        assertEquals(100, user.gold);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aWeekWithoutTodayLeavesItsButtonIdle() {
        // The week's only day entry has is_today false. The sign button click must then neither
        // call back nor close the dialog.
        SignInDataHomeBean week = new Gson().fromJson("{\"daily_gold\":[{\"is_today\":false}]}", SignInDataHomeBean.class);
        boolean[] called = {false};
        NewerSignInDialog other = new NewerSignInDialog(activity, week,
                activity.getActivityResultRegistry().register("week", new ActivityResultContracts.RequestMultiplePermissions(), r -> { }),
                day -> {
                    called[0] = true;
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE);
        new XPopup.Builder(activity).asCustom(other).show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.signButton).performClick();
        assertFalse(called[0]);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void reminderSwitchWritesTheWeekAndRemovesIt() throws Exception {
        // Installs the fake calendar provider and grants both calendar permissions, so the switch
        // writes without a permission prompt.
        FakeCalendarProvider calendar = FakeCalendarProvider.install();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Dialog signDialog = dialog();
        Switch remind = signDialog.findViewById(R.id.remindSwitch);
        TextView state = signDialog.findViewById(R.id.remindStatusText);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A nonzero width shows the dialog has been laid out after the idle.
        assertTrue(remind.getWidth() > 0);

        // Turning the switch on writes seven entries of each title and sets the status text.
        remind.performClick();
        TestBackend.await(remind::isChecked);
        assertEquals(7, calendar.count(MORNING));
        assertEquals(7, calendar.count(NIGHT));
        assertEquals("开", state.getText().toString());

        // Turning it off does not untick at once. The switch stays checked until a separate
        // confirm dialog is accepted; then every entry is removed and a toast reports it.
        remind.performClick();
        assertTrue(remind.isChecked());
        Dialog confirm = dialog();
        assertTrue(confirm != signDialog);
        confirm.findViewById(R.id.confirmBtn).performClick();
        TestBackend.await(() -> !remind.isChecked());
        assertEquals(0, calendar.titles().size());
        assertEquals("关", state.getText().toString());
        assertEquals("已从日历中删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderWithoutPermissionAsksForItAndARefusalShowsTheTip() {
        // Without granted permission the click requests it. Answering with two denials must show a
        // toast about calendar permission and leave the switch off.
        dialog().<Switch>findViewById(R.id.remindSwitch).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("日历权限"));
        assertFalse(dialog().<Switch>findViewById(R.id.remindSwitch).isChecked());
    }
}
