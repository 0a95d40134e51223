/*
 * One product line in the cart, built for data binding. amount, goodsState and checkState are
 * observable: each setter stores the value, then notifies its BR id so bound views update. The
 * supplier and tenant identifiers, name, picture, spec, price and barcode are plain properties
 * copied from the constructor. goodsState and checkState hold raw Ints that callers compare with
 * the companion constants.
 */
package com.daldenia.app.supplychain.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import bean.Bean
import cn.udesk.BR

/**
 * 购物车供应商商品信息
 */
open class SupplyChainCartProductInfo(supplierGoodsCode: String? = null,
                                      supplierSkuId: String? = null, supplierGoodsName: String? = null, supplierGoodsPic: String? = null,
                                      supplierGoodsSpec: String? = null,
                                      supplierGoodsPrice: String? = null,
                                      supplierGoodsBarCode: String? = null,
                                      tenantGoodsCode: String? = null,
                                      tenantSkuId: String? = null) :Bean, BaseObservable() {

    /**
     * 数量
     */
    @get:Bindable
    var amount: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.amount)
        }

    /**
     * 商品状态，取值见 GOODS_STATE_*
     */
    @get:Bindable
    var goodsState: Int? = 0
        set(value) {
            // Any Int is stored and notified here, with no check against the GOODS_STATE_* values.
            field = value
            notifyPropertyChanged(BR.goodsState)
        }

    /**
     * 勾选状态
     */
    @get:Bindable
    var checkState: Int? = 0
        set(value) {
            // The default 0 equals GOODS_CHECK_FLAG_NOT_SELECTED, so a new line starts unchecked.
            field = value
            notifyPropertyChanged(BR.checkState)
        }

    var supplierGoodsCode: String? = supplierGoodsCode
    var supplierGoodsBarCode: String? = supplierGoodsBarCode
    var supplierGoodsSpec: String? = supplierGoodsSpec
    var tenantGoodsCode: String? = tenantGoodsCode
    var supplierGoodsName: String? = supplierGoodsName
    var supplierGoodsPic: String? = supplierGoodsPic
    /**
     * Price is kept as text, so any sum needs a conversion by the caller.
     */
    var supplierGoodsPrice: String? = supplierGoodsPrice
    var supplierSkuId: String? = supplierSkuId
    var tenantSkuId: String? = tenantSkuId

    /**
     * goodsState defaults to 0, which is GOODS_STATE_NOT_BIND, so a fresh product counts as
     * unbound.
     */
    companion object {
        //0:未绑定
        const val GOODS_STATE_NOT_BIND = 0
        //1:已绑定
        const val GOODS_STATE_BIND = 1
        //2:已售罄
        const val GOODS_STATE_SOLD_OUT = 2

        //勾选状态 0:未勾选  1:已勾选
        const val GOODS_CHECK_FLAG_NOT_SELECTED = 0
        const val GOODS_CHECK_FLAG_SELECTED = 1
    }
}
