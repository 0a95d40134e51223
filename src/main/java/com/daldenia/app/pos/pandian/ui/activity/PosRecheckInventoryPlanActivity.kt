/*
 * Shows a recheck-task screen for one plan bill and department, with two tabs that each hold a
 * paged list of tasks in one state. initData reads planBillNum and deptCode from the bundle, and
 * initView builds the pager, the tabs and the custom tab views. bindData then observes the view
 * model's LiveData and starts the first load. Responses for states 1 and 2 come back through
 * updateListAndTabCount, which puts the list into the matching page binding and writes the count
 * into that tab's title. Giving up a task refreshes only the selected tab's list, while a return
 * from the entry screen with ENTRY_ITEM_RESULT_CODE refreshes every list that has been created.
 */
package com.daldenia.app.pos.pandian.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import cn.udesk.BR
import com.google.android.material.tabs.TabLayout
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.pandian.R
import com.quarinex.pandian.databinding.PosRecheckInventoryPlanLayoutBinding
import com.quarinex.pandian.databinding.PosRecheckPlanItemLayoutBinding
import com.quarinex.pandian.databinding.PosRecheckPlanListLayoutBinding
import com.quarinex.pandian.databinding.PosRecheckPlanTabItemLayoutBinding
import com.quarinex.router.Router
import com.daldenia.app.pos.pandian.model.PosRecheckGiveUpTaskResponse
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryPlanViewModel
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import app.common.TitleBarHelper
import app.common.layoutInflater
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import callback.ConfirmCallback
import router.Route
import statusbar.StatusBarUtils

/**
 * POS复盘任务
 */
@Route(path = ["pos_recheck_inventory_plan"])
class PosRecheckInventoryPlanActivity : JPBaseActivity<PosRecheckInventoryPlanLayoutBinding>() {

    /**
     * Pairs a tab title with the state code sent to loadRecheckList; the state is also the key
     * into pagerBindingMap and the value matched when tab counts are updated.
     */
    data class TabItem(val title: String, val state: Int)

    companion object {
        /**
         * Serves both as the request code when the entry screen is opened and as the result code
         * checked in onActivityResult, so the lists refresh only when the result equals 111.
         */
        const val ENTRY_ITEM_RESULT_CODE = 111
        /**
         * Array order is significant: index i is both the pager position and the tab index, so
         * position 0 maps to state 1 and position 1 maps to state 2.
         */
        val TAB_ITEM_ARRAY = arrayOf(
            TabItem("待复盘", 1),
            TabItem("已复盘", 2)
        )
    }

    lateinit var pageViewModel: PosRecheckInventoryPlanViewModel
    // 复盘计划单号
    lateinit var planBillNum: String
    /**
     * Like planBillNum, this is set in initData to the bundle value, or to an empty string when
     * the extra is missing, and it is sent with every list request.
     */
    lateinit var deptCode: String

    /**
     * Each observer callback maps its LiveData to a fixed state: 1 for the pending list and 2 for
     * the finished list.
     */
    private fun onReviewingResponse(response: PosRecheckTaskResponse?) {
        updateListAndTabCount(1, response)
    }

    private fun onReviewedResponse(response: PosRecheckTaskResponse?) {
        updateListAndTabCount(2, response)
    }

    /**
     * Null responses are ignored. Otherwise the selected tab position is mapped to its state, and
     * only that page's list is refreshed; if that page has not been created yet, the lookup yields
     * null and nothing happens.
     */
    private fun onGiveUpResponse(response: PosRecheckGiveUpTaskResponse?) {
        if (response == null) {
            return
        }
        val tabLayout = getBinding().tabLayout
        val viewPager = getBinding().viewPager
        val pagerAdapter = viewPager.adapter as? InnerPagerAdapter
        val binding = pagerAdapter?.pagerBindingMap?.get(TAB_ITEM_ARRAY[tabLayout.selectedTabPosition].state)
        binding?.recyclerView?.refresh()
    }

    /**
     * Caches one list binding per state, so each page is inflated and wired only once. destroyItem
     * is empty, so cached pages stay attached to the pager.
     */
    inner class InnerPagerAdapter : PagerAdapter() {

        val pagerBindingMap = mutableMapOf<Int, PosRecheckPlanListLayoutBinding>()

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // instantiateItem returns the page root view itself, so comparing for equality is
            // enough to match a view to its page.
            return view == any
        }

