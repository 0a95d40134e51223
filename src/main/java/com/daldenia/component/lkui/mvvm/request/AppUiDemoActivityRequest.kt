/*
 * Builds the list shown on the demo screen. loadDemoItems creates three AppUiDemoItem entries,
 * each a label paired with an Int, and hands them to the owning view model's demoItems.
 */
package com.daldenia.component.lkui.mvvm.request

import android.annotation.SuppressLint

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiDemoActivityViewModel

import ui.demo.AppUiDemoItem

class AppUiDemoActivityRequest(private val viewModel: AppUiDemoActivityViewModel) : JPBaseRequest() {
    @SuppressLint("CheckResult")
    fun loadDemoItems(activityId: String?) {
        val demoItems = mutableListOf<AppUiDemoItem>()
        
        // 添加演示项目
        demoItems.add(AppUiDemoItem("日期选择组件", 1))
        demoItems.add(AppUiDemoItem("搜索框组件", 2))
        demoItems.add(AppUiDemoItem("数量加减组件", 3))
        
        // This is a LiveData setValue, so the call must run on the main thread.
        viewModel.demoItems.value = demoItems
    }
}
