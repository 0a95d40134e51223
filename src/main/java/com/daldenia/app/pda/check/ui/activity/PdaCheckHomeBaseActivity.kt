/*
 * Hosts a shared bill list screen with a title bar, five status tabs and a pager, leaving the bill
 * direction, title and add-bill screen to subclasses. bindData loads permissions for the
 * direction, sets up the search and add actions, builds the tabs and then observes selected bills.
 * Tapping add or selecting a bill goes through checkPermission before the subclass opens its bill
 * screen. Search results and returning bill screens both write pageViewModel.condition, and
 * anything observing it picks up the change.
 */
package com.daldenia.app.pda.check.ui.activity

import app.actionbar.ActionList
import app.actionbar.ImageAction
import app.actionbar.TextAction
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.udesk.BR
import callback.ConfirmCallback
import com.google.android.material.tabs.TabLayout
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.BaseConfirmDialog
import com.daldenia.app.pda.R
import com.daldenia.app.pda.adapter.PdaTabAdapter
import com.daldenia.app.pda.check.ui.fragment.PdaCheckHomeItemFragment
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckHomeBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckPermissionViewModel
import com.daldenia.app.pda.databinding.PdaCheckHomeBaseLayoutBinding
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaSearchCondition
import app.common.hideView
import app.common.makeVisible
import jp.lorronia.DataBindingConfig
import permission.PermissionManager
import util.DimenUtils

/**
 * 盘点公共 home page
 */
abstract class PdaCheckHomeBaseActivity : JPBaseActivity<PdaCheckHomeBaseLayoutBinding>() {
    /**
     * Request codes that onActivityResult uses to tell search results apart from returns from a
     * bill screen.
     */
    companion object {
        const val REQUEST_SEARCH = 10001
        const val REQUEST_BILL = 10002
    }

    /**
     * The direction value is passed to permission loading, to each tab fragment and to the search
     * screen, so all of them work on the same bill type.
     */
    abstract fun getBillDirection(): Int
    abstract fun getPageTitle(): String
    /**
     * A null bill starts a new bill; a non-null bill comes from a selection in the list.
     */
    abstract fun startAddBillActivity(pdaBill: PdaBill? = null)
    lateinit var pageViewModel: PdaCheckHomeBaseViewModel
    lateinit var permissionViewModel: PdaCheckPermissionViewModel

    /**
     * Returns null when the pager has no adapter or the adapter is not a PdaTabAdapter.
     */
    override fun getCurrentFragment(): Fragment? {
        return ((binding?.viewPager?.adapter) as? PdaTabAdapter)?.currentFragment
    }

    /**
     * 根据 billDir 请求参数, 看是否没有权限
     */
    fun checkPermission(): Boolean {
        // A null parameter set means loading has not succeeded yet; the dialog lets the user retry
        // with the same direction while the action is refused.
        if(PermissionManager.instance.get().getPermissionParams() == null) {
            BaseConfirmDialog.newInstance("系统参数异常, 点击重试", true, true,
                    "取消", "重试", object : ConfirmCallback {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    // Passes true as an extra flag, unlike the first load in bindData.
                    permissionViewModel.request.loadPermissions(getBillDirection(), true)
                }
            })
                    .show(supportFragmentManager, "")
            // Callers treat false as "do not open the bill screen", so the user has to try again
            // after the retry finishes.
            return false
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_check_home_base_layout
    }

