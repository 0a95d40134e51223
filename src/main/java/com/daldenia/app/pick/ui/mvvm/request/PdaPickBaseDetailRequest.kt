/*
 * Loads, submits, sends and re-checks one pick bill for a detail screen, feeding the results into
 * the view model passed in. Subclasses supply getPageScene, which picks the bill-info path, the
 * submit type and the pageSign parameter; isCacheEnable decides whether a stored bill may stand in
 * for a network load. Each API call is subscribed on the io scheduler and observed on the Android
 * main thread. Successes post to the view model's billInfo, billInfoList, success or sendSuccess
 * fields, and every failure shows a toast. The remark that a load puts into billInfo is later read
 * by submitPickList and sendBillNumbers, so those calls depend on a load having run first.
 */
package com.daldenia.app.pick.ui.mvvm.request

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.daldenia.app.pick.model.PdaPickBillInfo
import com.daldenia.app.pick.model.PdaPickBillInfoContent
import com.daldenia.app.pick.model.PdaPickBillInfoResult
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillDetailViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.common.toNonNullMap
import pickapi.PickApi
import pickapi.PickApiPaths
import prefs.SpUtils
import app.service.ServiceLocator
import app.login.UserSession

abstract class PdaPickBaseDetailRequest<B: PdaPickBaseBillDetailViewModel>(val viewModel: B): JPBaseRequest() {

    /**
     * Looked up once per request object and shared by all four calls below.
     */
    val apiService: PickApi = ServiceLocator.getService(PickApi::class.java)

    /**
     * 请求单据信息 - 成功
     */
    private fun onBillInfoLoaded(entity: BaseAppEntity<*>?) {
        // Both fields come from the same result, so billInfo keeps the remark while billInfoList
        // holds only the rows shown and edited.
        this.viewModel.billInfo.postValue((entity?.content as PdaPickBillInfoContent?)?.result)
        this.viewModel.billInfoList.postValue((entity?.content as PdaPickBillInfoContent?)?.result?.list)
    }

    /**
     * 请求单据信息 - 失败
     */
    private fun onBillInfoError(e: Throwable?) {
        showToast(e?.message)
        // Only the list is cleared; billInfo keeps whatever value an earlier load left in it.
        this.viewModel.billInfoList.postValue(null)
    }

    /**
     * 提交拣货单 - 失败
     */
    private fun onSubmitError(e: Throwable?) {
        showToast(e?.message)
    }

    /**
     * 提交拣货单 - 成功
     */
    private fun onSubmitSuccess(entity: BaseAppEntity<*>?) {
        this.viewModel.success.postValue(true)
    }

    /**
     * 发送单号 - 成功
     */
    private fun onSendSuccess(entity: BaseAppEntity<*>?) {
        this.viewModel.sendSuccess.postValue(true)
    }

    /**
     * 发送单号 - 失败
     */
    private fun onSendError(e: Throwable?) {
        showToast(e?.message)
    }

    /**
     * 提交复核 - 成功
     */
    private fun onRepeatCheckSuccess(entity: BaseAppEntity<*>?) {

    }

    /**
     * 提交复核 - 失败
     */
    private fun onRepeatCheckError(e: Throwable?) {
        showToast(e?.message)
    }

    /**
     * 是否启用单据缓存
     */
    open fun isCacheEnable(): Boolean {
        return false
    }

    /**
     * 页面场景 1-配货状态；2-待复检状态；3-待发送状态
     * @return Int
     */
    abstract fun getPageScene(): Int

    /**
     * 根据场景获取单据信息接口路径
     * @return String
     */
    fun getBillInfoPath(): String {
        // Scene 2 reads the repeat-check bill path, while scenes 1 and 3 share the ordinary bill
        // path.
        return if (getPageScene() == 2) {
            PickApiPaths.PICK_REPEAT_BILL_INFO
        } else {
            PickApiPaths.PICK_BILL_INFO
        }
    }

