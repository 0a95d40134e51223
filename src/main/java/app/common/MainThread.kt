/*
 * Holds a Handler and the Thread of the main Looper.
 */
package app.common

import android.os.Handler
import android.os.Looper

object MainThread {
    val handler = Handler(Looper.getMainLooper())
    val mainThread: Thread = Looper.getMainLooper().thread
}
