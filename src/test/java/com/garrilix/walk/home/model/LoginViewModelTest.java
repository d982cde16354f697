/*
 * Checks LoginViewModel's RTA withdrawal against the test backend. Every value the view model
 * posts is appended to a list, so the list's size shows how many answers have arrived. Before an
 * Alipay account is bound, loading the target gives null. After loginWithAlipay binds one to the
 * current uid, the first withdrawal pays "0.30" and a second gives null.
 */
package com.garrilix.walk.home.model;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrilix.common.bean.TargetWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.event.AliAuthEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.TestBackend;
import unnamed.RequestManager;
import unnamed.Requests;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** The RTA payout needs a bound Alipay account and is paid once. */
    @Test
    public void rtaWithdrawPaysOnceToTheBoundAlipayAccount() throws Exception {
        await(() -> UserManager.getInstance().isLoggedIn());
        LoginViewModel vm = new LoginViewModel();
        List<TargetWithdrawResultBean> results = new ArrayList<>();
        // observeForever needs no lifecycle owner, and a null value is recorded like any other.
        vm.getWithdrawResult().observeForever(results::add);

        vm.loadRtaTarget();
        await(() -> results.size() == 1);
        // A null here means there is no RTA result yet, because no Alipay account is bound.
        assertNull(results.get(0));

        AliAuthEvent auth = new AliAuthEvent();
        auth.setUserId("2088000000000001");
        auth.setAuthCode("auth-1");
        List<WechatBean> logins = new ArrayList<>();
        // The Alipay login binds the account to the user already signed in, as the uid check below
        // shows.
        RequestManager.of(this).loginWithAlipay(auth, new Requests.Callback<WechatBean>() {
            public void onFailure(boolean isNetworkError, int code, String msg) {
            }

            public void onSuccess(WechatBean bean, int code, String msg) {
                logins.add(bean);
            }
        });
        await(() -> logins.size() == 1);
        assertEquals(UserManager.getInstance().getUid(), logins.get(0).getUid());

        vm.withdraw();
        await(() -> results.size() == 2);
        // The first withdrawal returns the amount the backend pays.
        assertEquals("0.30", results.get(1).getMoney());

        vm.withdraw();
        await(() -> results.size() == 3);
        // A second withdrawal for the same user gives null, so the payout happens only once.
        assertNull(results.get(2));
    }
}
