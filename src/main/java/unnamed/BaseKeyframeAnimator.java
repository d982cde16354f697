/*
 * Holds a Lottie value's keyframes for a subclass, whose createAnimation builds the keyframe
 * animation that plays them. V is the keyframe value type and O is the value the animation
 * outputs.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable value: its keyframes, and the animation that plays them.
 */
public abstract class BaseKeyframeAnimator<V, O> {
    protected final List<Keyframe<V>> keyframes;

    public BaseKeyframeAnimator(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract BaseKeyframeAnimation<V, O> createAnimation();
}
