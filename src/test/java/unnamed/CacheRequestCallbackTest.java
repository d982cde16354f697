/*
 * Checks that CacheRequestCallback.requestCache, given no cache, sends the network result to a
 * ProgressCallback in the order start, success or error, finish. The run helper records each
 * callback as a string and idles the main looper until "finish" appears, for about three seconds
 * at most. The test serves "ok" once, then stops the server so the same URL fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheRequestCallbackTest {

    private List<String> run(String url) throws InterruptedException {
        List<String> events = new ArrayList<>();
        // The null first argument means no cached entry, and neither expected list holds a cache
        // event.
        new CacheRequestCallback<String>(new Request<>(url)).requestCache(null, new ProgressCallback<String>() {
            // The body is read as a string, so the success event for this server is "success ok".
            public String convertResponse(okhttp3.Response r) throws Throwable { return r.body().string(); }
            public void onStart(Request<String, ? extends Request> request) { events.add("start"); }
            public void onUploadProgress(Progress progress) { }
            public void onDownloadProgress(Progress progress) { }
            // An error must carry its exception, or the assertion inside the callback fails.
            public void onError(Response<String> r) { assertNotNull(r.getException()); events.add("error"); }
            public void onSuccess(Response<String> r) { events.add("success " + r.body()); }
            public void onCacheSuccess(Response<String> r) { events.add("cache " + r.body()); }
            public void onFinish() { events.add("finish"); }
        });
        // The loop runs at most 100 times, 30 ms apart. Each round idles the main looper so
        // callbacks posted from the network thread run.
        for (int i = 0; i < 100 && !events.contains("finish"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        return events;
    }

    @Test
    public void networkResultGoesToOnSuccessAndFailureToOnError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/d", ex -> {
            // The declared length of 2 matches "ok".
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes());
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/d";
        try {
            assertEquals(List.of("start", "success ok", "finish"), run(url));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the same URL fails, so an error comes between start and finish.
        assertEquals(List.of("start", "error", "finish"), run(url));
    }
}
