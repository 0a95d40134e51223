/*
 * Represents one user order row, with plain string fields and three observable properties for data
 * binding. Setting details, expanded or selected stores the value and then calls
 * notifyPropertyChanged with that property's BR id, so bound views refresh. The other fields
 * change without notifying anyone.
 */
package com.daldenia.app.pos.returngoods.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.udesk.BR
import com.quarinex.pos.model.CanAfterSaleListResponse
import params.JsParam
import java.io.Serializable

class PosUserOrder : BaseObservable(), JsParam , Serializable {
    // 订单状态
    var dealState: String? = null
    var assistShopName: String? = null
    // 订单号
    var bdealCode: String? = null
    // 单据Id
    var bdealId: String? = null
    // 会员id
    var buyerId: String? = null
    // 会员姓名
    var buyerName: String? = null
    // 收银员
    var cashierid: String? = null
    var dealTotalPayment: String? = null
    // 订单id
    var omsOrderId: String? = null
    // 销售金额
    var saleMoney: String? = null
    // 销售时间
    var saleTime: String? = null

    // 退货的明细信息
    @get:Bindable
    var details: CanAfterSaleListResponse? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.details)
        }

    @get:Bindable
    var expanded = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.expanded)
        }

    @get:Bindable
    var selected = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }

    /**
     * Builds the display label from bdealId, not bdealCode. If bdealId is null, string
     * concatenation puts the text null after the prefix.
     */
    fun 订单号(): String {
        return "订单号：" + bdealId
    }
}
