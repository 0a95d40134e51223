package exposure

import android.view.MotionEvent
import android.view.View

/**
 * Declares callbacks for a root view: window focus changes, touch events returning a Boolean, and
 * view readiness.
 */
interface ViewEventListener {
    fun onWindowFocusChanged(rootView: View, hasWindowFocus: Boolean)
    fun onTouchEvent(rootView: View, ev: MotionEvent): Boolean
    fun onViewReady(rootView: View)
}
