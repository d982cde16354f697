/*
 * Checks the device-identity helpers: the Android ID with its fallback, the raw device info, the
 * ouid from SdkHelper and the manifest channel. Before each test, the cached device info and
 * SdkState.initialized are reset, so no test sees another test's cache or init.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.garrilix.common.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    @Before
    public void reset() {
        DeviceInfoCache.cachedDeviceInfo = null;
        SdkState.initialized = false;
    }

    @Test
    public void deviceIdIsTheAndroidIdElseTheFallback() {
        // With no Android ID set, getDeviceId returns the fixed fallback string.
        Settings.Secure.putString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals("ffffffffffffffffffffffff", DeviceIdUtils.getDeviceId(App.context));

        // Clearing the cache again makes the next call read the new Android ID. Otherwise the info
        // cached by the call above would be returned.
        DeviceInfoCache.cachedDeviceInfo = null;
        Settings.Secure.putString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", DeviceIdUtils.getDeviceId(App.context));
        DeviceInfo info = DeviceInfoCache.getDeviceInfo(null);
        // The raw info is key=value text that starts with brand= and has no trailing newline.
        assertTrue(info.getRawInfo().startsWith("brand=") && !info.getRawInfo().endsWith("\n"));
        assertNotNull(info.getOaid());
    }

    @Test
    public void ouidNeedsInitAndThenIsTheDeviceOaid() {
        // Asking for the ouid before init throws.
        assertThrows(RuntimeException.class, () -> SdkHelper.getOuid(App.context));
        SdkHelper.init(App.context);
        assertTrue(SdkHelper.isEnabled());
        assertEquals(DeviceIdProvider.getOaid(App.context), SdkHelper.getOuid(App.context));
        // After init, SdkHelper, DeviceIdProvider and OaidHelperProvider all give the same value.
        assertEquals(SdkHelper.getOuid(App.context), new OaidHelperProvider().getOaid(App.context));
    }

    @Test
    public void channelComesFromTheManifest() {
        // The channel is the one set in the manifest. With it, ConfigHelper reports itself
        // enabled.
        assertEquals("official", App.instance.getChannel());
        assertTrue(ConfigHelper.isEnabled(App.context));
    }
}
