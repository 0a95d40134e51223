/*
 * Shows a paged, refreshable list of allocation bills for receiving, and opens the detail screen
 * for a tapped bill. initView builds the recycler view, and both its refresh and load-more
 * requests go through loadPage. loadPage asks the page view model for bills using the current
 * search condition and the current stash record. bindData puts a global-state view model on the
 * activity stack holder, loads permissions and registers observers. A new condition refreshes the
 * list, a new stash record marks stashed bills and redraws, and a home-refresh signal reloads the
 * list. stashViewModel is only assigned in initViewModels, so the observers and loadPage depend on
 * that call having run.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.adapter.PdaAllocateHomeAdapter
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInHomeViewModel
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateStashModel
import com.daldenia.app.pda.databinding.PdaAllocateInHomeLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.app.pda.model.PdaSearchCondition
import com.daldenia.app.pda.model.PdaStashBill
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaAllocateGlobalStateViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import router.Route
import app.actionbar.ActionList
import app.actionbar.ImageAction
import jp.lorronia.DataBindingConfig
import callback.ConfirmCallback
import app.common2.DensityUtil
import cn.udesk.BR
import stack.ActivityStackHolder

/**
 * 分配收货首页
 */
@Route(path = ["padallocateinhome"])
class PdaAllocateInHomeActivity : PdaAllocateHomeBaseActivity<PdaAllocateInHomeLayoutBinding, PdaAllocateInHomeViewModel>() {
    /**
     * The same view as binding.recyclerView, cast to the bill type in initView; onHomeRefresh
     * refreshes through this reference.
     */
    lateinit var bbsRecyclerView: BBSRecyclerView2<PdaAllocateBill>
    /**
     * Created in initViewModels; its current stashBill value is passed into every page load.
     */
    lateinit var stashViewModel: PdaAllocateStashModel

    fun addLiveDataObservers() {
        observeLiveData(mPageViewModel.condition) {
            refreshOnCondition(it)
        }

        observeLiveData(stashViewModel.stashBill) {
            handleStashBill(it)
        }

        // bindData stores this holder's view model just before calling addLiveDataObservers, so
        // the observer attaches to that instance; the ?.let skips it when the holder has none.
        ActivityStackHolder.get().viewModel?.let {
            observeLiveData(it.homeRefresh) {
                onHomeRefresh(it)
            }
        }
    }

    /**
     * The emitted condition is ignored; the refresh restarts paging, and loadPage reads the
     * condition again from the LiveData.
     */
    private fun refreshOnCondition(it: PdaSearchCondition?) {
        binding.recyclerView.onRefresh()
    }

    /**
     * A stash change does not reload from the source; the loaded bills are marked in place and the
     * adapter is told to redraw.
     */
    private fun handleStashBill(it: PdaStashBill?) {
        mPageViewModel.request.markStashedBills(it)
        binding.recyclerView.notifyDataSetChanged()
    }

    /**
     * The Boolean value is ignored, so any emission, even false, triggers a refresh.
     */
    private fun onHomeRefresh(it: Boolean?) {
        bbsRecyclerView.onRefresh()
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Must be set before addLiveDataObservers, which reads the holder's view model back to
        // observe homeRefresh.
        ActivityStackHolder.get().viewModel =
                createViewModel(PdaAllocateGlobalStateViewModel::class.java)
        mPdermission.request.loadPermissionsWithoutResources()
        addLiveDataObservers()
        mPageViewModel.actions.apply {
            val actions: ActionList = ActionList()
            actions.add(object : ImageAction(R.drawable.pda_search_icon) {
                override fun getActionView(parent: ViewGroup): View {
                    return super.getActionView(parent).apply {
                        // Adds 13dp of horizontal padding, converted to pixels, around the search
                        // icon, with no vertical padding.
                        setPadding(DensityUtil.dip2px(13f), 0, DensityUtil.dip2px(13f),
                                0)
                    }
                }

                override fun performAction(view: View) {
                    openSearch(3)
                }
            })
            // Replaces the page's actions with a list whose only entry is the search icon.
            this.set(actions)
        }

    }

