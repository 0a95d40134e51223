package com.daldenia.app.pda.allocate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.adapter.PdaAllocateOutDetailAdapter
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateOutDetailViewModel
import com.daldenia.app.pda.databinding.PdaAllocateOutDetailLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateBill
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaDepartment
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.model.PdaResult
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2
import amount.AmountChecker
import router.Route
import app.actionbar.ActionList
import app.actionbar.ImageAction
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import callback.ConfirmCallback
import app.common2.DensityUtil
import cn.udesk.BR
import stack.ActivityStackHolder
import viewext.onSearchAction as setOnScanListener

/**
 * 调拨出库单 新增/修改/详情页: without a bill id a new bill (status 1) gets its number from the server;
 * with one the bill is loaded, editable while a draft or waiting for audit (status 2), else only shown (3).
 */
@Route(path = ["pdaallocateoutdetail"])
class PdaAllocateOutDetailActivity : PdaAllocateDetailBaseActivity<PdaAllocateOutDetailLayoutBinding, PdaAllocateOutDetailViewModel>() {

    lateinit var commonViewModel: PdaCommonViewModel

    /** The item opened in the edit screen, replaced by what it hands back. */
    private var editingItem: PdaAllocateDetailItem? = null

    inner class ClickProxy {

        fun onOutDeptClick() = chooseDepartment(1)

        fun onInDeptClick() = chooseDepartment(2)

        /**
         * 选择原单: the order's goods replace the list.
         */
        fun onOrderClick() {
            if (!mPageViewModel.isEditProductEnable()) return
            val bill = mPageViewModel.bill.value
            PdaAllocateOriginalOrderActivity.launch(this@PdaAllocateOutDetailActivity, REQUEST_ORIGINAL,
                PdaAllocateOriginalOrderActivity.Parameter(bill?.deptCode, bill?.inDeptCode, bill?.outDeptType))
        }

        fun onRemarkClick() {
            if (!mPageViewModel.isEditProductEnable()) return
            AppSimpleInputBottomDialog.SimpleInputDialogFactory().setTitle("备注").setDefaultContent(mPageViewModel.bill.value?.remark).setMaxLength(300)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String?) {
                        mPageViewModel.bill.value = (mPageViewModel.bill.value ?: PdaAllocateBill()).apply { remark = content }
                    }
                })
                .create()
                .show(supportFragmentManager, "DpaInputDialog")
        }

        fun onAddProductClick() {
            if (!checkCanAddGoods()) return
            Router.getInstance().build("pdaallocateproductlist")
                .withString("key_department", mPageViewModel.bill.value?.deptCode)
                .navigation(this@PdaAllocateOutDetailActivity, REQUEST_CHOOSE_PRODUCT)
        }

        /** 保存 (a bill waiting for audit can only be adjusted) */
        fun onSaveClick() = save(if (mPageViewModel.isModifyOnly(mPageViewModel.status.value ?: 1)) 1 else 2)

        /** 提交 */
        fun onSubmitClick() = save(0)
    }

    private fun chooseDepartment(scene: Int) {
        if (!mPageViewModel.isEditProductEnable()) return
        if (mAdapter.dataSize > 0) {
            showToast("存在商品明细情况下不允许更改部门")
            return
        }
        Router.getInstance().build("pdadepartmentlist")
            .withInt(PdaAllocateDepartmentActivity.KEY_ALLOCATE_SCENE, scene)
            .navigation(this, REQUEST_CHOOSE_DEPARTMENT)
    }

    private fun checkCanAddGoods(): Boolean {
        if (!mPageViewModel.isEditProductEnable()) return false
        val bill = mPageViewModel.bill.value
        if (bill?.deptCode.isNullOrEmpty() || bill?.inDeptCode.isNullOrEmpty()) {
            showToast("请先选择调出和调入部门")
            return false
        }
        return true
    }

    private fun save(operate: Int) {
        val bill = mPageViewModel.bill.value
        if (bill?.deptCode.isNullOrEmpty() || bill?.inDeptCode.isNullOrEmpty()) {
            showToast("请先选择调出和调入部门")
            return
        }
        if (mPageViewModel.isOrderNumberRequired(mPageViewModel.status.value) && bill?.orderBillNumber.isNullOrEmpty()) {
            showToast(mPageViewModel.selectOrderHint.value)
            return
        }
        val products = collectAllProducts().filter { it.amount > 0 }
        if (products.isEmpty()) {
            showToast("请先添加商品")
            return
        }
        mPageViewModel.request.saveBill(products, operate)
    }

    /**
     * 扫码: a code of a listed good adds one to it (or opens it when the count confirm window is on); with
     * an order, a code not on it is refused; without one, the good is looked up and added.
     */
    private fun onScanCode(code: String?) {
        if (code.isNullOrBlank() || !checkCanAddGoods()) return
        mPageViewModel.scanGoodsInfo.value = ""
        val item = mAdapter.data.firstOrNull { it.barCode == code || it.goodsCode == code }
        when {
            item != null -> if (AmountChecker.isShowCountConfirmWindow(this)) {
                openProductEditor(item)
            } else {
                item.getProduct()?.apply { amount++ }
                mPageViewModel.notifyCurrentListChanged.value = true
            }
            !mPageViewModel.bill.value?.orderBillNumber.isNullOrEmpty() -> {
                playFailSound()
                BaseConfirmDialog.newInstance("原单中没有该商品", false, false, null).show(supportFragmentManager, "")
            }
            else -> mPageViewModel.productBarcodeMap[code]?.let { addGoods(it) }
                ?: commonViewModel.request.querySpecificationList(1, code, null, mPageViewModel.bill.value?.deptCode, false, 13)
        }
    }

    private fun addGoods(specification: PdaProductSpecification) {
        specification.barCode?.let { mPageViewModel.productBarcodeMap[it] = specification }
        val list = mPageViewModel.sourceList.value ?: mutableListOf()
        val item = list.firstOrNull { it.goodsCode == specification.goodsCode }
        if (item != null) {
            item.getProduct()?.apply { amount++ }
        } else {
            list.add(PdaAllocateDetailItem(0, specification).apply { getProduct()?.amount = 1 })
        }
        showList(list)
    }

    private fun showList(list: MutableList<PdaAllocateDetailItem>) {
        mPageViewModel.sourceList.value = list
        mPageViewModel.listData.value = ListDataModel(list, true)
    }

    private fun openProductEditor(item: PdaAllocateDetailItem) {
        editingItem = item
        val bill = mPageViewModel.bill.value
        PdaAllocateOutProductEditActivity.launch(this, REQUEST_EDIT_PRODUCT,
            PdaAllocateOutProductEditActivity.ProductEditParameter(mPageViewModel.isEditProductEnable(),
                bill?.deptCode ?: "", bill?.inDeptCode ?: "", item, outDeptType = bill?.outDeptType ?: "0"))
    }

    /**
     * 引用原单: the bill takes the order's number and departments, its goods come with the order's counts.
     */
    private fun applyOrder(order: PdaAllocateBill) {
        val bill = (mPageViewModel.bill.value ?: PdaAllocateBill()).apply {
            orderBillNumber = order.billNumber
            deptCode = order.deptCode
            deptName = order.deptName
            inDeptCode = order.inDeptCode
            inDeptName = order.inDeptName
            outDeptType = order.outDeptType
            inDeptType = order.inDeptType
        }
        mPageViewModel.bill.value = bill
        val list = mPageViewModel.request.dataUpdateOriginal(mPageViewModel.request.buildDetailItems(order),
            AmountChecker.isDefaultOriginalOrderAmount(this)).toMutableList()
        showList(list)
        mPageViewModel.request.queryProductSpecs(list)
    }

    private fun applyDepartment(scene: Int, department: PdaDepartment) {
        mPageViewModel.bill.value = (mPageViewModel.bill.value ?: PdaAllocateBill()).apply {
            if (scene == 1) {
                deptCode = department.deptCode
                deptName = department.deptName
                outDeptType = department.type
            } else {
                inDeptCode = department.deptCode
                inDeptName = department.deptName
                inDeptType = department.type
            }
        }
    }

    override fun handleEditGoods(data: Intent?) {
        val result = PdaAllocateOutProductEditActivity.parseDetailItem(data) ?: return
        val list = mPageViewModel.sourceList.value ?: return
        val index = list.indexOf(editingItem ?: return)
        if (index >= 0) {
            list[index] = result
            showList(list)
        }
        editingItem = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_ORIGINAL -> PdaAllocateOriginalOrderActivity.parseBill(data)?.let { applyOrder(it) }
            REQUEST_CHOOSE_PRODUCT -> data?.getParcelableExtra<PdaProductSpecification>(
                PdaAllocateChooseProductActivity.KEY_SPECIFICATION)?.let { addGoods(it) }
            REQUEST_CHOOSE_DEPARTMENT -> data?.getParcelableExtra<PdaDepartment>(PdaAllocateDepartmentActivity.KEY_DEPARTMENT)?.let {
                applyDepartment(data.getIntExtra(PdaAllocateDepartmentActivity.KEY_ALLOCATE_SCENE, 0), it)
            }
        }
    }

    /**
     * 保存成功后刷新首页并关闭页面; an error (code 1) is shown and closes the page when it has no bill yet.
     */
    private fun handleResult(result: PdaResult?) {
        when (result?.code) {
            1 -> {
                showToast(result.message)
                if (mPageViewModel.bill.value?.billNumber.isNullOrEmpty()) super.finish()
            }
            2, 3 -> {
                showToast(if (result.code == 2) "提交成功" else "保存成功")
                ActivityStackHolder.instance.get().getViewModel()?.homeRefresh?.postValue(true)
                super.finish()
            }
        }
    }

    override fun initViewModels(): Array<JPBaseViewModel> {
        return arrayOf(createViewModel(PdaCommonViewModel::class.java).apply { commonViewModel = this })
    }

    override fun getLayoutId(): Int = R.layout.pda_allocate_out_detail_layout

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId).putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.click, ClickProxy())
    }

    override fun getPageViewModel(): PdaAllocateOutDetailViewModel = createViewModel(PdaAllocateOutDetailViewModel::class.java)

    override fun getBBSRecyclerView(): BBSRecyclerView2<PdaAllocateDetailItem> {
        return getBinding().bbsRecyclerView as BBSRecyclerView2<PdaAllocateDetailItem>
    }

    override fun getAdapter(): JPRecyclerViewLoadMoreAdapter<PdaAllocateDetailItem> {
        return PdaAllocateOutDetailAdapter(mContext, { openProductEditor(it) },
            { mPageViewModel.isEditProductEnable() },
            { item ->
                BaseConfirmDialog.newInstance("是否需要删除商品?", true, object : ConfirmCallback {
                    override fun onConfirm() {
                        mPageViewModel.sourceList.value?.let {
                            it.remove(item)
                            showList(it)
                        }
                    }

                    override fun onCancel() {
                    }
                }).show(supportFragmentManager, "")
            }) { mPageViewModel.bill.value?.outDeptType ?: "0" }
    }

    override fun initView(view: View?) {
        super.initView(view)
        getBinding().etScan.setOnScanListener {
            onScanCode(mPageViewModel.scanGoodsInfo.value)
        }
    }

    override fun addLiveDataObservers() {
        observeLiveData(mPageViewModel.pdaResult, ::handleResult)
        observeLiveData(commonViewModel.specificationList) { list ->
            list?.firstOrNull()?.let { addGoods(it) }
        }
        observeLiveData(mPageViewModel.bill) { bill ->
            // A loaded bill is editable while a draft or waiting for audit.
            if (mPageViewModel.status.value == null && bill != null) {
                mPageViewModel.status.value = if (bill.billState == 0 || bill.billState == -1) 2 else 3
            }
        }
    }

    override fun bindData(bundle: Bundle?) {
        super.bindData(bundle)
        //设置右上角按钮
        mPageViewModel.actions.set(ActionList().apply {
            add(object : ImageAction(R.drawable.pda_bill_setting_icon) {
                override fun getActionView(parent: ViewGroup): View {
                    return super.getActionView(parent).apply {
                        setPadding(DensityUtil.dpToPx(13f), 0, DensityUtil.dpToPx(13f), 0)
                    }
                }

                override fun performAction(view: View) {
                    Router.getInstance().build("pdaallocatesetting").navigation(this@PdaAllocateOutDetailActivity)
                }
            })
        })
        if (billId.isNullOrEmpty()) {
            mPageViewModel.status.value = 1
            mPageViewModel.bill.value = PdaAllocateBill(billState = 0)
            mPageViewModel.request.requestBillNumber()
        } else {
            mPageViewModel.request.queryAllocateBillDetail(billId!!)
        }
    }
}
