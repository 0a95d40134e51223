/*
 * Loads stock locations, product prices and in-department goods data for an allocation product
 * edit screen through PdaApi, and writes user edits into the view model's detailItem. Each load
 * builds a parameter map from the view model's LiveData values, runs the call on the io scheduler
 * and handles the result on the main thread. On success it posts the result into LiveData. On
 * error it shows a toast and posts an empty list. Each edit setter changes the entries of
 * detailItem's detailList in place, then posts the same object back so observers are notified.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.text.TextUtils
import amount.AmountChecker
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel
import com.daldenia.app.pda.model.PdaAllocateProduct
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo
import com.daldenia.app.pda.model.PdaLocationInfo
import com.daldenia.app.pda.model.PdaProductSpecification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.pda.api.PdaApi
import app.pda.api.PdaUrls
import app.redeploy.RedeployUrls
import app.service.ServiceLocator
import app.login.UserSession
import java.util.ArrayList
import java.util.HashMap

/**
 * Reads its inputs from, and writes its results to, the view model passed in; it keeps no data of
 * its own apart from the api handle.
 */
class PdaAllocateProductEditRequest(private val viewModel: PdaAllocateProductEditViewModel) :
    JPBaseRequest() {

    /**
     * Looked up once per request instance and shared by every load method.
     */
    private val api = ServiceLocator.getService(PdaApi::class.java)

    fun loadLocationList() {
        // Only outbound department type "2" queries locations; for any other type locationList is
        // left as it was.
        if (viewModel.outDeptType.value != "2") {
            return
        }
        val params = HashMap<String, Any?>()
        params["_platform_num"] = UserSession.getInstance().platformNum
        params["dept_code"] = viewModel.deptCode.value
        params["goods_code"] = viewModel.goodsCode.value
        params["billDirection"] = viewModel.billDirection.value

        api.queryStoreLocations(PdaUrls.storeListUrl, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                viewModel.locationList.postValue(result.content.result)
                // Preselect the location holding the largest stock
                val currentLocation = result.content.result.maxByOrNull { it.amount }
                // Preselects only when no current location is set yet. For amounts 3, 10 and 7,
                // the entry with 10 is applied to every detail; an empty result gives null and
                // nothing is applied.
                viewModel.currentLocation.value ?: apply {
                    currentLocation?.let {
                        setLocation(it)
                    }
                }
            }, { e ->
                showToast(e.message)
                // Posting an empty list means observers still receive a value when the call fails.
                viewModel.locationList.postValue(ArrayList<PdaLocationInfo>())
            })
    }

    fun loadLocationList4InDept() {
        val params = HashMap<String, Any?>()
        params["_platform_num"] = UserSession.getInstance().platformNum
        // Queries the same URL as loadLocationList, but for the inbound department, with no
        // department-type check and no preselection.
        params["dept_code"] = viewModel.inDeptCode.value
        params["goods_code"] = viewModel.goodsCode.value
        params["billDirection"] = viewModel.billDirection.value

        api.queryStoreLocations(PdaUrls.storeListUrl, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                viewModel.locationList4InDept.postValue(result.content.result)
            }, { e ->
                showToast(e.message)
                viewModel.locationList4InDept.postValue(ArrayList<PdaLocationInfo>())
            })
    }


    fun loadProductSpecification() {
        val enableLoad: Boolean = viewModel.enableEdit.value ?: false && (viewModel.detailItem.value?.position ?: -1) == -1
        if (!enableLoad) return

        val params = HashMap<String, Any?>()
        params["_platform_num"] = UserSession.getInstance().platformNum
        // The platform number sits at the top level, while the department codes and goods list are
        // nested under "param"; a null goods code is sent as an empty string.
        params["param"] = HashMap<String, Any?>().also {
            it["outDeptCode"] = viewModel.deptCode.value
            it["inDeptCode"] = viewModel.inDeptCode.value
            it["goodsCodeList"] = ArrayList<String>().also { list: ArrayList<String> ->
                list.add(viewModel.goodsCode.value?:"")
            }
        }

        api.queryProductSpecifications(PdaUrls.goodsPriceBatchAllotUrl, params)
            .compose(handleEverythingResult(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ spec ->
                spec.content.result.getOrNull(0)?.let {
                    // Only the first specification returned is used; an empty result leaves the
                    // prices unchanged.
                    updatePurchPrice("${it.purchPrice}", it.oldPrice)
                }
            }, { e ->
                showToast(e.message)
            })
    }


    fun loadGoodsInfo4InDept() {
        val params = HashMap<String, Any>()
        // Unlike the other requests, here the platform number is nested inside "param".
        params["param"] = HashMap<String, Any?>().also {
            it["_platform_num"] = UserSession.getInstance().platformNum
            it["deptCode"] = viewModel.inDeptCode.value
            it["goodsCodeList"] = ArrayList<String>()
            it["goodsCodeList"] = ArrayList<String>().also { list: ArrayList<String> ->
                list.add(viewModel.goodsCode.value ?: "")
            }
        }

        // Uses the redeploy stock list URL; the result is posted as a list of PdaLocationInfo.
        api.queryLocationList(RedeployUrls.stocksListUrl, params)
            .compose(handleEverythingResult(true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                viewModel.goodsInfo4InDept.postValue(info.content.result)
            }, { e ->
                showToast(e.message)
                viewModel.goodsInfo4InDept.postValue(ArrayList<PdaLocationInfo>())
            })
    }


    /**
     * If detailItem is null, null is posted.
     */
    fun updatePurchPrice(purchPrice: String, oldPrice: String? = null) {
        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            // Masking is decided from the first entry's current price. When AmountChecker reports
            // that price as hidden, every entry gets "****" instead of the new price.
            val priceEncrypted: Boolean = AmountChecker.isPriceHidden(detailList?.getOrNull(0)?.purchPrice)
            detailList?.forEach {
                // oldPrice is overwritten only when a value is supplied, so the default null keeps
                // each entry's existing oldPrice.
                oldPrice?.let { v -> it.oldPrice = v }
                it.purchPrice = if (priceEncrypted) "****" else purchPrice
            }
        })
    }

    /**
     * Changes entries in place without postValue, so observers are not notified by this call.
     */
    fun setGoodsTypeChanged(isChanged: Boolean) {
        viewModel.detailItem.value?.apply {
            detailList?.forEach { it.goodsTypeChanged = isChanged }
        }
    }

    fun setInRemark(inputRemark: String) {
        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            detailList?.forEach { it.inRemark = inputRemark }
        })
    }

    /**
     * Replaces the details with one entry per batch. Each entry is cloned from the first existing
     * entry, or from a fresh PdaAllocateProduct if there is none. For example, one entry and three
     * batches give three entries; an empty batch list leaves detailList empty.
     */
    fun rebuildProductBatches(list: List<PdaAllocateProductPeriodInfo>) {
        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            val newItem = detailList?.getOrNull(0) ?: PdaAllocateProduct()
            // The template is serialized once and deserialized for each batch, so every new entry
            // is a separate object and its fields do not share the template's instances.
            val itemJson = Gson().toJson(newItem)
            // Clearing comes after the template is taken and serialized, because the template is
            // read from this same list.
            detailList?.clear()
            list.forEach { p ->
                val item = Gson().fromJson(itemJson, PdaAllocateProduct::class.java).apply {
                    amount = p.tempAmount
                    expirateDate = p.expirateDate
                    productDate = p.productDate
                    batchNum = p.batchNum
                    isBatchGood = 1
                }
                detailList?.add(item)
            }
        })

    }

    /**
     * Entries are matched to batches by comparing makeBatchGoodsKey with makeKey. TextUtils.equals
     * treats two null keys as equal. Entries that match no batch keep their actualAmount.
     */
    fun updateActualAmountByBatch(list: List<PdaAllocateProductPeriodInfo>) {
        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            list.forEach { p ->
                val batchProducts = detailList?.filter {
                    TextUtils.equals(it.makeBatchGoodsKey(), p.makeKey())
                }
                batchProducts?.forEach {
                    it.actualAmount = p.tempAmount
                    it.isBatchGood = 1
                }
            }
        })

    }

    fun setRemark(inputRemark: String) {
        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            detailList?.forEach {
                it.remark = inputRemark
            }
        })
    }

    fun setActualAmount(actualAmount: String) {
        // Empty input is ignored, so clearing the field keeps the previous value. Non-numeric
        // input is stored as 0.
        if (TextUtils.isEmpty(actualAmount)) {
            return
        }
        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            detailList?.forEach {
                it.actualAmount = actualAmount.toIntOrNull() ?: 0
            }
        })
    }

    fun setAmount(amount: String) {
        if (TextUtils.isEmpty(amount)) {
            return
        }

        // With bill control on, a quantity above the order's needProductCount is rejected with a
        // toast. For example, with needProductCount 5, "6" is rejected and "5" is accepted; a null
        // count counts as 0, so any positive value is rejected. Non-numeric input counts as 0, so
        // it passes and sets 0.
        if ((viewModel.erp_isBillControl.value ?: false) && (amount.toIntOrNull() ?: 0) > (viewModel.detailItem.value?.needProductCount ?: 0)) {
            showToast("修改数量不能大于订单数量")
            return
        }

        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            detailList?.forEach {
                it.amount = amount.toIntOrNull() ?: 0
            }
        })
    }

    fun setAsGift(isZenPing: Boolean) {
        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            detailList?.forEach {
                // The gift flag maps to goodsType 1, and not-gift maps to 0, on every entry.
                it.goodsType = if (isZenPing) 1 else 0
            }
        })
    }

    /**
     * A null location clears the code and name on every entry and sets stockAmount to 0.0.
     */
    fun setLocation(location: PdaLocationInfo?) {
        viewModel.detailItem.postValue(viewModel.detailItem.value?.apply {
            detailList?.forEach {
                it.location_code = location?.locationCode
                it.location_name = location?.locationName
                it.stockAmount = location?.amount ?: 0.0
            }
        })
    }

}
