package edittext

import android.widget.EditText
import keyscan.ClickUtils

/**
 * Runs action when the search field is submitted: the soft keyboard's search/done action or the Enter key.
 */
fun EditText.setOnSearchAction(action: () -> Unit) {
    ClickUtils.setOnEnterListener(this, true, true) {
        action()
    }
}
