package unnamed

import java.util.NoSuchElementException

/**
 * A simple Iterator over a range of long values, with support for stepping.
 *
 * @param first The first value of the range.
 * @property last The last value of the range.
 * @property step The step of iteration.
 */
class LongRangeIterator(first: Long, private val last: Long, private val step: Long) : LongIterator() {
    /**
     * Empty when the step points away from last, e.g. first 5, last 1, step 1.
     */
    private var hasNextValue = if (step > 0) first <= last else first >= last
    private var next = if (hasNextValue) first else last

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean = hasNextValue

    /**
     * Returns the next element in the iteration and advances the iteration.
     *
     * @throws java.util.NoSuchElementException if there are no more elements. Use [hasNext] to check if there are elements.
     */
    override fun nextLong(): Long {
        val value = next
        // Ends only when next equals last, e.g. 0..10 step 5 gives 0, 5, 10.
        if (value == last) {
            // For an empty range, next starts at last, so the first call throws.
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            next += step
        }
        return value
    }
}
