package unnamed;

import java.util.List;

public class IntegerKeyframeAnimator extends BaseKeyframeAnimator<Integer, Integer> {

    public IntegerKeyframeAnimator(List<AnimationKeyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        // Each call builds a new IntegerKeyframe over the same keyframe list.
        return new IntegerKeyframe(keyframes);
    }
}
