/*
 * Reads the three top-level entries of the raw map, then splits the result text on '&' and each
 * pair at its first '=', so later '=' signs stay in the value. Only the four known keys are kept
 * and unknown keys are ignored. A field stays null when its key is absent or when rawResult or
 * result is null.
 */
package com.garrilix.walk.utils.ali

/**
 * Alipay's authorisation answer (the map AuthTask.authV2 returns): resultStatus, memo, and the
 * fields of the "k=v&k=v" result string. removeBrackets strips the quotes/braces Alipay may wrap
 * values in.
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null
    var resultCode: String? = null
    var authCode: String? = null
    var alipayOpenId: String? = null
    var userId: String? = null

    init {
        rawResult?.let {
            resultStatus = it["resultStatus"]
            result = it["result"]
            memo = it["memo"]
        }
        result?.split("&")?.forEach { pair ->
            val i = pair.indexOf('=')
            // A pair with no '=' ("abc") or with nothing before it ("=x") sets nothing.
            if (i <= 0) return@forEach
            var value = pair.substring(i + 1)
            // Trimming takes quotes and braces off both ends only: "{\"x\"}" becomes x, and the
            // same characters inside the value stay.
            if (removeBrackets) value = value.trim('"', '{', '}')
            when (pair.substring(0, i)) {
                "result_code" -> resultCode = value
                "auth_code" -> authCode = value
                "alipay_open_id" -> alipayOpenId = value
                "user_id" -> userId = value
            }
        }
    }

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
