/*
 * Changes stage counts on the rule held by the view model and refuses any change whose threshold
 * total would exceed the rule's orderStageValue. Each check sums Threshold times Num over the
 * selected stages and adds the proposed change. If the total is too high, it shows a toast and
 * returns without touching the row. Otherwise it updates Num and select, whose setters drive the
 * bound views.
 */
package com.quarinex.pos.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.pos.model.StageModel
import com.quarinex.pos.mvvm.viewmodel.RuleSelectViewModel
import ui.PriceFormatter

class RuleSelectRequest(val viewModel : RuleSelectViewModel) : JPBaseRequest() {

    /**
     * 选择梯度
     */
    fun selectStage(item : StageModel, num : Int){
        var countAmont = 0
        val list = ArrayList<StageModel>()

        viewModel.posGiftSaleResponse.value?.stages?.forEach {
            if (it.select) {
                list.add(it)
            }
        }

        // Stages are matched by Stage value, so the item's old count is replaced by num instead of
        // added to; e.g. others 100×2 plus item 50×3 gives 350, which is rejected when
        // orderStageValue is 300.
        var currentList = ArrayList<StageModel>()
        for (it in list) {
            if (it.Stage != item.Stage) currentList.add(it)
        }

        for (it in currentList) {
            countAmont += it.Threshold * it.Num
        }

        countAmont += item.Threshold * num
        //校验当前点击是否已经超过门槛值
        val orderStageValue = viewModel.posGiftSaleResponse.value?.orderStageValue ?: 0
        val ruleType = viewModel.posGiftSaleResponse.value?.ruleType
        if (countAmont > orderStageValue) {//已大于门槛值
            // Rule types 29, 30 and 100 word the toast as item counts; all other types format both
            // sides as yuan amounts.
            when (ruleType) {
                29, 30, 100 -> {
                    showToast("当前梯度总数量${countAmont}件，大于门槛数量${orderStageValue}件")
                }
                else -> {
                    showToast("当前梯度总金额${PriceFormatter.formatYuan(countAmont)}元，大于门槛金额${PriceFormatter.formatYuan(orderStageValue)}元")
                }
            }
            return
        }

        item.Num = num
        // Only a positive count marks the row selected; a count of 0 leaves select as it was.
        if (item.Num > 0) {
            item.select = true
        }
    }

    /**
     * 减少梯度数量
     */
    fun decrementStage(item : StageModel){
        // Lowering a count cannot raise the total, so there is no threshold check; the row is
        // unselected once it reaches 0.
        if (item.Num <= 0) return
        item.Num --
        if (item.Num <= 0) {
            item.select = false
        }
    }

    /**
     * 增加梯度数量
     */
    fun incrementStage(item : StageModel) {
        var countAmont = 0
        val list = ArrayList<StageModel>()
        viewModel.posGiftSaleResponse.value?.stages?.forEach {
            if (it.select) {
                list.add(it)
            }
        }
        // Includes the item itself if it is already selected, so one more step costs one more
        // Threshold; e.g. 100 + 50×2 + 50 = 250 passes a limit of 300.
        for (it in list) {
            countAmont += it.Threshold * it.Num
        }
        countAmont += item.Threshold
        //校验当前点击是否已经超过门槛值
        val orderStageValue = viewModel.posGiftSaleResponse.value?.orderStageValue ?: 0
        val ruleType = viewModel.posGiftSaleResponse.value?.ruleType
        if (countAmont > orderStageValue) {//已大于门槛值
            when (ruleType) {
                29, 30, 100 -> {
                    showToast("当前梯度总数量${countAmont}件，大于门槛数量${orderStageValue}件")
                }
                else -> {
                    showToast("当前梯度总金额${PriceFormatter.formatYuan(countAmont)}元，大于门槛金额${PriceFormatter.formatYuan(orderStageValue)}元")
                }
            }
            return
        }

        item.Num += 1
        if (item.Num > 0) {
            item.select = true
        }
    }

    @SuppressLint("CheckResult")
    fun checkActivity(activityId : String?){
    }

}
