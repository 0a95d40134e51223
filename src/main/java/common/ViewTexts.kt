package common

import android.view.View
import android.widget.TextView

/**
 * A click listener on a view, handed the view.
 */
fun <T : View> T.setOnClick(block: (T) -> Unit) {
    setOnClickListener { block(this) }
}

/**
 * Sets a text view's text; an absent view is left alone and an absent text shows as empty.
 */
fun setText(view: TextView?, text: CharSequence?) {
    view?.text = text ?: ""
}
