/*
 * Holds the order list loaded for the screen, together with the uid passed in and any query
 * failure. From that list it derives whether any order is selected, which order that is, and the
 * list wrapped for display. All three derived values recompute only when posOrderList is set, so
 * toggling an order's selected field shows up only after posOrderList is assigned again.
 */
package com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pos.returngoods.model.PosOrderList
import com.daldenia.app.pos.returngoods.model.PosUserOrder
import com.daldenia.app.pos.returngoods.ui.mvvm.request.ReturnOrderListRequest
import jp.lorronia.ListData

class ReturnOrderListViewModel : JPBaseViewModel() {

    /**
     * 标题
     */
    val title = ObservableField<String>()

    /**
     * 传入的uid
     */
    val uid = MutableLiveData<String>()

    val queryError = MutableLiveData<Throwable>()

    /**
     * 通知当前列表数据改变
     */
    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val posOrderList = MutableLiveData<PosOrderList>()

    /**
     * True if any order has selected set; a null posOrderList or a null order list gives false.
     */
    val 是否选中 = posOrderList.map {
        var re = false
        it?.posUserOrderResps?.forEach { item ->
            if (item.selected) {
                re = true
            }
        }
        re
    }

    /**
     * Yields the first selected order, or null if none is selected. For orders [A unselected, B
     * selected, C selected] it returns B, because return@map ends the lambda at the first match.
     */
    val 选中项 = posOrderList.map {
        var re: PosUserOrder? = null
        it?.posUserOrderResps?.forEach { item ->
            if (item.selected) {
                re = item
                return@map re
            }
        }
        re
    }

    val listData = posOrderList.map {
        ListData(it.posUserOrderResps, true)
    }

    val request = ReturnOrderListRequest(this)

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }

}
