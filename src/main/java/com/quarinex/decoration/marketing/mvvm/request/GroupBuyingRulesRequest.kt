/*
 * Validates group-buying price tiers against each other and against the activity in
 * GroupBuyingViewModel, and reports the first failure as a toast. validateRules walks the tiers in
 * order and stops at the first invalid one. validateRule checks a tier's own values, then compares
 * it with every earlier tier through validateRuleAgainstPrevious. When all tiers pass,
 * validateRules clears gold card prices if the switch is off, copies the last tier into the
 * activity's final fields and checks the commission against that tier.
 */
package com.quarinex.decoration.marketing.mvvm.request

import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.marketing.model.GroupRulesModel
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel
import ui.PriceFormatter
import ui.ToastUtils2
import java.math.BigDecimal

class GroupBuyingRulesRequest(val viewModel: GroupBuyingViewModel) : JPBaseRequest() {
    
    // 校验阶梯是否合法
    fun validateRule(index: Int, item: GroupRulesModel, list: List<GroupRulesModel>): Boolean {
        val user_num = item.user_num ?: 0
        // A null count is treated as 0 and gets the "enter count" message, while a count of 1 gets
        // the minimum-two message.
        if (user_num <= 0) {
            showToast("阶梯${index + 1}请输入成团人数")
            return false
        }
        if (user_num < 2) {
            showToast("阶梯${index + 1}成团人数最少为2人")
            return false
        }
        val floor_price = item.floor_price ?: 0
        if (floor_price <= 0) {
            showToast("阶梯${index + 1}请输入拼团价")
            return false
        }
        // The original price is a string that defaults to "0" when unset, and it is converted with
        // getUnitFen before being compared with the tier price.
        val originalPrice = viewModel.original_price.value ?: "0"
        if (PriceFormatter.getUnitFen(originalPrice).toLong() < (item.floor_price ?: 0)) {
            showToast("阶梯${index + 1}拼团价需小于等于原价")
            return false
        }
        
        // If any tier in the list has a positive gold card price, every tier must have one while
        // the switch is on.
        var 是否需要校验黄金卡校验 = false
        list.forEach {
            if ((it.gold_card_price ?: 0) > 0) { //黄金卡价大于0才需要校验
                是否需要校验黄金卡校验 = true
            }
        }
        
        if (是否需要校验黄金卡校验 && viewModel.是否显示黄金卡会员价开关.value == true) {
            val gold_card_price = item.gold_card_price ?: 0
            if (gold_card_price <= 0) {
                showToast("阶梯${index + 1}请输入黄金卡价")
                return false
            }
            // The gold card price must be strictly below the group price: 800 against 900 passes,
            // and 900 against 900 fails.
            if (BigDecimal.valueOf(gold_card_price)
                        .compareTo(BigDecimal.valueOf(floor_price)) >= 0) {
                showToast("阶梯${index + 1}黄金卡会员价请小于拼团价")
                return false
            }
        }
        
        var isValid = true
        // The tier is checked against every earlier tier, not only the one just before it. The
        // return inside the inline lambda leaves validateRule at once.
        list.forEachIndexed { indexInside, groupRulesModel ->
            if (index > indexInside) {
                isValid = validateRuleAgainstPrevious(是否需要校验黄金卡校验, index, item, indexInside, groupRulesModel)
            }
            if (isValid.not()) {
                return isValid
            }
        }
        return isValid
    }
    
    // 校验所有阶梯是否合法
    fun validateRules(groupRulesList: List<GroupRulesModel>): Boolean {
        var isValid = true
        // The non-local return stops at the first failing tier, so only one toast appears.
        groupRulesList.forEachIndexed { index, item ->
            isValid = validateRule(index, item, groupRulesList)
            if (isValid.not()) {
                return isValid
            }
        }
        
        if (isValid.not()) {
            return isValid
        }
        
        // 关闭黄金卡时清空各阶梯黄金卡价
        if (viewModel.是否显示黄金卡会员价开关.value == false) {
            // The models are changed in place, so the caller's list, which submitRules stores in
            // the parent, loses its gold card prices too.
            groupRulesList.forEach { rule ->
                rule.gold_card_price = 0
            }
        }
        
        // An empty list passes without touching the activity fields or the commission.
        val finalRule = groupRulesList.lastOrNull() ?: return isValid
        // 同步最后的阶梯数据至活动中的最终阶梯数据
        viewModel.floor_price.value = PriceFormatter.getUnitYuan(finalRule.floor_price ?: 0)
        viewModel.user_num.value = finalRule.user_num.toString()
        viewModel.goldCardPrice.value = finalRule.gold_card_price.toString()
        
        // 校验佣金
        val shareEarnMoney = viewModel.shareEarnMoney.value ?: 0
        //"佣金金额要小于最小阶梯团价"
        if (shareEarnMoney >= (finalRule.floor_price ?: 0)) {
            showToast("佣金金额要小于最小阶梯团价")
            return false
        }
        //"佣金金额要小于最小阶梯团黄金卡价"
        if ((finalRule.gold_card_price ?: 0) > 0) {
            if (shareEarnMoney >= (finalRule.gold_card_price ?: 0)) {
                showToast("佣金金额要小于最小阶梯团黄金卡价")
                return false
            }
        }
        return isValid
    }
    
    fun validateRuleAgainstPrevious(是否需要校验黄金卡校验: Boolean, index: Int, item: GroupRulesModel, indexInside: Int, it: GroupRulesModel): Boolean {
        // People counts must strictly increase: an earlier count of 3 against this tier's 3 fails.
        if ((it.user_num ?: 0) >= (item.user_num ?: 0)) {
            showToast("阶梯${index + 1}成团人数请大于上一阶梯人数")
            return false
        }
        // A price may equal an earlier tier's price: 900 after 900 passes, but 950 after 900
        // fails.
        if (BigDecimal.valueOf(it.floor_price ?: 0)
                    .compareTo(BigDecimal.valueOf(item.floor_price ?: 0)) < 0) {
            showToast("阶梯${index + 1}价格请小于等于上一阶梯价格")
            return false
        }
        
        if (是否需要校验黄金卡校验 && viewModel.是否显示黄金卡会员价开关.value == true) {
            if (BigDecimal.valueOf(it.gold_card_price ?: 0)
                        .compareTo(BigDecimal.valueOf(item.gold_card_price ?: 0)) < 0) {
                showToast("阶梯${index + 1}黄金卡价格请小于等于上一阶梯黄金卡价格")
                return false
            }
        }
        return true
    }
    
    override fun showToast(message: String?) {
        // Toasts use the application context, so they do not depend on a live screen.
        ToastUtils2.showToast(UVBaseApplication.getInstance().applicationContext, message)
    }
}
