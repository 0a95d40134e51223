/*
 * Binds InviteDataView's data and its open state, and binds the open state two-way. bindInviteData
 * pushes the model into the view. A checked change from the view goes first to the layout's
 * onCheckedChanged listener and then to the InverseBindingListener. That listener makes data
 * binding read isInviteDataOpen back into the model.
 */
package app.binding2

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.model.InviteData
import com.quarinex.decoration.marketing.view.InviteDataView
import kotlin.jvm.JvmStatic

@BindingMethods(BindingMethod(
    type = InviteDataView::class,
    attribute = "onCheckedChanged",
    method = "setOnCheckedChangeListener"
))
object InviteDataBindings {

    @JvmStatic
    @InverseBindingAdapter(
        attribute = "binding_invite_data_open",
        event = "inviteDataOpenAttrChanged"
    )
    fun isInviteDataOpen(inviteDataView: InviteDataView): Boolean {
        return inviteDataView.isOpen
    }

    @JvmStatic
    @BindingAdapter(
        value = ["binding_invite_data", "binding_invite_data_open"],
        requireAll = false
    )
    fun bindInviteData(
        inviteDataView: InviteDataView,
        inviteData: InviteData?,
        open: Boolean?
    ) {
        inviteDataView.setInviteData(inviteData)
        // A null or omitted open value closes the view, since only true opens it.
        inviteDataView.setOpen(open == true)
    }

    @JvmStatic
    @BindingAdapter(
        value = ["onCheckedChanged", "inviteDataOpenAttrChanged"],
        requireAll = false
    )
    fun bindInviteDataListener(
        view: InviteDataView,
        listener: CompoundButton.OnCheckedChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener)
        } else {
            // Both listeners are wrapped in one lambda installed by a single set call. The user
            // listener runs first, then the model is updated.
            view.setOnCheckedChangeListener { buttonView, isChecked ->
                notifyInviteDataChanged(listener, attrChange, buttonView, isChecked)
            }
        }
    }

    private fun notifyInviteDataChanged(
        listener: CompoundButton.OnCheckedChangeListener?,
        attrChange: InverseBindingListener,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        listener?.onCheckedChanged(buttonView, isChecked)
        attrChange.onChange()
    }
}
