/*
 * Shows a two-tab screen for finding goods by storage location or storage locations by goods,
 * within one department chosen from the list the view model loads. bindData registers the
 * observers and then asks for the departments; applyChargeDepartments picks the department that
 * was saved last time, or the first one, and that department's storeId goes into every later
 * query. On each page the query button opens a picker activity for a result. onActivityResult
 * writes the pick into queryLocation or queryGood, whose observers refresh that page's list. The
 * list's request listener then calls the view model, and the response observers fill
 * productListData or locationListData. Sort direction is not kept in a field: it is read from the
 * rotation of each page's ivSort arrow.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftLocationManageByLocationItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftLocationManageByLocationLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftLocationManageByProductItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftLocationManageByProductLayoutBinding
import com.daldenia.app.pda.databinding.PdaShiftLocationManageLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryByLocationResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodInfoResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsByLocationResp
import com.daldenia.app.pda.shift.model.PdaShiftQueryGoodsLocationResp
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftLocationManageViewModel
import com.daldenia.app.pda.shift.ui.view.PdaShiftDeptPopWindow
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import prefs.SpUtils
import router.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.comparisons.compareValues
import app.actionbar.Action2
import app.actionbar.ActionList
import util.DimenUtils
import com.blankj.utilcode.util.GsonUtils as JsonUtils
import app.common.makeVisible
import app.common.setPaddingEnd
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import callback.ConfirmCallback
import cn.udesk.BR
import viewext.onSearchAction as setOnEnterListener

/**
 * Screen reached through the "pdashiftlocationmanage" route; its layout binding, view model and
 * department state are set up in the overrides below.
 */
@Route(path = ["pdashiftlocationmanage"])
class PdaShiftLocationManageActivity : JPBaseActivity<PdaShiftLocationManageLayoutBinding>() {
    /**
     * Assigned in initViewModel; as a lateinit it throws if anything reads it before that call.
     */
    private lateinit var viewModel: PdaShiftLocationManageViewModel
    /**
     * Holds the most recent department popup; each click on the department control builds a new
     * one.
     */
    private var deptPopWindow: PdaShiftDeptPopWindow? = null
    /**
     * The department in use: its storeId goes into every query and into the history and add pages.
     * It stays null until departments arrive, so queries made before then pass a null storeId.
     */
    private var selectedDepartment: PdaShiftQueryChargeDepartmentResp.Result.Department? = null

    /**
     * Request codes that let onActivityResult tell the location picker result from the product
     * picker result.
     */
    companion object {
        const val REQUEST_CODE_LOCATION = 402
        const val REQUEST_CODE_PRODUCT = 110
    }

