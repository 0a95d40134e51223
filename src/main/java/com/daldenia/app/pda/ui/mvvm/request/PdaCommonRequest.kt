/*
 * Sends PDA product, price, department and shelf-location requests through PdaApi, building each
 * parameter map from the logged-in user session. queryProductSpecification, queryGoodsPriceList
 * and queryStoreList return Observables and pick no threads. The other methods subscribe on the io
 * scheduler, observe on the main thread and publish results into LiveData fields of the shared
 * PdaCommonViewModel. Inside the success lambdas, empty or invalid responses are thrown as
 * IllegalArgumentException, which RxJava routes to that subscription's error lambda.
 * querySpecificationList and queryGoodsPrice raise viewModel.isQueryGoods before calling and lower
 * it in both callbacks.
 */
package com.daldenia.app.pda.ui.mvvm.request

import android.annotation.SuppressLint
import app.common.toNonNullMap
import app.pda.api.PdaApi
import app.pda.api.PdaUrls
import app.pda.permission2.ProductSpecLocation
import app.pda.util.PdaUtils
import app.service.ServiceLocator
import app.login.UserSession
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.net.bean.AppBean4ContentResult
import com.daldenia.app.pda.model.PdaDepartment
import com.daldenia.app.pda.model.PdaDepartmentResult
import com.daldenia.app.pda.model.PdaGoodsPrice
import com.daldenia.app.pda.model.PdaLocationInfo
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.model.PdaProductSpecificationContent
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds the view model it reports to; every request goes through the single mApi instance below.
 */
class PdaCommonRequest(private val viewModel: PdaCommonViewModel) : JPBaseRequest() {

    /**
     * Created once per request object and reused by every method here.
     */
    private val mApi = ServiceLocator.createService(PdaApi::class.java)

