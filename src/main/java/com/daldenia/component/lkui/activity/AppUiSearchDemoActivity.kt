/*
 * Demonstrates the search view. bindData sets the screen title and calls the view model's search.
 * initView attaches a callback that provides the input hint and shows a toast when a search is
 * submitted. The view model and an EventHandler are passed to data binding.
 */
package com.daldenia.component.lkui.activity

import android.os.Bundle
import android.view.View
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.component.lkui.R
import com.daldenia.component.lkui.databinding.AppUiSearchDemoLayoutBinding
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiSearchDemoViewModel
import com.daldenia.component.lkui.view.AppSearchView
import jp.lorronia.DataBindingConfig

class AppUiSearchDemoActivity : JPBaseActivity<AppUiSearchDemoLayoutBinding>() {
    lateinit var viewModel: AppUiSearchDemoViewModel

    companion object {
    }

    //数据绑定相关
    inner class EventHandler {

    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)

        viewModel.title.set("搜索")
        performRequest()
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // Both binding parameters rely on initViewModel having assigned viewModel first.
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, viewModel)
            .putBindingParam(BR.eventHandler, EventHandler())

    }

    override fun initView(view: View?) {
        super.initView(view)

        // The callback is set on the binding's searchView, so getBinding must return the inflated
        // layout by the time initView runs.
        getBinding().searchView.callback = object : AppSearchView.CallbackV2 {
            override fun onSearch(keyword: String?) {
                showToast("开始搜索")
            }

            override fun onClear() {

            }

            override fun getHint(): String {
                // The hint comes from this callback, and the view reads it through getHint.
                return "请输入商品名称"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_ui_search_demo_layout
    }

    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(AppUiSearchDemoViewModel::class.java).apply {
            viewModel = this
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
    }

    fun performRequest() {
        viewModel.request.search("xxx");
    }

}
