/*
 * One supplier group in the cart. It holds its goods list and three observable fields: select-all,
 * edit select-all and delivery date, whose setters notify bound views. Identity fields and
 * remainAmount are read-only. soldOut, unBindProductCount, loseEfficacyTitle and goodsList are
 * plain vars that callers set without any notification.
 */
package com.daldenia.app.supplychain.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import bean.Bean
import cn.udesk.BR

/**
 * 购物车简单供应商信息。
 */
open class SupplyChainCartSupplierInfo( supplierCode: String? = null,
                                        supplierName: String? = null,
                                        supplierTenantId: String? = null,
                                        remainAmount: Double? = 0.0,
                                        goodsList: List<SupplyChainCartProductInfo>? = null) :Bean, BaseObservable() {

    /**
     * 是否全选
     */
    @get:Bindable
    var selectAll: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selectAll)
        }
    @get:Bindable
    var selectAllForEdit: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selectAllForEdit)
        }

    /**
     * 收货日期
     */
    @get:Bindable
    var deliveryDate: String? = null
        set(value) {
            // The date is stored as a plain string, with no format check here.
            field = value
            notifyPropertyChanged(BR.deliveryDate)
        }
    /**
     * 供应商Code
     */
    val supplierCode: String? = supplierCode
    /**
     * 供应商名称
     */
    val supplierName: String? = supplierName
    /**
     * 供应商租户ID
     */
    val supplierTenantId: String? = supplierTenantId
    /**
     * 剩余金额
     */
    val remainAmount: Double? = remainAmount
    /**
     * 购物车供应商商品列表
     */
    var goodsList: List<SupplyChainCartProductInfo>? = goodsList

    /**
     * 此供应商是否售罄
     */
    var soldOut: Boolean = false

    /**
     * Only the four identity values carry over, so the copy starts with a null goodsList. Its
     * selection flags, deliveryDate, soldOut, unBindProductCount and loseEfficacyTitle also return
     * to their defaults.
     */
    fun copy(supplierCode: String? = this.supplierCode,
             supplierName: String? = this.supplierName,
             supplierTenantId: String? = this.supplierTenantId,
             remainAmount: Double? = this.remainAmount): SupplyChainCartSupplierInfo {
        return SupplyChainCartSupplierInfo(supplierCode,supplierName,supplierTenantId,remainAmount)
    }

    /**
     * 此供应商商品未绑定的数量
     */
    var unBindProductCount: Int = 0
    /**
     * 是否为已失效标题
     */
    var loseEfficacyTitle: Boolean = false

    /**
     * @return 剩余金额是否不为0
     */
    fun hasRemainAmount(): Boolean {
        // Null is treated as 0.0, so null and 0.0 give false. For example, -5.0 and 12.5 give
        // true, while -0.0 and NaN fail both comparisons and give false.
        return (remainAmount?:0.0) < 0 || (remainAmount?:0.0) > 0
    }
}