    /**
     * Requests the purchase price of one goods item for a department and supplier, then writes
     * purchPrice and oldPrice back into the given specification. Both the success and error paths
     * post the specification, so observers always get it, with old prices untouched on failure.
     */
    @SuppressLint("CheckResult")
    fun fetchPurchPrice(sepcification: PdaProductSpecification, deptCode: String?, supplierCode: String?) {

        val priceUrl = PdaUrls.goodsPriceBatchNewUrl
        // The business type is fixed at 1 for this request.
        val businessType = 1
        val departmentCode = deptCode ?: ""
        val supplierCode = supplierCode ?: ""
        val platformNumber = UserSession.getInstance().lsLoginInfoModel?.platformNum ?: ""

        val goodsCode = sepcification.goodsCode ?: ""
        // A missing purchase price is sent as "0.0" under the key filePurchPrice.
        val purchPrice = sepcification.purchPrice ?: "0.0"

        val params: MutableMap<String, Any> = mutableMapOf()
        params["businessType"] = businessType
        params["deptCode"] = departmentCode
        params["supplierCode"] = supplierCode
        params["_platform_num"] = platformNumber

        // The endpoint takes a list, but only the single given item is sent.
        val goodsList: MutableList<MutableMap<String, Any>> = mutableListOf()
        val temp: MutableMap<String, Any> = mutableMapOf()
        temp["goodsCode"] = goodsCode
        temp["filePurchPrice"] = purchPrice
        goodsList.add(temp)

        params["list"] = goodsList

        mApi.queryGoodsPriceDetail(priceUrl, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->

                val itemInfoList = result.content?.result?.goodsPriceDtoList
                // An empty or missing list is thrown so the error lambda posts the unchanged
                // specification.
                if (itemInfoList.isNullOrEmpty()) {
                    throw IllegalArgumentException("")
                }

                val itemInfo = itemInfoList[0]

                // A null first element leaves the prices as they were, but the specification is
                // still posted.
                itemInfo?.also {
                    sepcification.purchPrice = it.purchPrice
                    sepcification.oldPrice = it.oldPrice
                }
                viewModel.specification.postValue(sepcification)
            }, { error ->
                viewModel.specification.postValue(sepcification)
            })
    }

    /**
     * 查询商品列表
     * @param startIndex 起始位置
     * @param searchStr 搜索关键字
     * @param provider 供应商编码
     * @param billType 单据类型
     */
    fun queryProductSpecification(startIndex: Int, searchStr: String?, provider: String?, deptCode: String?, billType: Int, contractNumber: String? = null): Observable<PdaProductSpecificationContent> {
        // Pages through goods with a fixed page size of 10; startIndex is the offset of the page.
        val login = UserSession.getInstance().lsLoginInfoModel

        val map = toNonNullMap(
            "_platform_num" to login.platformNum, "platformNum" to login.platformNum, "mobile" to login.mobile,
            "billType" to billType, "contractNumber" to contractNumber,
            "limit" to 10, "startIndex" to startIndex,
        ).toMutableMap<String, Any?>()

        // Supplier, department and search filters are added only when non-empty, so blank strings
        // are never sent.
        provider?.takeIf { it.isNotEmpty() }?.also { map["supplierCode"] = it }
        deptCode?.takeIf { it.isNotEmpty() }?.also { map["deptCode"] = it }
        searchStr?.takeIf { it.isNotEmpty() }?.also { map["searchWord"] = it }

        // billType -2 or 2 selects goodInfoListNewUrl; any other value, for example 1, uses
        // goodInfoListUrl.
        val url = if (listOf(-2, 2).contains(billType)) {
            PdaUrls.goodInfoListNewUrl
        } else {
            PdaUrls.goodInfoListUrl
        }
        // Only the content part of the response reaches the caller.
        return mApi.queryProductSpecification(url, map)
            .compose(handleEverythingResult(true))
            .map { it.content }
    }

    /**
     * 获取商品价格
     */
    @SuppressLint("CheckResult")
    fun queryGoodsPriceList(params: ArrayList<MutableMap<String, Any>>): Observable<List<PdaGoodsPrice>> {

        // Takes prebuilt per-item maps, as queryGoodsPrice builds them, and sends them under
        // "goodsList".
        val priceUrl = PdaUrls.goodsPriceUrl
        val platformNumber = UserSession.getInstance().lsLoginInfoModel?.platformNum ?: ""

        // Unlike the other calls, this maps to the response's data field rather than content.
        return mApi.queryGoodsPriceBatch(
            priceUrl,
            mutableMapOf<String, Any>(
                "_platform_num" to platformNumber, "goodsList" to params
            )
        ).compose(handleEverythingResult(true)).map { it.data }
    }

    /**
     * 查询货架信息
     */
    fun queryStoreList(
        direction: Int,
        deptCode: String? = null,
        goodsCode: String? = null,
    ): Observable<AppBean4ContentResult.Content<List<PdaLocationInfo>>> {

        // Uses snake_case keys; deptCode and goodsCode are put into the map even when null.
        val formMap = HashMap<String, Any?>()
        formMap["_platform_num"] = UserSession.getInstance().platformNum
        formMap["dept_code"] = deptCode
        formMap["goods_code"] = goodsCode
        formMap["billDirection"] = direction

        // Returns only the content wrapper; callers read its result list.
        return mApi.queryStoreLocations(PdaUrls.storeListUrl, formMap)
            .compose(handleEverythingResult(true))
            .map {
                it.content
            }
    }

    /**
     * 查询商品的采购价格
     * @param outDeptCode 调出部门编码
     * @param inDeptCode 调入部门编码
     * @param specification 商品
     * @param message 错误提示
     */
    @SuppressLint("CheckResult")
    fun queryPurchPrice(
        outDeptCode: String? = null,
        inDeptCode: String? = null,
        specification: PdaProductSpecification? = null,
        message: String? = null
    ) {
        // Body shape is {_platform_num, param: {outDeptCode, inDeptCode, goodsCodeList: [code]}}.
        val params: MutableMap<String, Any?> = HashMap()
        params["_platform_num"] = UserSession.getInstance().platformNum
        val map = HashMap<String, Any?>()
        map["outDeptCode"] = outDeptCode
        map["inDeptCode"] = inDeptCode
        val goodsCodeList = ArrayList<String>()
        // A null specification or code still sends a one-element list holding an empty string.
        goodsCodeList.add(specification?.goodsCode ?: "")
        map["goodsCodeList"] = goodsCodeList
        params["param"] = map
        // On error only a toast of the caller's message is shown, and purchPriceSpecification is
        // not updated.
        mApi.queryProductSpecifications(PdaUrls.goodsPriceBatchAllotUrl, params)
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ appBeanResult ->
                val appBean4ContentResult: AppBean4ContentResult<List<PdaProductSpecification>?> =
                    appBeanResult
                val itemInfoList = appBean4ContentResult.content.result
                val pdaProductSpecification = itemInfoList?.getOrNull(0)
                if (pdaProductSpecification != null) {
                    // A matched item with no purchPrice falls back to "0.0".
                    specification?.purchPrice = pdaProductSpecification.purchPrice ?: "0.0"
                    specification?.oldPrice = pdaProductSpecification.oldPrice
                }
                // Posted even when nothing matched, so observers may receive unchanged prices or
                // null.
                viewModel.purchPriceSpecification.postValue(specification)
            }) { showToast(message) }
    }

    /**
     * 查询部门列表
     * @param searchStr 按部门编码或名称过滤
     * @param filterList 需要排除的部门编码
     * @param isShowToast 出错时是否提示
     */
    @SuppressLint("CheckResult")
    fun queryDepartmentList(
        searchStr: String? = null,
        allocateScene: Int? = 1,
        departmentScene: Int? = 2,
        filterList: List<String>? = null,
        isShowToast: Boolean = true,
    ) {
        val login = UserSession.getInstance().lsLoginInfoModel
        // getAll and allStore both start true and stay so when allocateScene or departmentScene is
        // outside 1..3.
        val params = hashMapOf<String, Any?>(
            "_platform_num" to login.platformNum, "mobile" to login.mobile,
            "getAll" to true, "allStore" to true,
        )
        // With the defaults allocateScene 1 and departmentScene 2, both flags end up false.
        when (allocateScene) {
            1 -> {
                when (departmentScene) {
                    1 -> {
                        params["getAll"] = false
                        params["allStore"] = true
                    }

                    2 -> {
                        params["getAll"] = false
                        params["allStore"] = false
                    }

                    3 -> {
                        params["getAll"] = true
                        params["allStore"] = true
                    }
                }
            }

            // For allocateScene 2, scenes 1 and 2 keep getAll true, and scene 3 sets getAll false
            // with allStore true.
            2 -> {
                when (departmentScene) {
                    1 -> {
                        params["getAll"] = true
                        params["allStore"] = true
                    }

                    2 -> {
                        params["getAll"] = true
                        params["allStore"] = false
                    }

                    3 -> {
                        params["getAll"] = false
                        params["allStore"] = true
                    }
                }
            }
        }

        mApi.queryDepartment(PdaUrls.useInfoWithDeptUrl, params)
            .compose(handleEverythingResult(isShowToast))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: AppBean4ContentResult<PdaDepartmentResult> ->
                val deptList = data.content?.result?.deptList
                // An empty list becomes an error carrying the server message or a fallback text.
                if (deptList.isNullOrEmpty()) {
                    throw IllegalArgumentException(data.message ?: "数据为空")
                }

                val result = ArrayList<PdaDepartment>()
                deptList.onEach {
                    // Keeps a department when searchStr is empty or appears in its code or name,
                    // and its code is not in filterList; with searchStr "01" and filterList
                    // ["A01"], "A01" is dropped and "B01" kept.
                    if ((searchStr.isNullOrEmpty() || it.deptCode?.contains(searchStr) == true || it.deptName?.contains(searchStr) == true) && (filterList?.contains(it.deptCode) != true)) {
                        result.add(it)
                    }
                }
                viewModel.departmentList.postValue(result)
            }, { error: Throwable ->
                if (isShowToast) {
                    showToast(error.message)
                    // setValue is allowed here because observeOn puts this callback on the main
                    // thread.
                    viewModel.departmentList.setValue(ArrayList<PdaDepartment>())
                }
            })
    }

    /**
     * 通过部门查询商品
     * @param page 起始位置
     * @param searchStr 搜索关键字
     * @param provider 供应商编码
     * @param deptCode 部门编码
     */
    @SuppressLint("CheckResult")
    fun querySpecificationList(
        page: Int,
        searchStr: String?,
        provider: String?,
        deptCode: String?,
        isList: Boolean = true,
        billType: Int,
        contractNumber: String? = null,
    ) {
        // Cleared in both callbacks so the view model can tell when a lookup is in flight.
        viewModel.isQueryGoods = true
        queryProductSpecification(page, searchStr, provider, deptCode, billType, contractNumber).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ data: PdaProductSpecificationContent ->
                viewModel.isQueryGoods = false

                val itemInfoList = data.result?.data
                // Empty results go to the error lambda, which toasts this text and posts null.
                if (itemInfoList.isNullOrEmpty()) {
                    throw IllegalArgumentException("没有找到该商品的信息，请稍后重试")
                }

                val itemInfo = itemInfoList[0]
                // Only the first item's flag is checked; a non-zero flag turns that item's message
                // into the error.
                if (itemInfo == null || itemInfo.flag != 0) {
                    throw IllegalArgumentException(itemInfo?.message ?: "")
                }
                // The whole list is posted, not just the first item.
                viewModel.specificationList.postValue(itemInfoList)
            }) { error: Throwable ->
                viewModel.isQueryGoods = false
                showToast(error.message)
                // Vibration happens only on a PDA device and only when isList is false.
                if (PdaUtils.isPdaDev() && !isList) {
                    PdaUtils.vibrate()
                }
                // Null tells observers the lookup failed.
                viewModel.specificationList.postValue(null)
            }
    }

    /**
     * Fetches the price of one specification for a direction, supplier and department and writes
     * it back into that specification; results are set synchronously since callbacks run on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    fun queryGoodsPrice(billDirection: Int, supplierCode: String?, deptCode: String?, specification: PdaProductSpecification?) {
        viewModel.isQueryGoods = true

        val position = deptCode ?: ""
        val supplier = supplierCode ?: ""
        val goodsCode = specification?.goodsCode ?: ""
        val oldPrice = specification?.oldPrice ?: ""

        val params = arrayListOf(
            mutableMapOf<String, Any>(
                "dept_code" to position,
                "supp_code" to supplier,
                "goods_code" to goodsCode,
                "is_tune_order" to 0,
                "billType" to "${billDirection}",
                "oldPrice" to oldPrice,
            )
        )
        queryGoodsPriceList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                viewModel.isQueryGoods = false
                // An empty response becomes an error, which sets specification to null.
                val goodsPrice = response.getOrNull(0) ?: throw IllegalArgumentException("获取价格异常，请稍后重试")
                specification?.purchPrice = goodsPrice.purchPrice
                specification?.oldPrice = goodsPrice.oldPrice
                // Unlike fetchPurchPrice, a failure here publishes null instead of the unchanged
                // specification.
                viewModel.specification.value = specification
            }) { error: Throwable ->
                viewModel.isQueryGoods = false
                showToast(error.message)
                viewModel.specification.value = null
            }
    }

    /**
     * Loads shelf locations for a goods item and posts them paired with the specification.
     */
    @SuppressLint("CheckResult")
    fun queryStoreLocation(
        direction: Int,
        specification: PdaProductSpecification? = null,
        deptCode: String? = null,
        message: String? = null,
        goodsCode: String? = null
    ) {
        // The specification's code wins over the parameter: code "X" with goodsCode "Y" queries
        // "X"; "Y" is used only when the specification or its code is null.
        val goodsCode = specification?.goodsCode ?: goodsCode
        queryStoreList(direction, deptCode, goodsCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The specification is posted as given, possibly null, alongside the returned
                // locations.
                viewModel.specificationLocationInfo.postValue(ProductSpecLocation(specification, it.result))
            }) { error: Throwable ->
                showToast(message ?: error.message)
            }
    }

}
