/*
 * Holds the state of the shift-creation screen as LiveData and observable fields, and exposes one
 * request object through getRequests. The goods list lives in sourceList. statisticsListData
 * derives an item count and a total amount from it, both as strings.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import app.actionbar.ActionList
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftAddRequest
import jp.lorronia.ListDataModel
import queryresult.QueryResult

/**
 * request is built with this while fields are still being initialized, so the fields declared
 * after it are still null at that moment. statisticsListData recomputes only when sourceList gets
 * a new value, so a change made to the list in place is not seen. Example: two goods with amounts
 * 2 and 3 give ["2", "5"].
 */
class PdaShiftAddViewModel : JPBaseViewModel() {

    //动作列表
    val actions = ObservableField<ActionList>()

    //通知当前列表变化
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    //列表数据
    val listData = MutableLiveData<ListDataModel>()

    //请求
    val request = PdaShiftAddRequest(this)

    //查询结果
    val result = MutableLiveData<QueryResult>()
    //单据编号
    val billNumber = MutableLiveData<String>()
    //输入的商品信息
    val scanGoodsInfo = MutableLiveData<String>()
    //搬入货位信息
    val inLocationInfo = MutableLiveData<PdaShiftLocationInfo>()
    //搬出货位信息
    val outLocationInfo = MutableLiveData<PdaShiftLocationInfo>()

    //备注内容
    val remark = MutableLiveData<String>()
    //选中的部门
    val department =
        MutableLiveData<PdaShiftQueryChargeDepartmentResp.Result.Department>()

    //数据源
    val sourceList = MutableLiveData<MutableList<PdaShiftQueryGoodInfoResp>>()
    //统计数据：商品条数、总数量
    val statisticsListData : LiveData<Array<String>> = sourceList.map { list ->
        arrayOf(
            (list?.size ?: 0).toString(), (list?.sumBy { it.amount } ?: 0).toString()
        )
    }

    //当前编辑的商品信息
    val currentEditGoodInfo = MutableLiveData<PdaShiftQueryGoodInfoResp>()
    //当前编辑的商品信息及提示语
    val currentEditGoodInfoAndMessage = MutableLiveData<Array<Any?>>()

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    /**
     * Starting with an empty list makes the statistics read ["0", "0"] instead of waiting for a
     * first value.
     */
    init {
        //初始化列表
        listData.value = ListDataModel(null, false)
        //初始化数据源
        sourceList.value = mutableListOf()
    }

}
