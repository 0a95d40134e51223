/*
 * Lists UI component demos and opens the chosen one. The view model's demoItems LiveData fills a
 * lazily built adapter, and its row callback passes the item type to onTypeSelected. Type 1 shows
 * a date-picker dialog, 2 opens the search demo and 3 the add/subtract demo. initView gives the
 * RecyclerView a linear layout manager and the adapter. bindData sets the title, observes the
 * items and then starts loading.
 */
package com.daldenia.component.lkui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.component.lkui.R
import com.daldenia.component.lkui.adapter.AppUiDemoAdapter
import com.daldenia.component.lkui.databinding.AppUiDemoActivityLayoutBinding
import com.daldenia.component.lkui.dialog.AppUiDatePickerDialog
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiDemoActivityViewModel
import jp.lorronia.DataBindingConfig
import router.Route
import kotlin.reflect.KClass

@Route(path = ["lkui_demo"])
open class AppUiDemoActivity : JPBaseActivity<AppUiDemoActivityLayoutBinding>() {

    lateinit var viewModel: AppUiDemoActivityViewModel
    /**
     * The lookup runs by id on first access, so it must not be read before the content view
     * exists.
     */
    val rvDemo: RecyclerView by lazy { findViewById(R.id.rv_demo) }
    val adapter: AppUiDemoAdapter by lazy {
        // The row's string is ignored, and only the type decides what opens.
        AppUiDemoAdapter { _: String?, type: Int ->
            onTypeSelected(type)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, kc: KClass<*>) {
            launch(context, kc)
        }

        @JvmStatic
        fun launch(context: Context, cls: KClass<*>) {
            // cls must name an Activity declared in the manifest, or startActivity throws.
            val intent = Intent(context, cls.java)
            context.startActivity(intent)
        }


    }

    //数据绑定相关
    inner class EventHandler {
        fun onClick() {

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        viewModel.title.set("UI组件面板")
        // The observer is registered before performRequest, so the loaded items reach the adapter.
        observeLiveData(viewModel.demoItems) {
            adapter.items = it
            // Each emission replaces the whole list and redraws every row, which is why the lint
            // check is suppressed.
            adapter.notifyDataSetChanged()
        }

        performRequest()
    }

    override fun getLayoutId(): Int {
        return R.layout.app_ui_demo_activity_layout
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, viewModel)
            .putBindingParam(BR.eventHandler, EventHandler())

    }

    override fun initView(view: View?) {
        super.initView(view)
        rvDemo.layoutManager = LinearLayoutManager(this)
        rvDemo.adapter = adapter
    }

    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(AppUiDemoActivityViewModel::class.java).apply {
            viewModel = this
        }
    }

    fun performRequest() {
        viewModel.request.loadDemoItems("xxx");
    }

    fun onTypeSelected(type: Int) {
        // Type values other than 1, 2 and 3 do nothing.
        when (type) {
            1 -> {
                AppUiDatePickerDialog.DatePickerDialogBuilder()
                    .setTitle("时间")
                    .build()
                    .show(supportFragmentManager, "DatePickerDialogDialog")
            }

            2 -> {
                // This call resolves to the companion's launch, which builds an explicit intent
                // from the class.
                launch(mContext, AppUiSearchDemoActivity::class)
            }

            3 -> {
                launch(mContext, AppUiAddSubDemoActivity::class)
            }
        }
    }

}
