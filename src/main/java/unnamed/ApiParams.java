/*
 * Builds the signed form-parameter maps that the app's API calls send. Each public getter puts its
 * endpoint-specific keys into a TreeMap and hands it to one of postWithType1, postWithType2 or
 * postWithType3. Those differ only in the "1", "2" or "3" passed to
 * HttpParamsFactory.createParams, and all of them feed signCommonParams. signCommonParams adds a
 * shared block of app and device fields, merges in the caller's keys and returns RequestSigner's
 * signed map. Device values are read lazily into static fields and reused by later calls:
 * signCommonParams, getImeiParams and getDeviceInfoParams all read and write that cache.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.app.App;
import com.zzxy.httplibrary.HttpParamsFactory;
import com.zzxy.httplibrary.NameValueList;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ApiParams {

    /**
     * Process-wide cache of device and app values. Each field is looked up only when it is null or
     * empty, so a lookup that yields an empty result is retried on the next call that needs it.
     */
    private static String appVersion;
    private static String osVersion;
    private static String deviceBrand;
    private static String uuid;
    private static String pmodel;
    private static String simCard;
    private static String toolSwitch;
    private static String version;
    private static String imei;
    private static String imei1;
    private static String imei2;
    private static String mac;
    private static String userAgent;
    private static String androidId;

    /**
     * Unhashed counterparts of imei, imei1, imei2 and mac, sent under the *_y keys by
     * getDeviceInfoParams next to their DeviceInfoUtils.md5 forms.
     */
    private static String imeiY;
    private static String imei1Y;
    private static String imei2Y;
    private static String macY;

    /**
     * Takes the endpoint keys in param and the RequestParams from a postWithTypeN method. It fills
     * the cached common fields, lists them in a NameValueList, adds the caller's entries and
     * passes the result to RequestSigner.buildSignedParams together with version and the same
     * fixed app id. If signing throws, it returns an empty TreeMap instead of propagating the
     * exception.
     */
    public static TreeMap<String, String> signCommonParams(TreeMap<String, String> param, RequestParams params) {
        // Start time for the duration logged below; it is not sent.
        long timeMillis = System.currentTimeMillis();
        // Lazy fill, so the device lookups run only on the first call or after an empty result.
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = DeviceInfoUtils.getAppVersion(App.instance.getApplicationContext());
        }

        if (TextUtils.isEmpty(osVersion)) {
            osVersion = DeviceInfoUtils.getOsVersion();
        }
        if (TextUtils.isEmpty(deviceBrand)) {
            deviceBrand = DeviceInfoUtils.getDeviceBrand();
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = DeviceIdUtils.getUuid();
        }
        if (TextUtils.isEmpty(version)) {
            // Concatenating with "" always yields a non-empty string, so this is read once per
            // process.
            version = DeviceInfoUtils.getVersionCode() + "";
        }
        if (TextUtils.isEmpty(pmodel)) {
            pmodel = DeviceInfoUtils.getPhoneModel();
        }
        if (TextUtils.isEmpty(simCard)) {
            // The result is converted to its string form before caching; an empty value is
            // replaced by "0" when the list is built.
            simCard = SimCardUtils.INSTANCE.getSimCard(App.instance.getApplicationContext()) + "";
        }

        if (TextUtils.isEmpty(toolSwitch)) {
            // Stored int with default 1, turned into a string. Because that string is never empty,
            // the stored value is read on the first call only, and later changes to it are not
            // seen until the process restarts.
            toolSwitch = LocalStore.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY", 1) + "";
        }

        NameValueList paramList = new NameValueList();
        // Fixed id; the same literal is passed to buildSignedParams, so the two must change
        // together.
        paramList.add("app_id", "60177");
        paramList.add("app_version", appVersion);
        paramList.add("os_version", osVersion);
        // Channel is read from App on every call and not cached.
        paramList.add("channel", App.instance.getChannel());
        paramList.add("device_brand", deviceBrand);
        paramList.add("uuid", uuid);
        // sim_card is always present: the cached value, or "0" when it is empty.
        if (!TextUtils.isEmpty(simCard)) {
            paramList.add("sim_card", simCard);
        } else {
            paramList.add("sim_card", "0");
        }
        // A fresh 20-character value per request, so two otherwise identical requests still
        // differ. The key is omitted only if the generator returns an empty string.
        String randStr = RandomStrings.randomAlphanumeric(20);
        if (!TextUtils.isEmpty(randStr)) {
            paramList.add("randstr", randStr);
        }
        // Whole seconds, not the milliseconds used for timing. For example, 12345678 ms / 1000
        // gives "12345".
        paramList.add("time", System.currentTimeMillis() / 1000 + "");
        paramList.add("deviceType", "1");

        if (!TextUtils.isEmpty(toolSwitch)) {
            paramList.add("tool_switch", toolSwitch);
        }
        paramList.add("version", version);//包名对应的版本号
        paramList.add("pmodel", pmodel);//手机型号

        // Caller keys are added after the common block, using put where the common fields use add.
        // The TreeMap supplies them in ascending key order.
        Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            paramList.put(next.getKey(), next.getValue());
        }
        // Logs how many milliseconds the steps above took.
        AppLogger.log("RetrofitApiManager", "makePostData time = " + (System.currentTimeMillis() - timeMillis));
        try {
            // The map from paramList.toMap() is what gets signed. The version and id arguments are
            // the same values already placed in the list as version and app_id.
            return RequestSigner.buildSignedParams(paramList.toMap(),
                    version, "60177", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers get an empty map rather than null.
        return new TreeMap<>();
    }

    /**
     * Sends the current user's uid, the cached imei and oaid, which is included only when App
     * reports a non-empty value. imei is the DeviceInfoUtils.md5 of DeviceIdUtils.getUuid() and
     * shares its field with getDeviceInfoParams, so whichever runs first fills it for both.
     */
    public static Map<String, String> getImeiParams() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceInfoUtils.md5(DeviceIdUtils.getUuid());
        }
        param.put("imei", imei);
        if (!TextUtils.isEmpty(App.instance.getOaid())) {
            param.put("oaid", App.instance.getOaid());
        }
        return postWithType3(param);
    }

    /**
     * val[0] becomes version and is required: an empty array throws
     * ArrayIndexOutOfBoundsException. type is added only when exactly two values are given, so a
     * third or later value is ignored.
     */
    public static Map<String, String> getVersionParams(String... val) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        param.put("version", val[0]);
        if (val.length==2) {
          param.put("type", val[1]);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getUidParams(String uid) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        return postWithType3(param);
    }

    /**
     * Produces the same map as getUidTypeParams.
     */
    public static Map<String, String> getTypeParams(String uid, String type) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("type", type);
        return postWithType3(param);
    }

    /**
     * Same as getTypeParams plus a fixed limit of "0".
     */
    public static Map<String, String> getLimitedTypeParams(String uid, String type) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("limit", "0");
        param.put("type", type);
        return postWithType3(param);
    }

    public static Map<String, String> getUidTypeParams(String uid, String type) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("type", type);
        return postWithType3(param);
    }

    public static Map<String, String> getPageParams(String uid, String page) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("page", page);
        return postWithType3(param);
    }

    /**
     * Used by getDeviceInfoParams.
     */
    public static TreeMap<String, String> postWithType1(TreeMap<String, String> param) {
        RequestParams params = HttpParamsFactory.getInstance().createParams("1");
        return signCommonParams(param, params);
    }

    /**
     * Used by getWithdrawParams, postCurrentUser and getWithdrawApplyParams.
     */
    public static TreeMap<String, String> postWithType2(TreeMap<String, String> param) {
        RequestParams params = HttpParamsFactory.getInstance().createParams("2");
        return signCommonParams(param, params);
    }

    /**
     * Used by every other getter in this class.
     */
    public static TreeMap<String, String> postWithType3(TreeMap<String, String> param) {
        RequestParams params = HttpParamsFactory.getInstance().createParams("3");
        return signCommonParams(param, params);
    }

    /**
     * uid always comes from UserManager. The three arguments are each added only when non-empty,
     * so any subset may be sent.
     */
    public static Map<String, String> getAlipayAuthParams(String user_id, String alipay_open_id, String auth_code) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        if (!TextUtils.isEmpty(user_id)) {
            param.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(alipay_open_id)) {
            param.put("alipay_open_id", alipay_open_id);
        }
        if (!TextUtils.isEmpty(auth_code)) {
            param.put("auth_code", auth_code);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getAccountParams(String uid, String account, String name) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("account", account);
        param.put("name", name);
        return postWithType3(param);
    }

    public static Map<String, String> getInstallParams(String uid) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        // The value from AppConfigManager is sent in its String.valueOf form.
        param.put("is_install_zfb", String.valueOf(AppConfigManager.instance.getInstallZfbStatus()));
        return postWithType3(param);
    }

    /**
     * Each field is optional; with all three empty only the common fields are signed.
     */
    public static Map<String, String> getSmsParams(String uid, String phone, String yzm) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(phone)) {
            param.put("phone", phone);
        }
        if (!TextUtils.isEmpty(yzm)) {
            param.put("yzm", yzm);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getVpnParams(String uid) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        // "1" when NetworkUtils reports an active VPN on this device at call time, otherwise "0".
        // It is evaluated on each call, not cached.
        param.put("vpn", NetworkUtils.isVpnActive(App.instance) ? "1" : "0");
        return postWithType3(param);
    }

    public static Map<String, String> getAnswerParams(String uid, String question_id, String answer) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("question_id", question_id);
        param.put("answer", answer);
        return postWithType3(param);
    }

    public static Map<String, String> getQuestionAnswerParams(String uid, String qid, String qaid) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("qid", qid);
        param.put("qaid", qaid);
        return postWithType3(param);
    }

    public static Map<String, String> getIdiomAnswerParams(String uid, String idiom_id, String answer) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("idiom_id", idiom_id);
        param.put("answer", answer);
        return postWithType3(param);
    }

    /**
     * uid, token and accessToken are each included only when non-empty.
     */
    public static Map<String, String> getTokenParams(String uid, String token, String accessToken) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(token)) {
            param.put("token", token);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            param.put("accessToken", accessToken);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getSignedParams(String uid, String signedType) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(signedType)) {
            param.put("signed_type", signedType);
        }
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getTaskParams(String uid, String taskId) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("task_id", taskId);
        return postWithType3(param);
    }

    /**
     * Sends the hashed and unhashed device identifiers through postWithType1. Every identifier is
     * cached on first success in a static field and reused afterwards. The hashed fields imei,
     * imei1, imei2, mac and androidId are DeviceInfoUtils.md5 of the corresponding DeviceIdUtils
     * value; the *_y keys carry the DeviceIdUtils values directly.
     */
    public static Map<String, String> getDeviceInfoParams(String uid) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceInfoUtils.md5(DeviceIdUtils.getUuid());
        }
        if (TextUtils.isEmpty(imei1)) {
            // Slot indices 0 and 1 feed imei1 and imei2 respectively; the same indices are used
            // for imei1Y and imei2Y below.
            imei1 = DeviceInfoUtils.md5(DeviceIdUtils.getImei(0));
        }
        if (TextUtils.isEmpty(imei2)) {
            imei2 = DeviceInfoUtils.md5(DeviceIdUtils.getImei(1));
        }
        if (TextUtils.isEmpty(mac)) {
            mac = DeviceInfoUtils.md5(DeviceIdUtils.getMacAddress());
        }

        if (TextUtils.isEmpty(imeiY)) {
            imeiY = DeviceIdUtils.getUuid();
        }
        if (TextUtils.isEmpty(imei1Y)) {
            imei1Y = DeviceIdUtils.getImei(0);
        }
        if (TextUtils.isEmpty(imei2Y)) {
            imei2Y = DeviceIdUtils.getImei(1);
        }
        if (TextUtils.isEmpty(macY)) {
            // Uses getMacAddressY, a different call from the getMacAddress used for mac.
            macY = DeviceIdUtils.getMacAddressY();
        }

        if (TextUtils.isEmpty(userAgent)) {
            userAgent = DeviceInfoUtils.getUserAgent();
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = DeviceInfoUtils.md5(DeviceIdUtils.getAndroidId());
        }
        if (!TextUtils.isEmpty(App.instance.getOaid())) {
            param.put("oaid", App.instance.getOaid());
        }
        // These keys are put even when their cached value is null; TreeMap accepts null values.
        // Only ua is skipped when empty.
        param.put("imei", imei);
        param.put("imei1", imei1);
        param.put("imei2", imei2);
        param.put("mac", mac);
        param.put("imei_y", imeiY);
        param.put("imei1_y", imei1Y);
        param.put("imei2_y", imei2Y);
        param.put("mac_y", macY);
        param.put("android_id", androidId);
        param.put("vpn", NetworkUtils.isVpnActive(App.instance) ? "1" : "0");
        if (!TextUtils.isEmpty(userAgent)) {
            param.put("ua", userAgent);
        }
        return postWithType1(param);
    }

    /**
     * uid, aid and the four optional types and ecpm are dropped when empty. big_type, small_type
     * and event_type are always put, even when null or empty. The vpn flag is sampled at call
     * time.
     */
    public static Map<String, String> getEventParams(
            String uid,
            String aid,
            String big_type,
            String small_type,
            String event_type,
            String btn_type,
            String module_type,
            String click_type,
            String ecpm) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(aid)) {
            param.put("aid", aid);
        }
        param.put("big_type", big_type);
        param.put("small_type", small_type);
        param.put("event_type", event_type);
        if (!TextUtils.isEmpty(btn_type)) {
            param.put("btn_type", btn_type);
        }
        if (!TextUtils.isEmpty(module_type)) {
            param.put("module_type", module_type);
        }
        if (!TextUtils.isEmpty(click_type)) {
            param.put("click_type", click_type);
        }
        if (!TextUtils.isEmpty(ecpm)) {
            param.put("ecpm", ecpm);
        }
        param.put("vpn", NetworkUtils.isVpnActive(App.instance) ? "1" : "0");
        return postWithType3(param);
    }

    public static Map<String, String> getDeviceTaskParams(String uid, String did, String taskid) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(did)) {
            param.put("did", did);
        }
        if (!TextUtils.isEmpty(taskid)) {
            param.put("taskid", taskid);
        }
        return postWithType3(param);
    }

    /**
     * lqlx is always put; task_id is optional.
     */
    public static Map<String, String> getRewardParams(String uid, String lqlx, String task_id) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("lqlx", lqlx);
        if (!TextUtils.isEmpty(task_id)) {
            param.put("task_id", task_id);
        }
        return postWithType3(param);
    }

    /**
     * Expects at least five values, in the order withdraw_id, money, prepay, type, pay_type; fewer
     * throws ArrayIndexOutOfBoundsException. An empty element drops its key. Signed through
     * postWithType2, like getWithdrawApplyParams, which takes the same fields as named arguments.
     */
    public static Map<String, String> getWithdrawParams(String... value) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        if (!TextUtils.isEmpty(value[0])) {
            param.put("withdraw_id", value[0]);
        }
        if (!TextUtils.isEmpty(value[1])) {
            param.put("money", value[1]);
        }
        if (!TextUtils.isEmpty(value[2])) {
            param.put("prepay", value[2]);
        }
        if (!TextUtils.isEmpty(value[3])) {
            param.put("type", value[3]);
        }
        if (!TextUtils.isEmpty(value[4])) {
            param.put("pay_type", value[4]);
        }
        return postWithType2(param);
    }

    public static Map<String, String> getTaskEventParams(String uid, String task_id, String event_name, String event_type, String stay_time) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(task_id)) {
            param.put("task_id", task_id);
        }
        if (!TextUtils.isEmpty(event_name)) {
            param.put("event_name", event_name);
        }
        if (!TextUtils.isEmpty(event_type)) {
            param.put("event_type", event_type);
        }
        if (!TextUtils.isEmpty(stay_time)) {
            param.put("stay_time", stay_time);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getZfbInstallParams(String uid, String type) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("type", type);
        param.put("uid", uid);
        param.put("is_install_zfb", String.valueOf(AppConfigManager.instance.getInstallZfbStatus()));
        return postWithType3(param);
    }

    /**
     * Each profile field is optional. Because TreeMap sorts keys, the order of these put calls has
     * no effect on the signed map.
     */
    public static Map<String, String> getUserInfoParams(String uid, String unionid, String openid, String nickName, String avatarUrl, String gender, String province, String city) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(unionid)) {
            param.put("unionid", unionid);
        }
        if (!TextUtils.isEmpty(openid)) {
            param.put("openid", openid);
        }
        if (!TextUtils.isEmpty(nickName)) {
            param.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            param.put("avatarUrl", avatarUrl);
        }
        if (!TextUtils.isEmpty(province)) {
            param.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            param.put("city", city);
        }
        if (!TextUtils.isEmpty(gender)) {
            param.put("gender", gender);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getPhoneParams(String uid, String phone) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(phone)) {
            param.put("phone", phone);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getRateParams(String uid) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        return postWithType3(param);
    }

    /**
     * moduleType is sent as its decimal string, for example 3 becomes "3". appKey is read from
     * AdIdProvider, and isimageUrl is always "1".
     */
    public static Map<String, String> getAdSlotParams(String adSlotId, int moduleType) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        param.put("module_type", String.valueOf(moduleType));
        param.put("adslotId", adSlotId);
        param.put("appKey", AdIdProvider.appKey);
        param.put("isimageUrl", 1 + "");
        return postWithType3(param);
    }

    public static Map<String, String> getHongbaoParams(String hongbao_id) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        param.put("hongbao_id", hongbao_id);
        return postWithType3(param);
    }

    /**
     * Same single uid key as getCurrentUserParams, but built with createParams("2") instead of
     * "3".
     */
    public static Map<String, String> postCurrentUser() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        return postWithType2(param);
    }

    public static Map<String, String> getCurrentUserParams() {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        return postWithType3(param);
    }

    public static Map<String, String> getCurrentUserTypeParams(String type) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", UserManager.getInstance().getUid());
        param.put("type", type);
        return postWithType3(param);
    }

    public static Map<String, String> getCaptchaParams(String uid, String validate, String captcha_id) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(validate)) {
            param.put("validate", validate);
        }
        if (!TextUtils.isEmpty(captcha_id)) {
            param.put("captcha_id", captcha_id);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getAdParams(String uid, String aid, String type) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("aid", aid);
        param.put("type", type);
        return postWithType3(param);
    }

    /**
     * type, uid and a fixed isSubmit of "1" are always sent; the other four are added only when
     * non-empty.
     */
    public static Map<String, String> getReportActionParams(String uid, String type, String sdk_type, String action,
                                                            String taskid,
                                                            String pkg_name) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("type", type);
        param.put("uid", uid);
        param.put("isSubmit", "1");
        if (!TextUtils.isEmpty(sdk_type)) {
            param.put("sdk_type", sdk_type);
        }
        if (!TextUtils.isEmpty(action)) {
            param.put("action", action);
        }
        if (!TextUtils.isEmpty(taskid)) {
            param.put("taskid", taskid);
        }
        if (!TextUtils.isEmpty(pkg_name)) {
            param.put("pkg_name", pkg_name);
        }
        return postWithType3(param);
    }

    /**
     * Returns the empty string for every combination of arguments.
     */
    public static String getEmptyValue(boolean isNull, boolean isEmpty) {
        return "";
    }

    public static Map<String, String> getWithdrawIdParams(String uid, String withdraw_id) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(withdraw_id)) {
            param.put("withdraw_id", withdraw_id);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getRuleParams(String uid, String rule) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        // The rule text is passed through AesCipher.encrypt and sent as rulestr. If encryption
        // returns an empty string, the key is left out and only uid, when present, is sent.
        String encrypt = AesCipher.encrypt(rule);
        if (!TextUtils.isEmpty(encrypt)) {
            param.put("rulestr", encrypt);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getEventIdParams(String uid, String event_id) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(event_id)) {
            param.put("event_id", event_id);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getWithdrawApplyParams(String uid, String money, String withdraw_id, String type,
                                                             String prepay, String pay_type) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(money)) {
            param.put("money", money);
        }
        if (!TextUtils.isEmpty(withdraw_id)) {
            param.put("withdraw_id", withdraw_id);
        }
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type);
        }
        if (!TextUtils.isEmpty(prepay)) {
            param.put("prepay", prepay);
        }
        if (!TextUtils.isEmpty(pay_type)) {
            param.put("pay_type", pay_type);
        }
        return postWithType2(param);
    }

    /**
     * Same map as getRewardParams with the last two arguments swapped in order.
     */
    public static Map<String, String> getRewardTypeParams(String uid, String task_id, String lqlx) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("lqlx", lqlx);
        if (!TextUtils.isEmpty(task_id)) {
            param.put("task_id", task_id);
        }
        return postWithType3(param);
    }

    /**
     * uid is always put; task_id and type only when non-empty.
     */
    public static Map<String, String> getTaskTypeParams(String uid, String task_id, String type) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        if (!TextUtils.isEmpty(task_id)) {
            param.put("task_id", task_id);
        }
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type);
        }
        return postWithType3(param);
    }

    public static Map<String, String> getRandParams(String uid, String randmd5) {
        TreeMap<String, String> param = new TreeMap<>();
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        if (!TextUtils.isEmpty(randmd5)) {
            param.put("randmd5", randmd5);
        }
        return postWithType3(param);
    }

    /**
     * changjing is optional, while uid is put even when null.
     */
    public static Map<String, String> getSceneParams(String uid, String changjing) {
        TreeMap<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        if (!TextUtils.isEmpty(changjing)) {
            param.put("changjing", changjing);
        }
        return postWithType3(param);
    }
}
