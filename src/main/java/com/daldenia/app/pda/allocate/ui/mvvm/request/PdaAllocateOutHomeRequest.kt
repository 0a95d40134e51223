/*
 * Request helper for the allocate-out home screen whose only call ignores its argument and writes
 * a fixed message into the view model's name.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutHomeViewModel

class PdaAllocateOutHomeRequest(private val viewModel: PdaAllocateOutHomeViewModel) :
    JPBaseRequest() {

    @SuppressLint("CheckResult")
    fun returnData(activityId: String?) {
        viewModel.name.value = "返回数据成功"
    }

}
