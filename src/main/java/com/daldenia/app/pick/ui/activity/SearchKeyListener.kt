package com.daldenia.app.pick.ui.activity

import android.view.KeyEvent
import android.view.View

class SearchKeyListener(val keyCodes: List<Int>, val activity: PdaPickBillListActivity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Both down and up events of a listed key are consumed, but only ACTION_UP searches, so
        // one key press runs one search.
        if (keyCodes.contains(keyCode)) {
            if (event?.action == KeyEvent.ACTION_UP) {
                activity.search()
            }
            return true
        }
        return false
    }

}
