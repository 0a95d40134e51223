/*
 * Declares a tracker that holds a ViewEventListener trigger and an ExposureBuilder. It receives
 * layout, touch and window-focus events for a root view, each with an optional original trigger,
 * and has three string state constants.
 */
package exposure

import android.view.MotionEvent
import android.view.View

interface ExposureTracker {
    val trigger: ViewEventListener
    val builder: ExposureBuilder

    fun onLayoutChanged(
            originalTrigger: ViewEventListener?,
            rootView: View, changed: Boolean,
            left: Int, top: Int, right: Int, bottom: Int)

    fun onTouchEvent(originalTrigger: ViewEventListener?, rootView: View, ev: MotionEvent): Boolean
    fun onWindowFocusChanged(originalTrigger: ViewEventListener?, rootView: View, hasFocus: Boolean)
    val trackName: String

    companion object {
        const val STATE_ONE = "0"

        const val STATE_TWO = "1"

        const val STATE_THREE = "2"
    }
}
