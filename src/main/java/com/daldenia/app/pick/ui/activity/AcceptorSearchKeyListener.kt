/*
 * Runs the activity's acceptor search for key codes in the given list. It searches once, on key
 * release, but consumes both the press and the release so the key does nothing else.
 */
package com.daldenia.app.pick.ui.activity

import android.view.KeyEvent
import android.view.View

class AcceptorSearchKeyListener(private val codes: List<Int>, private val activity: PdaPickRepeatCheckBillListActivity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (codes.contains(keyCode)) {
            // A null event is still consumed, but no search runs.
            if (event?.action == KeyEvent.ACTION_UP) {
                activity.searchAcceptorList()
            }
            return true
        }
        return false
    }
}
