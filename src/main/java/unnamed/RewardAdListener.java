/*
 * Lets a RewardAdConfig's presenter hear ad close events through RewardAdCallback.
 */
package unnamed;

/** RewardAdCallback under the name that view models use, built from a RewardAdConfig. */
public class RewardAdListener extends RewardAdCallback {
    public RewardAdListener(RewardAdConfig config) {
        super(config.presenter);
    }
}
