/*
 * Handles a web page's back request by calling the activity's onBackPressed, so the activity's own
 * back handling runs; it always returns null.
 */
package app.h5.handler

import androidx.appcompat.app.AppCompatActivity
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import com.quarinex.component.h5.event.H52NativeEvent

class GoBackHandler : NativeHandler {
    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        nativeEventListener: H5WebViewProvider.NativeEventListener?
    ): String? {
        activity.onBackPressed()
        return null
    }
}
