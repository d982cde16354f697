/*
 * Integer keyframe animation that takes its current value from the current keyframe and
 * interpolated progress. A custom value callback may supply the result; otherwise the value is
 * evaluated between the keyframe's start and end values.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntKeyframeAnimation extends KeyframeAnimation<Integer> {

    public IntKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return evaluateValue(keyframe, keyframeProgress);
    }

    public int getCurrentValue() {
        return evaluateValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public int evaluateValue(Keyframe<Integer> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        int startValue = keyframe.startValue;
        int endValue = keyframe.endValue;

        if (customEvaluator != null) {
            Integer value = customEvaluator
                    .getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue,
                            progress, getLinearProgress(), getInterpolatedProgress());
            // A null from the custom evaluator falls through to the built-in evaluation below.
            if (value != null) {
                return value;
            }
        }

        // Progress is clamped first, so 1.2 from an overshooting interpolator is treated as 1 and
        // -0.1 as 0.
        float clampedProgress = MiscUtils.clampFloat(progress, 0f, 1f);
        return IntEvaluator.evaluate(clampedProgress, startValue, endValue);
    }
}
