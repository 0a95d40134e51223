/*
 * Exposes a supplier's credit figures for data binding: each derived LiveData maps one field of
 * supplier, substitutes "0" for null, and in most cases replaces "-1" with the label 不限 before
 * display. The view model registers a single credit-info request built with itself.
 */
package com.daldenia.app.supplychain.ui.mvvm.viewmodel

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo
import com.daldenia.app.supplychain.ui.mvvm.request.SupplyChainCreditInfoRequest
import ui.PriceFormatter

class SupplyChainCreditInfoViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val name = MutableLiveData<String>()
    val supplier = MutableLiveData<SupplyChainSupplierInfo>()

    /**
     * Null becomes "0", and other values pass through unformatted: for example, "30" stays "30"
     * and "-1" becomes 不限.
     */
    val creditPeriod = supplier.map { it.creditPeriod ?: "0" }.map {
        if (TextUtils.equals("-1", it)) {
            "不限"
        } else {
            it
        }
    }
    val creditPeriodRat = supplier.map { it.creditPeriodRat ?: "0" }.map {
        if (TextUtils.equals("-1", it)) {
            "不限"
        } else {
            PriceFormatter.format(it, true)
        }
    }


    /**
     * Unlike the other credit values, there is no -1 case here: every value, with null read as
     * "0", goes through PriceFormatter.
     */
    val creditOccupyRat = supplier.map { it.creditOccupyRat ?: "0" }.map {
        PriceFormatter.format(it, true)
    }

    val creditAvailRat = supplier.map { it.creditAvailRat ?: "0" }.map {
        if (TextUtils.equals("-1", it)) {
            "不限"
        } else {
            PriceFormatter.format(it, true)
        }
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    val request = SupplyChainCreditInfoRequest(this)

    init {
        name.value = "初始化数据"
    }
}
