/*
 * Answers a return from another screen by setting the view model's name to a fixed message;
 * activityId is not read.
 */
package com.quarinex.decoration.marketing.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.marketing.mvvm.viewmodel.TimePickDialogViewModel

class TimePickDialogRequest(
    val timePickDialogViewModel: TimePickDialogViewModel

) : JPBaseRequest() {

    @SuppressLint("CheckResult")
    fun onActivityReturned(activityId: String?) {
        timePickDialogViewModel.name.value = "返回数据成功"
    }
}
