/*
 * Holds one supply-chain product's fixed, nullable fields plus two observable UI values, amount
 * and selected, for data binding.
 */
package com.daldenia.app.supplychain.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import bean.Bean
import cn.udesk.BR

class SupplyChainProductInfo(
    val erpCode: String? = null,
    val platformid: String? = null,
    val skuBarCode: String? = null,
    val skuBrandIdOffLine: String? = null,
    val skuCategoryIdOffLine: String? = null,
    val skuId: String? = null,
    val skuPicCdnUrl: String? = null,
    val skuTitle: String? = null,
    val spuId: String? = null,
    val storePrice: String? = null,
    val specMode: String? = null,
) : BaseObservable(), Bean {
    @get:Bindable
    var amount: Int = 0
        set(value) {
            field = value
            // Each setter stores the value before notifying, so bound views read the new value
            // when they refresh.
            notifyPropertyChanged(BR.amount)
        }

    @get:Bindable
    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }

    fun getInfo(): String {
        // Gives an empty string when specMode is null, so callers never get null.
        return specMode ?: ""
    }
}
