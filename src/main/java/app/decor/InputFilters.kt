package app.decor

import android.text.InputFilter

object InputFilters {

    // Always limits input to 30 characters; max is not used.
    fun createLengthFilter(max: Int): Array<InputFilter> = arrayOf(InputFilter.LengthFilter(30))

    /**
     * Builds a new array on each call, so each view gets its own filter instance.
     */
    fun getPriceFilter(): Array<InputFilter> = arrayOf(MoneyInputFilter())
}
