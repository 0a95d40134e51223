/*
 * Cart-level state for data binding. The observable fields are totalAmount, the two select-all
 * flags, totalMoney and cartSupplierProductList; each setter stores the new value and then fires
 * notifyPropertyChanged with its BR id so bound views refresh. confirmAmount and supplierList are
 * seeded from the constructor. They, normalProductList and totalLoseEfficacyList are plain
 * properties that notify nothing.
 */
package com.daldenia.app.supplychain.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import bean.Bean
import cn.udesk.BR

/**
 * 购物车信息
 */
open class SupplyChainCartInfo(confirmAmount: Int? = 0,
                               supplierList:List<SupplyChainCartSupplierInfo>? = null) :Bean, BaseObservable() {

    /**
     * 实际订购金额
     */
    @get:Bindable
    var totalAmount: Int? = 0
        set(value) {
            field = value
            // Without this notify, views bound to totalAmount keep showing the old value.
            notifyPropertyChanged(BR.totalAmount)
        }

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
     * 费用，为空时返回"0"
     */
    @get:Bindable
    var totalMoney: String? = "0"
        get() = if (field == null) "0" else field
        set(value) {
            // Assigning null still stores and notifies, but the getter then hands readers "0".
            field = value
            notifyPropertyChanged(BR.totalMoney)
        }


    /**
     * Reassigning this after construction does not refresh bound views, since it has no notifying
     * setter.
     */
    var confirmAmount: Int? = confirmAmount
    var supplierList: List<SupplyChainCartSupplierInfo>? = supplierList

    /**
     * 购物车供应商商品列表
     */
    @get:Bindable
    var cartSupplierProductList: List<SupplyChainCartSupplierInfo>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.cartSupplierProductList)
        }
    /**
     * 普通商品
     */
    var normalProductList: List<SupplyChainCartSupplierInfo>? = null
    /**
     * 已失效商品
     */
    var totalLoseEfficacyList: List<SupplyChainCartSupplierInfo>? = null

}
