/*
 * Models one return order and its goods list. Only expanded and selected notify bound views when
 * they are set. orderId, timestamp, price and list change silently.
 */
package com.daldenia.app.pos.returngoods.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.udesk.BR
import params.JsParam

class ReturnOrderList : BaseObservable(), JsParam {

    // 退货订单的ID
    var orderId: String? = null
    var timestamp: Long? = null
    /**
     * Starts collapsed. Every assignment notifies, even when the value does not change.
     */
    @get:Bindable
    var expanded = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.expanded)
        }
    // 退换货订单的收款金额
    var price: Long? = null
    // 该退货订单是否已选择
    @get:Bindable
    var selected = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }

    // 该退换货订单下面的退货列表
    var list: java.util.ArrayList<Goods>? = null
}
