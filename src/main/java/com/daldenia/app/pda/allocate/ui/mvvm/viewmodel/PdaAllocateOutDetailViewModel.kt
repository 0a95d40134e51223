/*
 * Drives the allocate-out bill detail screen from a status code, with 3 treated as read-only.
 * getTitle, isStateEditable, canEditBill and isModifyOnly all branch on it. isOrderNumberRequired
 * also reads global parameters from ActivityStackHolder and the inherited bill, so its answer
 * depends on bill being posted first.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.actionbar.ActionList
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateOutDetailRequest
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.app.pda.model.PdaProductSpecification
import stack.ActivityStackHolder

class PdaAllocateOutDetailViewModel : PdaAllocateDetailBaseViewModel() {

    val actions = ObservableField<ActionList>()
    val request = PdaAllocateOutDetailRequest(this)

    val status = MutableLiveData<Int>()
    /**
     * Empty for status 3 and the select-order prompt for anything else, including a null status.
     */
    val selectOrderHint = status.map {
        when (it) {
            3 -> ""
            else -> "请选择订单"
        }
    }

    /**
     * 是否需要选择订单号
     */
    fun isOrderNumberRequired(status: Int?) = when (status) {
        1, 2 -> {
            // With bill control off and original amounts off, statuses 1 and 2 always need an
            // order number. With original amounts on, they need one only when the bill's order
            // number is null or empty, and a null bill counts as empty.
            if (ActivityStackHolder.get().params.isBillControl) {
                false
            } else {
                if (!ActivityStackHolder.get().params.isUsedOriginBillAmount) {
                    true
                } else {
                    bill.value?.orderBillNumber.isNullOrEmpty()
                }
            }
        }
        else -> false
    }

    /**
     * 扫码或者手输的商品信息
     */
    val scanGoodsInfo = MutableLiveData<String>()

    /**
     * 商品的条码校验
     */
    val productBarcodeMap = mutableMapOf<String, PdaProductSpecification>()

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }

    fun getTitle(status: Int): String {
        return when (status) {
            2 -> "修改单据"
            3 -> "单据详情"
            else -> "新增单据"
        }
    }

    fun isStateEditable(status: Int?) = status != 3

    // 仅修改
    fun isModifyOnly(status: Int): Boolean {
        // True only for status 2 when canEditBill fails. For example, billState 1 or a null bill
        // gives true, and billState 0 gives false.
        return status == 2 && !canEditBill(status)
    }

    /**
     * 单据是否处于可修改状态
     */
    fun canEditBill(status: Int): Boolean {
        if (status == 1) {
            return true
        }
        if (status == 2) {
            // A null bill skips this block and ends at false.
            bill.value?.run {
                if (billState == 0) {
                    return true
                }
            }
        }
        return false
    }

    fun isEditProductEnable(): Boolean {
        return isStateEditable(status.value)
    }
}
