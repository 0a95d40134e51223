/*
 * Drives the combined expiry-batch screen for a returned product: it queries batch records for a
 * sale bill, keeps the view model's product info in step as return quantities and batch entries
 * change, and gates saving on batch totals. State is shared through the view model: queryBatchInfo
 * fills queryBatchList, replaceBatchInfo and updateReturnNum republish info, and
 * validateBatchNumbers reads info before setting save to true. Network results and errors arrive
 * through the Rx subscription and are reported by toast.
 */
package com.daldenia.app.pos.returngoods.ui.mvvm.request

import android.annotation.SuppressLint
import android.text.TextUtils
import app.pos.api.PosApiService
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.AddBatchInfo
import com.quarinex.pos.model.AfterSaleProductInfo
import com.quarinex.pos.model.QueryBatchInfoRequest
import com.quarinex.pos.model.QueryBatchInfoResponse
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsZuheXiaoQiViewModel
import config.ApiPaths
import app.login.UserSession
import app.service.ServiceLocator
import pos.util.PosSettingsHelper
import crypto.HashUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * 组合效期页面请求调度器。
 *
 * 负责批次号查询、数量联动处理以及提交前的批次校验。
 */
class ReturnGoodsZuHeXiaoQiRequest(val viewModel: ReturnGoodsZuheXiaoQiViewModel) : JPBaseRequest() {

    val posApi = ServiceLocator.createService(PosApiService::class.java)

    @SuppressLint("CheckResult")
    fun onActivityChanged(activityId: String?) {

    }

    /**
     * Turns an unsuccessful envelope into a KResultException so it reaches the subscription's
     * error branch; on success the content is cast to the batch response.
     */
    @Throws(KResultException::class)
    private fun unwrapBatchInfo(response: BaseAppEntity<*>): QueryBatchInfoResponse {
        if (!response.isSuccessful) {
            throw KResultException(response.code, response.message)
        }
        return response.content as QueryBatchInfoResponse
    }

    private fun onBatchInfoLoaded(owner: ReturnGoodsZuHeXiaoQiRequest, response: QueryBatchInfoResponse?) {
        // An empty or null result list is treated as a failure, so queryBatchList is updated only
        // when at least one batch came back.
        if (response?.result?.isNotEmpty() == true) {
            owner.viewModel.queryBatchList.value = response.result
        } else {
            owner.showToast("获取效期失败")
        }
    }

    private fun onBatchInfoError(owner: ReturnGoodsZuHeXiaoQiRequest, e: Throwable) {
        owner.showToast(e.message)
    }

    /**
     * 替换指定子商品的批次信息，并刷新详情。
     */
    fun replaceBatchInfo(info: AfterSaleProductInfo, batchInfo: AddBatchInfo, pos: Int) {
        val currentInfo = viewModel.info.value

        val subItemList = currentInfo?.subItemList ?: arrayListOf()
        // A null entry at pos ends the call without touching the view model.
        val subItemInfo = subItemList[pos] ?: return
        if (subItemInfo.addBatchInfoList == null) {
            subItemInfo.addBatchInfoList = arrayListOf()
        }
        // Stays 0 when no entry has the same batchNo, so a new batch is inserted at the front; a
        // matching entry is removed and the new one takes its slot, keeping the order. Example:
        // with A, B, C, an incoming B goes to index 1 and an incoming D goes to index 0.
        var replaceIndex = 0
        for (index in subItemInfo.addBatchInfoList.indices) {
            val itemInfoList = subItemInfo.addBatchInfoList
            if (TextUtils.equals(itemInfoList[index].batchNo, batchInfo.batchNo)) {
                // Breaking right after removeAt stops the loop from reading past the shortened
                // list and replaces only the first match.
                itemInfoList.removeAt(index)
                replaceIndex = index
                break
            }
        }
        subItemInfo.addBatchInfoList.add(replaceIndex, batchInfo)
        // The edited list comes from the view model's current value; it is attached to the passed
        // info, which is then republished so observers redraw.
        info.subItemList = subItemList
        viewModel.info.value = info
    }

    fun updateReturnNum(newValue: Int, item: AfterSaleProductInfo) {
        // Rejects values above what 可售后数量 returns for the 是否检查库存 flag (false when unset), leaving
        // the item unchanged.
        if (newValue > item.可售后数量(viewModel.是否检查库存.value ?: false)) {
            showToast("退货数量不能大于可退数量")
            return
        }
        item.returnNum = newValue
        item.isSelect = item.returnNum > 0
        item.subItemList?.forEach {
            // Each sub item is scaled by its share of the parent's tradeNum with integer division:
            // returning 2 of a parent with tradeNum 3 gives a sub item with tradeNum 6 a returnNum
            // of 4, while returning 1 gives a sub item with tradeNum 2 a value of 0.
            it?.returnNum = item.returnNum * (it?.tradeNum ?: 0) / item.tradeNum
        }
        viewModel.info.value = item
    }

    fun validateBatchNumbers() {
        var success = true
        val info = viewModel.info.value
        info?.subItemList?.forEach {
            // Only sub items for which 效期商品 returns true need matching batch totals; the others
            // pass whatever their batch list holds.
            if (it?.效期商品() == true) {
                var totalNum = 0
                it.addBatchInfoList?.forEach { itemInfo ->
                    totalNum += itemInfo.number
                }
                // A sub item with no batch list counts as a total of 0; each mismatching sub item
                // shows its own toast, and save is set only when every checked one matches.
                if (it?.returnNum != totalNum) {
                    success = false
                    showToast("各批号数量之和必须等于子商品总数量")
                }
            }
        }
        if (!success) return
        viewModel.save.value = true
    }

    fun queryBatchInfo(code: String) {
        //获取四位年份
        val calendar = Calendar.getInstance()
        // Year and month come from the GMT+8 clock, so near a month boundary the request uses that
        // zone's month rather than the device's.
        calendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        val year = calendar[Calendar.YEAR].toString()
        val request = QueryBatchInfoRequest()
        request.set_platform_num(UserSession.getInstance().platformNum)
        request.deptCode = PosSettingsHelper.getPosSettingModel().deptCode
        request.saleBillNum = code
        // Built from the same platform number, department code and bill number that go into the
        // request, in this fixed order; changing any value or the order changes the hash.
        val sign = "dralezo_platform_num" +
                UserSession.getInstance().platformNum +
                "deptCode" + PosSettingsHelper.getPosSettingModel().deptCode + "saleBillNum" + code
        request.sign = HashUtils.hash(sign, true)
        // The month is not zero-padded, so month 3 appends "3" and month 11 appends "11" after the
        // four-digit year.
        request.setYM(year + month)
        posApi.postQueryBatchInfo(ApiPaths.QUERY_BATCH_INFO, request)
                .compose(handleEverythingResult(false))
                .map { unwrapBatchInfo(it) }
                .subscribe(
                        { onBatchInfoLoaded(this, it) },
                        { onBatchInfoError(this, it) }
                )
    }
}
