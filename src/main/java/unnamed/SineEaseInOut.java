package unnamed;

/**
 * Sine ease in and out. t=0 gives start, t=totalTime gives start+change, and the midpoint gives
 * start+change/2.
 */
public class SineEaseInOut extends com.daimajia.easing.BaseEasingMethod {
    public SineEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentPlayTime, float start, float change, float totalTime) {
        return -change / 2 * ((float) Math.cos(Math.PI * currentPlayTime / totalTime) - 1) + start;
    }
}
