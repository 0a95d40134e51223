/*
 * Request paired with AppUiSearchDemoViewModel. It keeps that view model so that search can act on
 * its fields, and the view model returns it from getRequests.
 */
package com.daldenia.component.lkui.mvvm.request

import android.annotation.SuppressLint

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiSearchDemoViewModel

/**
 * 搜索框组件演示Request
 */
class AppUiSearchDemoRequest(private val viewModel: AppUiSearchDemoViewModel) : JPBaseRequest() {
    @SuppressLint("CheckResult")
    fun search(activityId: String?) {
    }
}
