/*
 * Routes a link sent by an H5 page through the app Router and tells the page whether navigation
 * happened.
 */
package app.album

import androidx.appcompat.app.AppCompatActivity
import app.log.Logger
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.router.Router
import org.json.JSONObject

class LinkHandler : NativeHandler {

    override fun handleEvent(activity: AppCompatActivity, jsEvent: H52NativeEvent, native2H5Callback: H5WebViewProvider.NativeEventListener?): String? {
        val link = jsEvent.data
        Logger.info("h5--->in $name link: $link")

        if (link != null && !link.isNullOrBlank()) {
            val schedule = Router.getInstance().build(link).navigation(activity)
            // isSuccess is "0" only when navigation returns null and the link contains "cmd". A
            // null result for any other link, or any non-null result, reports "1".
            val isSuccess = if (schedule == null && link.contains("cmd")) "0" else "1"
            val json = JSONObject()
            json.put("isSuccess", isSuccess)
            Logger.info("h5<---out ${name} output: $json")

            native2H5Callback?.onNativeEvent(Native2H5Event("0", json))
        } else {
            // A null or blank link gets code 104, and no navigation is attempted.
            native2H5Callback?.onNativeEvent(Native2H5Event("104", "url是空"))
        }

        return null
    }
}
