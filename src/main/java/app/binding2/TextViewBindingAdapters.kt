/*
 * Binds numeric values to text views in both directions, plus a scroll view that clears focus on
 * touch. The whole-number and price setters show zero or negative values as empty text. Each
 * compares the new value with what its inverse getter parses from the current text, and returns
 * early when they are equal. Both inverse bindings use the TextView's standard text-change event.
 */
package app.binding2

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import ui.PriceFormatter

object TextViewBindingAdapters {
    @BindingAdapter(value = ["binding_num"], requireAll = false)
    @JvmStatic
    fun setBindingNum(view: TextView?, num: Long) {
        // Leaves the text alone when it already parses to the same number, so typing does not get
        // overwritten.
        if (getBindingNum(view) == num) return
        if (num <= 0) {
            view?.text = ""
        } else {
            view?.text = num.toString()
        }
    }

    @InverseBindingAdapter(attribute = "binding_num", event = "android:textAttrChanged")
    @JvmStatic
    fun getBindingNum(view: TextView?): Long {
        val text = view?.text
        if (text.isNullOrEmpty()) {
            // Empty or null text reads as 0, which matches the setter showing 0 as empty text. A
            // value of 0 therefore makes a stable round trip.
            return 0
        }
        return text.toString().toLong()
    }

    @BindingAdapter(value = ["binding_price"], requireAll = false)
    @JvmStatic
    fun setBindingPrice(view: TextView?, priceInFen: Long) {
        if (getBindingPrice(view) == priceInFen) return
        if (priceInFen <= 0) {
            view?.text = ""
        } else {
            // Converts fen to display text through PriceFormatter. Example: 0 or a negative value
            // shows nothing.
            view?.text = PriceFormatter.formatFenPrice(priceInFen, true)
        }
    }

    @InverseBindingAdapter(attribute = "binding_price", event = "android:textAttrChanged")
    @JvmStatic
    fun getBindingPrice(view: TextView?): Long {
        val text = view?.text.toString()
        // Parses the displayed text back to fen through PriceFormatter.getUnitFen.
        return PriceFormatter.getUnitFen(text).toLong()
    }

    @BindingAdapter(value = ["binding_clear_focus_on_touch"], requireAll = false)
    @JvmStatic
    fun setClearFocusOnTouch(view: NestedScrollView?, clearFocusOnTouch: Boolean) {
        if (clearFocusOnTouch && view != null) {
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls after
            // it clears focus.
            view.setOnTouchListener { v, event ->
                view.clearFocus()
                false
            }
        }
    }
}
