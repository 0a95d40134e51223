/*
 * Holds the screen state for building a store-check bill: the scanned goods text, the action bar,
 * the product list, the loaded bill and loading flags, and the count and money totals. The request
 * object is created with this view model and is the only request returned from getRequests.
 * Callers feed the current product list into updateTotals, which rewrites count, totalCount and
 * totalMoney together. abandonEnabled is derived from bill, so it updates whenever bill is set.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import app.actionbar.ActionList
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnPeekLiveData
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckToStoreAddBillRequest
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaProduct
import com.daldenia.app.pda.model.PdaResult
import jp.lorronia.ListDataModel
import pda.product.ProductGiftHelper
import app.pda.util.PdaUtils

class PdaCheckToStoreAddBillViewModel : JPBaseViewModel() {

    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val request = PdaCheckToStoreAddBillRequest(this)
    val title = ObservableField<String?>()
    val scanGoodsInfo = UnStickyMutableLiveData<String>()
    val actions = MutableLiveData<ActionList>()
    val listData = MutableLiveData<ListDataModel>()
    val bill = MutableLiveData<PdaBill?>()
    val loading = MutableLiveData<Boolean>()
    val pdaResult = UnPeekLiveData<PdaResult>()
    val moneyVisible = ObservableField<Boolean?>()
    val count = ObservableField<Int?>()
    val totalCount = ObservableField<String?>()
    val totalMoney = MutableLiveData<String?>()
    val retryLoadBill = MutableLiveData<Boolean?>()
    /**
     * Recomputed on each bill change, so setting bill is enough to refresh whether abandon is
     * enabled.
     */
    val abandonEnabled: LiveData<Boolean> = bill.map {
        isAbandonable(it)
    }

    init {
        listData.value = ListDataModel(null, true)
        loading.value = false
        // A call with no list yields zero totals, but the next three lines overwrite them, so
        // totalMoney starts as "" rather than a formatted zero.
        updateTotals()
        moneyVisible.set(true)
        count.set(0)
        totalCount.set("0")
        totalMoney.value = ""
        retryLoadBill.value = false
    }

    /**
     * Passing null or nothing clears the totals: count becomes 0 and totalCount becomes "0".
     */
    fun updateTotals(list: List<PdaProduct>? = null) {
        // Masking is decided from the first product's purchase price only and then applies to the
        // whole list.
        val maskPrice = ProductGiftHelper.shouldMaskPrice(list?.getOrNull(0)?.purchPrice)
        var _count = .0
        var money = .0
        list?.forEach {
            // Gift quantities count toward the total, e.g. amounts 2 and 3 with gifts 1 and 0.5
            // give 6.5.
            _count += it.amount + it.giftAmount
            if (!maskPrice) {
                // A purchMoney that is null or not numeric adds 0 instead of failing.
                money += it.purchMoney?.toDoubleOrNull() ?: 0.0
            }
        }
        // count is the number of lines, not the quantity; with the two products above it is 2.
        count.set(list?.size ?: 0)
        // toLong truncates, so 6.5 is shown as "6".
        totalCount.set(_count.toLong().toString())
        if (maskPrice) {
            totalMoney.value = "****"
        } else {
            totalMoney.value = PdaUtils.formatNumber(money)
        }
    }

    /**
     * Only billState values 1 and 2 allow abandoning; a null bill gives false.
     */
    private fun isAbandonable(bill: PdaBill?): Boolean {
        if (bill?.billState == 1 || bill?.billState == 2) {
            return true
        }
        return false
    }

    fun formatTotalMoney(isMoneyLook: Boolean): String {
        return if (isMoneyLook) {
            "¥" + (totalMoney.value ?: 0.0)
        } else {
            "****"
        }
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
