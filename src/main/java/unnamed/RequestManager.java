/*
 * Turns each backend endpoint the screens call into one method that posts the user's parameters
 * through the inherited post and answers the caller's Callback. Most parameter maps come from
 * ApiParams, filled with the uid that UserManager holds at call time. The home endpoints go
 * through postRows, which reads a JSON array of {"kind", "item"} rows and looks each kind up in
 * ROW_KINDS, filled once in the static block. It parses the item with Gson and flattens task lists
 * and feature lists into single rows. Every instance inherits its own HttpClient and pending list
 * from Requests, so cancel on one instance touches only its own requests.
 */
package unnamed;

import com.garrilix.common.bean.SignInDataHomeBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.garrilix.common.bean.TargetWithdrawResultBean;
import com.garrilix.common.bean.WithdrawCoinBean;
import com.garrilix.common.bean.WithdrawExtraVideoInfo;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.event.AliAuthEvent;

/**
 * The screens' requests, reached as {@code RequestManager.of(owner)}.
 */
public class RequestManager extends Requests {

    /**
     * The owner is not kept; every call returns a new instance, so cancel on it reaches only the
     * requests made through that same instance.
     */
    public static RequestManager of(Object owner) {
        return new RequestManager();
    }

    /** WeChat login with the code of WeChat's answer: the backend's user for that WeChat account. */
    public void loginWithWechat(String code, Callback<WechatBean> callback) {
        // The uid is read when the call is made and goes with the WeChat code; the third argument
        // to getTokenParams is null.
        post("user/wxLogin", ApiParams.getTokenParams(UserManager.getInstance().getUid(), code, null), WechatBean.class, callback);
    }

    /** The signed auth info that Alipay's authorisation starts from. */
    public void requestAlipayAuthInfo(Callback<String> callback) {
        post("user/alipayAuthInfo", ApiParams.getCurrentUserParams(), String.class, callback);
    }

    /** Alipay login with the auth code of Alipay's answer. */
    public void loginWithAlipay(AliAuthEvent event, Callback<WechatBean> callback) {
        // Only the event's user id, Alipay open id and auth code are sent, so the event must not
        // be null.
        post("user/alipayLogin", ApiParams.getAlipayAuthParams(event.getUserId(), event.getAlipayOpenId(), event.getAuthCode()),
                WechatBean.class, callback);
    }

    /** Whether the user is an RTA target (offered the one-off Alipay payout). */
    public void requestRtaTarget(Callback<Boolean> callback) {
        post("withdraw/rtaTarget", ApiParams.getCurrentUserParams(), Boolean.class, callback);
    }

    /** The RTA target payout to the user's Alipay account. */
    public void requestTargetWithdraw(Callback<TargetWithdrawResultBean> callback) {
        post("withdraw/rtaWithdraw", ApiParams.getCurrentUserParams(), TargetWithdrawResultBean.class, callback);
    }

    /** The "watch videos, then withdraw" tasks of a type. */
    public void requestWithdrawExtraVideoInfo(String type, Callback<WithdrawExtraVideoInfo> callback) {
        post("withdraw/extraVideoInfo", ApiParams.getCurrentUserTypeParams(type), WithdrawExtraVideoInfo.class, callback);
    }

    /** Counts a watched video towards the current withdraw task. */
    public void refreshProgress(Callback<Object> callback) {
        post("withdraw/extraVideoProgress", ApiParams.getCurrentUserParams(), Object.class, callback);
    }

    /**
     * The withdraw type goes through getCurrentUserTypeParams, as in
     * requestWithdrawExtraVideoInfo, and the answer parses into WithdrawCoinBean.
     */
    public void requestWithdrawCoin(String type, Callback<WithdrawCoinBean> callback) {
        post("withdraw/coin", ApiParams.getCurrentUserTypeParams(type), WithdrawCoinBean.class, callback);
    }

    /** The newcomer's sign-in week. */
    public void requestSignInfo(Callback<SignInDataHomeBean> callback) {
        post("sign/info", ApiParams.getCurrentUserParams(), SignInDataHomeBean.class, callback);
    }

    /** Today's sign-in (signedType: the day's reward-video count); the gold it gave. */
    public void requestSignIn(String signedType, Callback<SignRewardBean> callback) {
        // signedType is sent as given, next to the uid read at call time.
        post("sign/signIn", ApiParams.getSignedParams(UserManager.getInstance().getUid(), signedType), SignRewardBean.class, callback);
    }