    /**
     * A null item sends a null bill id; useStash tells the detail screen whether to continue from
     * the stashed record.
     */
    fun goDetails(item: PdaAllocateBill?, useStash: Boolean) {
        Router.getInstance().build("pdaallocateindetail")
                .withString("key_bill_id", item?.id)
                .withBoolean("key_stash", useStash)
                .navigation(this.mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_allocate_in_home_layout
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .putBindingParam(BR.viewModel, mPageViewModel)

    }

    /**
     * Pages start at 1 (setStartPage). A refresh asks for the start page and load-more for the
     * next one, each with the latest condition and stash record.
     */
    fun loadPage(page: Int) {
        mPageViewModel.request.loadBillList(mPageViewModel.condition.value, page,
                stashViewModel.stashBill.value)

    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        bbsRecyclerView = binding.recyclerView as BBSRecyclerView2<PdaAllocateBill>
        val dp8 = this.resources.getDimension(R.dimen.pda_dp_8).toInt()

        this.bbsRecyclerView.apply {
            setBbsAdapter(PdaAllocateHomeAdapter(mContext, true) {
                // If permissions are not loaded yet, a retry dialog is shown instead of
                // navigating; retry reloads permissions with true, and cancel does nothing.
                if (mPdermission.userPermission == null) {
                    BaseConfirmDialog.newInstance("系统参数异常, 点击重试",
                            true, true, "取消",
                            "重试", object : callback.ConfirmCallback {
                        override fun onConfirm() {
                            mPdermission.request.loadPermissionsWithoutResources(true)
                        }

                        override fun onCancel() {
                        }

                    }).show(supportFragmentManager, "")
                    return@PdaAllocateHomeAdapter
                }
                // A null item or null stash counts as not stashed. For a stashed bill, the
                // non-cancelable dialog forces a choice: confirm opens details with the stash,
                // cancel starts over without it.
                if (it?.stash ?: false) {
                    BaseConfirmDialog.Builder().setCancelText("否，重新开始").setConfirmText(
                            "是，继续")
                            .setCancelable(false).setContent("该单据已有暂存记录，是否继续收货")
                            .setCallback(object : ConfirmCallback {
                                override fun onConfirm() {
                                    goDetails(it, true)

                                }

                                override fun onCancel() {
                                    goDetails(it, false)
                                }

                            }).build().show(supportFragmentManager, "showStashTipsDialog")

                } else {
                    goDetails(it, false)
                }
            })
                    .setRefreshEnabled(true)
                    .setLoadMoreEnable(true)
                    .setStartPage(1)
                    .setContentPadding(Rect(0, 0, 0, dp8))
                    .addDecoration(AppSpacesItemDecoration(0, dp8))
                    .setBbsRequestListener(object : AbsBBSRecyclerView.BbsRequestListener {
                        // The state flag is ignored; refresh and load-more both load the requested
                        // page the same way.
                        override fun sendRequestData(state: Boolean, page: Int) {
                            this@PdaAllocateInHomeActivity.loadPage(page)
                        }

                        override fun sendRequestLoadMoreData(page: Int) {
                            this@PdaAllocateInHomeActivity.loadPage(page)
                        }
                    })
                    .build()
        }
    }

    override fun initViewModels(): Array<JPBaseViewModel?> {
        // Appends the stash model to the base class's view models, so it is returned along with
        // them.
        val toList = super.initViewModels().toMutableList()
        stashViewModel = createViewModel(PdaAllocateStashModel::class.java)
        toList.add(stashViewModel)
        return toList.toTypedArray()
    }

    override fun getPageViewModel(): PdaAllocateInHomeViewModel {
        return createViewModel(PdaAllocateInHomeViewModel::class.java)
    }
}
