/*
 * Two-way binds a cancel-order switch view to an integer flag where 1 means open. The setter
 * applies the flag, clickability and rules text to the view. The listener adapter sets one
 * checked-change listener that calls any layout listener and then notifies data binding. Data
 * binding then calls the inverse getter to read the open state back as 1 or 0.
 */
package app.binding2

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.view.CancelOrderView

/**
 * Maps the onCheckedChanged layout attribute straight to the view's setOnCheckedChangeListener
 * method.
 */
@BindingMethods(
    BindingMethod(type = CancelOrderView::class, attribute = "onCheckedChanged", method = "setOnCheckedChangeListener"),
)
object CancelOrderBindingAdapters {
    @InverseBindingAdapter(attribute = "binding_cancel_order", event = "cancelOrderAttrChanged")
    @JvmStatic
    fun getBindingCancelOrder(cancelOrderView: CancelOrderView): Int {
        // Returns 1 for open and 0 for closed, the same encoding that setCancelOrderInfo reads.
        return if (cancelOrderView.isOpen) 1 else 0
    }

    @BindingAdapter(value = ["binding_cancel_order", "binding_cancel_order_enable", "binding_cancel_order_rules"], requireAll = false)
    @JvmStatic
    fun setCancelOrderInfo(cancelOrderView: CancelOrderView, refundFlag: Int?, enable: Boolean, rules: String?) {
        // Only a flag of exactly 1 opens the switch, so null, 0 and any other value close it.
        cancelOrderView.setOpen(refundFlag != null && refundFlag == 1)
        cancelOrderView.setToggleClickable(enable)
        cancelOrderView.setRules(rules)
    }

    @BindingAdapter(value = ["onCheckedChanged", "cancelOrderAttrChanged"], requireAll = false)
    @JvmStatic
    fun setCancelOrderListener(
        view: CancelOrderView,
        listener: CompoundButton.OnCheckedChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        // With no inverse listener, the layout listener is passed through unchanged and may be
        // null.
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener)
        } else {
            view.setOnCheckedChangeListener { compoundButton, checked ->
                listener?.onCheckedChanged(compoundButton, checked)
                // Runs after the layout listener, so the bound flag is refreshed from the view's
                // new state.
                attrChange.onChange()
            }
        }
    }
}
