/*
 * Adapts a no-argument search function into an editor-action listener that runs it for listed
 * action ids.
 */
package com.daldenia.app.pick.ui.activity

import android.view.KeyEvent
import android.widget.TextView

/**
 * keyCodes is matched against the editor action id, so callers pass IME action values. The
 * secondary constructors bind an activity's search method.
 */
class SearchEditorListener(val keyCodes: List<Int>, private val search: () -> Unit) : TextView.OnEditorActionListener {
    constructor(keyCodes: List<Int>, activity: PdaPickBillListActivity) : this(keyCodes, activity::search)

    // The repeat-check bill list searches the same way.
    constructor(keyCodes: List<Int>, activity: PdaPickRepeatCheckBillListActivity) : this(keyCodes, activity::search)

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only listed actions are consumed; other actions return false so the view's default
        // handling runs.
        if (keyCodes.contains(actionId)) {
            search()
            return true
        }
        return false
    }

}
