package unnamed

/**
 * A range of values.
 *
 * Range contains only values greater than or equal to the [start] and
 * smaller than or equal to [endInclusive].
 *
 * @param T the type of the elements in the range.
 */
interface ClosedRange<T : Comparable<T>> {

    /**
     * The minimum value in the range.
     */
    val start: T

    /**
     * The maximum value in the range (inclusive).
     */
    val endInclusive: T

    /**
     * Checks whether the range contains the specified [value].
     *
     * This method can be considered an implementation of the `in` operator for this range.
     */
    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Checks whether the range is empty. The range is empty if its start value is greater than the end value.
     */
    fun isEmpty(): Boolean = start > endInclusive

}
