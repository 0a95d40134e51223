/*
 * Applies the user's edits to a good being moved between storage locations, all held in
 * viewModel.info. The amount buttons and the location picker result change info in place and
 * publish it again, with the amount bounded below by 0 and above by max. A move-out location must
 * be chosen before the amount can change. checkTransferValid then checks the finished edit and
 * shows the first problem as a toast.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.content.Intent
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.shift.ui.activity.PdaShiftProductInOrOutLocationListActivity
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftProductEditViewModel

class PdaShiftProductEditRequest(val viewModel: PdaShiftProductEditViewModel) : JPBaseRequest() {

    fun decreaseAmount() {
        try {
            if (this.viewModel.info.value?.outLocatioin == null ) {
                throw IllegalArgumentException("请先选择移出储位")
            }
            // Lowering the amount below 0 is refused, and this exception carries an empty message.
            if ((this.viewModel.info.value?.amount ?: 0) - 1 < 0) {
                throw IllegalArgumentException("")
            }
        } catch (e: Exception) {
            showToast(e.message)
            return
        }
        this.viewModel.info.postValue(viewModel.info.value?.apply { amount -= 1 })
    }

    fun increaseAmount() {
        try {
            if (this.viewModel.info.value?.outLocatioin == null ) {
                throw IllegalArgumentException("请先选择移出储位")
            }
            // max is read through toInt, so with max 5 and amount 5 the step to 6 is refused. A
            // missing max counts as 0 and blocks every increase.
            if ((this.viewModel.info.value?.amount ?: 0) + 1 > (viewModel.max.value?.toInt() ?: 0)) {
                throw IllegalArgumentException("移出数量不能大于库存数量")
            }
        } catch (e: Exception) {
            showToast(e.message)
            return
        }
        this.viewModel.info.postValue(viewModel.info.value?.apply { amount += 1 })
    }

    fun handleLocationSelected(data: Intent?) {
        PdaShiftProductInOrOutLocationListActivity.getLocationInfo(data)
            ?.let { location ->
                // direction 1: the picked location is the move-in location, otherwise the move-out one
                if (PdaShiftProductInOrOutLocationListActivity.getDirection(data) == 1) {
                    this.viewModel.info.value = viewModel.info.value?.apply {
                        inLocation = location
                    }
                } else {
                    this.viewModel.info.value = viewModel.info.value?.apply {
                        outLocatioin = location
                        // Picking a move-out location with less movable stock resets the amount:
                        // amount 8 with moveEnableAmount 5 becomes 0, while amount 4 is kept.
                        if (amount > location.moveEnableAmount.toInt()) {
                            amount = 0
                        }
                    }
                }
            }
    }

    fun checkTransferValid(): Boolean {
        return try {
            if (this.viewModel.info.value?.outLocatioin == null) {
                throw IllegalArgumentException("移出储位不能为空")
            }
            if (this.viewModel.info.value?.inLocation == null) {
                throw IllegalArgumentException("移入储位不能为空")
            }
            // The check compares location codes rather than objects, so two different objects with
            // the same code count as the same location.
            if (this.viewModel.info.value?.inLocation?.locationCode == this.viewModel.info.value?.outLocatioin?.locationCode) {
                throw IllegalArgumentException("移入移出储位不能重复，请重新选择")
            }
            // The amount must be at least 1 to pass. The checks stop at the first failure, so only
            // one message is shown.
            if ((this.viewModel.info.value?.amount ?: 0) <= 0) {
                throw IllegalArgumentException("移出数量必须大于0")
            }
            true
        } catch (e: IllegalArgumentException) {
            showToast(e.message)
            return false
        }
    }


    /** Posts the good again, so that the screen reads its locations and the amount that can move. */
    fun refresh() {
        viewModel.info.postValue(viewModel.info.value)
    }

    /** Starts the amount moved over from 0. */
    fun reset() {
        viewModel.info.postValue(viewModel.info.value?.apply { amount = 0 })
    }
}
