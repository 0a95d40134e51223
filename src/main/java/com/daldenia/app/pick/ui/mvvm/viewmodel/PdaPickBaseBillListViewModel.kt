/*
 * Holds the shared filter and selection state of pick-bill list screens as LiveData and
 * ObservableField values, with defaults set in init. The companion helpers take a LiveData or a
 * raw state code and turn its current value into label text or a yes/no check. They read the value
 * without observing anything. State code -1 is the unset sentinel written in init.
 */
package com.daldenia.app.pick.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pick.model.PdaPickAcceptorBatch
import com.daldenia.app.pick.model.PdaPickAcceptorDepartment
import jp.lorronia.ListDataModel
import pick.acceptor.PdaPickAcceptorAll
import pick.acceptor.PickAcceptor
import util.DateUtils

abstract class PdaPickBaseBillListViewModel : JPBaseViewModel() {
    /** 是否通知了数据发生变化 */
    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    /** 拣货单列表 */
    val listData = MutableLiveData<ListDataModel>()

    /** 搜索按钮状态 */
    val searchEnabled = ObservableField<Boolean>()

    /** 空状态 */
    val emptyState = listData.map {
        false
    }

    /** 选择收货方列表数据 */
    val listAcceptorData = MutableLiveData<ListDataModel>()

    /** 收货方-店列表 */
    val acceptorBatchListSource = MutableLiveData<List<PdaPickAcceptorBatch>>()

    /** 收货方-部门列表 */
    val acceptorDepartmentListSource = MutableLiveData<List<PdaPickAcceptorDepartment>>()

    /** 单据号搜索框 */
    val searchStr = MutableLiveData<String>()

    /** 客户名搜索框 */
    val searchAcceptorStr = MutableLiveData<String>()

    /** 单据时间筛选 */
    val time = MutableLiveData<Array<Long>>()

    /** 是否选择接收方 */
    val hasAcceptor = MutableLiveData<Boolean>()

    /** 是否确认收货方 */
    val canConfirm = MutableLiveData<Boolean>()

    /** 是否提交 */
    val canSubmit = MutableLiveData<Boolean>()

    /** 收货方-当前选中的 */
    val acceptor = MutableLiveData<PickAcceptor>()

    /** 当前选中的收货类型 */
    val acceptorType = MutableLiveData<Int>()

    /** 拣货单状态 [0-待拣货;2-已发货] */
    val state = MutableLiveData<Int>()

    /**
     * acceptor starts non-null, so isAcceptorSelected returns true until acceptor is set to null.
     * time has no default, so getTimeRangeText first returns 今天.
     */
    init {
        // 收货方-初始显示全部收货方
        acceptor.value = PdaPickAcceptorAll(0)
        // 订单列表
        listData.value = ListDataModel(null, false)
        //选择接收方列表
        listAcceptorData.value = ListDataModel(null, false)
        // 单号默认值为空
        searchStr.value = ""
        // 客户名默认值为空字符串
        searchAcceptorStr.value = ""
        // 当前选中的收货类型
        acceptorType.value = 0
        // 是否选择接收方
        hasAcceptor.value = false
        // 是否确认收货方
        canConfirm.value = false
        // 是否提交
        canSubmit.value = false
        // 订单状态 [-1-无效状态;0-待拣货;2-已发货]
        state.value = -1
        // 搜索是否可用
        searchEnabled.set(true)
    }

    companion object {

        /** 获取收货方名称 */
        fun getAcceptorName(acceptor: MutableLiveData<PickAcceptor>): String {
            // Only department and batch acceptors supply a name. Any other type, a null value or a
            // blank name falls back to 全部接收方.
            val name = when (acceptor.value) {
                is PdaPickAcceptorDepartment -> {
                    (acceptor.value as PdaPickAcceptorDepartment).deptName
                }

                is PdaPickAcceptorBatch -> {
                    (acceptor.value as PdaPickAcceptorBatch).custName
                }

                else -> null
            }

            if (name.isNullOrBlank()) return "全部接收方"
            return name
        }

        /** 选择收货状态，筛选展示文案 */
        fun getStateText(state: Int?): String {
            // Codes 1 and 3 share one label, the same two codes isShippableState accepts. Any
            // other value, including null and -1, gives 默认.
            return when (state) {
                0 -> "待拣货"
                2 -> "已发货"
                1, 3 -> "待发货"
                else -> "默认"
            }
        }

        /** 是否选择了收货方 */
        fun isAcceptorSelected(acceptor: MutableLiveData<PickAcceptor>): Boolean {
            // Checks only for null, so a PdaPickAcceptorAll value counts as selected.
            return acceptor.value != null
        }

        /** 是否选择了时间 */
        fun isTimeSelected(time: MutableLiveData<Array<Long>>): Boolean {
            return time.value != null
        }

        /** 是否为待发货状态 */
        fun isShippableState(state: Int?): Boolean {
            return listOf(1, 3).contains(state)
        }

        /** 是否设置了有效状态 */
        fun isStateSet(state: Int): Boolean {
            // -1 is the unset value written in init.
            return state != -1
        }

        /** 选择收货状态，筛选展示文案 */
        fun getStateLabel(state: Int): String {
            // Every code other than 1 and 2, 0 included, gives 全部.
            return when (state) {
                1 -> "待拣货"
                2 -> "待发货"
                else -> "全部"
            }
        }

        //获取时间范围的文字
        fun getTimeRangeText(time: MutableLiveData<Array<Long>>): String {
            if (time.value == null) {
                return "今天"
            } else {
                // A non-null array must hold at least two entries, start then end; a shorter one
                // throws ArrayIndexOutOfBoundsException.
                val startTimeStr = DateUtils.formatDate(time.value!![0])
                val endTimeStr = DateUtils.formatDate(time.value!![1])
                return "$startTimeStr～$endTimeStr"
            }
        }
    }
}