    /**
     * 加载缓存的单据列表
     */
    fun loadBillInfoFromCache() {
        // Every branch assigns both vals exactly once, and every failure path leaves billInfo
        // null.
        val billInfo: List<PdaPickBillInfo>?
        val remark: String?
        if(isCacheEnable() && this.viewModel.loadingState.value == true) {
            // The cache is read only when the subclass enables it and loadingState is true.
            // Otherwise the bill always comes from the network.
            val cacheStr = SpUtils.getString(UVBaseApplication.getInstance(), "pick_bill_cache_sp", "key_bill_detail", null)
            if(!TextUtils.isEmpty(cacheStr)) {
                val json = JSON.parseObject(cacheStr)
                if(json == null) {
                    remark = null
                    billInfo = null
                } else {
                    // The cached object stores the row list as a "list" string beside a "remark"
                    // string.
                    billInfo = JSON.parseArray(json.getString("list"), PdaPickBillInfo::class.java)
                    remark = json.getString("remark")
                }
            } else {
                remark = null
                billInfo = null
            }
        } else {
            remark = null
            billInfo = null
        }

        // A missing, unparsable or empty cached list falls back to requestBillInfo, so the screen
        // is never left with an empty cached bill.
        if(billInfo.isNullOrEmpty()) {
            requestBillInfo()
        } else {
            this.viewModel.billInfoList.postValue(billInfo)
            // Rebuilds a result object from the cached list and remark, so later submits still
            // find the remark.
            this.viewModel.billInfo.postValue(PdaPickBillInfoResult(list = billInfo, remark = remark))
        }
    }

    /**
     * 请求单据信息
     */
    fun requestBillInfo() {
        // Missing login or bill values are sent as empty strings rather than left out, and
        // pageSign tells the server which scene is asking.
        this.apiService.getBillInfo(this.getBillInfoPath(), mutableMapOf(
            "mobile" to (UserSession.getInstance()?.lsLoginInfoModel?.mobile ?: ""),
            "_platform_num" to (UserSession.getInstance()?.lsLoginInfoModel?.platformNum ?: ""),
            "billNumber" to (viewModel.billNumber.value ?: ""),
            "pageSign" to this.getPageScene()
        ))
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                onBillInfoLoaded(entity)
            }, { e ->
                onBillInfoError(e)
            })
    }

    /**
     * 提交拣货单
     */
    fun submitPickList() {
        val params: MutableMap<String, Any> = mutableMapOf(
            "billNumber" to (viewModel.billNumber.value ?: ""),
            "type" to if(this.getPageScene() == 1) 1 else 2
        )
        val loginInfoModel = UserSession.getInstance()?.lsLoginInfoModel
        // 仅提交非空的登录信息与备注
        loginInfoModel?.mobile?.let {
            // For example, a mobile of "" becomes null here, so the next let never runs and no
            // "mobile" key is added.
            if(it.isNotEmpty()) it else null
        }?.let { params["mobile"] = it }
        loginInfoModel?.platformNum?.let {
            if(it.isNotEmpty()) it else null
        }?.let { params["_platform_num"] = it }
        this.viewModel.billInfo.value?.remark?.let {
            if(it.isNotEmpty()) it else null
        }?.let { params["remark"] = it }
        // With no loaded rows, an empty list is sent instead of null.
        params["goodsPickList"] = viewModel.billInfoList.value ?: arrayListOf<PdaPickBillInfo>()
        this.apiService.submitPickBill(PickApiPaths.PICK_SUBMIT, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                onSubmitSuccess(entity)
            }, { e ->
                onSubmitError(e)
            })
    }

    /**
     * 发送单号
     */
    fun sendBillNumbers() {
        val loginInfoModel = UserSession.getInstance()?.lsLoginInfoModel
        // The bill number appears twice, once at the top level and once inside a one-element
        // billNumberList together with the remark.
        this.apiService.postRequest(PickApiPaths.PICK_SEND, toNonNullMap(
            "billNumber" to viewModel.billNumber.value,
            "_platform_num" to loginInfoModel?.platformNum,
            "manCode" to loginInfoModel?.code,
            "manName" to loginInfoModel?.name,
            "billNumberList" to arrayListOf(toNonNullMap(
                "billNumber" to viewModel.billNumber.value,
                "remark" to viewModel.billInfo.value?.remark
            ))
        ))
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                onSendSuccess(entity)
            }, { e ->
                onSendError(e)
            })
    }

    /**
     * 提交复核
     */
    fun submitRepeatCheck() {
        // pageSign repeats the scene, which is 2 for the repeat-check detail.
        this.apiService.postRequest(PickApiPaths.PICK_REPEAT_CHECK, toNonNullMap(
            "billNumber" to this.viewModel.billNumber.value,
            "pageSign" to this.getPageScene()
        ))
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity ->
                onRepeatCheckSuccess(entity)
            }, { e ->
                onRepeatCheckError(e)
            })
    }
}
