/*
 * Edits the list of group-buying price tiers in the editor view model and hands it back to the
 * shared group-buying view model. addRule and removeRule each copy the current list, change the
 * copy and post it. Both refuse with a toast when the parent's editable flag is false. submitRules
 * runs the parent's tier validation, and only if it passes does it write the tiers to the parent
 * and close the screen.
 */
package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.marketing.manager.DecorationDataManager
import com.quarinex.decoration.marketing.model.GroupRulesModel
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel

class GroupBuyRulesEditorRequest(val viewModel: GroupRulesEditorViewModel) : JPBaseRequest() {

    companion object {
        const val MAX_RULE_COUNT = 10 // 最多阶梯数量
    }

    // 添加一个默认阶梯
    fun addRule() {
        // 不可编辑时只提示
        if (DecorationDataManager.get().groupBuyingViewModel?.editable?.value == false) {
            showToast("不可编辑")
            return
        }
        // A null list counts as zero tiers, so adding to an empty editor always passes this limit
        // check.
        if ((viewModel.groupRulesList.value?.size ?: 0) >= 10) {
            showToast("最多允许${MAX_RULE_COUNT}个阶梯")
            return
        }
        // The list is copied so that LiveData receives a new instance instead of a mutated one.
        val newList = (viewModel.groupRulesList.value ?: emptyList()).toMutableList()
        newList.add(GroupRulesModel())
        // postValue applies the list later on the main thread, so reading groupRulesList.value
        // right after this call still returns the old list.
        viewModel.groupRulesList.postValue(newList)
    }

    // 删除指定阶梯
    fun removeRule(item: GroupRulesModel) {
        // 不可编辑时只提示
        if (DecorationDataManager.get().groupBuyingViewModel?.editable?.value == false) {
            showToast("不可编辑")
            return
        }
        val newList = (viewModel.groupRulesList.value ?: emptyList()).toMutableList()
        // remove drops only the first element equal to item, using GroupRulesModel's equality. If
        // there is no match, an unchanged list is posted.
        newList.remove(item)
        viewModel.groupRulesList.postValue(newList)
    }

    fun submitRules() {
        // Without the parent view model, nothing is validated or saved and the screen stays open.
        val parent = DecorationDataManager.get().groupBuyingViewModel ?: return
        val rules = viewModel.groupRulesList.value ?: emptyList()
        val isValid = parent.rulesRequest.validateRules(rules)
        // validateRules has already shown a toast for the first failing tier.
        if (!isValid) return
        parent.groupRules.value = rules
        // An empty list passes validation, so clearing every tier switches the feature off in the
        // parent.
        parent.groupRulesOpen.value = rules.isNotEmpty()
        
        finish()
    }



    @SuppressLint("CheckResult")
    fun initDefaultRules() {
        // setValue must run on the main thread, and it replaces any existing tiers with two fresh
        // ones.
        viewModel.groupRulesList.value = listOf(GroupRulesModel(), GroupRulesModel())
    }



}
