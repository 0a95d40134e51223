package viewext

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs [action] when the input is confirmed: the keyboard's search, done, go, send or next key,
 * or the enter key that a hardware scanner sends after the code it read.
 */
fun TextView.onSearchAction(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        val confirmed = when (actionId) {
            EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT -> true
            else -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        // The enter key comes as a down and an up event: the action runs once, on the down.
        if (confirmed && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
            action()
        }
        confirmed
    }
}

@JvmName("onSearchActionOf")
fun onSearchAction(view: TextView, action: () -> Unit) = view.onSearchAction(action)
