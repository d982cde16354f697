/*
 * Lazy single instance with double-checked locking; the arg of later calls is ignored once the
 * instance exists.
 */
package unnamed

/**
 * One instance per process, made by the given creator on the first create(arg).
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun create(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
