/*
 * Keeps a keyframe list and a progress value, and finds the keyframe covering that progress. Both
 * progress getters search again from the stored progress, so setProgress must come first.
 * Subclasses turn the keyframe and fraction into a value through getValue.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * A keyframe animation of one value type: the keyframe at the current progress and how far into
 * it the progress is, linear and through the keyframe's interpolator.
 */
public abstract class KeyframeAnimation<T> {
    private final List<Keyframe<T>> keyframes;
    private float progress;
    protected LottieValueCallback<T> customEvaluator;

    public KeyframeAnimation(List<Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
    }

    abstract T getValue(Keyframe<T> keyframe, float keyframeProgress);

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public Keyframe<T> getCurrentKeyframe() {
        for (Keyframe<T> keyframe : keyframes) {
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        // When no keyframe contains the progress, progress before the first start takes the first
        // keyframe and anything else takes the last. An empty list throws here.
        return keyframes.get(progress < keyframes.get(0).getStartProgress() ? 0 : keyframes.size() - 1);
    }

    public float getLinearProgress() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        // A static keyframe has no span, and returning 0 avoids dividing by its zero length.
        if (keyframe.isStatic()) {
            return 0f;
        }
        // For example, a keyframe from 0.2 to 0.6 at progress 0.3 gives (0.3 − 0.2) / 0.4 = 0.25.
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getInterpolatedProgress() {
        Keyframe<T> keyframe = getCurrentKeyframe();
        // Static keyframes and keyframes with no interpolator fall back to the linear fraction.
        if (keyframe.isStatic() || keyframe.interpolator == null) {
            return getLinearProgress();
        }
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }
}
