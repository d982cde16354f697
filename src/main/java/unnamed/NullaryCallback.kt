/*
 * A functional interface for a no-argument call returning R, usable as a Kotlin or Java lambda.
 */
package unnamed

fun interface NullaryCallback<R> {
    fun invoke(): R
}
