/*
 * Decides on each call whether connections use the platform's default proxy. Both methods check
 * the same condition, the DEBUG flag or the stored KEY_PROXY_ON switch, so changing the switch
 * takes effect without replacing the selector.
 */
package app.network2

import config.ConfigStore
import com.quarinex.basic.app.UVBaseApplication
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * 仅DEBUG状态或开启代理开关时使用系统默认的proxy
 */
class DebugProxySelector : ProxySelector() {
    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        if ((UVBaseApplication.DEBUG || ConfigStore.getBoolean("KEY_PROXY_ON", false))) {
            try {
                ProxySelector.getDefault().connectFailed(uri, sa, ioe)
            } catch (e: Exception) {
            }
        }
    }

    override fun select(uri: URI?): List<Proxy> {
        // When neither is on, NO_PROXY forces a direct connection even if a system proxy is
        // configured.
        if (!(UVBaseApplication.DEBUG || ConfigStore.getBoolean("KEY_PROXY_ON", false))) {
            return mutableListOf(Proxy.NO_PROXY)
        }
        return try {
            ProxySelector.getDefault().select(uri)
        } catch (e: Exception) {
            mutableListOf(Proxy.NO_PROXY)
        }
    }
}
