/*
 * Holds the department list screen's list model, a change signal and the checked department as a
 * string.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import jp.lorronia.ListDataModel

class PdaShiftDeptListViewModel : JPBaseViewModel() {

    //通知当前列表变化
    val notifyCurrentListChanged = MutableLiveData<Boolean>()
    //列表数据
    val listData = MutableLiveData<ListDataModel>()

    //选中的部门
    val checkedDept = MutableLiveData<String>()

    /**
     * Returns an empty list, so this screen registers no request with its base view model.
     */
    override fun getRequests(): List<JPBaseRequest>? {
        return emptyList()
    }

    init {
        listData.value = ListDataModel(null, false)
    }
}
