/*
 * Lists allocation-out bills in five tabs, one per bill status, and adds search and new-bill
 * buttons to the action bar. bindData shares the global state view model, starts loading
 * permissions, installs the two actions on the page view model and then calls setupTabs. The pager
 * adapter builds each tab's fragment through the router on first request and caches it in
 * fragments under its status code. getCurrentFragment reads that cache through statusAt, and
 * checkPermission gates the new-bill action on whether permissions have loaded.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.adapter.PdaTabAdapter
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutHomeViewModel
import com.daldenia.app.pda.databinding.PdaAllocateOutgoingHomeLayoutBinding
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaAllocateGlobalStateViewModel
import router.Route
import app.actionbar.Action2 as Action
import app.actionbar.ActionList
import app.actionbar.ImageAction
import app.common.hideView
import app.common.makeVisible
import jp.lorronia.DataBindingConfig
import callback.ConfirmCallback
import app.common2.DensityUtil
import cn.udesk.BR
import stack.ActivityStackHolder

/**
 * 调出首页
 */
@Route(path = ["padallocateouthome"])
class PdaAllocateOutHomeActivity : PdaAllocateHomeBaseActivity<PdaAllocateOutgoingHomeLayoutBinding, PdaAllocateOutHomeViewModel>() {

    override fun getLayoutId(): Int = R.layout.pda_allocate_outgoing_home_layout

    lateinit var viewPager: ViewPager

    /**
     * Tab order here must match statusAt, because the same position picks both the title and the
     * status code.
     */
    val titles = mutableListOf("全部", "草稿", "待审核", "已审核", "已验收")

    /**
     * Keyed by bill status rather than tab position; entries appear only as the adapter asks for
     * each page, so lookups before that return null.
     */
    val fragments = mutableMapOf<Int, Fragment>()

