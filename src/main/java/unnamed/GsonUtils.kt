/*
 * Serializes objects to JSON through one shared Gson instance kept for the object's lifetime.
 */
package unnamed

import com.google.gson.Gson

object GsonUtils {
    private var gson = Gson()

    /**
     * 将对象转换成Json，对象为 null 时返回空字符串
     */
    @JvmStatic
    fun toJson(`object`: Any?): String {
        return if (`object` != null) gson.toJson(`object`) else ""
    }
}
