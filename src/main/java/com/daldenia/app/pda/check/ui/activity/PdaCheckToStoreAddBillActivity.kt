/*
 * Builds or edits a bill: it either loads an existing bill by number or requests a number for a
 * new one. The user then sets the supplier and department, or picks a source order, and fills the
 * product rows by scanning codes or choosing products. The bill lives in pageViewModel.bill and
 * the rows in the adapter. Each screen result, scan and lookup writes into that bill and reposts
 * it, and the bill observer then resets the title, the title actions and the loading flag that
 * serves as the edit switch. Lookups go through commonViewModel, whose LiveData observers turn a
 * specification into a row, either directly or through the product editor. Saving and auditing are
 * sent as submitOperate codes, and leaving a draft asks first.
 */
package com.daldenia.app.pda.check.ui.activity

import app.actionbar.ActionList
import app.actionbar.ImageAction
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckToStoreAddBillViewModel
import com.daldenia.app.pda.databinding.PdaCheckToStoreAddBillItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckToStoreAddBillLayoutBinding
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaDepartment
import com.daldenia.app.pda.model.PdaProduct
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.model.PdaProvider
import com.daldenia.app.pda.ui.dialog.PdaRemarkContentDialog
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import app.common.hideView
import app.common.makeVisible
import jp.lorronia.DataBindingConfig
import callback.ConfirmCallback
import app.common2.DensityUtil
import cn.udesk.BR
import permission.PermissionManager
import app.pda.permission.PdaPermissionState
import router.Route
import viewext.onSearchAction as setOnScanListener
import prefs.SpUtils
import app.pda.util.PdaUtils
import kotlin.math.abs

