/*
 * Connects GoldCardView2 to two-way data binding on a price string. The model pushes the price,
 * rules and an enable flag through bindGoldCardPrice. When the user edits, the view's input
 * listener first calls the layout's own inputChanged listener and then the generated
 * InverseBindingListener. Data binding then reads the new value back through getGoldCardPrice. The
 * BindingMethods entry also lets a layout set inputChanged directly as a plain setter.
 */
package app.binding2

import android.text.TextUtils
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.view.GoldCardView2
import kotlin.jvm.JvmStatic

@BindingMethods(BindingMethod(
    type = GoldCardView2::class,
    attribute = "inputChanged",
    method = "setInputChangedListener"
))
object GoldCardBindings {

    @JvmStatic
    @InverseBindingAdapter(
        attribute = "binding_gold_card_price",
        event = "goldCardPriceAttrChanged"
    )
    fun getGoldCardPrice(goldCardView2: GoldCardView2): String {
        return goldCardView2.price
    }

    @JvmStatic
    @BindingAdapter(
        value = ["binding_gold_card_price", "binding_gold_card_price_rules", "binding_gold_card_price_enable"],
        requireAll = false
    )
    fun bindGoldCardPrice(
        goldCardView2: GoldCardView2,
        goldCardPrice: String?,
        rules: String?,
        enable: Boolean
    ) {
        // Skipping an equal value avoids writing back the string the view itself just reported. A
        // null model value is shown as "0".
        if (!TextUtils.equals(goldCardView2.price, goldCardPrice)) {
            goldCardView2.price = goldCardPrice ?: "0"
        }
        goldCardView2.setRules(rules)
        // With requireAll false, an omitted enable attribute arrives as false, so input is then
        // disabled.
        goldCardView2.setInputEnabled(enable)
    }

    @JvmStatic
    @BindingAdapter(value = ["inputChanged", "goldCardPriceAttrChanged"], requireAll = false)
    fun bindGoldCardListeners(
        view: GoldCardView2,
        inputChangedListener: GoldCardView2.InputChangedListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setInputChangedListener(inputChangedListener)
        } else {
            view.setInputChangedListener {
                notifyGoldCardPriceChanged(inputChangedListener, attrChange, it)
            }
        }
    }

    private fun notifyGoldCardPriceChanged(
        inputChangedListener: GoldCardView2.InputChangedListener?,
        attrChange: InverseBindingListener,
        s: String
    ) {
        if (inputChangedListener != null) {
            inputChangedListener.onInputChanged(s)
        }
        attrChange.onChange()
    }
}
