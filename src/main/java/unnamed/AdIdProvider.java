/*
 * Supplies ad unit IDs for splash, full-screen, reward, feed, banner and other slots. A static
 * initializer restores a config saved earlier in LocalStore under one key by Base64-decoding and
 * deserializing it, and saveConfig replaces the in-memory config and writes it back the same way.
 * Most getters first check the app config's test-ad flag, then read their field from the cached
 * config, falling back to a fixed default string when the config, its aid list or the field is
 * null or empty. The full-screen, feed-small and CQP HJ getters skip the test check, and the
 * banner and express getters never read the cached config.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AdIdConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class AdIdProvider {
    /**
     * Null until a restore or a saveConfig call sets it; each lookup copies it into a local so the
     * null check and the read use the same reference.
     */
    private static AdIdConfigBean cachedConfig = null;
    public static String appKey = "";

    static {
        try {
            // Must match the key written by saveConfig, or the restore finds nothing and every
            // getter falls back to its default.
            String tempCache = LocalStore.getString("AD_CACHE_CONFIG", "");

            if (!TextUtils.isEmpty(tempCache)) {
                byte[] dataBytes = Base64.getDecoder().decode(tempCache);
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(dataBytes));
                cachedConfig = (AdIdConfigBean) ois.readObject();
                ois.close();
            }
        } catch (Exception e) {
            // Any failure here, such as corrupt Base64 or an unreadable stream, leaves
            // cachedConfig null, so the getters return their defaults rather than failing.
            e.printStackTrace();
        }

        // Assigned after the try block, so appKey is set even when restoring the config throws.
        appKey = "YOUR_APP_KEY";
    }

    public static String getTestBannerAdId() {
        return "YOUR_TEST_BANNER_AD_ID";
    }

    public static String getSplashAdId() {
        // The test flag wins over any cached ID, so a saved config is ignored while test ads are
        // on.
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestSplashAdId();
        }

        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getSplash_id())) {
            return "YOUR_SPLASH_AD_ID";
        }
        return config.getAid_list().getSplash_id();
    }

    /**
     * Unlike the splash and reward getters, this path ignores the test-ad flag.
     */
    public static String getFullScreenAdId() {
        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getFull_screen_id())) {
            return "YOUR_FULL_SCREEN_AD_ID";
        }
        return config.getAid_list().getFull_screen_id();
    }

    public static String getRewardAdId() {
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestRewardAdId();
        }

        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getReward_id())) {
            return "YOUR_REWARD_AD_ID";
        }
        return config.getAid_list().getReward_id();
    }

    /**
     * The in-memory value is replaced before persisting, so if serialization throws, the new
     * config still serves lookups until the process ends but is not restored on the next start.
     */
    public static void saveConfig(AdIdConfigBean cfg) {
        cachedConfig = cfg;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(cachedConfig);
            LocalStore.putString("AD_CACHE_CONFIG", Base64.getEncoder().encodeToString(bos.toByteArray()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCqpHjAdId() {
        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getCqp_hj_id())) {
            return "YOUR_CQP_AD_ID";
        }

        return config.getAid_list().getCqp_hj_id();
    }

    /**
     * Resolves exactly like getSplashAdId: test flag, then the cached splash_id, then the default.
     */
    public static String getSplashConfigId() {
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestSplashAdId();
        }

        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getSplash_id())) {
            return "YOUR_SPLASH_AD_ID";
        }

        return config.getAid_list().getSplash_id();
    }

    public static String getCqpAdId() {
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestCqpId();
        }

        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getCqp_id())) {
            return "YOUR_CQP_AD_ID";
        }

        return config.getAid_list().getCqp_id();
    }

    public static String getFeedSmallAdId() {
        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getFeedSmall_id())) {
            return "YOUR_FEED_AD_ID";
        }

        return config.getAid_list().getFeedSmall_id();
    }

    /**
     * Same lookup as getFullScreenAdId, with no test-ad check.
     */
    public static String getFullScreenConfigId() {
        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getFull_screen_id())) {
            return "YOUR_FULL_SCREEN_AD_ID";
        }

        return config.getAid_list().getFull_screen_id();
    }

    /**
     * Returns the fixed default regardless of the test flag or the cached config's feed_id.
     */
    public static String getFeedAdId() {
        return getDefaultFeedAdId();
    }

    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static int expressAdType = 402623;
    public static int nativeAdType = 402621;
    public static int rewardAdType = 402622;

    public static String getExpressAdId() {
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestBannerAdId();
        }

        return "YOUR_BANNER_AD_ID";
    }

    public static String getBannerAdId() {
        // Banner and express IDs depend only on the test flag; the cached config has no effect on
        // them.
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestBannerAdId();
        }

        return "YOUR_BANNER_AD_ID";
    }

    public static boolean isOldUser() {
        // Defaults to false when the key was never written; the value is logged on every call.
        boolean isOldUser = LocalStore.getBoolean("KEY_IS_OLD_USER", false);
        AppLogger.log("AdCodeIdUtils", "AdCodeUtils isOldUser = " + isOldUser);

        return isOldUser;
    }

    public static String getCqpDefaultId() {
        return "YOUR_CQP_AD_ID";
    }

    public static String getDefaultFeedAdId() {
        return "YOUR_FEED_AD_ID";
    }

    public static String getTestCqpId() {
        return "YOUR_TEST_CQP_AD_ID";
    }

    public static String getTestRewardAdId() {
        return "YOUR_TEST_REWARD_AD_ID";
    }

    public static String getTestSplashAdId() {
        return "YOUR_TEST_SPLASH_AD_ID";
    }

    public static String getTestFeedAdId() {
        return "YOUR_TEST_FEED_AD_ID";
    }

    /**
     * Unlike getFeedAdId, this consults the test flag and then the cached feed_id before the
     * default.
     */
    public static String getFeedAdIdOrTest() {
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestFeedAdId();
        }

        AdIdConfigBean config = cachedConfig;
        if (config == null || config.getAid_list() == null ||
                TextUtils.isEmpty(config.getAid_list().getFeed_id())) {
            return getDefaultFeedAdId();
        }
        return config.getAid_list().getFeed_id();
    }

    public static String getFeedTestOrDefaultId() {
        // Only the test flag is consulted here; the cached config is never read.
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestCqpAdId();
        }

        return getDefaultFeedAdId();
    }

    public static String getTestCqpAdId() {
        return "YOUR_TEST_AD_ID";
    }

}
