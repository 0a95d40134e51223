/*
 * Two-way binds a use-coupon switch view to an integer where 2 means open and any other value
 * means closed. The setter applies the flag, clickability and rules text. The listener adapter
 * installs a single checked-change listener that calls any layout listener, then notifies data
 * binding. Data binding then calls the inverse getter to read 2 or 1.
 */
package app.binding2

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.view.UseCouponView

/**
 * Maps the onCheckedChanged layout attribute to the view's setOnCheckedChangeListener.
 */
@BindingMethods(
    BindingMethod(type = UseCouponView::class, attribute = "onCheckedChanged", method = "setOnCheckedChangeListener"),
)
object UseCouponBindingAdapters {

    @InverseBindingAdapter(attribute = "binding_use_coupon", event = "useCouponAttrChanged")
    @JvmStatic
    fun getBindingUseCoupon(useCouponView: UseCouponView): Int {
        // Returns 2 for open and 1 for closed. Closed reads as 1, not 0.
        return if (useCouponView.isOpen) 2 else 1
    }

    @BindingAdapter(value = ["onCheckedChanged", "useCouponAttrChanged"], requireAll = false)
    @JvmStatic
    fun setUseCouponListener(
        view: UseCouponView,
        listener: CompoundButton.OnCheckedChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        // With no inverse listener the layout listener is set as is, and it may be null.
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener)
        } else {
            view.setOnCheckedChangeListener { compoundButton, checked ->
                listener?.onCheckedChanged(compoundButton, checked)
                // Runs after the layout listener so the bound flag reflects the view's new state.
                attrChange.onChange()
            }
        }
    }


    @BindingAdapter(value = ["binding_use_coupon", "binding_use_coupon_enable", "binding_use_coupon_rules",], requireAll = false)
    @JvmStatic
    fun setUseCouponInfo(useCouponView: UseCouponView, useCouponFlag: Int?, enable: Boolean, rules: String?) {
        // Only exactly 2 opens the switch. Null, 1 and any other value leave it closed.
        useCouponView.setOpen(useCouponFlag != null && useCouponFlag == 2)
        useCouponView.setToggleClickable(enable)
        useCouponView.setRules(rules)
    }
}
