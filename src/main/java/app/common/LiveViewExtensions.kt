package app.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * Inflates a layout for this parent without attaching it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

/**
 * Shows the view.
 */
fun View.showView(): View {
    visibility = View.VISIBLE
    return this
}

/**
 * Sets the text when it differs from the one shown.
 */
fun TextView.updateText(text: CharSequence?) {
    if (this.text?.toString() != text?.toString()) {
        this.text = text
    }
}

/**
 * This text with the characters from start to end in bold.
 */
fun String.boldSpan(start: Int, end: Int): android.text.SpannableString {
    val span = android.text.SpannableString(this)
    span.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, android.text.SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
    return span
}
