/*
 * Routes one event from the web page to a handler chosen by the event's code string. A fresh
 * handler is built for each event, and its result is passed straight back. The four codes it
 * accepts are also listed in getName, each followed by a double colon.
 */
package app.h5.handler

import androidx.appcompat.app.AppCompatActivity
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.impl.AppH5CopyTextHandler
import com.quarinex.component.h5.event.impl.AppH5EnableRefreshHandler

class NativeEventDispatcher : NativeHandler {
    override fun getName(): String = "closeWindow::goBack::copyText::setRefreshState::"

    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        nativeEventListener: H5WebViewProvider.NativeEventListener?
    ): String? {
        // An unknown code leaves nativeHandler null, so the ?. call below runs nothing and the
        // method returns null.
        val nativeHandler: NativeHandler? = when (jsEvent.code) {
            "setRefreshState" -> AppH5EnableRefreshHandler()
            "copyText" -> AppH5CopyTextHandler()
            "goBack" -> GoBackHandler()
            "closeWindow" -> CloseWindowHandler()
            else -> null
        }
        return nativeHandler?.handleEvent(activity, jsEvent, nativeEventListener)
    }
}
