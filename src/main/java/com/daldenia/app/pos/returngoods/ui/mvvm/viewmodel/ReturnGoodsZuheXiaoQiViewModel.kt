/*
 * Holds the state for one after-sale product's batch screen: the product, its list of batch
 * records and a save flag that observers can react to. The single request is built with this view
 * model and exposed through getRequests. The inventory-check flag is true only when the
 * chkInventory setting equals "1".
 */
package com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.pos.model.AfterSaleProductInfo
import com.quarinex.pos.model.QueryBatchInfoResponse
import com.daldenia.app.pos.returngoods.ui.mvvm.request.ReturnGoodsZuHeXiaoQiRequest
import config.ConfigStore

class ReturnGoodsZuheXiaoQiViewModel: JPBaseViewModel() {

    /**
     * 标题
     */
    val title = ObservableField<String>()

    /**
     * 是否校验库存
     */
    var 是否检查库存 = MutableLiveData<Boolean>()

    /**
     * 售后商品数据
     */
    val info = MutableLiveData<AfterSaleProductInfo>()

    /**
     * 批次信息列表
     */
    val queryBatchList = MutableLiveData<MutableList<QueryBatchInfoResponse.QueryBatchInfo>>()

    /**
     * 保存数据
     */
    val save = MutableLiveData<Boolean>()

    /**
     * Property initializers run in order, so the request receives this before the init block below
     * sets the inventory flag.
     */
    val request = ReturnGoodsZuHeXiaoQiRequest(this)

    init {
        是否检查库存.value = TextUtils.equals(ConfigStore.getConfigValue("chkInventory"), "1")
    }

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }

}
