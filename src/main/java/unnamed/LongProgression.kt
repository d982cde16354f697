/*
 * Mirrors the standard library's progression. last is the final value reached from first by whole
 * steps without passing endInclusive, and a zero step throws on construction.
 */
package unnamed

/**
 * A progression of Long values from [first] to [last] by [step] (kotlin.ranges.LongProgression,
 * whose constructor is internal to the standard library), iterated by [LongRangeIterator].
 */
open class LongProgression(start: Long, endInclusive: Long, val step: Long) : Iterable<Long> {
    val first: Long = start
    val last: Long = lastElement(start, endInclusive, step)

    override fun iterator(): LongIterator = LongRangeIterator(first, last, step)

    /**
     * The progression is empty when first already lies beyond last in the step's direction.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    private companion object {
        /**
         * The result is never negative for a positive b; for example, mod(-3, 5) = 2.
         */
        fun mod(a: Long, b: Long): Long = ((a % b) + b) % b

        fun lastElement(start: Long, end: Long, step: Long): Long = when {
            // For example, start 1, end 10, step 4 gives 10 − mod(2 − 1, 4) = 9, so the values are
            // 1, 5, 9.
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            // For example, start 10, end 1, step −4 gives 1 + mod(2 − 1, 4) = 2, so the values are
            // 10, 6, 2.
            step < 0 -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }
    }
}
