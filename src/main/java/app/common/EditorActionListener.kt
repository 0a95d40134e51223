/*
 * Runs one action when an editor action id is in the list, and consumes only those actions.
 */
package app.common

import android.view.KeyEvent
import android.widget.TextView

class EditorActionListener(
    private val actionIdList: List<Int>,
    private val condition: () -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionIdList.contains(actionId)) {
            condition.invoke()
            return true
        }
        return false
    }
}
