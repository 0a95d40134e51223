/*
 * Makes LastBuyNumberView's number text two-way bindable through the binding_user_goods_min_num
 * attribute, along with its rules and enabled flag. Each input change reaches the layout's
 * inputChanged listener first and then the inputAttrChanged InverseBindingListener. Data binding
 * then pulls the new text through getLastBuyNumber.
 */
package app.binding2

import android.text.TextUtils
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.view.LastBuyNumberView
import kotlin.jvm.JvmStatic

@BindingMethods(BindingMethod(
    type = LastBuyNumberView::class,
    attribute = "inputChanged",
    method = "setInputChangedListener"
))
object LastBuyNumberBindings {

    @JvmStatic
    @InverseBindingAdapter(
        attribute = "binding_user_goods_min_num",
        event = "inputAttrChanged"
    )
    fun getLastBuyNumber(lastBuyNumberView: LastBuyNumberView): String {
        return lastBuyNumberView.num
    }

    @JvmStatic
    @BindingAdapter(value = ["inputChanged", "inputAttrChanged"], requireAll = false)
    fun bindLastBuyNumberListener(
        view: LastBuyNumberView,
        listener: LastBuyNumberView.InputChangedListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setInputChangedListener(listener)
        } else {
            // The combined lambda is installed in one set call, so both the layout listener and
            // the model update receive each change, in that order.
            view.setInputChangedListener {
                notifyLastBuyNumberChanged(listener, attrChange, it)
            }
        }
    }

    private fun notifyLastBuyNumberChanged(listener: LastBuyNumberView.InputChangedListener?, attrChange: InverseBindingListener, s: String) {
        listener?.onInputChanged(s)
        attrChange.onChange()
    }

    @JvmStatic
    @BindingAdapter(
        value = ["binding_user_goods_min_num", "binding_user_goods_min_num_rules", "binding_user_goods_min_num_enable"],
        requireAll = false
    )
    fun bindLastBuyNumber(
        lastBuyNumberView: LastBuyNumberView,
        num: String?,
        rules: String?,
        enable: Boolean
    ) {
        // Unlike the gold card adapter, null is passed to the view as is rather than replaced. The
        // equality check keeps the number the view just reported from being set again.
        if (!TextUtils.equals(lastBuyNumberView.num, num)) {
            lastBuyNumberView.num = num
        }
        lastBuyNumberView.setRules(rules)
        // An omitted enable attribute arrives as false and disables input.
        lastBuyNumberView.setInputEnabled(enable)
    }
}
