/*
 * Runs one action on the key-up of any listed key, and consumes both key-down and key-up events
 * for those keys.
 */
package app.common

import android.view.KeyEvent
import android.view.View

class KeyActionListener(
    private val keyCodeList: List<Int>,
    private val condition: () -> Unit
) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCodeList.contains(keyCode)) {
            // The key-down is consumed without acting, so one press runs the action exactly once.
            if (event.action == KeyEvent.ACTION_UP) {
                condition.invoke()
            }
            return true
        }
        return false
    }
}