    /**
     * 全部：-2
     * 0 草稿
     * -1 待审核
     * 1 已审核
     * 3 已验收
     */
    fun setupTabs() {
        viewPager = binding.viewPager
        // With five pages the farthest neighbour is four away, so a limit of five keeps every
        // created page alive.
        viewPager.offscreenPageLimit = titles.size
        val tabLayout = binding.tabLayout
        viewPager.adapter = PdaTabAdapter(
            supportFragmentManager,
            titles.size,
            { position -> titles[position] },
            { position ->
                val status = statusAt(position)
                // A cached fragment for the status is reused; otherwise one is routed with
                // KEY_BILL_STATUS, e.g. position 2 passes -1, and stored. A null route result
                // fails at the !!, and a non-Fragment result fails at the cast.
                fragments[status]
                    ?: (Router.getInstance().build("padallocateouthomefragment")
                        .withInt("KEY_BILL_STATUS", status)
                        .skip()
                        .navigation(mContext) as Fragment?)?.also {
                        fragments[status] = it
                    }!!
            }
        )

        // This creates the tabs from the adapter's titles, so tabCount is only correct after it
        // and the custom views below replace those tabs' default views.
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.setTabIndicatorFullWidth(true)

        for (i in 0 until tabLayout.tabCount) {
            val customTabView =
                LayoutInflater.from(mContext).inflate(
                    R.layout.pda_check_home_tab_item_layout,
                    tabLayout,
                    false
                )
            val tabTitleView = customTabView.findViewById<TextView>(R.id.title)!!
            tabTitleView.text = titles[i]
            // Tab 0 starts selected before the listener is attached, so its selected styling is
            // applied here by hand.
            if (i == 0) {
                tabTitleView.setTextColor(Color.parseColor("#FF5747"))
                val indicatorIcon = customTabView.findViewById<View>(R.id.icon)!!
                indicatorIcon.makeVisible()
            }
            tabLayout.getTabAt(i)?.customView = customTabView
        }
        // Selection turns the title #FF5747 and shows the icon; unselection turns it #121212 and
        // hides the icon; reselecting changes nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customTabView = tab.customView
                customTabView?.let {
                    val tabTitleView = it.findViewById<TextView>(R.id.title)!!
                    tabTitleView?.setTextColor(Color.parseColor("#FF5747"))

                    val indicatorIcon = customTabView.findViewById<ImageView>(R.id.icon)!!
                    indicatorIcon?.makeVisible()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customTabView = tab.customView
                customTabView?.let {
                    val tabTitleView = it.findViewById<TextView>(R.id.title)!!
                    tabTitleView?.setTextColor(Color.parseColor("#121212"))

                    val indicatorIcon = customTabView.findViewById<View>(R.id.icon)!!
                    indicatorIcon.hideView()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun bindData(bundle: Bundle?) {
        super.bindData(bundle)
        val stateViewModel =
            createViewModel(PdaAllocateGlobalStateViewModel::class.java)
        ActivityStackHolder.Companion.get().setViewModel(stateViewModel)
        // checkPermission later reads the result of this load through userPermission.
        mPdermission.request.loadAllPermissions()
        (mPageViewModel as PdaAllocateOutHomeViewModel).actions.also { actions ->
            val actionList = ActionList().also {
                // Search button with 11dp side padding; a tap calls openSearch with 1.
                it.add(object : ImageAction(R.drawable.pda_search_icon) {
                    override fun getActionView(parent: ViewGroup): View {
                        val actionView = super.getActionView(parent)
                        actionView.setPadding(DensityUtil.dpToPx(11F), 0, DensityUtil.dpToPx(11F), 0)
                        return actionView
                    }

                    override fun performAction(view: View) {
                        openSearch(1)
                    }
                })
                // New-bill button; it routes to the detail screen only when checkPermission
                // returns true.
                it.add(object : Action() {
                    override fun getActionView(parent: ViewGroup): View {
                        val view = LayoutInflater.from(mContext).inflate(
                            R.layout.pda_allocation_add_bill_action_layout,
                            null
                        )
                        view.setPadding(DensityUtil.dpToPx(11F), 0, DensityUtil.dpToPx(11F), 0)
                        return view
                    }

                    override fun performAction(view: View) {
                        if (checkPermission()) {
                            Router.getInstance().build("pdaallocateoutdetail")
                                .navigation(this@PdaAllocateOutHomeActivity)
                        }
                    }
                })
            }
            actions.set(actionList)
        }
        // Tabs are set up last, after the view models and actions are in place.
        setupTabs()
    }

    /**
     * 判断权限
     */
    fun checkPermission(): Boolean {
        // 返回对象空标识处理异常情况
        if (mPdermission.userPermission == null) {
            // While userPermission is still null, a cancel/retry dialog is shown; retry reloads
            // permissions with true and cancel does nothing.
            BaseConfirmDialog.newInstance(
                "系统参数异常, 点击重试",
                true,
                true,
                "取消",
                "重试",
                object : ConfirmCallback {
                    override fun onConfirm() {
                        mPdermission.request.loadAllPermissions(true)
                    }

                    override fun onCancel() {

                    }
                }).show(supportFragmentManager, "")
            return false
        }
        // Only a null userPermission blocks the action; its contents are not inspected.
        return true

    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.viewModel, mPageViewModel)
    }

    override fun getPageViewModel(): PdaAllocateOutHomeViewModel {
        return createViewModel(PdaAllocateOutHomeViewModel::class.java) as PdaAllocateOutHomeViewModel
    }

    override fun getCurrentFragment(): Fragment? {
        // The pager position maps to a status key, e.g. item 3 gives 1, and the result is null if
        // that page has not been created yet.
        return fragments[statusAt(binding.viewPager.currentItem)]
    }

    /** The bill status that the tab at this position lists; fragments are cached under it. */
    private fun statusAt(position: Int) = when (position) {
        // Position 0 and any position outside 1..4 fall to -2; e.g. position 4 gives 3.
        1 -> 0
        2 -> -1
        3 -> 1
        4 -> 3
        else -> -2
    }
}
