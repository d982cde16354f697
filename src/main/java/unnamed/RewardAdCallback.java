/*
 * Turns an ad's close into the presenter's reward dispatch.
 */
package unnamed;

/**
 * Hears how a reward video ends and, when it was watched to its reward, hands it to the presenter's
 * dispatchCallback.
 */
public class RewardAdCallback {
    private final RewardVideoPresenter presenter;

    public RewardAdCallback(RewardVideoPresenter presenter) {
        this.presenter = presenter;
    }

    /** code 1: closed after the reward was earned; 0: closed before it. */
    public void onAdClosed(int code, String msg) {
        if (code == 1) {
            // The callback type, position and module name are read from the presenter at close
            // time and msg passes through; any other code, e.g. 0, does nothing.
            presenter.dispatchCallback(presenter.getCallbackType(), presenter.getPosition(), presenter.getModuleName(), msg);
        }
    }
}
