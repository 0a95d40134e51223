/*
 * Shows one paged list of bills for the direction and status passed in its arguments, filtered by
 * the search condition held in the view model from createViewModel. Pages come from the list
 * view's request listener through requestData into the page view model's request, and tapping a
 * row writes that bill to the same shared view model's selectedPdaBill. Each change of the shared
 * condition resets isDataLoaded, and doLazyRequest either auto-refreshes an empty list or quietly
 * refreshes a filled one.
 */
package com.daldenia.app.pda.check.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaCheckHomeItemItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckHomeItemLayoutBinding
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeItemViewModel
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import common.setOnClick
import jp.lorronia.DataBindingConfig
import util.DimenUtils
import router.Route

@Route(path = ["pdacheckhomeitem"])
class PdaCheckHomeItemFragment : JPBaseFragment<PdaCheckHomeItemLayoutBinding>() {

    /**
     * Supplies the query condition read by requestData and receives the bill chosen in the
     * adapter.
     */
    private lateinit var mActivityPageViewModel: PdaCheckHomeBaseViewModel

    //页面级别ViewModel
    private lateinit var mPageViewModel: PdaCheckHomeItemViewModel

    private lateinit var commonViewModel: PdaCommonViewModel

    /**
     * Matches the fallback that initData passes to getInt, so a missing argument keeps the same
     * value.
     */
    private var billStatus = -2

    private var billDirection = 1

    /**
     * Reads the lateinit mActivityPageViewModel through observeCondition, so initViewModel must
     * already have run.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        observeCondition()
    }

    override fun doLazyRequest() {
        // 有数据不执行自动刷新
        if (mPageViewModel.listData.value?.list.isNullOrEmpty()) {
            binding.rvContent.autoRefresh()
        } else {
            mPageViewModel.isShowLoading = true
            binding.rvContent.refreshData()
        }

    }

    /**
     * Keys are written by createInstance; without arguments both fields keep their defaults.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        val args = arguments
        if (args != null) {
            billDirection = args.getInt(
                BILL_DIRECTION_KEY,
                1
            )
            billStatus = args.getInt(
                BILL_STATUS_KEY,
                -2
            )
        }
    }

    /**
     * Binds the page view model as the layout's viewModel variable, so initViewModel must have set
     * mPageViewModel first.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId).putBindingParam(
            BR.viewModel, mPageViewModel
        )
    }

    override fun initView(view: View?) {
        super.initView(view)
        // One value serves as both the side padding and the item spacing; on a screen with density
        // 2 that is 40 px each.
        val margin = DimenUtils.dpToPx(20f)
        // Initial refresh is off, leaving the first load to doLazyRequest, and paging starts at
        // page 1.
        binding.rvContent.setBbsAdapter(PdaBillAdapter(requireContext()))
            .setRefreshEnable(true)
            .setInitialRefresh(false)
            .setStartPage(1)
            .setEmptyImageRes(R.drawable.pda_list_empty_icon)
            .setEmptyText("暂无搜索结果哦～")
            .setRecyclerViewPadding(Rect(margin, 0, margin, 0))
            .setItemDecoration(AppSpacesItemDecoration(0, margin))
            .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                // The refresh flag is ignored; a refresh and a load-more differ only in the page
                // number sent.
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    requestData(page)
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    requestData(page)
                }

            })
            .build()
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel =
            createViewModelFromFragment(PdaCheckHomeItemViewModel::class.java) as PdaCheckHomeItemViewModel
        mActivityPageViewModel =
            createViewModel(PdaCheckHomeBaseViewModel::class.java) as PdaCheckHomeBaseViewModel
        commonViewModel =
            createViewModel(PdaCommonViewModel::class.java) as PdaCommonViewModel
        return mPageViewModel
    }

    /**
     * Reads the condition at call time, so every page uses the latest one, which may be null.
     */
    private fun requestData(page: Int) {
        mPageViewModel.request.loadBills(
            mActivityPageViewModel.condition.value,
            billDirection,
            billStatus,
            page
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.pda_check_home_item_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class PdaBillAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PdaBill>(context) {

        /**
         * The single view type for every data row; other types fall through to the base adapter's
         * layouts.
         */
        private val itemViewType = 131103

        override fun getLayoutId2(viewType: Int): Int {
            if (viewType == itemViewType) {
                return R.layout.pda_check_home_item_item_layout
            }
            return super.getLayoutId2(viewType)
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            // Other bindings, such as the footer's, are left untouched here.
            if (binding !is PdaCheckHomeItemItemLayoutBinding) return
            val bill = data[dataPosition]
            binding.vm = bill
            binding.root.setOnClick {
                selectBill(bill)
            }
        }

        private fun selectBill(pdaBill: PdaBill) {
            // Set directly rather than posted, which works because click callbacks run on the main
            // thread.
            mActivityPageViewModel.selectedPdaBill.value = pdaBill
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun hasFooterView() = true

        override fun needLoadMore() = true
    }

    /**
     * Resets isDataLoaded each time the shared condition emits, so the loaded state stops matching
     * the old condition.
     */
    private fun observeCondition() {
        //监听查询条件更改
        observeLiveData(mActivityPageViewModel.condition) {
            isDataLoaded = false
        }
    }

    companion object {
        const val BILL_STATUS_KEY = "KEY_BILL_STATUS"
        const val BILL_DIRECTION_KEY = "KEY_BILL_DIRECTION"

        fun createInstance(
            context: Context,
            billDirection: Int,
            billState: Int
        ): PdaCheckHomeItemFragment {
            // The path must match the @Route path on this class, or the cast fails with a
            // ClassCastException.
            return (Router
                .getInstance()
                .build("pdacheckhomeitem")
                .skip()
                .navigation(context) as PdaCheckHomeItemFragment)
                .apply {
                    // Arguments are attached after navigation returns the instance and are read
                    // back in initData.
                    arguments = Bundle().apply {
                        putInt(BILL_DIRECTION_KEY, billDirection)
                        putInt(BILL_STATUS_KEY, billState)
                    }
                }
        }
    }
}
