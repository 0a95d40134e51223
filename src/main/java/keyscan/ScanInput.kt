package keyscan

import android.widget.TextView

/**
 * Runs [action] when a code is entered in the field: a scanner ends it with Enter, the soft keyboard with its action.
 */
fun TextView.clicks(action: () -> Unit) {
    ClickUtils.setOnEnterListener(this, true, true, action)
}
