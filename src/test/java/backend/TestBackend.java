/*
 * Each test class starts one BackendServer and points HttpClient's base-URL system property at it.
 * While a test waits, await pumps the Robolectric main looper so the app's callbacks can run.
 */
package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import unnamed.HttpClient;

/** Starts the backend stand-in on a free port for the app's client, and waits for answers. */
public final class TestBackend {

    public static BackendServer server;

    /** Call from @BeforeClass: the app's start in each test then loads from this server. */
    public static BackendServer start() throws Exception {
        // Port 0 asks for any free port.
        server = BackendServer.start(0);
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.url());
        return server;
    }

    /** Call from @AfterClass. */
    public static void stop() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until {@code done} holds, 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep each make the roughly 10 s limit. done is checked before
        // each idle, so a condition that already holds returns at once.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
