package com.daldenia.app.pick.ui.activity

import android.view.KeyEvent
import android.view.View

/**
 * Both the down and up events of a listed key are consumed; only ACTION_UP runs search, so a press
 * triggers it once.
 */
class SearchKeyListener(private val codes: List<Int>, private val activity: PdaPickRepeatCheckBillListActivity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (codes.contains(keyCode)) {
            if (event?.action == KeyEvent.ACTION_UP) {
                activity.search()
            }
            return true
        }
        return false
    }
}
