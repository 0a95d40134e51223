package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.request.PdaAllocateProductPeriodInfoRequest
import jp.lorronia.ListDataModel

/**
 * 效期商品的期号数量：编辑类型（见 PdaAllocateProductPeriodInfoActivity.EditType）、查询到的期号和列表数据。
 */
class PdaAllocateProductPeriodInfoViewModel : JPBaseViewModel() {

    @JvmField
    var editType: String? = null

    @JvmField
    val editable = ObservableField(false)

    /** 查询到的期号 */
    @JvmField
    val requestResult = MutableLiveData<ListDataModel>()

    @JvmField
    val listData = MutableLiveData(ListDataModel(null, false))

    @JvmField
    val periodHelper = PdaAllocateProductPeriodInfoRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(periodHelper)
    }
}
