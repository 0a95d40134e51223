/*
 * Two-way binds a share-earn view's open state, share type and several earn amounts to layout
 * attributes. Each change event has its own listener adapter, which wraps any layout listener with
 * a call to data binding's InverseBindingListener. Data binding then reads the matching inverse
 * getter for the changed attribute. In the other direction, setShareEarnInfo needs every attribute
 * at once and applies the values for the current type, then the rules and the enabled state.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.quarinex.decoration.marketing.view.ShareEarnView

/**
 * Maps each onShareEarn…Changed layout attribute to the view setter of the same name.
 */
@BindingMethods(
    BindingMethod(type = ShareEarnView::class, attribute = "onShareEarnOpenChanged", method = "setOnShareEarnOpenChangedListener"),
    BindingMethod(type = ShareEarnView::class, attribute = "onShareEarnTypeChanged", method = "setOnShareEarnTypeChangedListener"),
    BindingMethod(type = ShareEarnView::class, attribute = "onShareEarnMoneyChanged", method = "setOnShareEarnMoneyChangedListener"),
    BindingMethod(type = ShareEarnView::class, attribute = "onShareEarnFirstEarnChanged", method = "setOnShareEarnFirstEarnChangedListener"),
    BindingMethod(type = ShareEarnView::class, attribute = "onShareEarnSecondEarnChanged", method = "setOnShareEarnSecondEarnChangedListener"),
    BindingMethod(type = ShareEarnView::class, attribute = "onShareEarnThirdEarnChanged", method = "setOnShareEarnThirdEarnChangedListener"),
    BindingMethod(type = ShareEarnView::class, attribute = "onShareEarnTxzFirstEarnChanged", method = "setOnShareEarnTxzFirstEarnChangedListener"),
    BindingMethod(type = ShareEarnView::class, attribute = "onShareEarnThirdEarnChanged", method = "setOnShareEarnThirdEarnChangedListener"),
)
object ShareEarnBindingAdapters {


