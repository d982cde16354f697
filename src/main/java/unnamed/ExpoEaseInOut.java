/*
 * Exponential ease-in-out curve for the easing library. The first half grows as a power of two,
 * the second half mirrors it, and the endpoints return exactly start and start + change.
 */
package unnamed;

public class ExpoEaseInOut extends com.daimajia.easing.BaseEasingMethod {
    public ExpoEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float start, float change, float duration) {
        if (time == 0) {
            return start;
        } else if (time == duration) {
            return start + change;
        } else if ((time /= duration / 2) < 1.0f) {
            return change / 2 * (float) Math.pow(2, 10 * (time - 1)) + start;
        } else {
            return change / 2 * (-(float) Math.pow(2, -10 * --time) + 2) + start;
        }
    }
}
