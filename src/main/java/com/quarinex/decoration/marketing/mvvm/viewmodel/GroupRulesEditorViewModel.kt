/*
 * Holds the group-buying rule list and an editable flag, and combines the two into
 * showOperationInHeader. It also builds one GroupBuyRulesEditorRequest bound to this view model
 * and returns it from getRequests.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.LiveDataCombiner
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.decoration.marketing.model.GroupRulesModel
import com.quarinex.decoration.marketing.mvvm.request.GroupBuyRulesEditorRequest

class GroupRulesEditorViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val groupRulesList = MutableLiveData<List<GroupRulesModel>>()
    val editable = MutableLiveData<Boolean>()
    //不可编辑或规则少于3条时不显示头部操作
    val showOperationInHeader: LiveData<Boolean> = LiveDataCombiner.combineTwo(editable, groupRulesList) { isEditable: Boolean?, list: List<GroupRulesModel>? ->
        if (isEditable == false) {
            // An explicit false for editable always hides the header. A null editable counts as
            // editable. For example, editable null with 3 rules gives true, and with 2 rules gives
            // false.
            false
        } else {
            (list?.size ?: 0) >= 3
        }
    }
    val request = GroupBuyRulesEditorRequest(this)

    /**
     * Gives groupRulesList a non-null empty list. This runs after request is created, so the
     * request's constructor sees null there.
     */
    init {
        groupRulesList.value = listOf()
    }

    override fun getRequests(): List<JPBaseRequest>? = listOf<JPBaseRequest>(request)
}