    /**
     * Reads the department saved by saveSelectedDepartment from the same preferences file and key;
     * a blank or unparsable value gives null.
     */
    private fun loadSavedDepartment(): PdaShiftQueryChargeDepartmentResp.Result.Department? {
        val json = SpUtils.getString(this, "pda_sp", "key_init_dept_info", "")
        if (json.isNullOrBlank()) {
            return null
        }
        return try {
            JsonUtils.fromJson(json, PdaShiftQueryChargeDepartmentResp.Result.Department::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null department is stored as an empty string, which loadSavedDepartment reads back as
     * nothing saved.
     */
    private fun saveSelectedDepartment(dept: PdaShiftQueryChargeDepartmentResp.Result.Department?) {
        SpUtils.putString(this, "pda_sp", "key_init_dept_info", if (dept == null) "" else JsonUtils.toJson(dept))
    }

    /**
     * Runs on every emission of queryChargeDepartmentResp. A null response and an empty list each
     * open the blocking dialog, which closes the screen.
     */
    private fun applyChargeDepartments(resp: PdaShiftQueryChargeDepartmentResp?) {
        if (resp == null) {
            showErrorDialog("部门访问异常，请联系技术客服或稍后再试")
            return
        }
        val departments = resp.result?.list
        if (departments.isNullOrEmpty()) {
            showErrorDialog("没有可查询的部门，请确保至少有一个配送部门的管理权限")
            return
        }
        val savedDepartment = loadSavedDepartment()
        // The saved department counts only if both storeId and storeName still match an entry.
        // Example: saved store A, list [B, C] gives no match, so the saved value is cleared and B
        // is used. With nothing saved, the first entry is used and nothing is written.
        val currentDepartment = savedDepartment?.let { saved ->
            departments.firstOrNull { it.storeId == saved.storeId && it.storeName == saved.storeName }
                ?: run {
                    saveSelectedDepartment(null)
                    departments[0]
                }
        } ?: departments[0]
        // Set before the label is updated; onDeptClick and every query read this field.
        selectedDepartment = currentDepartment
        showStoreDesc(currentDepartment)
    }

    /**
     * No cancel button and not cancellable, so only confirm dismisses it, and confirm finishes the
     * activity.
     */
    override fun showErrorDialog(msg: String) {
        BaseConfirmDialog.Builder()
            .setMessage(msg)
            .setConfirmText("知道了")
            .setShowCancel(false)
            .setCancelable(false)
            .setCallback(object : ConfirmCallback {
                override fun onConfirm() {
                    finishActivity()
                }

                override fun onCancel() {}
            })
            .show(supportFragmentManager, "showDepartmentErrorDialog")
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_shift_location_manage_layout
    }

    /**
     * Puts the view model and a DeptActions instance into the layout binding. It reads the
     * lateinit viewModel, so it must run after initViewModel.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.viewModel, viewModel)
            .putBindingParam(BR.onDeptClickListener, DeptActions())
    }

    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(PdaShiftLocationManageViewModel::class.java).also {
            viewModel = it
        }
    }

    /**
     * Adds a text action to the title bar that opens the shift history for the selected store, and
     * sets up the two tabs over the pager.
     */
    override fun initView(root: View?) {
        super.initView(root)
        viewModel.actionList.value = ActionList().apply {
            add(object : Action2() {
                override fun getActionView(parent: ViewGroup): View {
                    return TextView(this@PdaShiftLocationManageActivity).also {
                        // The title's colour: the word shows on the bar as its title does.
                        it.setTextColor(binding.titleBar.titleView.currentTextColor)
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(30f).toFloat())
                        it.text = "移位记录"
                        it.setPaddingEnd(DimenUtils.dpToPx(30f))
                        it.gravity = Gravity.CENTER_VERTICAL
                    }
                }

                override fun performAction(view: View) {
                    // storeId is null here if the departments have not arrived yet.
                    PdaShiftHistoryActivity.navigateToHistory(this@PdaShiftLocationManageActivity, selectedDepartment?.storeId)
                }
            })
        }
        binding.viewPager.also {
            it.adapter = InnerPagerAdapter()
            // The limit equals the page count (2), so both pages stay attached. getLocationBinding
            // and getProductBinding can only return a page after it has been instantiated.
            it.offscreenPageLimit = it.adapter?.count ?: 1
        }
        // The custom tab views are set after setupWithViewPager, because that call rebuilds the
        // tabs from the adapter.
        binding.tabLayout.also { tabLayout ->
            tabLayout.setupWithViewPager(binding.viewPager)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Each page has its own input box, so the keyboard is hidden when the user
                    // switches tabs.
                    KeyboardUtils.hideSoftInput(this@PdaShiftLocationManageActivity)
                    updateTabStyle(tab)
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                    updateTabStyle(p0)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // If tab 0 is already selected, select() only fires onTabReselected, which does
            // nothing. Its style is therefore applied directly, and likewise for tab 1.
            tabLayout.getTabAt(0)?.also {
                it.customView = createTabView("储位查询")
                it.select()
                updateTabStyle(it)
            }
            tabLayout.getTabAt(1)?.also {
                it.customView = createTabView("商品查询")
                updateTabStyle(it)
            }
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // The observers are registered before the department request, so its response goes through
        // applyChargeDepartments.
        observeLocationQueries()
        observeGoodsQueries()
        observeLiveData(viewModel.queryChargeDepartmentResp) { resp ->
            applyChargeDepartments(resp)
        }
        performRequest()
    }

    /**
     * queryLocation is written by onActivityResult. A pick with an empty locationCode is ignored.
     * Otherwise the location page list is refreshed, which leads to requestLocationGoods through
     * the list's request listener.
     */
    private fun observeLocationQueries() {
        observeLiveData(viewModel.queryLocation) { resp ->
            resp?.let {
                if (it.locationCode.isNullOrEmpty()) {
                    return@let
                }
                getLocationBinding()?.let { binding ->
                    binding.rvGoods.refreshData()
                }
            }
        }
        // A null response is shown as an error state; in either case the result area is made
        // visible.
        observeLiveData(viewModel.queryGoodsByLocationResp) { resp ->
            if (resp == null) {
                viewModel.productListData.value = ListDataModel(null, isError = true)
            } else {
                viewModel.productListData.value = ListDataModel(resp.list)
            }
            getLocationBinding()?.let {
                it.clResult.makeVisible()
            }
        }
    }

    /**
     * Same flow as the location side: a product pick with a non-empty goodsCode refreshes the
     * product page list, whose listener calls queryGoodsLocation.
     */
    private fun observeGoodsQueries() {
        observeLiveData(viewModel.queryGood) { resp ->
            resp?.let {
                if (it.goodsCode.isNullOrEmpty()) {
                    return@let
                }
                getProductBinding()?.let { binding ->
                    binding.rvLocation.refreshData()
                }
            }
        }
        // The product binding is captured before the coroutine starts, and the sorted list is
        // posted from the IO thread.
        observeLiveData(viewModel.queryGoodsLocationResp) { goodsLocations ->
            val productBinding = getProductBinding()
            lifecycleScope.launch(Dispatchers.IO) {
                // sorted by amount, ascending while the sort arrow is turned to 180 degrees
                viewModel.locationListData.postValue(ListDataModel(
                        if ((productBinding?.ivSort?.rotation ?: 0f) == 180f) {
                            // Amounts are parsed as doubles, and a null or non-numeric amount
                            // compares as null, which compareValues ranks below any number.
                            // Example: amounts "5", "12", "x" sort as x, 5, 12 when ascending and
                            // 12, 5, x when descending. isError is true only when the response
                            // list itself is null.
                            goodsLocations?.sortedWith { p0, p1 ->
                                compareValues(p0.amount?.toDoubleOrNull(), p1.amount?.toDoubleOrNull())
                            }
                        } else {
                            goodsLocations?.sortedWith { p0, p1 ->
                                compareValues(p1.amount?.toDoubleOrNull(), p0.amount?.toDoubleOrNull())
                            }
                        }, isError = goodsLocations == null))
            }
            // The result area is shown at once, before the posted list arrives.
            productBinding?.clResult?.makeVisible()
        }
    }

    /**
     * Only the department list is requested at start; page queries wait for a pick.
     */
    private fun performRequest() {
        viewModel.request.queryChargeDepartments()
    }

    /**
     * The map is keyed by pager position: 0 is the location page and 1 is the product page. Each
     * getter returns null until its page has been instantiated.
     */
    private fun getLocationBinding(): PdaShiftLocationManageByLocationLayoutBinding? {
        return (binding.viewPager.adapter as? InnerPagerAdapter)?.pagerBindingMap?.get(
            0
        )
                as? PdaShiftLocationManageByLocationLayoutBinding
    }

    private fun getProductBinding(): PdaShiftLocationManageByProductLayoutBinding? {
        return (binding.viewPager.adapter as? InnerPagerAdapter)?.pagerBindingMap?.get(
            1
        )
                as? PdaShiftLocationManageByProductLayoutBinding
    }

    /**
     * resultCode is not read; a null result from the picker helper ends the method. Writing the
     * query LiveData triggers the observers above. The picked name is placed in the input box and
     * selected, so the next typed input replaces it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PRODUCT) {
            val result = PdaShiftProductListActivity.getResultInfo(data) ?: return
            viewModel.queryGood.value = result
            getProductBinding()?.let {
                it.etPdaShiftKey.setText(result.goodsName)
                it.etPdaShiftKey.selectAll()
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            val result = PdaShiftLocationListActivity.getLocationResult(data) ?: return
            viewModel.queryLocation.value = result
            getLocationBinding()?.let {
                it.etPdaShiftKey.setText(result.locationName)
                it.etPdaShiftKey.selectAll()
            }
        }
    }

    /**
     * Inflated without a parent; the !! throws if the layout lacks tv_pda_shift_tab.
     */
    private fun createTabView(title: String) = layoutInflater.inflate(R.layout.pda_shift_location_manage_tab_item_layout, null).also {
        it.findViewById<TextView>(R.id.tv_pda_shift_tab)!!.text = title
    }

    /**
     * Text style follows selection only. The background follows both position and selection, which
     * gives four drawables; position 0 uses the _0 set and any other position uses the _1 set.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?) {
        tab?.let { tab ->
            tab.customView?.let { view ->
                view.findViewById<TextView>(R.id.tv_pda_shift_tab)?.let {
                    it.setTextAppearance(
                        this,
                        if (tab.isSelected) {
                            R.style.tabSelectedText
                        } else {
                            R.style.tabNormalText
                        }
                    )
                    it.background = ContextCompat.getDrawable(
                        this,
                        if (tab.position == 0) {
                            if (tab.isSelected) R.drawable.pda_shift_tab_selected_bg_0 else R.drawable.pda_shift_tab_normal_bg_0
                        } else {
                            if (tab.isSelected) R.drawable.pda_shift_tab_selected_bg_1 else R.drawable.pda_shift_tab_normal_bg_1
                        }
                    )
                }
            }
        }
    }

    /**
     * A null department yields null text, which leaves the label empty.
     */
    fun showStoreDesc(dept: PdaShiftQueryChargeDepartmentResp.Result.Department?) {
        binding.tvStoreDesc.text = dept?.storeDesc()
    }

    /**
     * Click handlers handed to the layout as onDeptClickListener.
     */
    inner class DeptActions {
        /**
         * Does nothing until a department is selected and the department list is present. The
         * popup is posted 100 ms after the keyboard hide request.
         */
        fun onDeptClick(view: View) {
            val department = selectedDepartment ?: return
            val deptList = viewModel.queryChargeDepartmentResp.value?.result?.list ?: return
            KeyboardUtils.hideSoftInput(this@PdaShiftLocationManageActivity)
            view.postDelayed({
                showDeptPopWindow(this@PdaShiftLocationManageActivity, deptList, department, view)
            }, 100)
        }

        /**
         * 打开添加移位记录的界面
         */
        fun openAddPage() {
            // Passes the selected store's id and name, either of which is null before departments
            // load.
            PdaShiftAddActivity.start(
                this@PdaShiftLocationManageActivity,
                selectedDepartment?.storeId,
                selectedDepartment?.storeName
            )
        }

        /**
         * The arrow is at 0 degrees while the popup is open and is turned to 180 when it is
         * dismissed. Picking a department updates the field, the label and the preferences, so the
         * next launch restores it through loadSavedDepartment.
         */
        private fun showDeptPopWindow(
            activity: PdaShiftLocationManageActivity,
            deptList: List<PdaShiftQueryChargeDepartmentResp.Result.Department>,
            dept: PdaShiftQueryChargeDepartmentResp.Result.Department,
            view: View
        ) {
            activity.deptPopWindow = PdaShiftDeptPopWindow(activity, deptList, dept, object : PdaShiftDeptPopWindow.DeptSelectCallback {
                override fun onDeptSelected(department: PdaShiftQueryChargeDepartmentResp.Result.Department) {
                    selectedDepartment = department
                    showStoreDesc(department)
                    saveSelectedDepartment(department)
                }

                override fun onDismiss() {
                    activity.binding.ivDeptArrow.rotation = 180f
                }
            })
            deptPopWindow?.showAsDropDown(view)
            activity.binding.ivDeptArrow.rotation = 0f
        }
    }

    /**
     * Holds two fixed pages. Each binding is created once and kept in pagerBindingMap; destroyItem
     * does nothing, so the map never drops one.
     */
    inner class InnerPagerAdapter : PagerAdapter() {
        val pagerBindingMap = mutableMapOf<Int, ViewDataBinding>()
        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, p1: Any): Boolean {
            return view == p1
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // no op
        }

        override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            // A cached page returns its existing root. The root was attached to the container when
            // it was inflated with attachToRoot true, so it is not added again.
            pagerBindingMap[position]?.also {
                return it.root
            }
            val binding = if (position == 0) {
                createLocationPage(container)
            } else {
                createProductPage(container)
            }
            pagerBindingMap[position] = binding
            return binding.root
        }

        /**
         * Product page list with refresh and load-more turned off. Its request ignores the page
         * and queries the locations for the current goodsCode, only when that code is non-empty.
         */
        private fun createProductPage(container: ViewGroup): ViewDataBinding {
            val binding = DataBindingUtil.inflate<PdaShiftLocationManageByProductLayoutBinding>(
                layoutInflater,
                R.layout.pda_shift_location_manage_by_product_layout,
                container,
                true
            )
            binding.rvLocation.setBbsAdapter(
                InnerProductAdapter(mContext)
            ).setRefreshEnabled(false).setLoadMoreEnabled(false).setBbsLayoutManager(
                LinearLayoutManager(mContext)
            ).setBbsRequestListener(object :
                AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(isRefresh: Boolean, page: Int) {
                    viewModel.queryGood.value?.goodsCode?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        viewModel.request.queryGoodsLocation(
                            selectedDepartment?.storeId,
                            it
                        )
                    }
                }

                override fun sendRequestLoadMoreData(p0: Int) {
                    // no op
                }
            }).build()
            // Pressing enter in the input box runs the same path as tapping the query button.
            binding.etPdaShiftKey.setOnEnterListener {
                binding.tvQuery.performClick()
            }
            // Empty input shows a toast. Otherwise the product picker opens for a result under
            // REQUEST_CODE_PRODUCT, carrying the selected storeId and the typed text.
            binding.tvQuery.setOnClickListener {
                val code = binding.etPdaShiftKey.text.toString()
                if (code.isEmpty()) {
                    showToast("请扫描/输入商品条码/名称")
                    return@setOnClickListener
                }
                PdaShiftProductListActivity.navigate(
                    this@PdaShiftLocationManageActivity,
                    selectedDepartment?.storeId,
                    code,
                    REQUEST_CODE_PRODUCT
                )
            }
            binding.ivSort.setOnClickListener {
                toggleProductSort(binding)
            }
            binding.tvSort.setOnClickListener {
                toggleProductSort(binding)
            }
            // With a lifecycle owner and the view model set, the layout's binding expressions can
            // observe the view model's LiveData.
            binding.setLifecycleOwner(this@PdaShiftLocationManageActivity)
            binding.setVariable(BR.viewModel, viewModel)
            return binding
        }

