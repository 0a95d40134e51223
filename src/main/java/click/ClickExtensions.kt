package click

import android.widget.TextView
import keyscan.ClickUtils

/**
 * Runs action when the field is submitted: the Enter key (a scanner ends its code with it) or the soft keyboard's
 * search/done action.
 */
fun TextView.bindClick(action: () -> Unit) {
    ClickUtils.setOnEnterListener(this, true, true) {
        action()
    }
}
