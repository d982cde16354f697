/*
 * Drives LoginActivity against the test backend, with the badge's config value set for the whole
 * class. One test shows that an unchecked agreement blocks WeChat login. Another forwards WeChat's
 * answer through the SDK's send path into WXEntryActivity, which logs in at the backend and goes
 * home. A third shows that skip goes home. The click helper here is also used by HomeActivityTest.
 */
package com.garrilix.walk.home.activity;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrilix.common.event.EventConstants;
import com.garrilix.jsjbb.wxapi.WXEntryActivity;
import com.garrilix.walk.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import backend.TestBackend;
import unnamed.LoginPresenter;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
        // The first test expects this exact string on the new-money badge.
        TestBackend.server.store.appConfig.put("new_money_text", "0.30");
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** A click after the single-click interval (800 ms) that the app's clock has passed. */
    static void click(android.view.View view) {
        // One second is longer than the interval, so each call counts even straight after setup or
        // after another click.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
    }

    private static String startedClass(android.app.Activity a) {
        // The intent is taken out of the shadow's queue, so each started activity is read once.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void uncheckedAgreementStopsWechatLoginAndTheBadgeShowsTheConfigsMoney() throws Exception {
        // The screen opens only after the start's login has finished.
        await(() -> UserManager.getInstance().isLoggedIn());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("0.30", ((TextView) login.findViewById(R.id.tv_new_money)).getText().toString());
        click(login.findViewById(R.id.dctv_wechat_login));
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the login stopped before any hand-off to WeChat.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** WeChat's answer reaches the app's entry activity through the SDK; its code logs in at the backend. */
    @Test
    public void wechatCodeLogsInAndGoesHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login.findViewById(R.id.dctv_wechat_login));

        // The response is built the way WeChat would return it. Its code ends up as the stored
        // user's wxOpenId, which the last assertion checks.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-account-7";
        resp.state = String.valueOf(EventConstants.WECHAT_LOGIN_POSITION);
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        // The target is the app package's wxapi.WXEntryActivity, the entry activity that receives
        // WeChat's answer.
        args.targetClassName = login.getPackageName() + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=" + LoginPresenter.WX_APP_ID;
        args.bundle = answer;
        MMessageActV2.send(login, args);
        // The SDK's send starts an activity from the application. The test takes that intent, adds
        // the token extra, and builds WXEntryActivity from it.
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup();

        // Login finishes only after the backend answers, so the test waits for it instead of
        // checking at once.
        await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), startedClass(login));
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast());
        String uid = UserManager.getInstance().getUid();
        // The backend maps the logged-in uid to a user whose wxOpenId is the code WeChat returned.
        assertEquals("wx-account-7", TestBackend.server.store.users.get(uid).wxOpenId);
    }

    @Test
    public void skipGoesHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_btn_jump));
        assertEquals(HomeActivity.class.getName(), startedClass(login));
        assertTrue(login.isFinishing());
    }
}
