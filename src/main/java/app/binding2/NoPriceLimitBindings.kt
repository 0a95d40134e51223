/*
 * Exposes NoPriceLimitView's open state to two-way binding as an Int. bindNoPriceLimit opens the
 * view only for 2, and getNoPriceLimit reports 2 when open and 1 when closed. Checked changes go
 * to the layout's onCheckedChanged listener and then to the noPriceLimitAttrChanged listener,
 * which makes data binding read the value back.
 */
package app.binding2

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.view.NoPriceLimitView
import kotlin.jvm.JvmStatic

@BindingMethods(BindingMethod(
    type = NoPriceLimitView::class,
    attribute = "onCheckedChanged",
    method = "setOnCheckedChangeListener"
))
object NoPriceLimitBindings {

    @JvmStatic
    @InverseBindingAdapter(
        attribute = "binding_no_price_limit",
        event = "noPriceLimitAttrChanged"
    )
    fun getNoPriceLimit(noPriceLimitView: NoPriceLimitView): Int {
        return if (noPriceLimitView.isOpen) {
            2
        } else {
            1
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["onCheckedChanged", "noPriceLimitAttrChanged"],
        requireAll = false
    )
    fun bindNoPriceLimitListener(
        view: NoPriceLimitView,
        listener: CompoundButton.OnCheckedChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        // Here a null listener is passed straight to the view's setter, unlike
        // NewUserOnlyBindings, which skips it.
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener)
        } else {
            view.setOnCheckedChangeListener { buttonView, isChecked ->
                notifyNoPriceLimitChanged(listener, attrChange, buttonView, isChecked)
            }
        }
    }

    private fun notifyNoPriceLimitChanged(
        listener: CompoundButton.OnCheckedChangeListener?,
        attrChange: InverseBindingListener,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        listener?.onCheckedChanged(buttonView, isChecked)
        attrChange.onChange()
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_no_price_limit", "binding_no_price_limit_enable"], requireAll = false)
    fun bindNoPriceLimit(noPriceLimitView: NoPriceLimitView, noPriceLimit: Int?, enable: Boolean) {
        // Null, 1 or any other value closes the view. An omitted enable attribute arrives as
        // false, which makes the toggle unclickable.
        noPriceLimitView.setOpen(noPriceLimit != null && noPriceLimit == 2)
        noPriceLimitView.setToggleClickable(enable)
    }
}
