/*
 * Adapts a no-argument search function into a key listener that runs it for listed key codes.
 */
package com.daldenia.app.pick.ui.activity

import android.view.KeyEvent
import android.view.View

class SearchKeyListener(val keyCodes: List<Int>, private val search: () -> Unit) : View.OnKeyListener {
    constructor(keyCodes: List<Int>, activity: PdaPickBillListActivity) : this(keyCodes, activity::search)

    // The repeat-check bill list searches the same way.
    constructor(keyCodes: List<Int>, activity: PdaPickRepeatCheckBillListActivity) : this(keyCodes, activity::search)

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // A listed key is consumed on both press and release but searches only on ACTION_UP, so
        // one press gives one search. A null event is consumed without searching, and unlisted
        // keys return false.
        if (keyCodes.contains(keyCode)) {
            if (event?.action == KeyEvent.ACTION_UP) {
                search()
            }
            return true
        }
        return false
    }

}
