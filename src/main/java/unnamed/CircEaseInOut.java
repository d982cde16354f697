package unnamed;

/**
 * Circular ease in and out. "change" is the total change rather than a target, so t=totalTime
 * gives start+change and the midpoint gives start+change/2.
 */
public class CircEaseInOut extends com.daimajia.easing.BaseEasingMethod {
    public CircEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentPlayTime, float start, float change, float totalTime) {
        // Time is scaled to half-durations. Values below 1 fall in the first half.
        if (currentPlayTime / (totalTime / 2) < 1) {
            return -change / 2 * ((float) Math.sqrt(1 - currentPlayTime / (totalTime / 2) * currentPlayTime / (totalTime / 2)) - 1) + start;
        }

        return change / 2 * ((float) Math.sqrt(1 - (currentPlayTime / (totalTime / 2) - 2) * (currentPlayTime / (totalTime / 2) - 2)) + 1) + start;
    }
}
