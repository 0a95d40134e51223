/*
 * Sends one recheck entry for a product to the task input URL. submitRecheckItem collects the
 * undisplayed input rows through getInputList and shapes them into a Goods by batch, shelf or
 * plain amount. postRecheckGoods then wraps that Goods with the plan bill number and posts it.
 * Success sets inputTaskResponse to true, and failure shows the error message.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.request

import android.annotation.SuppressLint
import app.pandian.net.PandianApi
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseDataEntity6
import com.daldenia.app.pos.pandian.model.PosRecheckInputModel
import com.daldenia.app.pos.pandian.model.PosRecheckInputTaskRequest
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryEntryViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.service.ServiceLocator
import app.inventory.urls.InventoryUrls

/**
 * @description：盘点任务录入请求；
 */
class PosRecheckInventoryEntryRequest(val viewModel: PosRecheckInventoryEntryViewModel) : JPBaseRequest() {
    private val api: PandianApi = ServiceLocator.getService(PandianApi::class.java)

    private fun onSubmitSuccess(response: BaseDataEntity6<*>) {
        viewModel.inputTaskResponse.value = true
    }

    private fun onSubmitError(error: Throwable) {
        showToast(error.message)
    }

    @SuppressLint("CheckResult")
    fun submitRecheckItem(planBillNum: String?, recheckItem: PosRecheckTaskResponse.RecheckItem?) {
        // Returns without any request when no input rows remain, so nothing is sent for an empty
        // form.
        val inputList = getInputList()
        if (inputList.isEmpty()) {
            return
        }
        val goods = PosRecheckInputTaskRequest.Goods()
        var infoList: ArrayList<PosRecheckTaskResponse.RecheckItem.GoodsInfo>? = null
        goods.id = recheckItem?.id //盘点记录id;
        //按商品批号录入时传infoList值
        if (recheckItem?.isBatch == true) {
            // In batch mode each row's own infoList is merged; rows with a null list add nothing,
            // and if no row has one the method returns without posting.
            inputList.forEach {
                val innerList = it.infoList
                if (innerList != null) {
                    if (infoList == null) {
                        infoList = arrayListOf()
                    }
                    infoList?.addAll(innerList)
                }
            }
            goods.infoList = infoList //批次修改列表
            if (infoList.isNullOrEmpty()) {
                return
            }
            postRecheckGoods(planBillNum, goods)
            return
        }

        // A null shelfEnabled counts as off. With it on, each row becomes one GoodsInfo of shelf
        // and amount, so rows of 3 and 5 give a two-entry list; with it off only the first row's
        // amount, 3, is sent.
        val shelfEnabled = viewModel.shelfEnabled.value ?: false
        if (shelfEnabled) {
            inputList.forEach {
                if (infoList == null) {
                    infoList = arrayListOf()
                }
                infoList?.add(
                    PosRecheckTaskResponse.RecheckItem.GoodsInfo().apply {
                        this.goodsShelf = it.goodsShelf //商品货位
                        this.amount = it.amount //商品数量
                    })
            }
            goods.infoList = infoList //货位列表
            postRecheckGoods(planBillNum, goods)
        } else {
            goods.amount = inputList.first().amount
            postRecheckGoods(planBillNum, goods)
        }

    }

    /**
     * Always sends a single-item goodsList; the HTTP call runs on the io scheduler and the
     * callbacks run on the main thread.
     */
    private fun postRecheckGoods(planBillNum: String?, goods: PosRecheckInputTaskRequest.Goods) {
        val request = PosRecheckInputTaskRequest()
        request.planBillNum = planBillNum //盘点单号
        request.goodsList = mutableListOf(goods) //商品信息
        api.recheckInputTask(InventoryUrls.inputTaskUrl, request).compose(
            this.handleEverythingResult(true)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateTaskReponse -> onSubmitSuccess(updateTaskReponse) }, { error -> onSubmitError(error) })
    }

    /**
     * Keeps only list entries that are PosRecheckInputModel and have isDisplay false; a null
     * inputListData yields an empty list.
     */
    fun getInputList(): MutableList<PosRecheckInputModel> {
        val resultList = mutableListOf<PosRecheckInputModel>()
        val inputListData = viewModel.inputListData.value
        inputListData?.list?.forEach {
            if (it is PosRecheckInputModel && !it.isDisplay) {
                resultList.add(it)
            }
        }
        return resultList
    }

}