    /** The steps tab's list (type 1 after a pull, 2 otherwise): the header first, then its rows. */
    public void requestHomeData(int type, Callback<List<Object>> callback) {
        // The int type is sent as its decimal string, so 1 goes as "1".
        postRows("home/data", ApiParams.getTypeParams(UserManager.getInstance().getUid(), String.valueOf(type)), callback);
    }

    /** A header red packet (lqlx 1, the slot's task id) or the step exchange (lqlx 3): the gold and the header's slots after it. */
    public void claimHomeReward(String lqlx, String taskId, Callback<FlowRewardBean> callback) {
        post("home/reward", ApiParams.getRewardParams(UserManager.getInstance().getUid(), lqlx, taskId), FlowRewardBean.class, callback);
    }

    /** Counts a watched video towards a daily task. */
    public void reportTaskVideo(String taskId, Callback<Object> callback) {
        post("task/video", ApiParams.getTaskParams(UserManager.getInstance().getUid(), taskId), Object.class, callback);
    }

    /** The me tab's head rows: user info, banner, features, company. */
    public void requestHomeMeData(Callback<List<Object>> callback) {
        postRows("home/me", ApiParams.getUidParams(UserManager.getInstance().getUid()), callback);
    }

    /** One page of the me tab's task rows. */
    public void requestHomeMePage(int page, Callback<List<Object>> callback) {
        // The page number is sent as a string, e.g. 2 as "2".
        postRows("home/me/page", ApiParams.getPageParams(UserManager.getInstance().getUid(), String.valueOf(page)), callback);
    }

    /** Row kinds of the home answers, each {"kind", "item"}; a task list and the features become their rows. */
    private static final Map<String, Class<?>> ROW_KINDS = new HashMap<>();

    static {
        // Keys are the simple class names, so a row's kind must match a class name exactly, e.g.
        // "HomeTask"; any other kind finds no class.
        Class<?>[] kinds = {HomeMainUserInfo.class, HomeLotteryTask.class, HomeSingleImageTask.class, HomeImageTask.class,
                HomeToolImageTask.class, HomeMeDivider.class, HomeTaskCategoryTitle.class, VideoTaskInfo.class, ATMTaskInfo.class,
                HomeTask.class, HomeMeUserInfo.class, HomeBannerInfo.class, HomeMeFeatures.class, HomeMeCompany.class, HomeImageAdTask.class};
        // Filled once when the class loads; afterwards postRows only reads the map.
        for (Class<?> kind : kinds) {
            ROW_KINDS.put(kind.getSimpleName(), kind);
        }
    }

    /**
     * Asks post for a raw JsonArray and converts it here, so callers get one flat List<Object> in
     * the backend's row order.
     */
    private void postRows(String path, Map<String, String> params, Callback<List<Object>> callback) {
        post(path, params, JsonArray.class, new Callback<JsonArray>() {
            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                // Failures pass through unchanged, with the same network flag, code and message.
                callback.onFailure(isNetworkError, code, msg);
            }

            @Override
            public void onSuccess(JsonArray rows, int code, String msg) {
                // This runs only after Requests has seen code 200, since post forwards onSuccess
                // only then; a new Gson is made for each answer.
                Gson gson = new Gson();
                List<Object> list = new ArrayList<>();
                // A null body is read as an empty array, so the caller gets an empty list.
                for (JsonElement row : rows == null ? new JsonArray() : rows) {
                    // Each row must be an object holding a string kind that names a class in
                    // ROW_KINDS.
                    Class<?> kind = ROW_KINDS.get(row.getAsJsonObject().get("kind").getAsString());
                    Object item = gson.fromJson(row.getAsJsonObject().get("item"), kind);
                    // A HomeTask is not added itself: the entries of its inner list are added one
                    // by one, so a task list of three becomes three rows.
                    if (item instanceof HomeTask) {
                        list.addAll(((HomeTask) item).getData().getList());
                    } else if (item instanceof HomeMeFeatures) {
                        list.addAll(((HomeMeFeatures) item).getData().getList());
                    } else if (item != null) {
                        list.add(item);
                    }
                }
                // The code and message are those of the HTTP answer, which Requests lets through
                // only as 200.
                callback.onSuccess(list, code, msg);
            }
        });
    }
}
