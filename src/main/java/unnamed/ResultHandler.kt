/*
 * Lets Kotlin callers pass two lambdas where a Requests.Callback is needed.
 */
package unnamed

/** A request's answer as two functions: the data on success, the [Error] otherwise. */
class ResultHandler<T>(onSuccess: (T?) -> Unit, onFailure: (Error) -> Unit) : Requests.Callback<T> {
    private val success = onSuccess
    private val failure = onFailure

    class Error(val code: Int, val errMsg: String?)

    override fun onSuccess(model: T?, code: Int, msg: String?) = success(model)

    /**
     * The network flag is dropped; only the code and message reach the Error.
     */
    override fun onFailure(isNetworkError: Boolean, code: Int, msg: String?) = failure(Error(code, msg))
}
