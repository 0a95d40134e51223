/*
 * Handles a web page's request to close its window by finishing the hosting activity, and always
 * returns null as the result.
 */
package app.h5.handler

import androidx.appcompat.app.AppCompatActivity
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import com.quarinex.component.h5.event.H52NativeEvent

class CloseWindowHandler : NativeHandler {
    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        nativeEventListener: H5WebViewProvider.NativeEventListener?
    ): String? {
        activity.finish()
        return null
    }
}
