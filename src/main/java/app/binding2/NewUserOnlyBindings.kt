/*
 * Exposes NewUserOnlyView's checked state to two-way binding as a Long group type.
 * bindUserGroupType turns the model value into a checked flag. After a checked change triggers the
 * userGroupTypeAttrChanged listener, getUserGroupType turns the flag back into a value. The
 * layout's own onCheckedChanged listener is called before the model update.
 */
package app.binding2

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.view.NewUserOnlyView
import kotlin.jvm.JvmStatic

@BindingMethods(BindingMethod(
    type = NewUserOnlyView::class,
    attribute = "onCheckedChanged",
    method = "setOnCheckedChangeListener"
))
object NewUserOnlyBindings {

    @JvmStatic
    @InverseBindingAdapter(
        attribute = "binding_user_group_type",
        event = "userGroupTypeAttrChanged"
    )
    fun getUserGroupType(newUserOnlyView: NewUserOnlyView): Long {
        // Checked maps to 2 and unchecked to 1, the same values bindUserGroupType tests, so a
        // round trip keeps the model at 1 or 2.
        return if (newUserOnlyView.isChecked()) {
            2
        } else {
            1
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["onCheckedChanged", "userGroupTypeAttrChanged"],
        requireAll = false
    )
    fun bindUserGroupListener(
        view: NewUserOnlyView,
        listener: CompoundButton.OnCheckedChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        // Without a two-way binding, a null listener is not passed on, so any listener already on
        // the view stays in place.
        if (attrChange == null) {
            if (listener != null) {
                view.setOnCheckedChangeListener(listener)
            }
        } else {
            view.setOnCheckedChangeListener { buttonView, isChecked ->
                notifyUserGroupChanged(listener, attrChange, buttonView, isChecked)
            }
        }
    }

    private fun notifyUserGroupChanged(
        listener: CompoundButton.OnCheckedChangeListener?,
        attrChange: InverseBindingListener,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        listener?.onCheckedChanged(buttonView, isChecked)
        attrChange.onChange()
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_user_group_type", "binding_user_group_type_enable"], requireAll = false)
    fun bindUserGroupType(newUserOnlyView: NewUserOnlyView, userGroupType: Long, enabled: Boolean) {
        // Any value other than 2, including 0 when the attribute is omitted, leaves the view
        // unchecked.
        newUserOnlyView.setData(userGroupType == 2L)
        newUserOnlyView.setCheckEnabled(enabled)
    }
}
