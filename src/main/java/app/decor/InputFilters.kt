/*
 * Builds InputFilter arrays for text fields: a length cap, or a money filter.
 */
package app.decor

import android.text.InputFilter

object InputFilters {

    // Limits input to max characters.
    fun createLengthFilter(max: Int): Array<InputFilter> = arrayOf(InputFilter.LengthFilter(max))

    fun getPriceFilter(): Array<InputFilter> = arrayOf(MoneyInputFilter())
}