        /**
         * Re-sorts the list already shown, with no new request, and keeps its error flag. Rotation
         * 0 turns to 180 and sorts ascending. In the other branch the lambda names its parameters
         * (p1, p0), so the comparison runs second-before-first and the order is descending.
         * Example: amounts 10, 3 become 3, 10 ascending and 10, 3 descending. filterIsInstance
         * drops any element of another type.
         */
        private fun toggleProductSort(binding: PdaShiftLocationManageByProductLayoutBinding) {
            val data = viewModel.locationListData.value
            val dataList = data?.list?.filterIsInstance<PdaShiftQueryGoodsLocationResp>()
            if (binding.ivSort.rotation == 0f) {
                binding.ivSort.rotation = 180f
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.locationListData.postValue(ListDataModel(dataList?.sortedWith { p0, p1 ->
                        compareValues(p0.amount?.toDoubleOrNull(), p1.amount?.toDoubleOrNull())
                    }, isError = data?.isError ?: false))
                }
            } else {
                binding.ivSort.rotation = 0f
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.locationListData.postValue(ListDataModel(dataList?.sortedWith { p1, p0 ->
                        compareValues(p0.amount?.toDoubleOrNull(), p1.amount?.toDoubleOrNull())
                    }, isError = data?.isError ?: false))
                }
            }
        }

        /**
         * Location page list starting at page 1. Both the first-page and the more-pages callbacks
         * query with isDesc true while the arrow is at 0 degrees.
         */
        private fun createLocationPage(container: ViewGroup): ViewDataBinding {
            val binding = DataBindingUtil.inflate<PdaShiftLocationManageByLocationLayoutBinding>(
                layoutInflater,
                R.layout.pda_shift_location_manage_by_location_layout,
                container,
                true
            )
            binding.rvGoods.setBbsAdapter(
                InnerLocationAdapter(mContext)
            ).setRefreshEnabled(false).setLoadMoreEnabled(false).setStartPage(1).setBbsLayoutManager(
                LinearLayoutManager(mContext)
            ).setBbsRequestListener(object :
                AbsBBSRecyclerView.BbsRequestListener {
                override fun sendRequestData(isRefresh: Boolean, page: Int) {
                    requestLocationGoods(page, binding.ivSort.rotation == 0f)
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    requestLocationGoods(page, binding.ivSort.rotation == 0f)
                }
            }).build()
            binding.etPdaShiftKey.setOnEnterListener {
                binding.tvQuery.performClick()
            }
            // Empty input shows a toast; otherwise the location picker opens for a result under
            // REQUEST_CODE_LOCATION.
            binding.tvQuery.setOnClickListener {
                val code = binding.etPdaShiftKey.text.toString()
                if (code.isEmpty()) {
                    showToast("请扫描/输入储位编码/名称")
                    return@setOnClickListener
                }
                PdaShiftLocationListActivity.launch(
                    this@PdaShiftLocationManageActivity,
                    selectedDepartment?.storeId,
                    code,
                    REQUEST_CODE_LOCATION
                )
            }
            binding.ivSort.setOnClickListener {
                toggleLocationList(binding)
            }
            binding.tvSort.setOnClickListener {
                toggleLocationList(binding)
            }
            binding.setLifecycleOwner(this@PdaShiftLocationManageActivity)
            binding.setVariable(BR.viewModel, viewModel)
            return binding
        }

        /**
         * Unlike the product page, this one flips the arrow and re-requests from the server
         * through refreshData. The sort is done by the query's isDesc flag, not locally.
         */
        private fun toggleLocationList(binding: PdaShiftLocationManageByLocationLayoutBinding) {
            if (binding.ivSort.rotation == 0f) {
                binding.ivSort.rotation = 180f
            } else {
                binding.ivSort.rotation = 0f
            }
            binding.rvGoods.refreshData()
        }

        /**
         * Does nothing until a location with a non-empty code has been picked; page and direction
         * are passed through to the view model.
         */
        private fun requestLocationGoods(page: Int, isDesc: Boolean) {
            viewModel.queryLocation.value?.locationCode?.takeIf {
                it.isNotEmpty()
            }?.let {
                viewModel.request.queryGoodsByLocation(selectedDepartment?.storeId, it, page, isDesc)
            }
        }
    }

    /**
     * Location page rows: every position reports the same view type, which maps to the item
     * layout. Any other view type falls back to the base adapter's layout.
     */
    inner class InnerLocationAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PdaShiftQueryGoodsByLocationResp.Sku>(
            context) {
        private val itemViewType = 131103

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) R.layout.pda_shift_location_manage_by_location_item_layout else super.getLayoutId2(
                viewType
            )
        }

        /**
         * A binding of another type is skipped, so only item rows receive their Sku.
         */
        override fun bindItem(viewDataBinding: ViewDataBinding?, position: Int) {
            if (viewDataBinding !is PdaShiftLocationManageByLocationItemLayoutBinding) {
                return
            }
            viewDataBinding.setVariable(BR.item, data[position])
        }

    }

    /**
     * Product page rows. Load-more is turned off through both overrides, which matches the page's
     * single, unpaged request.
     */
    inner class InnerProductAdapter(context: Context) : JPRecyclerViewLoadMoreAdapter<PdaShiftQueryGoodsLocationResp>(
            context) {
        private val itemViewType = 131103

        override fun getRealItemViewType(position: Int): Int {
            return itemViewType
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun isLoadMoreEnabled(): Boolean {
            return false
        }

        override fun getLayoutId2(viewType: Int): Int {
            return if (viewType == itemViewType) R.layout.pda_shift_location_manage_by_product_item_layout else super.getLayoutId2(
                viewType
            )
        }

        /**
         * A binding of another type is skipped, so only item rows receive their goods-location
         * entry.
         */
        override fun bindItem(viewDataBinding: ViewDataBinding?, position: Int) {
            if (viewDataBinding !is PdaShiftLocationManageByProductItemLayoutBinding) {
                return
            }
            viewDataBinding.setVariable(BR.item, data[position])
        }
    }
}
