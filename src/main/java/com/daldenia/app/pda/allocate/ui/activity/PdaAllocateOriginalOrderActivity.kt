/*
 * Shows a pull-to-refresh list of allocation bills and hands the one the user picks back to the
 * calling screen. A caller opens it through launch, which passes a Parameter as JSON under
 * "parameter". initData copies those department fields into the view model. Page requests go
 * through the view model's request.loadList. Tapping a row calls request.fetchBill, and when the
 * bill LiveData emits, the bill is sent back as JSON under "key_bill" with RESULT_OK and the
 * screen finishes. The caller reads it with parseBill.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOriginalOrderViewModel
import com.daldenia.app.pda.databinding.PdaAllocateOriginalOrderItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaAllocateOriginalOrderLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import app.config4.AppConfig
import navigation.RouteBuilder
import router.Route
import jp.lorronia.DataBindingConfig
import app.common.hideKeyboard
import common.setOnClick
import cn.udesk.BR

/**
 * 调拨原单页面
 */
@Route(path = ["padallocateoriginallist"])
class PdaAllocateOriginalOrderActivity : JPBaseActivity<PdaAllocateOriginalOrderLayoutBinding>() {

    /**
     * Assigned only in initViewModel, and initData, bindData and initDataBindConfig all read it,
     * so reading it before initViewModel has run throws UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModel: PdaAllocateOriginalOrderViewModel

    override fun getLayoutId(): Int {
        return R.layout.pda_allocate_original_order_layout
    }

    override fun initView(view: View?) {
        super.initView(view)
        // One pixel value serves as each item's bottom offset and as the spacing decoration's
        // vertical gap.
        var itemDecorationHeight = resources.getDimension(R.dimen.pda_dp_8).toInt()
        (binding.qBodyBbs as BBSRecyclerView2<PdaAllocateBill>)
                .setAdapter(BillAdapter(mContext))
                .setPullRefresh(true)
                .setLoadMoreEnabled(false)
                .setShowEmptyView(false)
                .setSpanCount(1)
                .setItemOffsets(Rect(0, 0, 0, itemDecorationHeight))
                .addDecoration(AppSpacesItemDecoration(0, itemDecorationHeight))
                .setRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                    // The loading flag is the inverse of refresh: a pull refresh (refresh = true)
                    // loads without the loading indicator, while a non-refresh request (refresh =
                    // false) shows it.
                    override fun sendRequestData(refresh: Boolean, page: Int) {
                        loadPage(page, !refresh)
                    }

                    // Uses the default isShowLoading = false.
                    override fun sendRequestLoadMoreData(page: Int) {
                        loadPage(page)
                    }
                })
                .build()

        // Only IME_ACTION_SEARCH is consumed by returning true. Any other action returns false and
        // keeps its default handling.
        binding.etSearchStr.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.qBodyBbs.onRefresh()
                binding.etSearchStr.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Gson writes the emitted bill under "key_bill", the same key parseBill reads, so the two
        // must stay in step.
        observeLiveData(mPageViewModel.bill) {
            var result = Intent()
            var content = Gson().toJson(it)
            result.putExtra("key_bill", content)
            setResult(RESULT_OK, result)
            super.finish()
        }

        // A first load is requested only when the view model holds no rows, whether the list is
        // null or empty. If rows are already present, nothing is fetched.
        var dataList = mPageViewModel.listData.value?.list
        if (dataList.isNullOrEmpty()) {
            binding.qBodyBbs.refreshData()
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaAllocateOriginalOrderViewModel::class.java)
        return mPageViewModel
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Expects the JSON that launch writes under "parameter". All three fields may be null and
        // are stored unchanged.
        var parameterStr = intent.getStringExtra("parameter")
        var parameter = Gson().fromJson(parameterStr, Parameter::class.java)

        mPageViewModel.outDeptCode.set(parameter.outDeptCode)
        mPageViewModel.outDeptType.set(parameter.outDeptType)
        mPageViewModel.inDeptCode.set(parameter.inDeptCode)
    }

    /**
     * Binds the view model and a ClickHandler to the layout's viewModel and clickProxy variables.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
                .putBindingParam(BR.viewModel, mPageViewModel)
                .putBindingParam(BR.clickProxy, ClickHandler())
    }

    /**
     * The page number is forwarded unchanged. isShowLoading defaults to false.
     */
    fun loadPage(page: Int, isShowLoading: Boolean = false) {
        mPageViewModel.request.loadList(page, isShowLoading)
    }

    inner class BillAdapter(context: Context?) : JPRecyclerViewLoadMoreAdapter<PdaAllocateBill>(context) {

        /**
         * getRealItemViewType returns this value for every row, so getLayoutId2 inflates the bill
         * item layout. Any other view type, such as the footer this adapter declares, goes to the
         * superclass layout.
         */
        private val itemViewType = 131103

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) R.layout.pda_allocate_original_order_item_layout else super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            when (binding) {
                is PdaAllocateOriginalOrderItemLayoutBinding -> {
                    // The row's bill is captured here so the click handler fetches the bill for
                    // this position.
                    var bill = getData()[dataPosition]
                    binding.vm = bill
                    binding.clItem.setOnClick {
                        if (bill != null) {
                            mPageViewModel.request.fetchBill(bill)
                        }
                    }
                }
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun hasFooterView(): Boolean {
            return true
        }

        override fun needLoadMore(): Boolean {
            return true
        }
    }

    /**
     * The layout calls these through the clickProxy binding. Clear resets the search text to null
     * and reloads. Search reloads with the current text and hides the keyboard.
     */
    inner class ClickHandler {
        fun onClearClick(view: View) {
            mPageViewModel.searchStr.set(null)
            binding.qBodyBbs.refreshData()
        }

        fun onSearchClick(view: View) {
            binding.qBodyBbs.refreshData()
            binding.etSearchStr.hideKeyboard()
        }
    }

    /**
     * Sent to this screen as JSON by launch and read back in initData.
     */
    data class Parameter(
            var outDeptCode: String?,
            var inDeptCode: String?,
            var outDeptType: String?
    )

    companion object {

        fun launch(context: Activity?, requestCode: Int, parameter: Parameter) {
            var parameterStr = Gson().toJson(parameter)
            RouteBuilder.let {
                it.from(AppConfig.getUpgradePageUrl())
                        .setPath("padallocateoriginallist")
                        .putParam("parameter", parameterStr)
                        .startForResult(context!!, requestCode)
            }
        }

        /**
         * Returns null when the intent is null, "key_bill" is missing or the string is empty.
         * Otherwise Gson parses the string into a PdaAllocateBill.
         */
        fun parseBill(data: Intent?): PdaAllocateBill? {
            return data?.getStringExtra("key_bill")
                    ?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        Gson().fromJson(it, PdaAllocateBill::class.java)
                    }
        }
    }
}
