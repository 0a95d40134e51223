/*
 * Shared base for allocation detail screens. It holds the bill, its source items, a list model, a
 * result signal, a pick-status filter and two three-slot statistics arrays. init seeds the arrays,
 * and seeds the filter with all three pick statuses. updateDataListDesc later recomputes both
 * arrays from a list of detail items. Each array holds, in order, the item count, a summed
 * quantity as an integer string, and either a yuan total or "****".
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import amount.AmountChecker
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnPeekLiveData
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaResult
import jp.lorronia.ListDataModel
import stack.ActivityStackHolder
import app.pda.permission2.PickStatus
import app.pda.util.PdaUtils

abstract class PdaAllocateDetailBaseViewModel : JPBaseViewModel() {
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    val listData = MutableLiveData<ListDataModel>()
    val pdaResult = UnPeekLiveData<PdaResult>()
    val bill = MutableLiveData<PdaAllocateBill>()
    val sourceList = MutableLiveData<MutableList<PdaAllocateDetailItem>>()
    val statisticsListData = MutableLiveData<Array<String>>()
    val allocateInStatisticsListData = MutableLiveData<Array<String>>()
    val maskFlag = ObservableField<Boolean>()
    val filterList = UnStickyMutableLiveData<MutableList<PickStatus>>()

    init {
        maskFlag.set(false)
        listData.value = ListDataModel(null, false)
        // Before any list is counted, both arrays show zero counts. The money slot reads "¥0" only
        // when isMonkeyLook is set and "****" otherwise.
        statisticsListData.value =
            arrayOf("0", "0", if (!ActivityStackHolder.config.get().params.isMonkeyLook) "****" else "¥0")
        allocateInStatisticsListData.value =
            arrayOf("0", "0", if(ActivityStackHolder.config.get().params.isMonkeyLook) "¥0" else "****")
        filterList.value = mutableListOf(PickStatus.NO_PICK, PickStatus.PART_PICK, PickStatus.PICKED)
    }

    /**
     *
     * @param list 不设置传null
     */
    fun updateDataListDesc(list: MutableList<PdaAllocateDetailItem>? = null) {
        // Quantities are summed as floats and cut down with toInt only at the end, so 1.5 plus 2.0
        // shows as 3. Money totals are doubles that are formatted only at the end.
        var allocateInNo = 0f
        var allocateNoInAmountFloat = 0.0
        var allocateNoInAmountAllNum = 0f
        var allocateInAmountFloat = 0.0
        // the first item's money tells whether amounts are hidden
        val maskAmount = AmountChecker.isMasked(list?.getOrNull(0)?.itemMoney)
        list?.let {

            // Outbound quantity adds each detail's amount and inbound quantity adds its
            // actualAmount. An item with a null detailList adds no quantity but still counts
            // toward the item total.
            for (item in it) {
                item.detailList?.forEach { detailsList ->
                    allocateNoInAmountAllNum += detailsList.amount.toFloat()
                    allocateInNo += detailsList.actualAmount.toFloat()
                }
                // Gift goods add quantity but no money, and masked amounts add no money at all. A
                // money string that cannot be parsed counts as 0.0.
                if (!item.isGiftGoods && !maskAmount) {
                    allocateNoInAmountFloat += item.itemMoney.toDoubleOrNull() ?: 0.0
                    allocateInAmountFloat += item.allocateInItemMoney.toDoubleOrNull() ?: 0.0
                }
            }

        }
        // The count is the number of items, not of detail rows: two items with three details in
        // total still show 2. A null list counts as 0.
        val allocateNo = list?.size ?: 0
        if (maskAmount) {
            statisticsListData.value = arrayOf(
                allocateNo.toString(),
                allocateNoInAmountAllNum.toInt().toString(),
                "****"
            )
            allocateInStatisticsListData.value = arrayOf(
                allocateNo.toString(),
                allocateInNo.toInt().toString(),
                "****"
            )
        } else {
            statisticsListData.value = arrayOf(
                allocateNo.toString(),
                allocateNoInAmountAllNum.toInt().toString(),
                "¥${PdaUtils.formatNumber(allocateNoInAmountFloat)}"
            )
            allocateInStatisticsListData.value = arrayOf(
                allocateNo.toString(),
                allocateInNo.toInt().toString(),
                "¥${PdaUtils.formatNumber(allocateInAmountFloat)}"
            )
        }


    }

}
