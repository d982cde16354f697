package unnamed;

/**
 * The float's calls to its manager: a tap on a finished task asks for the gold (refreshGold), and
 * the end of its dialog drops it (clearGoldData).
 */
public interface RewardLifecycle {
    void clearGoldData();

    void refreshGold();

    default void onRewardClick() {
        refreshGold();
    }

    default void onRewardFinished() {
        clearGoldData();
    }
}
