/*
 * Serves fake APK bytes from a local JDK HttpServer and points the AppUpdateManager singleton at
 * that URL with forced update on. It starts the update and polls until the installer intent
 * appears. It then checks the intent's action and type, and that the cached update.apk holds
 * exactly the served bytes. The server is stopped in finally even when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garrilix.common.app.App;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {

    @Test
    public void downloadsTheApkAndOpensTheInstaller() throws Exception {
        byte[] apk = "APK-BYTES".getBytes();
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            // The declared length equals the byte count, so the client reads the whole body.
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            AppUpdateManager manager = AppUpdateManager.getInstance().setUpdateUrl(url);
            manager.setForceUpdate(true);
            assertEquals(url, manager.getUpdateUrl());
            assertTrue(manager.getConfig().isForcedUpgrade());

            manager.startUpdate();
            Intent started = null;
            // The test polls up to 100 times, 50 ms apart, for about five seconds. Each round
            // idles the main looper so the download's completion, posted there, can run.
            for (int i = 0; i < 100 && started == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(App.instance).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("application/vnd.android.package-archive", started.getType());
            // The file in the cache directory holds exactly the served bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(App.context.getCacheDir(), "update.apk").toPath()));
        } finally {
            server.stop(0);
        }
    }
}
