/*
 * Two-way binds a check-inventory switch view to an integer where 2 reads back as open and 1 as
 * closed. The setter passes the bound number and clickability to the view. The listener adapter
 * sets a single checked-change listener that calls any layout listener first and then tells data
 * binding the attribute changed. Data binding then calls the inverse getter to pull the new value.
 */
package app.binding2

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView

@BindingMethods(
    BindingMethod(type = CheckInventorySwitchView::class, attribute = "onCheckedChanged", method = "setOnCheckedChangeListener"),
)
object CheckInventoryBindingAdapters {
    @InverseBindingAdapter(attribute = "binding_is_check_inventory", event = "isCheckInventoryAttrChanged")
    @JvmStatic
    fun getBindingCheckInventory( checkInventorySwitchView: CheckInventorySwitchView): Int {
        // Uses 2 for open and 1 for closed, not 1 and 0 as the cancel-order adapter does.
        return if (checkInventorySwitchView.isOpen) 2 else 1
    }

    @BindingAdapter(value = ["binding_is_check_inventory", "binding_is_check_inventory_enable",], requireAll = false)
    @JvmStatic
    fun setCheckInventoryInfo(checkInventorySwitchView: CheckInventorySwitchView, isCheckInventory: Int?, enable: Boolean) {
        // The view receives the raw integer, and a null binding falls back to 1, the value the
        // getter reports for closed.
        checkInventorySwitchView.setOpen(isCheckInventory ?: 1)
        checkInventorySwitchView.setToggleClickable(enable)
    }

    @BindingAdapter(value = ["onCheckedChanged", "isCheckInventoryAttrChanged",], requireAll = false)
    @JvmStatic
    fun setCheckInventoryListener(view: CheckInventorySwitchView, listener: CompoundButton.OnCheckedChangeListener?, attrChange: InverseBindingListener?) {
        // Without an inverse listener the layout listener is installed as is, so one-way bindings
        // add no wrapper.
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener)
        } else {
            view.setOnCheckedChangeListener { compoundButton, checked ->
                listener?.onCheckedChanged(compoundButton, checked)
                // Notifies data binding only after the layout listener has run.
                attrChange.onChange()
            }
        }
    }

}
