/*
 * Callbacks a reward dialog fires on finishing and on asking for an ad or a video.
 */
package unnamed;

public interface RewardDialogListener {
    void onFinish();

    void onAdRequest();

    void onVideoRequest();
}
