/*
 * Reports the device's current network type to an H5 page as a JSON text field with code 0.
 */
package app.album

import androidx.appcompat.app.AppCompatActivity
import app.log.Logger
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import com.blankj.utilcode.util.NetworkUtils
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import org.json.JSONObject

class NetworkTypeHandler : NativeHandler {

    override fun handleEvent(activity: AppCompatActivity, jsEvent: H52NativeEvent, native2H5Callback: H5WebViewProvider.NativeEventListener?): String? {
        // No connection maps to "-1" rather than a name, and any type not listed here becomes
        // "other". A 4G connection, for example, yields {"text":"4G"}.
        val netType = when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_2G -> "2G"
            NetworkUtils.NetworkType.NETWORK_NO -> "-1"
            else -> "other"
        }

        val json = JSONObject()
        json.put("text", netType)
        Logger.info("h5<---out ${name} output: $json")

        native2H5Callback?.onNativeEvent(Native2H5Event("0", json))
        return null
    }
}
