/*
 * Triggers the activity's acceptor search when the editor action id is in the given list and
 * consumes that action. Any other action returns false, so the default handling still runs.
 */
package com.daldenia.app.pick.ui.activity

import android.view.KeyEvent
import android.widget.TextView

class AcceptorSearchEditorListener(private val codes: List<Int>, private val activity: PdaPickRepeatCheckBillListActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (codes.contains(actionId)) {
            activity.searchAcceptorList()
            return true
        }
        return false
    }
}
