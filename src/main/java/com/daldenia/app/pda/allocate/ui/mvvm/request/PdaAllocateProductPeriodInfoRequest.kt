package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import app.pda.api.PdaApi
import app.pda.api.PdaUrls
import app.service.ServiceLocator
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateProductPeriodInfoActivity.EditType
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel

/**
 * 效期商品的期号：编辑数量时查询部门里该商品的期号，带上已输入的数量；只看时显示带来的期号。
 */
class PdaAllocateProductPeriodInfoRequest(private val viewModel: PdaAllocateProductPeriodInfoViewModel) :
    JPBaseRequest() {

    private val api = ServiceLocator.createService(PdaApi::class.java)

    /** 调拨数量（1）和实收数量（2）从查询到的期号里填；只看（3）不查询 */
    fun needRequest(): Boolean {
        return viewModel.editType == EditType.EDIT_TYPE_1 || viewModel.editType == EditType.EDIT_TYPE_2
    }

    @SuppressLint("CheckResult")
    fun requestPeriodList(deptCode: String?, goodsCode: String?) {
        val params = mapOf("deptCode" to deptCode.orEmpty(), "goodsCode" to goodsCode.orEmpty())
        api.queryProductPeriods(PdaUrls.productPeriodListUrl, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.requestResult.value = ListDataModel(it.content?.result, true)
            }, {
                showToast(it.message)
                viewModel.requestResult.value = ListDataModel(null, true)
            })
    }

    /** 查询到的期号带上同一期号（批次、生产日期、到期日）已输入的数量 */
    fun mergeInputData(data: ListDataModel?, input: List<PdaAllocateProductPeriodInfo>?): ListDataModel {
        val periods = data?.list.orEmpty().filterIsInstance<PdaAllocateProductPeriodInfo>()
        periods.forEach { period ->
            input?.firstOrNull { it == period }?.let { period.setTempAmountI(it.tempAmount) }
        }
        return ListDataModel(periods, true)
    }

    /** 带回的期号：数量不为0的 */
    fun filterInputList(editType: String?, list: List<PdaAllocateProductPeriodInfo>?): List<PdaAllocateProductPeriodInfo> {
        return list.orEmpty().filter { it.tempAmount > 0 }
    }
}
