/*
 * Holds the state for the check home screen: the bar title and action buttons, the search
 * condition, the selected bill and one request returned by getRequests. No field is given an
 * initial value, so each starts empty until something sets it. selectedPdaBill is a plain
 * MutableLiveData, so an observer that attaches later still receives the last selected bill.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckHomeBaseRequest
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaSearchCondition
import app.actionbar.ActionList

class PdaCheckHomeBaseViewModel: JPBaseViewModel() {

    /**
     * 标题
     */
    val title = ObservableField<String>()

    /**
     * 操作按钮列表
     */
    val actions = ObservableField<ActionList>()

    /**
     * 搜索条件
     */
    val condition = UnStickyMutableLiveData<PdaSearchCondition>()

    /**
     * 选中的PdaBill
     */
    val selectedPdaBill = MutableLiveData<PdaBill>()

    /**
     * 网络请求
     */
    val request = PdaCheckHomeBaseRequest(this)

    /**
     * The return type is non-null here, so callers always get a list holding the one request.
     */
    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }


}