    /**
     * Returns null because this screen uses two view models, which initViewModels supplies
     * instead.
     */
    override fun initViewModel(): JPBaseViewModel? {
        return null
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        // Both lateinit fields are set here; initDataBindConfig and bindData read them, so they
        // throw if they run before this method.
        pageViewModel = createViewModel(PdaCheckHomeBaseViewModel::class.java)
        permissionViewModel = createViewModel(PdaCheckPermissionViewModel::class.java)
        return arrayOf(pageViewModel, permissionViewModel)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // Binds pageViewModel to the layout, which lets the layout read the title and actions set
        // in setupTitleAndActions.
        return DataBindingConfig(getLayoutId())
                .putBindingParam(
                        BR.pageViewModel,
                        pageViewModel
                )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the list keeps its current condition.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_SEARCH -> { // 应用搜索条件
                applySearchResult(data)
            }
            REQUEST_BILL -> {
                // Assigning the same condition back to the LiveData still notifies its observers,
                // so anything tied to condition runs again after a bill screen returns.
                pageViewModel.condition.value = pageViewModel.condition.value
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared PermissionManager instance when this screen is destroyed.
        PermissionManager.instance.get().release()
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // 先尝试获取权限
        permissionViewModel.request.loadPermissions(getBillDirection())
        setupTitleAndActions()
        setupTabs()
        addLiveDataObservers()
    }

    fun gotToAddBillActivity(pdaBill: PdaBill? = null) {
        if (checkPermission()) {
            startAddBillActivity(pdaBill)
        }
    }

    fun addLiveDataObservers() {
        // Each bill selected in pageViewModel goes through the permission check before the
        // subclass opens it.
        observeLiveData(pageViewModel.selectedPdaBill) { gotToAddBillActivity(it) }
    }

    /**
     * 设置标题, 由子类实现
     */
    fun setupTitleAndActions() {
        pageViewModel.title.set(getPageTitle())
        val actions = pageViewModel.actions
        val collection = ActionList()
        collection.add(object : ImageAction(R.drawable.pda_search_icon) {
            override fun getActionView(parent: ViewGroup): View {
                val actionView = super.getActionView(parent)
                // Adds 40-unit horizontal padding on both sides of the search icon, converted to
                // pixels.
                val m = DimenUtils.toPx(40f)
                actionView.setPadding(m, 0, m, 0)
                return actionView
            }

            override fun performAction(view: View) {
                openSearch()
            }
        })
        collection.add(object : TextAction("新增") {
            override fun performAction(view: View?) {
                gotToAddBillActivity()
            }

            override fun getActionView(parent: ViewGroup?): View {
                val actionView = super.getActionView(parent)
                actionView.setPadding(0, 0, DimenUtils.toPx(22f), 0)
                if (actionView is TextView) {
                    actionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pda_add_bill_icon, 0, 0, 0)
                    actionView.setTextColor(Color.WHITE)
                    // The size is already converted to pixels by DimenUtils.
                    actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.toPx(32f).toFloat())
                    actionView.setCompoundDrawablePadding(DimenUtils.toPx(10f))
                }
                return actionView
            }
        })
        actions.set(collection)
    }

    /**
     * 按单据状态设置 tab 和对应的 ViewPager fragment
     */
    fun setupTabs() {
        val tabNames = mutableListOf("全部", "草稿", "待审核", "已审核", "作废")
        // The adapter gets the tab count, a title lookup and a factory that makes one list
        // fragment per position.
        binding.viewPager.adapter = PdaTabAdapter(supportFragmentManager, tabNames.size, { index: Int -> tabNames[index] }, { position ->
            // position 表明是哪一个子 fragment
            PdaCheckHomeItemFragment.createInstance(this,
                    getBillDirection(),
                    when (position) {
                        // Positions map to the status value passed to the fragment, for example
                        // position 2 passes -1; position 0 or any other position passes -2.
                        1 -> 0 // 草稿
                        2 -> -1 // 待审核
                        3 -> 1 // 已审核
                        4 -> 2 // 作废
                        else -> -2 // 全部
                    })
        })
        // A limit of five keeps all five tab fragments alive, so switching tabs does not recreate
        // them.
        binding.viewPager.offscreenPageLimit = tabNames.size
        val tabLayout: TabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(binding.viewPager)
        tabLayout.setTabIndicatorFullWidth(true)
        // setupWithViewPager creates the tabs, so custom views can only be attached after that
        // call.
        for (i in 0 until tabLayout.tabCount) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.pda_check_home_tab_item_layout, tabLayout, false)
            val titleTv: TextView = view.findViewById(R.id.title)!!
            titleTv.text = tabNames[i]
            // The first tab starts selected without firing the listener, so its highlight color
            // and icon are set here by hand.
            if (i == 0) {
                titleTv.setTextColor(Color.parseColor("#FF5747"))
                val icon = view.findViewById<View>(R.id.icon)!!
                icon.makeVisible()
            }
            tabLayout.getTabAt(i)?.customView = view
        }
        // Swaps the highlight color and icon between the old and new tab; the views come from the
        // custom layout set above.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                customView?.let {
                    val titleTv = it.findViewById<TextView>(R.id.title)!!
                    titleTv?.apply {
                        setTextColor(Color.parseColor("#FF5747"))
                    }
                    it.findViewById<ImageView>(R.id.icon)?.apply {
                        this.makeVisible()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                customView?.let {
                    val titleTv = it.findViewById<TextView>(R.id.title)!!
                    titleTv?.apply {
                        setTextColor(Color.parseColor("#121212"))
                    }
                    // Hides the icon on the tab being left, matching makeVisible in onTabSelected.
                    it.findViewById<View>(R.id.icon)!!.hideView()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

    }

    /**
     * 打开页面进行搜索
     */
    fun openSearch() {
        // Passes the current condition to the search screen, which can start from it; the result
        // comes back through REQUEST_SEARCH.
        PdaCheckToStoreSearchActivity.launch(this, REQUEST_SEARCH, getBillDirection(), pageViewModel.condition.value)
    }

    /**
     * 搜索回调
     */
    fun applySearchResult(data: Intent?) {
        // A null intent or a missing "key_condition" extra leaves the condition unchanged;
        // otherwise the new condition goes to observers.
        data?.apply {
            getParcelableExtra<PdaSearchCondition>("key_condition")?.run {
                pageViewModel.condition.value = this
            }
        }
    }
}
