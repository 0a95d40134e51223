/*
 * Picks the add or subtract icon of a supply-chain quantity control from three bound attributes. A
 * positive amount shows the enabled icons, and the white variants are used when the not-bound
 * style is requested. Without an amount, the subtract icon turns to its disabled drawable while
 * the add icon keeps its enabled one.
 */
package app.binding.common

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.daldenia.app.supplychain.R

object SupplyChainBindings {

    @JvmStatic
    @BindingAdapter(
        value = [
            "binding_chain_is_sub",
            "binding_chain_supply_amount",
            "binding_chain_supply_not_bind_style"
        ],
        requireAll = false
    )
    fun setSupplyChooseIcon(
        view: ImageView,
        isSub: Boolean,
        amount: Int?,
        showNotBindStyle: Boolean
    ) {
        // A null amount counts as zero, so null, zero or a negative amount all take the no-amount
        // branch. Example: amount 3, isSub true, showNotBindStyle false gives
        // supply_chain_choose_sub_icon_enable.
        val hasAmount = (amount ?: 0) > 0
        if (hasAmount) {
            if (showNotBindStyle) {
                view.setImageResource(
                    if (isSub) {
                        R.drawable.supply_chain_choose_sub_icon_enable_white
                    } else {
                        R.drawable.supply_chain_choose_add_icon_enable_white
                    }
                )
            } else {
                view.setImageResource(
                    if (isSub) {
                        R.drawable.supply_chain_choose_sub_icon_enable
                    } else {
                        R.drawable.supply_chain_choose_add_icon_enable
                    }
                )
            }
        } else {
            view.setImageResource(
                if (isSub) {
                    R.drawable.supply_chain_choose_sub_icon_disable
                } else {
                    R.drawable.supply_chain_choose_add_icon_enable
                }
            )
        }
    }
}
