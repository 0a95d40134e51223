/*
 * Keeps the AppUiAddSubDemoViewModel passed at construction as a private field of a JPBaseRequest
 * subclass; requestActivity accepts a nullable activity id.
 */
package com.daldenia.component.lkui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiAddSubDemoViewModel

class AppUiAddSubDemoRequest constructor(private val viewModel: AppUiAddSubDemoViewModel) : JPBaseRequest() {

    @SuppressLint("CheckResult")
    fun requestActivity(activityId: String?) {
    }
}
