/*
 * Demonstrates the add/subtract counter view. bindData sets the title, calls the view model's
 * request, seeds the counter at 1 and attaches a listener. The listener writes each reported value
 * back into the view and opens a numeric input bottom sheet when the count is tapped. Data binding
 * receives the view model and an EventHandler.
 */
package com.daldenia.component.lkui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.daldenia.component.lkui.R
import com.daldenia.component.lkui.databinding.AppUiAddSubDemoLayoutBinding
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiAddSubDemoViewModel
import com.daldenia.component.lkui.view.AppAddSubView
import jp.lorronia.DataBindingConfig

class AppUiAddSubDemoActivity : JPBaseActivity<AppUiAddSubDemoLayoutBinding>() {
    lateinit var viewModel: AppUiAddSubDemoViewModel

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Delegates to launch, so both names open the screen the same way.
            launch(context)
        }

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, AppUiAddSubDemoActivity::class.java)
            // The intent is explicit and carries no flags or extras.
            context.startActivity(intent)
        }
    }

    //数据绑定相关
    inner class EventHandler {

    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)

        viewModel.title.set("加减")
        performRequest()

        // The value is set before the listener is attached, so this listener never sees the
        // initial value.
        getBinding().addSubView.setValue(1)
        getBinding().addSubView.setOnValueChangeListener(object : AppAddSubView.ValueChangeListener {

            override fun onValueChanged(addSubView: AppAddSubView, value: Int) {
                // Writing the value back keeps the displayed count equal to what the view
                // reported.
                addSubView.setValue(value)
            }

            override fun onCountClick() {
                // The dialog is titled for editing the quantity and restricted to number input.
                AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                    .setTitle("修改数量")
                    .setNumberInput()
                    .create()
                    .show(supportFragmentManager, "AppSimpleInputDialog")
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.app_ui_add_sub_demo_layout
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // Passing viewModel here requires initViewModel to have assigned it before the binding
        // config is built.
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, viewModel)
            .putBindingParam(BR.eventHandler, EventHandler())

    }

    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(AppUiAddSubDemoViewModel::class.java).apply {
            viewModel = this
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
    }

    fun performRequest() {
        viewModel.request.requestActivity("xxx");
    }

}