        override fun getCount(): Int {
            return TAB_ITEM_ARRAY.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val state = TAB_ITEM_ARRAY[position].state
            // When the same position is asked for again, the cached root is returned without being
            // inflated or added again.
            val binding = pagerBindingMap[state]
            if (binding != null) {
                return binding.root
            }
            // attachToParent is true, so the page is added to the container here.
            val listBinding = DataBindingUtil.inflate<PosRecheckPlanListLayoutBinding>(layoutInflater, R.layout.pos_recheck_plan_list_layout, container, true)
            listBinding.recyclerView.setRecyclerAdapter(InnerProductAdapter(container.context))
                .setRecyclerLayoutManager(LinearLayoutManager(container.context)).setStartPage(1)
                .setRequestListener(object : AbsBBSRecyclerView.OnRequestDataListener {
                    // Refresh and load-more send the same request, using the page number the list
                    // supplies, which starts at 1. The state captured here is this page's state,
                    // so its results return through the matching LiveData.
                    override fun sendRequestData(isRefresh: Boolean, page: Int) {
                        pageViewModel.request.loadRecheckList(state, planBillNum, deptCode, page)
                    }

                    override fun sendRequestLoadMoreData(page: Int) {
                        pageViewModel.request.loadRecheckList(state, planBillNum, deptCode, page)
                    }
                }).build()

            // updateListAndTabCount, onGiveUpResponse and onActivityResult all look up this entry;
            // until it exists, those calls find nothing for this state.
            pagerBindingMap[state] = listBinding

            return listBinding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        }
    }

    inner class InnerProductAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PosRecheckTaskResponse.RecheckItem>(context) {

        /**
         * Every real row uses this one view type. Any other type, such as one the load-more base
         * adapter may use, falls back to the base layout.
         */
        val itemViewType: Int = 0x2001F

        override fun getItemLayoutId(viewType: Int): Int {
            return if (viewType == itemViewType) {
                R.layout.pos_recheck_plan_item_layout
            } else super.getItemLayoutId(viewType)
        }

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun bindItem(itemBinding: ViewDataBinding?, position: Int) {
            if (itemBinding !is PosRecheckPlanItemLayoutBinding) {
                return
            }
            // The row binding gets both the view model and the row's own item, under separate
            // variables.
            val model: PosRecheckTaskResponse.RecheckItem = data[position]
            itemBinding.setVariable(BR.model, pageViewModel)
            itemBinding.setVariable(BR.responseModel, model)
            // The position captured at bind time is passed on to giveUp together with the item.
            itemBinding.giveUpButton.setOnClickListener {
                showGiveUpDialog(position, model)
            }
            // Tapping a row opens the entry screen for a result, passing the plan number and the
            // serialized row; onActivityResult depends on the same code.
            itemBinding.root.setOnClickListener {
                Router.getInstance()
                    .build("pos_recheck_inventory_entry")
                    .withString("planBillNum", planBillNum)
                    .withSerializable("recheckItem", model)
                    .navigation(this@PosRecheckInventoryPlanActivity, ENTRY_ITEM_RESULT_CODE)
            }
        }

        /**
         * The dialog is not cancelable, so only its buttons close it. Confirm calls giveUp with
         * the row's position, the plan number and the item, and the outcome arrives through
         * giveUpTaskData. Cancel does nothing.
         */
        fun showGiveUpDialog(position: Int, recheckItem: PosRecheckTaskResponse.RecheckItem) {
            BaseConfirmDialog.Builder()
                .setCancelText("取消").setConfirmText("确定").setContent("是否确认放弃任务，放弃后不可恢复？")
                .setCancelable(false)
                .setCallback(object : ConfirmCallback {
                    override fun onConfirm() {
                        pageViewModel.request.giveUp(
                            position,
                            planBillNum,
                            recheckItem
                        )
                    }

                    override fun onCancel() {}
                })
                .show(supportFragmentManager, "GiveUpDialog")
        }
    }

    /**
     * When countStarted already holds true, no new authority load is requested.
     */
    fun loadInitialData() {
        if (pageViewModel.countStarted.value == true) {
            return
        }
        pageViewModel.request.loadAuthority()
    }

    @SuppressLint("SetTextI18n")
    fun updateListAndTabCount(state: Int, response: PosRecheckTaskResponse?) {
        val viewPager = getBinding().viewPager
        val pagerAdapter = viewPager.adapter as? InnerPagerAdapter
        if (pagerAdapter != null) {
            // A null response still gives the page an empty ListDataModel, flagged as available,
            // in place of a list.
            if (response == null) {
                pagerAdapter.pagerBindingMap[state]?.setVariable(BR.responseModel, ListDataModel(null, isAvailable = true))
            } else {
                pagerAdapter.pagerBindingMap[state]?.setVariable(BR.responseModel, ListDataModel(response.list))
            }
        }
        // Tab titles change only when pageCond is present. For example, with state 2 and count 5,
        // the tab whose title contains "已复盘" becomes "已复盘(5)". Because the rewrite keeps the base
        // title as a prefix, later updates still pass the contains check.
        val pageCond = response?.pageCond
        if (pageCond != null) {
            val tabLayout = getBinding().tabLayout
            for (i in 0 until tabLayout.tabCount) {
                val tabBinding = tabLayout.getTabAt(i)?.tag as? PosRecheckPlanTabItemLayoutBinding
                if (tabBinding != null) {
                    val tabItem = TAB_ITEM_ARRAY.find { state == it.state }
                    if (tabItem != null && tabBinding.tabItemTitle.text.contains(tabItem.title)) {
                        tabBinding.tabItemTitle.text = tabItem.title + "(" + pageCond.count + ")"
                    }
                }
            }
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        // This must run before bindData, because pageViewModel is lateinit and is used there and
        // in both adapters.
        pageViewModel = createViewModel(PosRecheckInventoryPlanViewModel::class.java)
        return pageViewModel
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // The observers are registered before loadInitialData, so the first responses have a
        // handler.
        observeLiveData(pageViewModel.reviewingListData) { onReviewingResponse(it) }
        observeLiveData(pageViewModel.reviewedData) { onReviewedResponse(it) }
        observeLiveData(pageViewModel.giveUpTaskData) { onGiveUpResponse(it) }
        loadInitialData()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        planBillNum = bundle?.getString("planBillNum") ?: ""
        deptCode = bundle?.getString("deptCode") ?: ""
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View?) {
        super.initView(view)
        StatusBarUtils.setStatusBarBackground(this, getBinding().titleBar, R.drawable.titlebar_gradient_bg, 255, true)
        val titleBarLayout = getBinding().titleBar
        TitleBarHelper.initTitleBarWithBackPress(titleBarLayout, this, "复盘任务", null, true)

        val viewPager = getBinding().viewPager
        viewPager.adapter = InnerPagerAdapter()
        // The limit equals the page count (2), so both pages are created and kept alive; together
        // with the empty destroyItem, the cached bindings always match live views.
        viewPager.offscreenPageLimit = viewPager.adapter?.count ?: 1
        viewPager.setScrollble(false)

        val tabLayout = getBinding().tabLayout
        // setupWithViewPager creates one tab per page, so the loop below indexes TAB_ITEM_ARRAY
        // with the same positions.
        tabLayout.setupWithViewPager(getBinding().viewPager)
        for (i in 0 until tabLayout.tabCount) {
            val binding = DataBindingUtil.inflate<PosRecheckPlanTabItemLayoutBinding>(
                tabLayout.layoutInflater(),
                R.layout.pos_recheck_plan_tab_item_layout,
                null,
                false
            )
            binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The initial "(0)" keeps the base title in the text, which the contains check in
            // updateListAndTabCount relies on.
            binding.tabItemTitle.text = TAB_ITEM_ARRAY[i].title + "(0)"
            binding.setVariable(BR.isChecked, false)
            tabLayout.getTabAt(i)?.customView = binding.root
            // The binding is stored in the tag so the listeners and count updates can find it
            // later.
            tabLayout.getTabAt(i)?.tag = binding
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val binding = tab?.tag as? PosRecheckPlanTabItemLayoutBinding
                if (binding != null) {
                    binding.isChecked = false
                    binding.tabItemTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val binding = tab?.tag as? PosRecheckPlanTabItemLayoutBinding
                if (binding != null) {
                    binding.isChecked = true
                    binding.tabItemTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        })
        // Tab 0 may already be selected after setupWithViewPager. In that case select() leads to
        // onTabReselected, which does nothing, so the checked state and bold style are applied
        // here directly.
        tabLayout.getTabAt(0)?.run {
            select()
            val binding = tag as? PosRecheckPlanTabItemLayoutBinding
            if (binding != null) {
                binding.isChecked = true
                binding.tabItemTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从录入页返回后刷新所有列表
        if (resultCode == ENTRY_ITEM_RESULT_CODE) {
            val viewPager = getBinding().viewPager
            val pagerAdapter = viewPager.adapter as? InnerPagerAdapter
            if (pagerAdapter != null) {
                // Every cached page is refreshed, not only the visible one, since the entry screen
                // may have changed tasks in either state.
                for (listBinding in pagerAdapter.pagerBindingMap.values) {
                    listBinding.recyclerView.refresh()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pos_recheck_inventory_plan_layout
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
    }
}
