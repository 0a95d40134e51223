/*
 * Keeps the shared state of a pick-bill detail screen in LiveData and derives display values from
 * the bill's goods rows. Callers set billInfoList, which listData rewraps, and call
 * updateTotalCount so totalCount holds the summed distribution amounts. They then assign
 * dataChanged, which recomputes statisticsArray from the list and total as they are at that
 * moment. groupByLocation publishes one row per location code to locationListData, and subclasses
 * supply getPageScene.
 */
package com.daldenia.app.pick.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.daldenia.app.pick.model.PdaPickBillInfo
import com.daldenia.app.pick.model.PdaPickBillInfoResult
import jp.lorronia.ListDataModel
import pick.acceptor.PickStatus
import kotlin.math.abs

abstract class PdaPickBaseBillDetailViewModel : JPBaseViewModel() {
    /** 是否通知了数据发生变化 */
    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    /** 过滤列表 */
    val filterList = UnStickyMutableLiveData<List<PickStatus?>>()

    /** 单据中商品信息列表数据源 */
    val billInfoList = MutableLiveData<List<PdaPickBillInfo>>()

    /** 单据中商品信息列表 */
    val listData = billInfoList.switchMap { infList ->
        MutableLiveData(ListDataModel(infList))
    }

    /** 单据号 */
    val billNumber = MutableLiveData<String>()

    /** 是否为加载状态 */
    val loadingState = MutableLiveData<Boolean>()

    /** 单据接口返回的所有信息 */
    val billInfo = MutableLiveData<PdaPickBillInfoResult>()

    /** 输入框输入的字符 */
    val inputStr = MutableLiveData<String>()

    /** 单据中商品信息列表按库位渲染 */
    val locationListData = MutableLiveData<List<PdaPickBillInfo>>()

    /** 用户选择单个item */
    val selectedLocation = MutableLiveData<PdaPickBillInfo>()

    /** 实拣数量 */
    val totalCount = MutableLiveData<Int>()

    val dataChanged = MutableLiveData<Boolean>()

    /**
     * 统计数据
     * 0-已拣SKU
     * 1-已拣数量
     * 2-待拣SKU
     * 3-待拣数量
     */
    val statisticsArray = dataChanged.switchMap {
        MutableLiveData(calculateStatistics(billInfoList.value))
    }

    /** 送货单的统计数据 */
    val sendProductStatisticsArray = MutableLiveData<Array<Int>>()

    /** 选择有效商品单条的数据 */
    val checkedBillInfo = MutableLiveData<PdaPickBillInfo>()

    /** 选中店接收方 */
    val checkEnabled = MutableLiveData<Boolean>()

    /** 是否提交成功 */
    val success = MutableLiveData<Boolean>()

    /** 是否已发货提交成功 */
    val sendSuccess = MutableLiveData<Boolean>()

    /** 选中的单据中商品信息单条数据 */
    val selectedItem = MutableLiveData<PdaPickBillInfo>()

    /** 是否显示提交失败的提示音 */
    val showFailSound = MutableLiveData<Boolean>()

    /**
     * If statisticsArray is observed before billInfoList is set, it first yields [0, 0, 0, 0],
     * because the list is null and totalCount is 0.
     */
    init {
        // 默认设置非加载状态
        loadingState.value = false
        // 设置totalCount的初始值
        totalCount.value = 0
        // 设置showFailSound的初始值
        showFailSound.value = false
        // 默认设置非数据变化
        dataChanged.value = false
        // 默认显示所有拣货状态
        filterList.setValue(
            mutableListOf(
                PickStatus.NO_PICK,
                PickStatus.PART_PICK,
                PickStatus.PICKED,
            )
        )
    }

    /** 获取当前页面场景 */
    abstract fun getPageScene(): Int

    /** 统计数据 */
    fun calculateStatistics(listInfo: List<PdaPickBillInfo>?): Array<Int> {
        val numberArray = Array(4) { 0 }

        // Rows with isPicking true go to codeGroup and all others to statisticsPickedInfoList, so
        // a goods/location pair that appears in both groups counts in both SKU totals.
        val codeGroup = mutableMapOf<String, Int>()
        val statisticsPickedInfoList = mutableMapOf<String, Int>()

        var pickedAmount = 0

        listInfo?.forEach {
            // 使用商品编码+库位码为key 来计数
            val productLocationKey = "${it.goodsCode}_${it.locationCode}"
            if (it.isPicking) {
                val previousValue = codeGroup[productLocationKey] ?: 0
                codeGroup[productLocationKey] = previousValue + it.pickAmount
                pickedAmount += it.pickAmount
            } else {
                val previousValue = statisticsPickedInfoList[productLocationKey] ?: 0
                statisticsPickedInfoList[productLocationKey] = previousValue + it.pickAmount
            }
        }
        // Example: rows A_L1 picking 2, A_L1 picking 3 and B_L2 not picking, with totalCount 10,
        // give [1, 5, 1, 5].
        numberArray[0] = codeGroup.size
        numberArray[1] = pickedAmount
        numberArray[2] = statisticsPickedInfoList.size
        numberArray[3] = (totalCount.value ?: 0) - pickedAmount

        return numberArray
    }

    /** list中商品的分配数与实际拣货数之差的绝对值之和 */
    fun sumDistDiff(listInfo: List<PdaPickBillInfo>?): Int {
        // Over-picks and under-picks both add to the sum: dist 5 pick 3 plus dist 2 pick 4 gives 2
        // + 2 = 4. A null list gives 0.
        return listInfo?.map {
            abs(it.distAmount - it.pickAmount)
        }?.fold(0) { acc, i -> acc + i } ?: 0
    }

    /** 分组location */
    fun groupByLocation(listInfo: List<PdaPickBillInfo>?) {
        // Keeps the first row for each location code and skips rows with a null code. mutableMapOf
        // keeps insertion order, so locations stay in the order they were first seen.
        val groupedList = mutableMapOf<String, PdaPickBillInfo>()
        listInfo?.forEach {
            if (!groupedList.containsKey(it.locationCode)) {
                it.locationCode?.let { location -> groupedList[location] = it }
            }
        }
        val value = mutableListOf<PdaPickBillInfo>().apply {
            addAll(groupedList.values)
        }
        // postValue applies the value on the main thread later, so locationListData.value may
        // still hold the old list when this returns.
        locationListData.postValue(value)
    }

    /**
     * Example: distAmounts 3 and 5 set totalCount to 8, and later calls keep that value. A sum of
     * 0 leaves the guard open, so the next call sums again.
     */
    fun updateTotalCount(listInfo: List<PdaPickBillInfo>?) {
        // 只有第一次展示才需要计算实拣数量
        // 防止二次列表发生变化的时候导致总数重复获取
        if ((totalCount.value ?: 0) <= 0) {
            // 把所有的distAmount相加就可以得到实拣数
            totalCount.value =
                if (listInfo.isNullOrEmpty()) 0 else listInfo.sumOf { it.distAmount }
        }
    }
}
