/*
 * Hooks of a reward float; a click falls back to refreshing the gold.
 */
package unnamed;

/**
 * The float's calls to its manager: a tap on a finished task asks for the gold (refreshGold). The
 * end of its dialog keeps that gold: the double video, which ends after the dialog, reports its task
 * (DpRewardManager.reportTaskFinish), and the next fetch drops it.
 */
public interface RewardLifecycle {
    void clearGoldData();

    void refreshGold();

    default void onRewardClick() {
        refreshGold();
    }

    /**
     * Empty by default, so implementers need not handle the dialog's end.
     */
    default void onRewardFinished() {
    }
}
