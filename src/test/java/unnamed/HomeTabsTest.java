/*
 * Drives the walk-mode HomeActivity in Robolectric against a local HTTP backend that is started
 * once for the class and whose store the tests read and change directly. setUp waits for the app's
 * start-up login, resets that user's gold and claims, and registers a step-counter sensor bound to
 * a TodayStepService instance. Each test then changes the store or sensor before open(), and
 * clicks rows, header views or dialogs. Network answers and tab timers arrive off the main thread,
 * so every check goes through await, which pumps the main looper and sleeps in real time until a
 * condition holds. Results are checked both in the list rows' text and in the backend's user
 * record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.ad.msdk.RewardAdsTest;
import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.WithdrawExtraDialogFragment;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.google.gson.Gson;
import com.today.step.lib.TodayStepService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendStore;
import backend.TestBackend;
import me.drakeet.multitype.MultiTypeAdapter;

/** The walk-mode home tabs (steps and me) in HomeActivity, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Started once for the class; HTTP requests from the app and direct field writes from the
     * tests both reach its store.
     */
    private static BackendServer server;
    /**
     * The store's record of the uid the app logged in with; every test changes and checks this
     * same record.
     */
    private BackendStore.User user;
    private SensorManager sensors;
    /**
     * JUnit creates a new instance per test, so this is null unless the current test built the
     * activity; tearDown relies on that.
     */
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void setUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start loads its config, which gives the user.
        await(() -> UserManager.getInstance().isLoggedIn());
        // The backend's users map is keyed by uid, so this finds the record that the app's
        // requests will also reach.
        user = server.store.users.get(UserManager.getInstance().getUid());
        // The tests share the start's user: each begins without gold or claims.
        user.gold = 0;
        // Claims drive cool-downs and counts, and tests assert claim lists of size 1, so leftovers
        // from earlier tests would break them.
        user.claims.clear();
        sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        // Robolectric does not start a service on bindService. Registering this instance's binder
        // hands the app the running service whenever it binds by that component name.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
    }

    private void walk(int counterSinceBoot) {
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The value is the counter since boot, not a delta: readings 1000 then 1600 are expected
        // to show 600 steps.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{counterSinceBoot}).build());
    }

    /** Runs the main looper (its clock too) until done holds; the tab timers run on real time. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time plus 20 ms real sleep, about 10 s of looper
        // time. The sleep gives the HTTP and timer threads real time to post their results.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checks the condition once more after the loop, so a timeout fails the test instead of
        // letting it go on with stale views.
        assertTrue("not in time", done.getAsBoolean());
    }

    private HomeActivity open() throws InterruptedException {
        // setup() runs the activity through create, start, resume and visible. The list is empty
        // until the home data arrives over HTTP.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> stepList().getAdapter().getItemCount() > 0);
        return home.get();
    }

    private RecyclerView stepList() {
        return home.get().getStepView().getRootView().findViewById(R.id.recycler_view);
    }

    private RecyclerView meList() {
        return home.get().getMeController().getGamesCenterView().findViewById(R.id.recycler_view);
    }

    private static List<?> items(RecyclerView list) {
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. Scrolling
        // and then idling binds the row first, otherwise the lookup would throw
        // NullPointerException.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The position of the first row of that kind; -1 when there is none. */
    private static int firstRow(List<?> items, Class<?> kind) {
        // A caller that passes the -1 on to text fails there, so a missing row shows up as an
        // error.
        for (int i = 0; i < items.size(); i++) {
            if (kind.isInstance(items.get(i))) return i;
        }
        return -1;
    }

    private static int firstTask(List<?> items) {
        return firstRow(items, HomeTask.DataBean.ListBean.class);
    }

    @Test
    public void homeDataShowsWithStepsAndGold() throws Exception {
        // Gold is set before open() because the header shows what the home data carried when it
        // loaded.
        user.gold = 2345;
        walk(1000);
        walk(1600);
        open();
        RecyclerView list = stepList();
        // The step count arrives from the service after the first layout, so the test waits for it
        // before checking the other header fields.
        await(() -> text(list, 0, R.id.stepCountTv).contains("600"));
        assertEquals("2345", text(list, 0, R.id.userGoldTv));
        assertEquals("ID:" + user.uid, text(list, 0, R.id.uid));
        List<?> items = items(list);
        assertEquals("新人提现", text(list, firstTask(items), R.id.row_title));
        assertTrue(items.size() > 7);
    }

    @Test
    public void sensorStepChangeUpdatesHeader() throws Exception {
        walk(1000);
        walk(1100);
        open();
        // The two earlier readings make 1000 the baseline, so 1450 should become 450 steps, saved
        // under KEY_XXL_STEP and shown in the header.
        walk(1450);
        await(() -> LocalStore.getInt("KEY_XXL_STEP", 0) == 450);
        assertTrue(text(stepList(), 0, R.id.stepCountTv).contains("450"));
    }

    @Test
    public void taskCountdownTicks() throws Exception {
        // A claim made just now puts the first task into its cool-down, so its button shows a
        // countdown instead of an action.
        user.claims.put("taskwalk://xinrentixian", new ArrayList<>(List.of(System.currentTimeMillis())));
        open();
        RecyclerView list = stepList();
        int task = firstTask(items(list));
        String first = text(list, task, R.id.row_button);
        assertTrue(first, first.startsWith("0"));
        // A countdown string compares lower as it runs down, for example a later reading ending in
        // 58 sorts before one ending in 59, so compareTo < 0 shows that it ticked.
        await(() -> text(list, task, R.id.row_button).compareTo(first) < 0);
    }

    @Test
    public void failedLoadShowsEmptyViewWhoseClickReloads() throws Exception {
        // Port 0 picks a free port; stopping at once leaves a URL where nothing listens, so the
        // home request fails.
        BackendServer dead = BackendServer.start(0);
        dead.stop();
        System.setProperty(HttpClient.BASE_URL_PROPERTY, dead.url());
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        View empty = home.get().getStepView().getRootView().findViewById(R.id.empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // Points the client back at the live backend before the click, so the reload through the
        // empty view succeeds.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.url());
        empty.performClick();
        await(() -> stepList().getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void headerWithdrawOpensInnerSplashAtTen() throws Exception {
        HomeActivity activity = open();
        RecyclerView list = stepList();
        // Called only to scroll to and bind the header; the text itself is not used.
        text(list, 0, R.id.withdrawTv);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.withdrawTv).performClick();
        // ForResult: the withdraw button starts InnerSplashActivityNew with
        // startActivityForResult, carrying position 10.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InnerSplashActivityNew.class.getName(), intent.getComponent().getClassName());
        assertEquals(10, intent.getIntExtra(InnerSplashActivityNew.EXTRA_POSITION, 0));
    }

    /** The task rows of the me list once its head (user row first) is there too. */
    private int meTasks() {
        List<?> items = items(meList());
        int n = 0;
        for (Object item : items) {
            if (item instanceof HomeTask.DataBean.ListBean) n++;
        }
        // Gives -1 until the user row heads the list, so waiting for a task count also waits for
        // the head.
        return !items.isEmpty() && items.get(0) instanceof HomeMeUserInfo ? n : -1;
    }

    @Test
    public void meListShowsUserAndScrollingToItsEndAddsTheNextPageOnce() throws Exception {
        open().findViewById(R.id.tab_me).performClick();
        // The first page holds three tasks; scrolling to the end should add a page of two, making
        // five.
        await(() -> meTasks() == 3);
        HomeMeUserInfo info = (HomeMeUserInfo) items(meList()).get(0);
        assertEquals(user.uid, info.getData().getUid());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        meList().scrollBy(0, 100000);
        await(() -> meTasks() == 5);
        meList().scrollBy(0, 100000);
        // Advancing the looper, sleeping in real time and idling again lets any second page
        // request finish and post. The count must stay 5, so a repeated scroll to the end loads
        // nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, meTasks());
    }

    @Test
    public void featureFilterKeepsFiveAndSettingsShowsTheRest() throws Exception {
        HomeActivity activity = open();
        // The me list is filled on open, even before its tab is shown.
        await(() -> meTasks() == 3);
        List<String> kept = new ArrayList<>();
        for (Object item : items(meList())) {
            if (item instanceof HomeMeFeatures.DataBean.ListBean) {
                HomeMeFeatures.DataBean.ListBean row = (HomeMeFeatures.DataBean.ListBean) item;
                kept.add(row.getText());
                // Only the first kept row, 用户协议, is marked first.
                assertEquals("用户协议".equals(row.getText()), row.isFirst());
            }
        }
        assertEquals(List.of("用户协议", "隐私政策", "关于我们", "版本更新", "联系客服"), kept);

        activity.findViewById(R.id.tab_me).performClick();
        text(meList(), 0, R.id.uid);
        meList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.me_setting).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so that the settings screen gets the extras the me row
        // sent.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
        RecyclerView rows = settings.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings list shows the two features left out of the me list.
        assertEquals(2, rows.getChildCount());
        assertEquals("权限设置", text(rows, 0, R.id.row_title));
        rows.getChildAt(0).findViewById(R.id.row_title).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatSyncLeadsToOneReload() throws Exception {
        open();
        await(() -> meTasks() == 3);
        user.gold = 777;
        EventBus.getDefault().post(new SynWeChatEvent(true));
        // The sync event marks the me tab for a reload, and refreshIfNeeded performs it, picking
        // up gold 777.
        home.get().getMeController().refreshIfNeeded();
        await(() -> ((HomeMeUserInfo) items(meList()).get(0)).getData().getGold() == 777);
        user.gold = 888;
        // No new sync event came, so this call must not reload: after time passes the row still
        // lacks 888.
        home.get().getMeController().refreshIfNeeded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((HomeMeUserInfo) items(meList()).get(0)).getData().getGold() == 888);
    }

    private View header(int id) {
        text(stepList(), 0, R.id.userGoldTv);
        return stepList().findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** The stand-in's reward video on the home screen: it plays to its reward and is closed. */
    private void watchVideo() throws InterruptedException {
        View content = home.get().findViewById(android.R.id.content);
        // The reward video is found by its close button's text. Four seconds of looper time let it
        // play to its reward before it is closed.
        await(() -> RewardAdsTest.find(content, "关闭") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        RewardAdsTest.find(content, "关闭").performClick();
    }

    @Test
    public void redPacketSlotPaysAfterItsVideoThenCoolsDownAndRefusesAgain() throws Exception {
        open();
        header(R.id.task_lay_left_bottom).performClick();
        watchVideo();
        // The red packet slot should pay 100 gold and record exactly one red2 claim.
        await(() -> user.gold == 100);
        assertEquals(1, user.claims.get("red2").size());
        // The slot's label turns into an mm:ss cool-down, which must then count down.
        await(() -> text(stepList(), 0, R.id.task_name_left_bottom).matches("\\d\\d:\\d\\d"));
        String cooling = text(stepList(), 0, R.id.task_name_left_bottom);
        await(() -> text(stepList(), 0, R.id.task_name_left_bottom).compareTo(cooling) < 0);
        assertEquals("100", text(stepList(), 0, R.id.userGoldTv));

        // The red packet event arriving during the cool-down must only show a toast, with no new
        // gold or claim.
        EventBus.getDefault().post(new YunDongEvent("微信红包_仪表盘", true, YunDongEvent.POSITION_RED));
        await(() -> "红包冷却中，请稍后再来!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, user.gold);
        assertEquals(1, user.claims.get("red2").size());
    }

    @Test
    public void luckyRedPacketSlotCoolsDownUntilItsCountdownEnds() throws Exception {
        open();
        ((HomeMainUserInfo) items(stepList()).get(0)).getData().setSqhbResiduetime(2);
        stepList().getAdapter().notifyItemChanged(0);
        header(R.id.count_down_lay_1).performClick();
        assertEquals("手气红包冷却中，请稍后再来", ShadowToast.getTextOfLatestToast());
        await(() -> "立即领取".equals(text(stepList(), 0, R.id.count_down_tips_1)));
    }

    @Test
    public void lotteryRowReboundAsIdiomLoadsItsAnimation() throws Exception {
        open();
        RecyclerView list = stepList();
        @SuppressWarnings("unchecked") List<Object> items = (List<Object>) items(list);
        int row = firstRow(items, HomeLotteryTask.class);
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // Swaps the row for one of type 11 and rebinds the same holder in place. This checks that
        // a reused holder loads the new kind's animation.
        items.set(row, new Gson().fromJson("{\"type\":11}", HomeLotteryTask.class));
        list.getAdapter().bindViewHolder(holder, row);
        LottieAnimationView idiom = holder.itemView.findViewById(R.id.lottery_animation_view);
        await(() -> idiom.getComposition() != null);
    }

    @Test
    public void stepExchangePaysAfterItsVideoAndWaitsForMoreSteps() throws Exception {
        open();
        header(R.id.clickGetGoldTv).performClick();
        watchVideo();
        // The step exchange pays 50 gold after its video, both on the backend and in the header.
        await(() -> user.gold == 50 && "50".equals(text(stepList(), 0, R.id.userGoldTv)));
        assertEquals(1, user.claims.get("step").size());
        // With no new steps since the exchange, a second click is refused with a toast.
        header(R.id.clickGetGoldTv).performClick();
        assertEquals("你刚兑换了金币，请再积累步数后来领取吧!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyTaskVideoCountsTowardsTheTask() throws Exception {
        open();
        RecyclerView list = stepList();
        int task = firstTask(items(list));
        text(list, task, R.id.row_button);
        list.findViewHolderForAdapterPosition(task).itemView.findViewById(R.id.row_button).performClick();
        watchVideo();
        // One watched video moves the task to 1 of 3, both in the row and in the backend's claims.
        await(() -> text(stepList(), firstTask(items(stepList())), R.id.row_desc).contains("(1/3)"));
        assertEquals(1, user.claims.get("taskwalk://xinrentixian").size());
    }

    @Test
    public void headerSignOpensTheWeekAndASignThereReloadsWithoutReopening() throws Exception {
        // Switches read by the app for the sign flow; they are removed in finally because every
        // test shares the store.
        server.store.appConfig.put("sign_pop_switch", true);
        server.store.appConfig.put("qdtctc_cp_num", 1);
        try {
            open();
            header(R.id.qd_img).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog week = ShadowDialog.getLatestDialog();
            week.findViewById(R.id.signButton).performClick();
            await(() -> "100".equals(text(stepList(), 0, R.id.userGoldTv)));
            assertEquals(1, user.signDays);
            // After the reload has had time to run, the latest dialog must still be the same, now
            // closed, week dialog: a second one would mean it reopened.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(week, ShadowDialog.getLatestDialog());
            assertFalse(week.isShowing());
        } finally {
            server.store.appConfig.remove("sign_pop_switch");
            server.store.appConfig.remove("qdtctc_cp_num");
        }
    }

    @Test
    public void videoRowWithdrawOpensTheWithdrawDialogWithTheDefaultConfig() throws Exception {
        boolean[] counted = new boolean[3];
        for (int i = 0; i < 3; i++) {
            int n = i;
            // Three progress refreshes, each awaited before the next, so all three have reached
            // the backend before the home opens and its video row offers 去提现.
            RequestManager.of(this).refreshProgress(new Requests.Callback<Object>() {
                @Override public void onFailure(boolean isNetworkError, int code, String msg) { }
                @Override public void onSuccess(Object o, int code, String msg) { counted[n] = true; }
            });
            await(() -> counted[n]);
        }
        HomeActivity activity = open();
        RecyclerView list = stepList();
        int row = firstRow(items(list), VideoTaskInfo.class);
        assertEquals("去提现", text(list, row, R.id.row_button));
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.row_button).performClick();
        // Idling runs the pending fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("WithdrawFragment") instanceof WithdrawExtraDialogFragment);
    }
}
