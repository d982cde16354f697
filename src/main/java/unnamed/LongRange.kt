/*
 * Models an inclusive Long range as a step-1 progression, where start and end map to first and
 * last, so iteration comes from the progression and containment from ClosedRange.
 */
package unnamed

/**
 * A range of values of type `Long`.
 */
public class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1), ClosedRange<Long> {
    public override val start: Long 
    get() = first

    public override val endInclusive: Long 
    get() = last

    public override fun isEmpty(): Boolean = first > last

    public override fun equals(other: Any?): Boolean {
        // Any two empty ranges compare equal whatever their bounds, e.g. LongRange(5, 1) equals
        // EMPTY.
        return other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    public override fun hashCode(): Int {
        // Every empty range hashes to -1 to match equals; otherwise each bound is folded to 32
        // bits by xor with its high half.
        return if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()
    }

    public override fun toString(): String = "$first..$last"
    
    companion object {
        /** An empty range of values of type Long. */
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}
