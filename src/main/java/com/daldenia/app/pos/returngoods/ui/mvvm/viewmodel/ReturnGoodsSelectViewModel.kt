/*
 * Holds the screen state for choosing after-sale products to return: the title, the outbound order
 * number, the product list and the item being edited. Observers get the list wrapped for display
 * through listData. One request object is registered with the base view model through getRequests.
 */
package com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.pos.model.AfterSaleProductInfo
import com.daldenia.app.pos.returngoods.ui.mvvm.request.ReturnGoodsSelectRequest
import config.ConfigStore
import jp.lorronia.ListData

class ReturnGoodsSelectViewModel : JPBaseViewModel() {

    /**
     * 标题
     */
    val title = ObservableField<String>()

    /**
     * 出库单号
     */
    var orderid = MutableLiveData<String>()

    /**
     * 售后商品列表数据
     */
    var mList = MutableLiveData<List<AfterSaleProductInfo>>()

    /**
     * 售后商品编辑项
     */
    var edit = MutableLiveData<AfterSaleProductInfo>()

    /**
     * 通知当前列表数据改变
     */
    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    /**
     * 是否校验库存
     */
    var 是否检查库存 = MutableLiveData<Boolean>()

    /**
     * Re-wraps the whole product list each time mList is set; LiveData.map runs only while
     * listData has an active observer.
     */
    val listData = mList.map {
        ListData(it, true)
    }

    val request = ReturnGoodsSelectRequest(this)

    /**
     * True only when the chkInventory setting equals "1" exactly; a missing (null) setting gives
     * false.
     */
    init {
        是否检查库存.value = TextUtils.equals(ConfigStore.getConfigValue("chkInventory"), "1")
    }

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }

}
