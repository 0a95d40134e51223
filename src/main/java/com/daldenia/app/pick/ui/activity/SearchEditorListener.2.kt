package com.daldenia.app.pick.ui.activity

import android.view.KeyEvent
import android.widget.TextView

/**
 * Runs search for any listed editor action and consumes it, even when the KeyEvent is null.
 */
class SearchEditorListener(private val codes: List<Int>, private val activity: PdaPickRepeatCheckBillListActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (codes.contains(actionId)) {
            //点击单据搜索
            activity.search()
            return true
        }
        return false
    }
}
