/*
 * Shows one tab of allocate bills, filtered by the bill status read from the fragment arguments,
 * in a list that refreshes but never pages further. Every load goes through the fragment view
 * model's request, together with the current condition from PdaAllocateOutHomeViewModel. A new
 * condition value or a homeRefresh signal from ActivityStackHolder's view model triggers a list
 * refresh, which comes back into loadData. initViewModel must assign both lateinit view models
 * before initDataBindConfig or observeViewModels read them.
 */
package com.daldenia.app.pda.allocate.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutHomeActivity
import com.daldenia.app.pda.allocate.ui.adapter.PdaAllocateHomeAdapter
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutHomeItemViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutHomeViewModel
import com.daldenia.app.pda.databinding.PdaAllocateHomeItemLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import jp.lorronia.DataBindingConfig
import router.Route
import stack.ActivityStackHolder

/**
 * 调拨首页: list of allocate bills for one bill status
 */
@Route(path = ["padallocateouthomefragment"])
class PdaAllocateHomeItemFragment : JPBaseFragment<PdaAllocateHomeItemLayoutBinding>() {
    /**
     * Bound to the layout as BR.viewModel; its request runs every bill query.
     */
    private lateinit var mPageViewModel: PdaAllocateOutHomeItemViewModel
    private lateinit var mActivityPageViewModel: PdaAllocateOutHomeViewModel
    private lateinit var bbsRecyclerView: BBSRecyclerView2<PdaAllocateBill>
    /**
     * Stays -2 when there are no arguments or no KEY_BILL_STATUS entry, and is passed to the query
     * unchanged.
     */
    private var billStatus = -2

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observeViewModels()
    }

    override fun doLazyRequest() {
        super.doLazyRequest()
        // The first page is fetched only in the lazy-request hook, not when the view is built.
        loadData(1)
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_allocate_home_item_layout
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        arguments?.let {
            billStatus = it.getInt("KEY_BILL_STATUS", -2)
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .putBindingParam(BR.viewModel, mPageViewModel)
    }

    override fun initView(view: View?) {
        super.initView(view)

        // The same 8dp value sets both the bottom list padding and the spacing between items.
        val vGap = resources.getDimension(R.dimen.pda_dp_8).toInt()
        bbsRecyclerView = binding.recyclerView as BBSRecyclerView2<PdaAllocateBill>
        bbsRecyclerView.setAdapter(
            PdaAllocateHomeAdapter(mContext) { bill ->
                // the out-home activity may refuse opening the detail page
                if (mContext is PdaAllocateOutHomeActivity) {
                    // When the hosting activity's check returns false, the lambda returns early
                    // and the detail page is not opened.
                    if (!(mContext as PdaAllocateOutHomeActivity).checkPermission()) {
                        return@PdaAllocateHomeAdapter
                    }
                }
                // The bill is nullable, so key_bill_id may carry a null id.
                Router.getInstance().build("pdaallocateoutdetail")
                    .withString("key_bill_id", bill?.id)
                    .navigation(mContext)
            }
        )
            .setRefreshEnable(true)
            .setLoadMoreEnable(false)
            .setStartPage(1)
            .setEmptyImageRes(R.drawable.pda_list_empty_icon)
            .setEmptyText("暂无搜索结果哦～")
            .setListPadding(Rect(0, 0, 0, vGap))
            .addDecoration(AppSpacesItemDecoration(0, vGap))
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // isRefresh is ignored; with start page 1 and load-more disabled, refreshes ask
                // for page 1.
                override fun sendRequestData(isRefresh: Boolean, pageIndex: Int) {
                    loadData(pageIndex)
                }

                override fun sendRequestLoadMoreData(pageIndex: Int) {
                    loadData(pageIndex)
                }
            })
            .build()
    }

    override fun initViewModel(): JPBaseViewModel {
        // Returned below as the page's own view model, so the base class works with this instance.
        mPageViewModel = createViewModelFromFragment(PdaAllocateOutHomeItemViewModel::class.java)
        mActivityPageViewModel = createViewModel(PdaAllocateOutHomeViewModel::class.java)
        return mPageViewModel
    }

    private fun observeViewModels() {
        // Each new condition refreshes the list, so the query reruns with the new condition value.
        observeLiveData(mActivityPageViewModel.condition) {
            binding.recyclerView.onRefresh()
        }

        // The homeRefresh observer is registered only if the object from ActivityStackHolder has a
        // non-null viewModel.
        ActivityStackHolder.instance.get().viewModel?.let {
            observeLiveData(it.homeRefresh) {
                bbsRecyclerView.onRefresh()
            }
        }
    }

    private fun loadData(pageIndex: Int) {
        // condition.value may still be null if no condition has been posted yet.
        mPageViewModel.request.queryBillList(mActivityPageViewModel.condition.value, billStatus, pageIndex)
    }

}
