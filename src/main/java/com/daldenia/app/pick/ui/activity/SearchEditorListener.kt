package com.daldenia.app.pick.ui.activity

import android.view.KeyEvent
import android.widget.TextView

class SearchEditorListener(val keyCodes: List<Int>, val activity: PdaPickBillListActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // This matches against actionId, so keyCodes holds IME action IDs. A match consumes the
        // action and runs a search.
        if (keyCodes.contains(actionId)) {
            activity.search()
            return true
        }
        return false
    }

}
