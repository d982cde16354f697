/*
 * Delegates integer interpolation to MiscUtils.lerpInt, reordering the arguments to start, end,
 * fraction.
 */
package unnamed;

/**
 * The int between start and end at a fraction of the way.
 */
public class IntEvaluator {
    public static int evaluate(float fraction, int start, int end) {
        return MiscUtils.lerpInt(start, end, fraction);
    }
}
