/*
 * Reports whether any current network carries VPN transport. The answer is cached with its
 * timestamp, so calls within the interval skip the system query.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络状态工具类（内部使用缓存）
 */
object NetworkUtils {
    // VPN 检测结果的缓存
    private var lastCheckTime: Long = 0
    /**
     * Starts false with a zero timestamp, so the first isVpnActive call always queries the system.
     */
    private var cachedResult: Boolean = false

    private fun updateCache(hasVpn: Boolean) {
        lastCheckTime = System.currentTimeMillis()
        cachedResult = hasVpn
    }

    // 距上次检测超过 5 分钟才重新检测，否则返回缓存结果
    @JvmStatic
    fun isVpnActive(context: Context) = if ((System.currentTimeMillis() - lastCheckTime) > 5 * 60 * 1000) updateCache(hasVpnTransport(context)).run { cachedResult } else cachedResult

    // 检查是否存在 VPN 网络
    fun hasVpnTransport(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 遍历所有网络，检查是否有VPN网络
        return cm.allNetworks.any { network ->
            val capabilities = cm.getNetworkCapabilities(network)
            // A network whose capabilities come back null counts as not VPN.
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        }
    }
}
