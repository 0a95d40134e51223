/*
 * Holds the state of a purchase order list: the parameters given to the screen, list contents, a
 * change flag, the real order count, a bill key, and a working bill and result bill, with one
 * request returned by getRequests.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.activity.PdaCheckOrderListActivity.PdaOrderListParameter
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckPurchaseOrderListRequest
import com.daldenia.app.pda.model.PdaBill
import jp.lorronia.ListDataModel

class PdaCheckPurchaseOrderListViewModel : JPBaseViewModel() {

    /**
     * 传入Activity的参数
     */
    var parameter: PdaOrderListParameter? = null

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    /**
     * 列表数据
     */
    val listData = MutableLiveData<ListDataModel>()

    /**
     * 网络请求
     */
    val request = PdaCheckPurchaseOrderListRequest(this)

    /**
     * No initial value is set; resultBill below is typed nullable, so null can be posted to it as
     * an outcome.
     */
    val bill = MutableLiveData<PdaBill>()

    /**
     * 记录实际的订单列表数量
     */
    val dataSize = ObservableField<Int>()

    /**
     * Starts unset, as do bill and resultBill; parameter stays null until the screen assigns it.
     */
    val billKey = ObservableField<String?>()

    val resultBill = MutableLiveData<PdaBill?>()

    /**
     * dataSize starts at 0, so the bound count has a value before any order is loaded.
     */
    init {
        listData.value = ListDataModel(null, false)
        dataSize.set(0)
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