    /**
     * Each listener adapter below follows the same pattern. With no inverse listener, the layout
     * listener goes to the view unchanged. Otherwise a lambda calls the layout listener, if any,
     * and then attrChange.onChange().
     */
    @BindingAdapter(value = ["onShareEarnOpenChanged", "shareEarnOpenAttrChanged",], requireAll = false)
    @JvmStatic
    fun setOpenListener(
        view: ShareEarnView,
        listener: ShareEarnView.ShareEarnChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnShareEarnOpenChangedListener(listener)
        } else {
            view.setOnShareEarnOpenChangedListener {
                listener?.onChanged()
                // Makes data binding read binding_share_earn_open back through getBindingOpen.
                attrChange.onChange()
            }
        }
    }

    @BindingAdapter(value = ["onShareEarnTypeChanged", "shareEarnTypeAttrChanged"], requireAll = false)
    @JvmStatic
    fun setTypeListener(
        view: ShareEarnView,
        listener: ShareEarnView.ShareEarnChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnShareEarnTypeChangedListener(listener)
        } else {
            view.setOnShareEarnTypeChangedListener {
                listener?.onChanged()
                // Makes data binding read binding_share_earn_share_key_type back through
                // getBindingShareKeyType.
                attrChange.onChange()
            }
        }
    }

    @BindingAdapter(value = ["onShareEarnMoneyChanged", "shareEarnMoneyAttrChanged",], requireAll = false)
    @JvmStatic
    fun setMoneyListener(
        view: ShareEarnView,
        listener: ShareEarnView.ShareEarnChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnShareEarnMoneyChangedListener(listener)
        } else {
            view.setOnShareEarnMoneyChangedListener {
                listener?.onChanged()
                // Makes data binding read binding_share_earn_shareEarnMoney back through
                // getBindingMoney.
                attrChange.onChange()
            }
        }
    }

    @BindingAdapter(value = ["onShareEarnFirstEarnChanged", "shareEarnFirstEarnAttrChanged",], requireAll = false)
    @JvmStatic
    fun setFirstEarnListener(
        view: ShareEarnView,
        listener: ShareEarnView.ShareEarnChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnShareEarnFirstEarnChangedListener(listener)
        } else {
            view.setOnShareEarnFirstEarnChangedListener {
                listener?.onChanged()
                // Makes data binding read binding_share_earn_FirstEarn back through
                // getBindingFirstEarn.
                attrChange.onChange()
            }
        }
    }

    @BindingAdapter(value = ["onShareEarnSecondEarnChanged", "shareEarnSecondEarnAttrChanged",], requireAll = false)
    @JvmStatic
    fun setSecondEarnListener(
        view: ShareEarnView,
        listener: ShareEarnView.ShareEarnChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnShareEarnSecondEarnChangedListener(listener)
        } else {
            view.setOnShareEarnSecondEarnChangedListener {
                listener?.onChanged()
                // Makes data binding read binding_share_earn_SecondEarn back through
                // getBindingSecondEarn.
                attrChange.onChange()
            }
        }
    }

    @BindingAdapter(value = ["onShareEarnThirdEarnChanged", "shareEarnThirdEarnAttrChanged",], requireAll = false)
    @JvmStatic
    fun setThirdEarnListener(
        view: ShareEarnView,
        listener: ShareEarnView.ShareEarnChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnShareEarnThirdEarnChangedListener(listener)
        } else {
            view.setOnShareEarnThirdEarnChangedListener {
                listener?.onChanged()
                // Makes data binding read binding_share_earn_ThirdEarn back through
                // getBindingThirdEarn.
                attrChange.onChange()
            }
        }
    }

    @BindingAdapter(value = ["onShareEarnTxzFirstEarnChanged", "shareEarnTxzFirstEarnAttrChanged",], requireAll = false)
    @JvmStatic
    fun setTxzFirstEarnListener(
        view: ShareEarnView,
        listener: ShareEarnView.ShareEarnChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnShareEarnTxzFirstEarnChangedListener(listener)
        } else {
            view.setOnShareEarnTxzFirstEarnChangedListener {
                listener?.onChanged()
                // Makes data binding read binding_share_earn_TxzFirstEarn back through
                // getBindingTxzFirstEarn.
                attrChange.onChange()
            }
        }
    }

    @BindingAdapter(value = ["onShareEarnTxzSecondEarnChanged", "shareEarnTxzSecondEarnAttrChanged",], requireAll = false)
    @JvmStatic
    fun setTxzSecondEarnListener(
        view: ShareEarnView,
        listener: ShareEarnView.ShareEarnChangeListener?,
        attrChange: InverseBindingListener?
    ) {
        if (attrChange == null) {
            view.setOnShareEarnTxzSecondEarnChangedListener(listener)
        } else {
            view.setOnShareEarnTxzSecondEarnChangedListener {
                listener?.onChanged()
                // Makes data binding read binding_share_earn_TxzSecondEarn back through
                // getBindingTxzSecondEarn.
                attrChange.onChange()
            }
        }
    }

    /**
     * The getters below read the view's current values. Each is tied to the event name that its
     * listener adapter fires.
     */
    @InverseBindingAdapter(attribute = "binding_share_earn_open", event = "shareEarnOpenAttrChanged")
    @JvmStatic
    fun getBindingOpen(shareEarnView: ShareEarnView): Boolean {
        return shareEarnView.isOpen
    }

    @InverseBindingAdapter(attribute = "binding_share_earn_share_key_type", event = "shareEarnTypeAttrChanged")
    @JvmStatic
    fun getBindingShareKeyType(shareEarnView: ShareEarnView): Int {
        // Converts the view's type with toInt, so the bound value has the same Int form that
        // setShareEarnInfo receives as shareKeyType.
        return shareEarnView.type.toInt()
    }

    @InverseBindingAdapter(attribute = "binding_share_earn_shareEarnMoney", event = "shareEarnMoneyAttrChanged")
    @JvmStatic
    fun getBindingMoney(shareEarnView: ShareEarnView): Int {
        return shareEarnView.money
    }


    @InverseBindingAdapter(attribute = "binding_share_earn_FirstEarn", event = "shareEarnFirstEarnAttrChanged")
    @JvmStatic
    fun getBindingFirstEarn(shareEarnView: ShareEarnView): Int {
        return shareEarnView.firstEarn
    }

    @InverseBindingAdapter(attribute = "binding_share_earn_SecondEarn", event = "shareEarnSecondEarnAttrChanged")
    @JvmStatic
    fun getBindingSecondEarn(shareEarnView: ShareEarnView): Int {
        return shareEarnView.secondEarn
    }

    @InverseBindingAdapter(attribute = "binding_share_earn_ThirdEarn", event = "shareEarnThirdEarnAttrChanged")
    @JvmStatic
    fun getBindingThirdEarn(shareEarnView: ShareEarnView): Int {
        return shareEarnView.thirdEarn
    }

    @InverseBindingAdapter(attribute = "binding_share_earn_TxzFirstEarn", event = "shareEarnTxzFirstEarnAttrChanged")
    @JvmStatic
    fun getBindingTxzFirstEarn(shareEarnView: ShareEarnView): Int {
        return shareEarnView.txzFirstEarn
    }

    @InverseBindingAdapter(attribute = "binding_share_earn_TxzSecondEarn", event = "shareEarnTxzSecondEarnAttrChanged")
    @JvmStatic
    fun getBindingTxzSecondEarn(shareEarnView: ShareEarnView): Int {
        return shareEarnView.txzSecondEarn
    }


    /**
     * requireAll = true means this adapter runs only when a layout sets all ten attributes. With
     * fewer, data binding does not use it.
     */
    @BindingAdapter(
        value = ["binding_share_earn_open", "binding_share_earn_share_key_type", "binding_share_earn_shareEarnMoney", "binding_share_earn_FirstEarn", "binding_share_earn_SecondEarn", "binding_share_earn_ThirdEarn", "binding_share_earn_TxzFirstEarn", "binding_share_earn_TxzSecondEarn", "binding_share_earn_rules", "binding_share_earn_enable"],
        requireAll = true
    )
    @JvmStatic
    fun setShareEarnInfo(
        shareEarnView: ShareEarnView, open: Boolean, shareKeyType: Int, shareEarnMoney: Int,
        firstEarn: Int, secondEarn: Int, thirdEarn: Int, txzFirstEarn: Int,
        txzSecondEarn: Int, rules: String?, enable: Boolean
    ) {
        if (open) {
            // Selects the current type on the view before any amounts are written.
            shareEarnView.setCurrentInfo(shareKeyType)
            // Type 5 uses three earn levels, type 6 two Txz levels, every other type a single amount
            when (shareKeyType) {
                5 -> {
                    // If any one of the three levels differs, all three are rewritten. Example:
                    // the view holds 10, 20, 30 and firstEarn is 15, so setThreeEarn gets "15",
                    // "20", "30".
                    if (shareEarnView.firstEarn != firstEarn || shareEarnView.secondEarn != secondEarn || shareEarnView.thirdEarn != thirdEarn)
                        shareEarnView.setThreeEarn(firstEarn.toString(), secondEarn.toString(), thirdEarn.toString())
                }
                6 -> {
                    // Skips the write when both Txz amounts already match. This stops a value that
                    // came from the view through the inverse getters from being pushed straight
                    // back into it.
                    if (shareEarnView.txzFirstEarn != txzFirstEarn || shareEarnView.txzSecondEarn != txzSecondEarn) {
                        shareEarnView.setTxzEarn(txzFirstEarn.toString(), txzSecondEarn.toString())
                    }
                }
                else -> {
                    // Covers every type except 5 and 6. The single amount is written as text only
                    // when it differs from the view's money.
                    if (shareEarnView.money != shareEarnMoney)
                        shareEarnView.setMoney(shareEarnMoney.toString())
                }
            }
        } else {
            // When closed, none of the amount fields are touched, so their values are left as they
            // are.
            shareEarnView.close()
        }
        // Rules and the enabled state are applied in both the open and the closed case.
        shareEarnView.setRules(rules)
        shareEarnView.setFieldsEnabled(enable)
    }
}
