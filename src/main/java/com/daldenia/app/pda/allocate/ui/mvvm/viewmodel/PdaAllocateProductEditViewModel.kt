/*
 * Holds the screen state for editing one allocation line item, with nearly every display string,
 * flag and total derived from detailItem, enableEdit or the department type strings through map or
 * the local combine helper. Setting detailItem therefore refreshes the whole form. Several derived
 * values read other LiveData through .value when they compute, instead of observing them, so they
 * only see those flags as they were at the last change of their own sources. The ERP and display
 * flags are copied once from ActivityStackHolder params in init. The single request object is
 * built with this view model and handed to the base class through getRequests.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateProductEditRequest
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo
import com.daldenia.app.pda.model.PdaLocationInfo
import app.pda.util.PdaUtils
import amount.AmountChecker
import stack.ActivityStackHolder
import java.math.BigDecimal

class PdaAllocateProductEditViewModel() : JPBaseViewModel() {

    val title = MutableLiveData<String>()

    val detailItem = MutableLiveData<PdaAllocateDetailItem>()

    // 是普通商品
    val isNormalGoods = detailItem.map {
        // With no detail rows, goodsType falls back to 1, so such an item counts as normal goods.
        val goodsType = it.detailList?.firstOrNull()?.goodsType ?: 1
        goodsType == 1
    }

    // 库位列表
    val locationList = MutableLiveData<List<PdaLocationInfo>>()

    // 在途调拨目标门店库位列表
    val locationList4InDept = MutableLiveData<List<PdaLocationInfo>>()

    // 当前选中的商品的批次信息
    val periodList = detailItem.map {
        // Builds one period entry per detail row, with the planned amount in tempAmount; a null or
        // empty detailList gives an empty list.
        val productPeriodList = arrayListOf<PdaAllocateProductPeriodInfo>()
        it.detailList?.forEach {
            productPeriodList.add(
                PdaAllocateProductPeriodInfo().apply {
                    tempAmount = it.amount
                    batchNum = it.batchNum
                    productDate = it.productDate
                    expirateDate = it.expirateDate
                }
            )
        }
        productPeriodList.toList()
    }

    // 当前选中的商品的批次信息
    val actualPeriodList = detailItem.map {
        val productPeriodList = arrayListOf<PdaAllocateProductPeriodInfo>()
        it.detailList?.forEach {
            productPeriodList.add(
                PdaAllocateProductPeriodInfo().apply {
                    // Same mapping as periodList, except that tempAmount takes each row's
                    // actualAmount.
                    tempAmount = it.actualAmount
                    batchNum = it.batchNum
                    productDate = it.productDate
                    expirateDate = it.expirateDate
                }
            )
        }
        productPeriodList.toList()
    }

    // 是否从原单添加的
    val fromOriginal =
        detailItem.map {
            it.detailList?.firstOrNull()?.fromOriginal ?: false
        }

    // ERP是否使用原单数量
    val erp_isUsedOriginBillAmount = MutableLiveData<Boolean>()

    // ERP是否进行单据管控
    val erp_isBillControl = MutableLiveData<Boolean>()
    val erp_isModifyPriceEnable = MutableLiveData<Boolean>()

    val erp_isAllocateInEditAmountEnable = MutableLiveData<Boolean>()
    val monkeyLook = MutableLiveData<Boolean>()

    val deptCode = MutableLiveData<String>()
    val inDeptCode = MutableLiveData<String>()
    val goodsCode = MutableLiveData<String>()
    val billDirection = MutableLiveData<Int>()

    val outDeptType = MutableLiveData<String>()
    val inDeptType = MutableLiveData<String>()

    val enableEdit = MutableLiveData<Boolean>()

    val remarkHint = enableEdit.map {
        if (it) "请输入你要备注的信息" else ""
    }

    /**
     * The flag is read when enableEdit changes, not observed; null counts as not using the origin
     * amount, so editing stays allowed.
     */
    val isOriginAmountEditable : LiveData<Boolean> = enableEdit.map { enable ->
        enable && erp_isUsedOriginBillAmount.value != true
    }

    val isAllocateInEditAmountEnabled: LiveData<Boolean?> = enableEdit.map { enable ->
        if (enable) {
            // Passes the flag through as it is, so this can be null if the flag was never set.
            erp_isAllocateInEditAmountEnable.value
        } else {
            false
        }
    }

    /**
     * Normal goods never get an editable price. Otherwise both config flags must be true; for
     * example, enable true, modify-price true and monkeyLook false gives false.
     */
    val isPriceEditable : LiveData<Boolean> = isNormalGoods.combine(enableEdit) { isNormalGoods, enable ->
        when {
            isNormalGoods == true -> { // Condition 1: isNormalGoods is true
                false
            }

            enable == true -> { // Condition 2: isNormalGoods is false and enable is true
                erp_isModifyPriceEnable.value == true && monkeyLook.value == true
            }

            else -> { // Otherwise
                false
            }
        }
    }
    // 是否需要储位
    // 需要通过调出门店来确定
    val needChuwei = outDeptType.map {
        // Only the type string "2" needs a storage location; null or any other value gives false.
        when(it) {
            "2" -> true
            else -> false
        }
    }

    // 是否需要储位
    // 需要通过调入门店来确定
    val needChuwei4InDept = inDeptType.map {
        when(it) {
            "2" -> true
            else -> false
        }
    }

    /**
     * The plain editors and the batch editors are exact opposites, so one set is shown per item
     * depending on isBatchGood.
     */
    val editAmountVisibility = detailItem.map { !it.isBatchGood }

    val isBatchGood = detailItem.map { it.isBatchGood }

    val editActualAmountVisibility = detailItem.map { !it.isBatchGood }

    val editAmountVisibility4BatchGood = detailItem.map { it.isBatchGood }

    val editActualAmountVisibility4BatchGood = detailItem.map { it.isBatchGood }

    val titleLine2 = detailItem.map {
        val product = it.detailList?.firstOrNull()
        "%s/%s | %s".format(product?.goodsSpec, product?.basicUnit, product?.barCode)
    }

    // 是否是新增的商品
    val isNewItem = detailItem.map {
        // A position of -1 marks an item added in this session rather than an existing row.
        it.position == -1
    }

    val currentLocation = detailItem.map {
        val product = it.detailList?.firstOrNull()
        // A location object is built only when the first row has a non-empty code; otherwise the
        // value is null.
        if (!TextUtils.isEmpty(product?.location_code)) {
            PdaLocationInfo().apply {
                locationCode = product?.location_code ?: ""
                locationName = product?.location_name ?: ""
            }
        } else {
            null
        }
    }

    /**
     * Resolves the location in a fixed order: the item's own code first, then the first entry of
     * the in-department list, then null. It recomputes whenever either source emits.
     */
    val currentLocation4InDept = detailItem.map { it.detailList?.firstOrNull() }.combine(locationList4InDept) { product, storageLocationList ->
        when {
            !TextUtils.isEmpty(product?.location_code) -> {
                PdaLocationInfo().apply {
                    locationCode = product?.location_code ?: ""
                    locationName = product?.location_name ?: ""
                }
            }
            !storageLocationList.isNullOrEmpty() -> {
                PdaLocationInfo().apply {
                    locationCode = storageLocationList[0].locationCode ?: ""
                    locationName = storageLocationList[0].locationName ?: ""
                }
            }
            else -> {
                null
            }
        }
    }

    val showLocationTitle = detailItem.map {
        val product = it.detailList?.firstOrNull()
        if (TextUtils.isEmpty(product?.location_code)) {
            "请选择储位"
        } else {
            "%s %s".format(product?.location_code, product?.location_name)
        }
    }

    val showLocationTitle4InDept = currentLocation4InDept.map {
        // Shows the selection prompt when the resolved location is null or has an empty code.
        if (TextUtils.isEmpty(it?.locationCode)) {
            "请选择储位"
        } else {
            "%s %s".format(it?.locationCode, it?.locationName)
        }
    }

    val needCount = detailItem.map {
        it.needProductCount + it.needGiftCount
    }

    val amount = detailItem.map {
        // Totals the amounts across all detail rows; a null detailList gives 0.
        it.detailList?.sumOf { it.amount } ?: 0
    }

    val actualAmount = detailItem.map {
        it.detailList?.sumOf { it.actualAmount } ?: 0
    }

    val showSalePrice = detailItem.map {
        val product = it.detailList?.firstOrNull()
        PdaUtils.roundToString(product?.salePrice ?: 0.0, 4)
    }

    val purchPrice = detailItem.map {
        val product = it.detailList?.firstOrNull()
        if (AmountChecker.isMasked(product?.purchPrice)) {
            "****"
        } else {
            PdaUtils.roundToString(product?.purchPrice?.toDoubleOrNull() ?: 0.0, 4)
        }
    }

    val stockAmount = detailItem.map {
        val product = it.detailList?.firstOrNull()

        // The permission is read at compute time. With no first row the result is "0"; otherwise
        // the stock is shown as a whole number via toInt().
        if (ActivityStackHolder.get().params.isShowOwnStockAmount)
            product?.let {
                it.stockAmount.toInt().toString()
            } ?: "0"
        else
            "****"
    }

    val goodsInfo4InDept = MutableLiveData<List<PdaLocationInfo>>()

    val stockAmount4InDept = goodsInfo4InDept.map {
        if (ActivityStackHolder.get().params.isShowOtherStockAmount)
            // Each entry is converted to Double and truncated before summing, so amounts 2.5 and
            // 3.9 give 2 + 3 = "5".
            it.sumBy { it.amountVo.toDouble().toInt() }.toString()
        else
            "****"
    }


    /**
     * Because Elvis binds tighter than &&, this is true only when editing is on and the first
     * row's goodsTypeChanged is false. A null flag gives false.
     */
    val canChangeGoodsType = enableEdit.combine(detailItem) { enable, detailItem ->
        enable == true && detailItem?.detailList?.get(0)?.goodsTypeChanged?.not() ?: false
    }

    val remark = detailItem.map {
        it.detailList?.firstOrNull()?.remark
    }

    val inRemark = detailItem.map {
        it.detailList?.firstOrNull()?.inRemark
    }

    val showPurchPrice = isNormalGoods.combine(purchPrice) { isNormal, price ->
        if (isNormal == true)
            // Normal goods always show zero formatted to four decimals. Only an explicit false for
            // monkeyLook masks the price; null falls through to the price string, which may itself
            // be "****".
            PdaUtils.roundToString(0.0, 4)
        else if (monkeyLook.value == false) //猴眼关闭下不显示进价
            "****"
        else
            price
    }



    val subAmountEnable: LiveData<Boolean> = amount.map {
        // Enabled only when the total is above 1; for example, 1 gives false and 2 gives true.
        BigDecimal(it) > BigDecimal.ONE
    }
    val subActualAmountEnable: LiveData<Boolean> = actualAmount.map {
        BigDecimal(it) > BigDecimal.ONE
    }

    val subPriceEnable: LiveData<Boolean> = purchPrice.map {
        TextUtils.isEmpty(it)
        // A masked "****" or any non-numeric text throws inside BigDecimal and yields false; only
        // a price above zero enables the control.
        try {
            BigDecimal(it).compareTo(BigDecimal.ZERO) > 0
        } catch (e: Exception) {
            false
        }
    }

    val request = PdaAllocateProductEditRequest(this)

    init {
        // The params are read once at construction, so later changes to them do not reach these
        // flags.
        val mPdaParamsManagerUtils = ActivityStackHolder
        erp_isUsedOriginBillAmount.value = mPdaParamsManagerUtils.get().params.isUsedOriginBillAmount
        erp_isBillControl.value = mPdaParamsManagerUtils.get().params.isBillControl
        erp_isModifyPriceEnable.value = mPdaParamsManagerUtils.get().params.isModifyPriceEnable
        monkeyLook.value = mPdaParamsManagerUtils.get().params.isMonkeyLook
        erp_isAllocateInEditAmountEnable.value = mPdaParamsManagerUtils.get().params.isAllocateInEditAmountEnable
    }

    /**
     * Hands the one request to the base class.
     */
    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }

    // Custom function to combine two LiveData objects
    fun <T, K, R> LiveData<T>.combine(
        liveData: LiveData<K>,
        block: (T?, K?) -> R
    ): LiveData<R> {
        // Whenever either source emits, the result gets block applied to both current values. A
        // source that has not emitted yet is passed as null, which is why both block parameters
        // are nullable. Nothing is emitted until one of the sources has a value.
        val result = MediatorLiveData<R>()
        result.addSource(this) { result.value = block(this.value, liveData.value) }
        result.addSource(liveData) { result.value = block(this.value, liveData.value) }
        return result
    }
}
