/*
 * Holds a home list page's state: list contents, a bill count bound to the view, a loading flag
 * and one request, each given a starting value in init.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckHomeItemRequest
import jp.lorronia.ListDataModel

class PdaCheckHomeItemViewModel : JPBaseViewModel() {

    /**
     * 列表数据
     */
    val listData = MutableLiveData<ListDataModel>()

    /**
     * 单据数量
     */
    val dataSize = ObservableField<Int>()

    /**
     * 网络请求
     */
    val request = PdaCheckHomeItemRequest(this)

    /**
     * 是否显示加载状态
     */
    var isShowLoading = false

    /**
     * dataSize starts at 0, so the bound count shows 0 rather than nothing; resetting
     * isShowLoading repeats its declared default.
     */
    init {
        listData.value = ListDataModel(null, false)
        dataSize.set(0)
        isShowLoading = false
    }

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }

}