@Route(path = ["checkstoreaddbill"])
class PdaCheckToStoreAddBillActivity :
    JPBaseActivity<PdaCheckToStoreAddBillLayoutBinding>() {

    companion object {
        const val KEY_IS_MODIFY = "key_is_modify"
        const val REQUEST_PROVIDER = 10001
        const val REQUEST_PURCHASE_ORDER_BILL = 10002
        const val REQUEST_DEPAETMENT = 10003
        const val REQUEST_CHOOSE_PRODUCT = 10004
        const val REQUEST_EDIT_PRODUCT = 10005

        /**
         * Opens the screen for a result. The bill's billState doubles as the mode flag, and a null
         * bill sends -2, which bindData treats as a new bill because only -1 through 2 load an
         * existing one.
         */
        fun launch(activity: Activity, requestCode: Int, bill: PdaBill?) {
            Router.getInstance().build("checkstoreaddbill")
                .withParcelable("key_bill", bill)
                .withInt(KEY_IS_MODIFY, bill?.billState ?: -2)
                .navigation(activity, requestCode)
        }

    }

    /**
     * Holds the bill, title, actions and the loading flag that isEditMode reads; the layout binds
     * it as vm.
     */
    val pageViewModel by lazy { createViewModel(PdaCheckToStoreAddBillViewModel::class.java) }
    /**
     * Runs the specification, price and store-location queries; its LiveData outputs are handled
     * in addLiveDataObservers.
     */
    private val commonViewModel by lazy { createViewModel(PdaCommonViewModel::class.java) }
    private var bill: PdaBill? = null
    /**
     * Set when retryLoadBill fires; finish then returns RESULT_OK with an empty intent.
     */
    private var billSaved = false
    /**
     * When true, every found or scanned product goes through the product editor instead of being
     * added or incremented directly; it is re-read on each resume.
     */
    private var confirmProductDialog = false
    /**
     * When true, rows copied from a source order get their amounts zeroed, while sourceAmount
     * keeps the ordered quantity.
     */
    private var defaultZeroAmount = false
    val adapter by lazy { ProductAdapter(mContext) }
    private lateinit var bbsRecyclerView: BBSRecyclerView2<PdaProduct>
    /**
     * The first non-zero height the list was laid out with; the touch listener compares the
     * current height with it to decide whether the header may expand or collapse.
     */
    private var listHeight = 0
    /**
     * Copy of the launch extra: -1, 0, 1 and 2 load an existing bill, and anything else starts a
     * new one.
     */
    private var modifyMode = -2
    private var touchSlop = 0
    /**
     * Allows one header toggle per gesture: it is cleared after a toggle and reset on ACTION_UP.
     */
    private var canHeaderToggle = true
    /**
     * -1 means no move has been seen in the current gesture. It is set at the first ACTION_MOVE
     * and kept until ACTION_UP, so drag distance is measured from that first point, not from the
     * previous event.
     */
    private var lastTouchY = -1f
    private val clickHandler = ClickHandler()

    /**
     * 数据点击处理器
     */
    inner class ClickHandler {

        /**
         * 展开/收起切换
         */
        fun onToggleExpandClick(view: View) {
            // A null field counts as visible, so a tap from an unset state hides the amounts.
            pageViewModel.moneyVisible.set(!(pageViewModel.moneyVisible.get() ?: true))
        }

        fun onAddProductClick(view: View) {
            // Uses the same gate as scanning: edit mode, supplier and department set, and no
            // order-control restriction.
            if (!validateBeforeSubmit()) return
            PdaCheckChooseProductActivity.launch(
                this@PdaCheckToStoreAddBillActivity,
                REQUEST_CHOOSE_PRODUCT, 1, 13, pageViewModel.bill.value
            )
        }

        /**
         * 选择供应商事件
         */
        fun onChangeProviderClick(view: View) {
            val bill = pageViewModel.bill.value
            try {
                // Each check throws to the catch below, which shows its message and returns, so
                // the first failing check wins and the provider list never opens.
                if (!isEditMode()) throw IllegalArgumentException("")
                if (bill?.billState == -1) throw IllegalArgumentException("待审核状态不允许更改供应商")
                // The supplier is locked once rows exist or a source order is referenced, because
                // row lookups were made with the current supplierCode and deptCode.
                if (hasProducts()) throw IllegalArgumentException("存在商品明细情况下不允许更改供应商")
                if (bill?.orderBillNumber?.isNullOrEmpty()?.not() == true) throw IllegalArgumentException(
                    "引用原单不允许更改供应商"
                )
            } catch (ex: IllegalArgumentException) {
                showToast(ex.message)
                return
            }
            PdaCheckToStoreProviderListActivity.launch(this@PdaCheckToStoreAddBillActivity, REQUEST_PROVIDER)
        }

        /**
         * 选择部门事件
         */
        fun onChangeDepartmentClick(view: View) {
            try {
                if (!isEditMode()) throw IllegalArgumentException("")
                if (hasProducts()) throw IllegalArgumentException("存在商品明细情况下不允许更改部门")
                if (pageViewModel.bill.value?.orderBillNumber?.isNullOrEmpty()
                        ?.not() == true
                ) throw IllegalArgumentException(
                    "引用原单不允许更改部门"
                )
            } catch (ex: IllegalArgumentException) {
                showToast(ex.message)
                return
            }
            PdaCheckDeliveryDepartmentActivity.launch(
                this@PdaCheckToStoreAddBillActivity,
                REQUEST_DEPAETMENT
            )
        }

        /**
         * 选择原单事件
         */
        fun onOrderClick(view: View) {
            // Supplier and department are required first because openOrderList passes both codes
            // to the order list.
            if (!isEditMode()) return
            val bill = pageViewModel.bill.value
            if (bill?.supplierName.isNullOrEmpty()) {
                showToast("请先填写供应商")
            } else if (bill!!.deptCode.isNullOrEmpty()) {
                showToast("请先填写收货部门")
            } else {
                // Existing rows would be replaced by the chosen order in onOrderBillResult, so the
                // user confirms first; ClearBillConfirmListener receives this handler and the
                // bill.
                if (adapter.dataSize > 0) {
                    BaseConfirmDialog.newInstance(
                        "引用原单会删除当前列表数据",
                        true,
                        ClearBillConfirmListener(this@PdaCheckToStoreAddBillActivity, this, bill)
                    ).show(supportFragmentManager, "")
                } else {
                    openOrderList(bill)
                }
            }
        }

        /**
         * 点击备注
         */

        fun onRemarkClick(view: View) {
            if (!isEditMode()) return

            // Writes only when the text changed, then reposts the same bill so its observers see
            // the new remark.
            PdaRemarkContentDialog.newInstance(pageViewModel.bill.value?.remark) { text ->
                pageViewModel.bill.value?.let {
                    if (!TextUtils.equals(it.remark, text)) {
                        it.remark = text
                        pageViewModel.bill.postValue(it)
                    }
                }
            }.show(supportFragmentManager, "")
        }

        /**
         * 打开原单列表
         */
        fun openOrderList(bill: PdaBill) {
            PdaCheckOrderListActivity.start(
                this@PdaCheckToStoreAddBillActivity,
                REQUEST_PURCHASE_ORDER_BILL, PdaCheckOrderListActivity.PdaOrderListParameter(
                    bill.deptCode,
                    1, bill.supplierCode, bill.isDelivery,
                )
            )
        }

        /**
         * 点击审核
         */
        fun onCheckClick(view: View) {
            val permissionParams = PermissionManager.holderFactory.get().permissionParams
            val bill = pageViewModel.bill.value
            // A bill in state -1 can be submitted only with isCheckEnable; a null permission
            // object also fails this check.
            if ((bill?.billState == -1) && permissionParams?.isCheckEnable != true) {
                showToast("没有审核权限")
                return
            }
            // States 1 and 2 leave edit mode off, so nothing happens for them; other bills must
            // first pass validateBillForSubmit.
            if (isEditMode() && validateBillForSubmit()) {
                if (bill?.billState == -1 /*待审核直接审核*/) {
                    pageViewModel.request.submitOperate("2")
                } else if (listOf(0, -2).contains(bill?.billState)) {
                    if (permissionParams != null && !permissionParams.isCheckFunction) {
                        pageViewModel.request.submitOperate("2")
                    } else if (permissionParams?.isCheckEnable == true) {
                        showAuditConfirmDialog()
                    } else {
                        pageViewModel.request.submitOperate("1")
                    }
                }
            }
        }


    }

    /**
     * 商品数量改变监听
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // Recomputes the totals from the whole adapter list on each full data-set change
            // notification.
            pageViewModel.updateTotals(adapter.data)
        }
    }




    @SuppressLint("ClickableViewAccessibility")
    override fun initView(viewRoot: View?) {
        super.initView(viewRoot)
        bbsRecyclerView = binding.bbsRecyclerView as BBSRecyclerView2<PdaProduct>
        bbsRecyclerView.emptyLayout.setOnLayoutClickListener(null)
        // Records the list's first real height once. The listener stays until a non-zero height
        // has been seen, then removes itself.
        bbsRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = bbsRecyclerView.height
                if (height > 0 && listHeight == 0) listHeight = height
                if (listHeight > 0) bbsRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Registered here and unregistered in onDestroy.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        bbsRecyclerView.emptyLayout.setNoDataTextSize(12f)
        // The screen fills the list itself: it asks nothing on opening, so no loading layer waits over it.
        bbsRecyclerView.bindAdapter(adapter).refreshEnable(false).loadMoreEnable(false).setAutoRefresh(false)
            .emptyIcon(R.drawable.pda_list_empty_icon)
            .emptyText("暂无搜索结果哦～").setContentPadding(Rect(0, 0, 0, DensityUtil.dp2px(68f)))
            .itemDecoration(
                AppSpacesItemDecoration(
                    0, DensityUtil.dp2px(.5f), Color.parseColor("#E7E7E7")
                )
            )
            .requestListener(EmptyRequestListener()).build()
        // 上下滑动时展开或折叠头部
        bbsRecyclerView.recyclerView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (lastTouchY == -1f) lastTouchY = event.y
                    val fractionY = event.y - lastTouchY
                    // touchSlop filters small jitter. For example, with a slop of 8 a 5 px move
                    // changes nothing.
                    if (abs(fractionY) >= touchSlop) {
                        if (!canHeaderToggle) return@setOnTouchListener false
                        if (fractionY > 0) {//展开
                            // Expands only when the list is taller than its first measured height
                            // and cannot scroll further up (direction -1), that is, when the user
                            // pulls down at the top.
                            if (bbsRecyclerView.height > listHeight) {
                                if (!PdaUtils.canScrollInDirection(
                                        bbsRecyclerView.recyclerView,
                                        -1
                                    )
                                ) {
                                    setHeaderExpanded(true)
                                    // The scroll to the first row is delayed by 200 ms, giving the
                                    // expanded header time to take its place.
                                    bbsRecyclerView.recyclerView.postDelayed(
                                        { scrollToTop() },
                                        200
                                    )
                                    canHeaderToggle = false
                                }
                            }
                        } else {//折叠
                            // An upward drag collapses the header only while the list is no taller
                            // than its first height.
                            if (bbsRecyclerView.height <= listHeight) {
                                setHeaderExpanded(false)
                                canHeaderToggle = false
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    lastTouchY = -1f
                    canHeaderToggle = true
                }
            }
            // Every path returns false, so the RecyclerView still handles the scroll itself.
            return@setOnTouchListener false
        }
        // 滚动时隐藏底部按钮
        bbsRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Read-only bills (loading false) leave the bottom bar alone. In edit mode it
                // hides while dragging or settling and comes back when the list is idle.
                if (pageViewModel.loading.value == false) return
                binding.viewBottomBg.apply {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        this.hideView()
                    } else {
                        this.makeVisible()
                    }
                }
            }
        })

        binding.etScan.setOnScanListener {
            // The code is taken from scanGoodsInfo, not from a callback argument.
            onScanCode(pageViewModel.scanGoodsInfo.value)
        }


    }

    private fun scrollToTop() {
        bbsRecyclerView.recyclerView.scrollToPosition(0)
    }

    /**
     * 是否转为展开状态
     */
    private fun setHeaderExpanded(expand: Boolean) {
        if (pageViewModel.moneyVisible.get() != expand)
            pageViewModel.moneyVisible.set(expand)
    }


    override fun initDataBindConfig(): DataBindingConfig {
        val config = DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, pageViewModel)
            .putBindingParam(BR.click, clickHandler)
        val permissionParams = PermissionManager.holderFactory.get().permissionParams
        // Falls back to a default PdaPermissionState, so the layout never receives a null
        // permission object.
        return config.putBindingParam(BR.permission, permissionParams ?: PdaPermissionState())
    }


    override fun getLayoutId(): Int = R.layout.pda_check_to_store_add_bill_layout

    override fun initViewModel(): JPBaseViewModel {
        return pageViewModel
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        return arrayOf(commonViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PROVIDER -> onProviderResult(data)
                REQUEST_PURCHASE_ORDER_BILL -> onOrderBillResult(data)
                REQUEST_DEPAETMENT -> onDepartmentResult(data)
                REQUEST_CHOOSE_PRODUCT -> onProductSpecificationResult(data)
                REQUEST_EDIT_PRODUCT -> onProductResult(data)
            }
        }
    }

    private fun onProductSpecificationResult(data: Intent?) {
        data ?: return
        val spec =
            data.getParcelableExtra<PdaProductSpecification>("key_Specification")
                ?: return
        // Sends the chosen specification through the same specificationList observer a scan uses,
        // so matching, the batch check and the editor choice apply alike.
        commonViewModel.specificationList.postValue(arrayListOf(spec))
    }

    private fun onProductResult(data: Intent?) {
        data ?: return
        val product = data.getParcelableExtra<PdaProduct>("key_product")
        if (product != null)
            addProductToList(product)
    }

    /**
     * 添加商品到列表
     */
    private fun addProductToList(product: PdaProduct) {
        // A zero amount becomes 1, so an added row never starts empty; for example, 0.0 becomes
        // 1.0.
        if (product.amount == .0) product.amount++
        val list = adapter.data
        // A row counts as the same product only when both barCode and goodsCode match.
        val position = list.indexOfFirst {
            TextUtils.equals(it.barCode, product.barCode) &&
                    TextUtils.equals(it.goodsCode, product.goodsCode)
        }
        val itemCount = list.size
        if (position != -1) list.removeAt(position)
        // Replaces the row in place or appends it. Example: with rows [A, B, C] and an edited B,
        // index 1 is removed, the new B goes back at 1, and the list scrolls to 1. A new D gets
        // -1, is inserted at itemCount 3, and the scroll target is list.size - 1 = 3.
        list.add(position.takeIf { it != -1 } ?: itemCount, product)
        // Stores the adapter's list as the bill's detail list and reposts the bill.
        pageViewModel.bill.value?.newDetailList = list
        pageViewModel.bill.postValue(pageViewModel.bill.value)
        bbsRecyclerView.emptyLayout.visibility = View.GONE
        pageViewModel.notifyCurrentListChanged.value = true
        val scrollPosition = if (position == -1) list.size - 1 else position
        // Delays the scroll by 200 ms, giving the list time to take in the changed row.
        bbsRecyclerView.postDelayed(
            { scrollToPositionLater(scrollPosition) }, 200
        )
    }

    private fun scrollToPositionLater(pos: Int) {
        bbsRecyclerView.recyclerView.scrollToPosition(pos)
    }

    private fun onProviderResult(data: Intent?) {
        data ?: return
        val provider = data.getParcelableExtra<PdaProvider>("key_provider") ?: return
        // Only the code and name are copied; the same bill object is reposted so its observers
        // refresh.
        pageViewModel.bill.value?.apply {
            supplierCode = provider.supplierCode
            supplierName = provider.supplierName
        }
        pageViewModel.bill.postValue(pageViewModel.bill.value)
    }

    private fun onDepartmentResult(data: Intent?) {
        data ?: return
        val dept = data.getParcelableExtra<PdaDepartment>("key_department") ?: return
        pageViewModel.bill.value?.apply {
            deptCode = dept.deptCode
            deptName = dept.deptName
            // typeFlag travels with the department; onOrderBillResult later copies these three
            // fields onto a chosen source order.
            typeFlag = dept.typeFlag
        }
        pageViewModel.bill.postValue(pageViewModel.bill.value)
    }

    private fun onOrderBillResult(data: Intent?) {
        // A null result ends the handling.
        val bill = PdaCheckOrderListActivity.parseBill(data) ?: return
        // 补全部门信息
        pageViewModel.bill.value?.let {
            // The parsed order bill replaces the current one, so the department chosen on this
            // screen is copied onto it first.
            bill.deptCode = it.deptCode
            bill.deptName = it.deptName
            bill.typeFlag = it.typeFlag
        }
        // The copied bill is marked -2, which isBillDraft counts as a draft, so leaving prompts to
        // save it.
        bill.billState = -2
        bill.newDetailList?.forEach {
            // The ordered quantity is kept in sourceAmount before amount may be zeroed.
            it.sourceAmount = it.amount
            if (defaultZeroAmount) {
                it.amount = 0.0
                it.giftAmount = 0.0
                it.purchMoney = "0.0"
            }
        }
        bill.newDetailList?.let { list ->
            adapter.clear()
            bbsRecyclerView.bbsExecuteListener.onSuccess(list)
            bbsRecyclerView.bbsExecuteListener.onComplete()
        }
        pageViewModel.bill.postValue(bill)
        // Requests a bill number for the replacement bill.
        refreshRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onPostResume() {
        super.onPostResume()
        //是否弹出修改框
        confirmProductDialog =
            SpUtils.getBoolean(mContext, "pda_sp", "key_product_confirm_dialog", false)

        //引用原单时商品数量是否默认为0
        defaultZeroAmount =
            SpUtils.getBoolean(mContext, "pda_sp", "key_is_default_product_zero", false)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        bill = intent.getParcelableExtra("key_bill")
        modifyMode = intent.getIntExtra(KEY_IS_MODIFY, -2)
        // The system touch slop in pixels, used as the header drag threshold.
        touchSlop = ViewConfiguration.get(this).scaledTouchSlop
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Observers are attached before the first bill request, so its response is handled.
        addLiveDataObservers()
        when (modifyMode) {
            -1, 0, 1, 2 -> {
                requestBillDetail(bill?.billNumber)
            }

            else -> {
                showNewBill()
            }
        }
    }

    private fun addLiveDataObservers() {
        // A true value reloads the bill by its current number and marks it saved for finish.
        observeLiveData(pageViewModel.retryLoadBill) {
            if (it == true) {
                billSaved = true
                requestBillDetail(pageViewModel.bill.value?.billNumber)
            }
        }
        observeLiveData(pageViewModel.bill) {
            // States 1 and 2 are read-only (loading false). States -1 and 0 edit an existing bill.
            // Anything else, including a null bill, is a new bill with the settings action.
            when (it?.billState) {
                2, 1 -> {
                    setTitleAndActions("单据详情")
                    pageViewModel.loading.value = false
                }

                in listOf(-1, 0) -> {
                    setTitleAndActions("修改单据")
                    pageViewModel.loading.value = true
                }

                else -> {
                    setTitleAndActions("新增单据", createBillActions())
                    pageViewModel.loading.value = true
                }
            }
        }
        observeLiveData(commonViewModel.specificationList) {
            if (!it.isNullOrEmpty()) {
                // Only the first specification is used, and goods with the batch flag 1 are
                // refused.
                if (it[0].isBatchGood == 1) {
                    showToast("该商品为效期商品")
                    return@observeLiveData
                }

                // With no rows yet, the bill takes the first specification's contract number,
                // which onScanCode passes to later queries. Assigning value dispatches to
                // observers at once.
                if (adapter.data.isEmpty()) {
                    pageViewModel.bill.value?.contractNumber = it.getOrNull(0)?.contractNumber
                    pageViewModel.bill.value = pageViewModel.bill.value
                }
                val product = findMatchingProduct(it[0])
                // An existing row is increased by one unless the editor setting is on or the row
                // was tapped for editing (isGoToEdit); for example, 2.0 becomes 3.0.
                if (product != null &&
                    !confirmProductDialog /* 自动添加数量 */ && !product.isGoToEdit
                ) {
                    product.amount++
                    pageViewModel.notifyCurrentListChanged.postValue(true)
                } else {
                    if (product != null) {
                        openProductEditor(product)
                    } else {
                        // A product not in the list leads to a purchase price lookup with the
                        // bill's department and supplier.
                        commonViewModel.request.fetchPurchPrice(
                            it[0],
                            pageViewModel.bill.value?.deptCode,
                            pageViewModel.bill.value?.supplierCode
                        )
                    }
                }
            }
        }
        observeLiveData(commonViewModel.specification) {
            if (it != null) {
                val bill = pageViewModel.bill.value
                // A delivery bill needs a store location, so a specification without one is first
                // sent to a location query.
                if (bill?.isDelivery == true && it.locationCode.isNullOrEmpty()) {
                    commonViewModel.request.queryStoreLocation(1, it, bill.deptCode)
                } else {
                    val product = PdaProduct.fromSpecification(it)
                    if (confirmProductDialog) {
                        openProductEditor(product)
                    } else {
                        addProductToList(product)
                    }
                }

            }
        }
        observeLiveData(commonViewModel.specificationLocationInfo) {
            it ?: return@observeLiveData
            val spec = it.specification!!
            // Takes the first returned location, if there is one; with an empty list the
            // specification is used without a location.
            it.locationList?.getOrNull(0)?.let { location ->
                spec.locationCode = location.locationCode
                spec.locationName = location.locationName
                spec.locationState = location.locationState
            }
            val product = PdaProduct.fromSpecification(spec)
            if (confirmProductDialog) {
                openProductEditor(product)
            } else {
                addProductToList(product)
            }
        }
        observeLiveData(pageViewModel.pdaResult) {
            // Code 1 closes through super.finish, which skips the draft prompt and the setResult
            // in this class's finish.
            if (it?.code == 1) {
                showToast(it.message)
                super.finish()
            }
        }
    }

    /**
     * 扫码查询商品信息
     */
    private fun onScanCode(it: String?) {
        val code = it ?: return
        if (code.isBlank()) return
        if (!validateBeforeSubmit()) return

        // A row that already carries its specification is reused without a new query.
        val product = findProductByBarCode(code)
        if (product?.info != null) {
            commonViewModel.specificationList.postValue(arrayListOf(product.info!!))
        } else {
            commonViewModel.request.querySpecificationList(
                1,
                code,
                pageViewModel.bill.value?.supplierCode,
                pageViewModel.bill.value?.deptCode,
                false,
                13,
                pageViewModel.bill.value?.contractNumber
            )
        }
    }

    private fun openProductEditor(product: PdaProduct) {
        // Clears the flag set by onItemClick, so a later scan of the same row increments it again.
        product.isGoToEdit = false
        PdaCheckProductEditActivity.start(
            this,
            REQUEST_EDIT_PRODUCT,
            pageViewModel.bill.value?.deptCode,
            pageViewModel.bill.value?.isDelivery ?: false, product
        )
    }


    /**
     * 设置标题和操作按钮
     */
    private fun setTitleAndActions(title: String, actions: ActionList? = null) {

        pageViewModel.title.set(title)
        // A null action list leaves the title without actions.
        pageViewModel.actions.value = actions
    }

    /**
     * 标题栏设置按钮
     */
    private fun createBillActions(): ActionList {
        val actions = ActionList()
        actions.add(object : ImageAction(R.drawable.pda_bill_setting_icon) {
            override fun getActionView(parent: ViewGroup): View {
                val view = super.getActionView(parent)
                view.setPadding(DensityUtil.dp2px(13f), 0, DensityUtil.dp2px(13f), 0)
                return view
            }

            override fun performAction(view: View) {
                PdaCheckSettingActivity.launch(this@PdaCheckToStoreAddBillActivity, 1)
            }
        })
        return actions
    }


    /**
     * 展示审核框
     */
    private fun showAuditConfirmDialog() {
        // Not cancelable, so the user must press a button: confirm sends "2" and cancel still
        // sends "1", so either button submits.
        BaseConfirmDialog.Builder().setContent("是否立即审核？").setCancelable(false)
            .setCallback(object : ConfirmCallback {
                override fun onCancel() {
                    pageViewModel.request.submitOperate("1")
                }

                override fun onConfirm() {
                    pageViewModel.request.submitOperate("2")
                }
            })
            .show(this.supportFragmentManager, "showCheckDialog")
    }

    /**
     * 刷新
     */
    private fun refreshRequest() {
        pageViewModel.request.requestBillNumber()
    }


    /**
     * 提交之前验证
     */
    private fun validateBeforeSubmit(): Boolean {
        try {
            // Checks run in order; the first failure's message is shown and false is returned.
            if (!(isEditMode() && pageViewModel.bill.value != null))
                throw IllegalArgumentException("")
            if (commonViewModel.isQueryGoods) throw IllegalArgumentException("操作频繁，请稍后再试")
            val permissionParams = PermissionManager.holderFactory.get().permissionParams
            // Under order control, rows can come only from a source order, so manual adding and
            // scanning are refused.
            if (permissionParams?.isOrderControlModel == true)
                throw IllegalArgumentException("订单控制，只能选择原单")

            // A bill linked to a source order cannot have its rows changed while isOrderCheckModel
            // is on.
            if (pageViewModel.bill.value?.orderBillNumber?.isNullOrEmpty()?.not() == true
                && permissionParams?.isOrderCheckModel == true
            )
                throw IllegalArgumentException("没有修改原单商品权限")

            if (pageViewModel.bill.value?.supplierName.isNullOrEmpty())
                throw IllegalArgumentException("请先填写供应商")

            if (pageViewModel.bill.value?.deptName.isNullOrEmpty())
                throw IllegalArgumentException("请先填写收货部门")

            return true
        } catch (ex: Exception) {
            showToast(ex.message)
            return false
        }
    }

    /**
     * 保存或审核之前验证单据
     */
    private fun validateBillForSubmit(): Boolean {
        val bill = pageViewModel.bill.value
        try {
            if (bill?.supplierName.isNullOrEmpty())
                throw IllegalArgumentException("请先供应商信息")

            if (bill?.deptName.isNullOrEmpty())
                throw IllegalArgumentException("请先收货部门信息")

            // Supplier, department and at least one row are required before the rows are checked
            // for zero quantities.
            if (bill?.newDetailList.isNullOrEmpty())
                throw IllegalArgumentException("请先添加商品")

            checkProductAmounts(bill)
            return true
        } catch (ex: Exception) {
            showToast(ex.message)
            return false
        }
    }

    /**
     * 商品数量与赠品数量都为0时定位到该商品并抛出异常
     */
    private fun checkProductAmounts(bill: PdaBill?) {
        bill ?: return
        val index = bill.newDetailList?.indexOfFirst {
            // Only exact zeros count, so fractional quantities are kept. For example, amount 0.4
            // with giftAmount 0 is accepted.
            it.amount == 0.0 && it.giftAmount == 0.0
        } ?: -1
        if (index >= 0) {
            // Scrolls to the first offending row before throwing, so the user can see it.
            bbsRecyclerView.recyclerView.scrollToPosition(index)
            throw IllegalArgumentException("商品数量与赠品数量不能同时0")
        }
    }

    /**
     * 判断是否是草稿
     */
    private fun isBillDraft(): Boolean {
        // States 0 and -2 count as drafts, and finish asks to save them.
        if (pageViewModel.bill.value?.billState == 0) return true
        return pageViewModel.bill.value?.billState == -2 /*新增状态*/
    }


    /**
     * 根据条码查找商品
     */
    private fun findProductByBarCode(barCode: String): PdaProduct? {
        // Matches on barCode only, unlike findMatchingProduct, which also needs goodsCode.
        return adapter.data?.firstOrNull { TextUtils.equals(it.barCode, barCode) }
    }

    private fun findMatchingProduct(spec: PdaProductSpecification): PdaProduct? {
        return adapter.data?.firstOrNull {
            TextUtils.equals(it.goodsCode, spec.goodsCode)
                    && TextUtils.equals(it.barCode, spec.barCode)
        }?.also {
            // Caches the specification and its store amount on the row the first time the row is
            // matched.
            if (it.info == null) {
                it.info = spec
                it.stockAmount = spec.storeAmount.toInt()
            }
        }
    }

    /**
     * 判断是否含有商品
     */
    private fun hasProducts(): Boolean {
        return adapter.dataSize > 0
    }

    /**
     * 展示新增单据
     */
    private fun showNewBill() {
        pageViewModel.title.set("新增单据")
        // A new bill starts in edit mode before its number arrives.
        pageViewModel.loading.value = true
        refreshRequest()
    }

    override fun finish() {
        if (isBillDraft()/*草稿*/) {
            BaseConfirmDialog.newInstance("单据没有保存，是否需要保存?", true, object : ConfirmCallback {
                override fun onConfirm() {
                    // The dialog does not close the screen itself; a successful submit closes it
                    // through the pdaResult observer.
                    clickHandler.onCheckClick(binding.tvSave)
                }

                override fun onCancel() {
                    // Cancel closes without saving and without setting a result.
                    super@PdaCheckToStoreAddBillActivity.finish()
                }
            }).show(supportFragmentManager, "")
        } else {
            if (billSaved) {
                setResult(Activity.RESULT_OK, Intent())
            }
            super.finish()
        }
    }


    private fun isEditMode(): Boolean {
        // The loading flag acts as the edit switch set by the bill observer.
        return pageViewModel.loading.value == true
    }


    private fun requestBillDetail(billNumber: String?) {
        pageViewModel.request.loadBillDetail(billNumber)
    }


    inner class ProductAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaProduct>(context) {
        private val DELETE_VIEW_TYPE = 0x2001f


        override fun getLayoutId2(viewType: Int): Int {
            // Every row uses the item layout, because getRealItemViewType returns this one type
            // for every position.
            return when (viewType) {
                DELETE_VIEW_TYPE -> R.layout.pda_check_to_store_add_bill_item_layout
                else -> super.getLayoutId2(viewType)
            }
        }

        override fun getRealItemViewType(position: Int): Int {
            return DELETE_VIEW_TYPE
        }

        /**
         * The list is filled locally, so paging and the footer are off.
         */
        override fun needLoadMore(): Boolean {
            return false
        }

        override fun hasFooterView(): Boolean {
            return false
        }

        override fun bindItem(binding: ViewDataBinding, dataPosition: Int) {
            if (binding is PdaCheckToStoreAddBillItemLayoutBinding) {
                val product = data[dataPosition]
                binding.vm = product
                binding.pageVm = pageViewModel
                // Delete is hidden only when the bill has a source order and isOrderCheckModel is
                // on.
                binding.showDelete = pageViewModel.bill.value?.orderBillNumber == null
                        || PermissionManager.holderFactory.get().permissionParams?.isOrderCheckModel != true

                binding.deleteView.setOnClickListener { onDeleteClick(product, it) }

                binding.rootView.setOnClickListener { onItemClick(product, it) }
            }
        }

        private fun onItemClick(product: PdaProduct, view: View) {
            // A row without a cached specification is marked isGoToEdit and looked up by
            // goodsCode; the specificationList observer then opens the editor instead of
            // incrementing.
            if (!isEditMode()) return
            if (product.info != null)
                openProductEditor(product)
            else {
                product.isGoToEdit = true
                commonViewModel.request.querySpecificationList(
                    1,
                    product.goodsCode,
                    pageViewModel.bill.value?.supplierCode,
                    pageViewModel.bill.value?.deptCode, false, 13
                )
            }
        }

        private fun onDeleteClick(product: PdaProduct, view: View) {
            BaseConfirmDialog.newInstance("是否需要删除商品?", true, object : ConfirmCallback {
                override fun onCancel() {}

                override fun onConfirm() {
                    adapter.removeData(product)
                    // The product is removed from both the adapter and the bill's detail list.
                    pageViewModel.bill.value?.newDetailList?.remove(product)
                    // When the last row goes, the source order link is dropped, so the supplier,
                    // department and order can be chosen again.
                    if (adapter.dataSize == 0) {
                        pageViewModel.bill.value?.apply {
                            orderBillNumber = null
                            newDetailList?.clear()
                        }
                        pageViewModel.bill.postValue(pageViewModel.bill.value)
                    }
                }

            }).show(supportFragmentManager, "")
        }
    }

}
