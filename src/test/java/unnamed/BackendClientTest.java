/*
 * Tests HttpClient and its helpers against the test backend, with toolSwitch set to 0. The startup
 * config load must register the user and store the mode and config. A normally signed request must
 * come back parsed. A request signed with another secret must be refused with 401 and no model. A
 * gzip answer must be unpacked by GzipResponseInterceptor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrilix.common.bean.AppConfigBean;
import com.zzxy.httplibrary.HttpParamsFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import backend.TestBackend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // start() returns the server, so the config is set before any test runs. The first test
        // reads this value.
        TestBackend.start().store.appConfig.put("toolSwitch", 0);
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Test
    public void configLoadAtStartSetsModeAndUid() throws Exception {
        // The uid stays empty until the startup config load has answered.
        TestBackend.await(() -> !UserManager.getInstance().getUid().isEmpty());
        String uid = UserManager.getInstance().getUid();
        assertTrue(TestBackend.server.store.users.containsKey(uid));
        // The default of 1 differs from the expected 0, so a missing key fails the test.
        assertEquals(0, LocalStore.getInt("KEY_TO_MAIN_ACTIVITY", 1));
        assertEquals(0, AppConfigModel.getMAppConfigBean().getToolSwitch());
        // The saved config text includes the user's uid.
        assertTrue(LocalStore.getString("KEY_APP_CONFIG_INFO", "").contains(uid));
    }

    @Test
    public void signedRequestReachesServerAndAnswerComesBackParsed() throws Exception {
        TestBackend.await(() -> !UserManager.getInstance().getUid().isEmpty());
        // Slot 0 holds the model and slot 1 the code. The test waits on the code because the model
        // can be null.
        Object[] answer = new Object[2];
        new HttpClient().request("app/config", new HttpClient.HttpCallback<AppConfigBean>() {
            @Override
            public void onSuccess(AppConfigBean model, int code, String msg) {
                answer[0] = model;
                answer[1] = code;
            }
        });
        TestBackend.await(() -> answer[1] != null);
        assertEquals(200, answer[1]);
        AppConfigBean.UserDataBean user = ((AppConfigBean) answer[0]).getUserData();
        assertEquals(UserManager.getInstance().getUid(), user.getUid());
        assertEquals(0, user.getIsNew());
    }

    @Test
    public void requestSignedWithOtherKeysIsRefused() throws Exception {
        // The factory's parameters keep everything but the secret. The signature is therefore made
        // with a key the backend does not share.
        RequestParams keys = HttpParamsFactory.getInstance().createParams("3");
        keys.setSecret("not-the-shared-secret");
        Object[] answer = new Object[2];
        new HttpClient().post("app/config", ApiParams.signCommonParams(new TreeMap<>(), keys), AppConfigBean.class,
                new HttpClient.HttpCallback<AppConfigBean>() {
                    @Override
                    public void onSuccess(AppConfigBean model, int code, String msg) {
                        answer[0] = model;
                        answer[1] = code;
                    }
                });
        TestBackend.await(() -> answer[1] != null);
        // The refusal reaches onSuccess as code 401 with a null model, not as a failure callback.
        assertEquals(401, answer[1]);
        assertNull(answer[0]);
    }

    @Test
    public void gzipAnswerIsUnpacked() throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        ApiParams.getCurrentUserParams().forEach(form::add);
        // A plain OkHttp client with only the interceptor added shows the raw headers after
        // unpacking.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new GzipResponseInterceptor()).build();
        Request request = new Request.Builder().url(HttpClient.baseUrl() + "app/config").post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            // Once the body is unpacked, no Content-Encoding header is left, and the body reads as
            // JSON starting with code 200.
            assertNull(response.header("Content-Encoding"));
            assertTrue(response.body().string().startsWith("{\"code\":200,"));
        }
    }
}
