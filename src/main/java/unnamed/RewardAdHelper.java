/*
 * Builds a presenter for each video from a RewardVideoParam and plays it through the shared
 * BestInterFullRewardAdPresenter. The sign-in week opens through SignInDialogHelper, with an
 * adapter from its Kotlin lambda to onSigned.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.walk.utils.NumberUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home tab's reward videos and its sign-in week.
 */
public class RewardAdHelper {

    /** Plays a reward video for the param's position and callback type. */
    public static void showRewardVideo(Activity activity, RewardVideoParam param) {
        RewardVideoPresenter presenter = new RewardVideoPresenter(activity, param.getType());
        // A null task id becomes an empty string; position and did go in as they are.
        presenter.setRewardInfo(param.getPosition(), param.getTaskId() == null ? "" : param.getTaskId(), param.getDid());
        // The presenter's module name picks the ad, and the RewardAdCallback routes a rewarded
        // close back to this same presenter.
        BestInterFullRewardAdPresenter.INSTANCE.getInstance(activity)
                .showRewardAd(activity, presenter.getModuleName(), new RewardAdCallback(presenter));
    }

    /**
     * Opens the sign-in week; a sign-in there hands its gold to onSigned, whose refresh reloads the
     * header. The week has no other outcome, so onShown and onSignedAgain are not called.
     */
    public static void showSignInDialog(Activity activity, int position, Function1<Object, Unit> onShown,
                                        Function1<Integer, Unit> onSigned, Function1<Integer, Unit> onSignedAgain) {
        // The cast needs a ComponentActivity; any other Activity throws ClassCastException here.
        SignInDialogHelper.show((ComponentActivity) activity, reward -> {
            // The reward's gold string is parsed by NumberUtils.parseInt before onSigned gets it.
            onSigned.invoke(NumberUtils.parseInt(reward.getGold()));
            return Unit.INSTANCE;
        });
    }
}
