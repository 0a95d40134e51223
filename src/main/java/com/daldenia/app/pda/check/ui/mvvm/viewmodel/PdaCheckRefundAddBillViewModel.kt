/*
 * Holds the state for building a refund bill: the bill and its item list, scanned goods text, a
 * product specification, the title and actions, submit progress and the save or audit outcome,
 * plus a result stream and one request. Permission parameters are read once from PermissionManager
 * when the view model is created and are not refreshed afterwards. Only submitting and listData
 * get starting values; the others stay empty until set.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnPeekLiveData
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckRefundAddBillRequest
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.model.PdaResult
import permission.PermissionManager
import app.actionbar.ActionList
import app.pda.permission.PdaPermissionState
import jp.lorronia.ListDataModel

class PdaCheckRefundAddBillViewModel : JPBaseViewModel() {

    /**
     * A plain field with no observers, so changing it notifies nothing; it starts false.
     */
    var isQueryGoods = false

    val pdaResult = UnPeekLiveData<PdaResult?>()

    /**
     * Typed nullable but set to false in init, so observers begin with a definite not-submitting
     * value.
     */
    val submitting = MutableLiveData<Boolean?>()

    /**
     * 标题
     */
    val title = ObservableField<String?>()

    /**
     * 操作按钮列表
     */
    val actions = MutableLiveData<ActionList?>()


    /**
     * 扫描的商品信息
     */
    val scanGoodsInfo = UnStickyMutableLiveData<String?>()

    /**
     * 单据
     */
    val bill = MutableLiveData<PdaBill?>()

    /**
     * 列表数据
     */
    val listData = MutableLiveData<ListDataModel>()

    /**
     * 保存或审核结果
     */
    val saveOrAuditResult= MutableLiveData<String?>()

    /**
     * Starts with no value until a specification is posted.
     */
    val specification= MutableLiveData<PdaProductSpecification?>()

    /**
     * 权限参数
     */
    val permission: PdaPermissionState? = PermissionManager.get().permissionParams

    /**
     * 网络请求
     */
    val request = PdaCheckRefundAddBillRequest(this)

    /**
     * listData is built with the single-argument ListDataModel(null), unlike the other list view
     * models, which pass false explicitly.
     */
    init {
        submitting.value = false
        listData.value = ListDataModel(null)
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
