/*
 * Drives a single return-goods bill screen. It loads either a fresh bill number or an existing
 * bill's detail through PdaCheckRefundAddBillViewModel, then lets the user pick a supplier, a
 * department, a source order and products, and finally saves or audits the bill. Picks are made in
 * child activities started for a result and come back through onActivityResult, while scan input
 * and query results arrive through the LiveData observers registered in addLiveDataObservers. The
 * shared state is mPageViewModel.bill together with listData, which each edit mutates and
 * republishes so the list and the summary redraw. Whether anything may change is gated by the
 * submitting flag, which updateBillActions derives from the bill state and permissions.
 */
package com.daldenia.app.pda.check.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.actionbar.ActionList
import app.actionbar.ImageAction
import util.DimenUtils
import prefs.SpUtils
import app.common.hideView
import app.common.makeVisible
import common.setOnClick
import cn.udesk.BR
import app.pda.util.PdaUtils
import router.Route
import com.blankj.utilcode.util.SpanUtils
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import callback.ConfirmCallback
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckRefundAddBillViewModel
import com.daldenia.app.pda.databinding.PdaCheckRefundAddBillItemLayoutBinding
import com.daldenia.app.pda.databinding.PdaCheckRefundAddBillLayoutBinding
import com.daldenia.app.pda.model.PdaBill
import com.daldenia.app.pda.model.PdaDepartment
import com.daldenia.app.pda.model.PdaProduct
import com.daldenia.app.pda.model.PdaProductSpecification
import com.daldenia.app.pda.model.PdaProvider
import com.daldenia.app.pda.ui.dialog.PdaRemarkContentDialog
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaCommonViewModel
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration
import jp.lorronia.DataBindingConfig
import jp.lorronia.ListDataModel
import viewext.onSearchAction as bindEnterKey
import pda.product.ProductGiftHelper

/**
 * Routed under the same path string that navigate builds, so navigate is the entry point that
 * supplies the key_bill extra read in initData.
 */
@Route(path = ["pdacheckrefundaddbill"])
//新增-退货
class PdaCheckRefundAddBillActivity :
    JPBaseActivity<PdaCheckRefundAddBillLayoutBinding>() {
    /**
     * Shared product lookups: its specificationList and specification results feed the product
     * editor, and its isQueryGoods flag blocks new edits while a query runs.
     */
    private lateinit var mPdaCommonViewModel: PdaCommonViewModel
    /**
     * Holds the bill, listData, the submitting flag, permission and the save/audit requests; the
     * handlers below read or republish its bill.
     */
    private lateinit var mPageViewModel: PdaCheckRefundAddBillViewModel
    /**
     * Bill passed in by the caller, or null for a new bill. Its billNumber picks the load path,
     * and its createTime and buildMan fields are copied onto each loaded bill.
     */
    private var initialBill: PdaBill? = null

    //是否开启扫码后是否直接弹框，默认不直接弹框商品信息，直接加1
    private var showProductConfirmDialog: Boolean = false

    //商品初始数量是否为0
    private var defaultProductZero: Boolean = false

    override fun getLayoutId(): Int = com.daldenia.app.pda.R.layout.pda_check_refund_add_bill_layout

    /**
     * Returns null because the screen uses two view models, which initViewModels supplies instead.
     */
    override fun initViewModel(): JPBaseViewModel? {
        return null;
    }

    /**
     * Assigns both lateinit view models; initDataBindConfig and the observers read them, so this
     * must run before either.
     */
    override fun initViewModels(): Array<JPBaseViewModel> {
        mPageViewModel = createViewModel(PdaCheckRefundAddBillViewModel::class.java)
        mPdaCommonViewModel = createViewModel(PdaCommonViewModel::class.java)
        return arrayOf(mPageViewModel, mPdaCommonViewModel)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Null when navigate was given no bill, which sends performRequest down the new-bill path.
        initialBill = intent.getParcelableExtra("key_bill")
    }

    /**
     * Exposes the page view model and an ActionHandler to the layout, so layout clicks reach the
     * ActionHandler methods.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.pageViewModel, mPageViewModel)
            .putBindingParam(BR.actionHandler, ActionHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)

        val padding = DimenUtils.dp(24f)
        val paddingTop = DimenUtils.dp(21f)
        // The list never pages or refreshes: refresh, load-more and the empty view are off, and
        // items get a 21dp top gap with 24dp side padding.
        binding.recyclerContainer.setAdapter(ProductAdapter(this))
            .enableRefresh(false)
            .enableLoadMore(false)
            .setPullDownRefreshEnabled(false)
            .enableEmptyView(false)
            .setContentPadding(Rect(padding, 0, padding, 0))
            .addDecoration(AppSpacesItemDecoration(0, paddingTop))
            .build()
    }

    /**
     * Preferences are read on every resume rather than once, so toggles changed in
     * PdaCheckSettingActivity, opened by the settings action, apply immediately.
     */
    override fun onPostResume() {
        super.onPostResume()
        /**
         * 判断是否点击商品列表自动弹框确认
         * true:点击扫码结果后自动弹框
         * false:默认点击扫码结果后默认加1
         */
        showProductConfirmDialog = SpUtils.getBoolean(mContext, "pda_sp", "key_refund_product_confirm_dialog", false)

        /**
         * 商品初始数量是否为0
         * true:默认为0
         * false:默认不为0
         */
        defaultProductZero = SpUtils.getBoolean(mContext, "pda_sp", "key_refund_is_default_product_zero", false)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        //先加载初始数据
        performRequest()
        // The scan field's enter key is bound inside this call, so scanning works only after
        // bindData has run.
        addLiveDataObservers()
    }

    /**
     * A non-empty billNumber on the passed bill loads that bill's detail; a null bill or a null or
     * empty number requests a new bill number instead.
     */
    private fun performRequest() {
        //当传入单号则通过单号查询数据
        val billNumber = initialBill?.billNumber
        if (billNumber.isNullOrEmpty()) {
            loadNewBill()
        } else {
            loadBill(initialBill?.billNumber)
        }
    }

    /**
     * 新零售PDA商品服务 退货 新增单据
     */
    private fun loadNewBill() {
        mPageViewModel.request.queryAcceptBillNumber()
    }


    /**
     * 新零售PDA商品服务 退货商品单据信息
     *
     * @param billNumber 单据号
     */
    private fun loadBill(billNumber: String?) {
        mPageViewModel.request.loadBillDetail(billNumber)
    }

    private fun addLiveDataObservers() {
        var et = binding.etScan
        // Pressing enter submits the current value of scanGoodsInfo rather than reading the
        // EditText text directly.
        bindEnterKey(et) {
            onScanInput(mPageViewModel.scanGoodsInfo.value)
        }
        // Only code 1 is handled: its message is toasted and the screen closes through
        // super.finish, which skips the unsaved-bill prompt in finish.
        observeLiveData(mPageViewModel.pdaResult) {
            when (it?.code) {
                1 -> {
                    showToast(it.message)
                    super.finish()
                }
            }
        }
        // A non-empty save or audit result closes the screen with RESULT_OK; null or empty results
        // are ignored.
        observeLiveData(mPageViewModel.saveOrAuditResult) {
            if (it.isNullOrEmpty()) {
                return@observeLiveData
            }
            finishWithResult()
        }
        // These three fields are always overwritten from initialBill, so for a new bill, where
        // initialBill is null, they become null.
        observeLiveData(mPageViewModel.bill) { billFromServer ->
            billFromServer?.createTime = initialBill?.createTime
            billFromServer?.buildManCode = initialBill?.buildManCode
            billFromServer?.buildManName = initialBill?.buildManName

            //有合同管理权限且单据没有合同号时，取明细中第一个合同号
            if (mPageViewModel.permission?.isContractManager == true) {
                if (billFromServer?.contractNumber.isNullOrEmpty()) {
                    val goodsList = billFromServer?.newDetailList
                    if (!goodsList.isNullOrEmpty()) {
                        val firstValue = goodsList.find {
                            !it.contractNumber.isNullOrEmpty()
                        }
                        billFromServer?.contractNumber = firstValue?.contractNumber
                    }
                }
            }

            // Each published bill re-derives the title, the actions, the submit text and the
            // submitting flag from its state.
            updateBillActions(billFromServer)
        }
        // Totals are recomputed from bill.newDetailList, not from the listData payload. For this
        // reason the bill must be updated before listData is published, as the handlers here do.
        observeLiveData(mPageViewModel.listData) {
            updateSummary()
        }
        // Only the first specification is checked. Batch goods (isBatchGood 1) are refused with a
        // toast, and a specification with no matching bill line opens nothing.
        observeLiveData(mPdaCommonViewModel.specificationList) {
            if (it.isNullOrEmpty()) {
                return@observeLiveData
            }
            //效期
            if (it[0].isBatchGood == 1) {
                showToast("该商品为效期商品")
                return@observeLiveData
            }
            val padBill = mPageViewModel.bill.value
            val product = findMatchingProduct(padBill, it[0]) ?: return@observeLiveData
            openProductEditor(product)
        }
        // The product built from the specification is new to the bill; onProductEdited appends it
        // or replaces a line with the same barCode and goodsCode.
        observeLiveData(mPdaCommonViewModel.specification) {
            if (it == null) {
                return@observeLiveData
            }
            openProductEditor(PdaProduct.fromSpecification(it))
        }
        // Same path as the common view model's single specification, fed by this page's own search
        // request.
        observeLiveData(mPageViewModel.specification) {
            if (it == null) {
                return@observeLiveData
            }
            openProductEditor(PdaProduct.fromSpecification(it))
        }
    }

    /**
     * Built only for a new bill; the icon opens PdaCheckSettingActivity, whose toggles
     * onPostResume reads back.
     */
    private fun createSettingActions(): ActionList {
        return ActionList().apply {
            add(object : ImageAction(R.drawable.pda_bill_setting_icon) {
                override fun getActionView(parent: ViewGroup): View {
                    val view = super.getActionView(parent)
                    val padding = DimenUtils.dp(24f)
                    view.setPadding(padding, 0, padding, 0)
                    return view
                }

                override fun performAction(view: View) {
                    PdaCheckSettingActivity.launch(this@PdaCheckRefundAddBillActivity, -1)
                }
            })
        }
    }

    /**
     * 获取价格查询的商品匹配项
     *
     * @param padBill       单据对象
     * @param specification 规格对象
     */
    private fun findMatchingProduct(
        padBill: PdaBill?,
        specification: PdaProductSpecification
    ): PdaProduct? {
        // A line matches only when both goodsCode and barCode equal the specification's; a null
        // detail list or no match returns null.
        val billDetails = padBill?.newDetailList ?: return null
        val product = billDetails.find {
            it.goodsCode == specification.goodsCode && it.barCode == specification.barCode
        } ?: return null
        //匹配到的商品没有规格信息时，用查询到的规格补全
        if (product.info == null) {
            product.info = specification
            product.stockAmount = specification.storeAmount.toInt()
        }
        return product
    }

    /**
     * Writes the picked supplier onto the current bill and republishes it; a missing intent or
     * extra, or no bill yet, changes nothing.
     */
    private fun onProviderPicked(data: Intent?) {
        data ?: return
        val provider = data.getParcelableExtra<PdaProvider>("key_provider") ?: return
        mPageViewModel.bill.value = mPageViewModel.bill.value?.apply {
            supplierCode = provider.supplierCode
            supplierName = provider.supplierName
        }
    }

    /**
     * Same as the supplier pick, but typeFlag is also taken from the department.
     */
    private fun onDepartmentPicked(data: Intent?) {
        data ?: return
        val department =
            data.getParcelableExtra<PdaDepartment>("key_department") ?: return
        mPageViewModel.bill.value = mPageViewModel.bill.value?.apply {
            deptCode = department.deptCode
            deptName = department.deptName
            typeFlag = department.typeFlag
        }
    }

    /**
     * The picked order replaces the whole bill, so the current bill's typeFlag, billState and
     * billNumber are carried over to keep its identity and state.
     */
    private fun onOrderPicked(data: Intent?) {
        val bill = PdaCheckOrderListActivity.parseBill(data) ?: return
        mPageViewModel.bill.value?.let {
            bill.typeFlag = it.typeFlag
            bill.billState = it.billState
            bill.billNumber = it.billNumber
        }
        //如果开启【添加商品时默认为0】,当点击引用原单，清空商品数量
        bill.newDetailList?.forEach {
            // sourceAmount keeps the order's quantity before any zeroing. Example: with
            // defaultProductZero on, a line of amount 5 ends with sourceAmount 5, amount 0.0,
            // giftAmount 0.0 and purchMoney "0.0".
            it.sourceAmount = it.amount
            if (defaultProductZero) {
                it.amount = 0.0
                it.giftAmount = 0.0
                it.purchMoney = "0.0"
            }
        }
        // Both the bill and listData are republished so the state logic and the list both see the
        // new lines.
        mPageViewModel.bill.value = bill
        mPageViewModel.listData.value = ListDataModel(bill.newDetailList)

    }

    /**
     * Lines are keyed by barCode plus goodsCode: a match is replaced in place, otherwise the
     * product is appended. Example: editing the third line keeps position 2, while a new product
     * in a list of 4 lands at position 4 and the list scrolls there.
     */
    private fun onProductEdited(data: Intent?) {
        val product = PdaCheckRefundProductEditActivity.parseProduct(data) ?: return
        val bill = mPageViewModel.bill.value ?: return
        // A bill with no detail list gets a fresh list, which is assigned back to the bill below.
        val billDetails = bill.newDetailList ?: mutableListOf()
        var position = billDetails.indexOfFirst {
            it.barCode == product.barCode && it.goodsCode == product.goodsCode
        }
        if (position != -1) {
            //update
            billDetails.removeAt(position)
            billDetails.add(position, product)
        } else {
            //new
            billDetails.add(product)
            position = billDetails.size - 1
        }
        bill.newDetailList = billDetails
        mPageViewModel.bill.value = bill

        mPageViewModel.listData.value = ListDataModel(billDetails)
        binding.appBarLayout.setExpanded(false)
        binding.recyclerContainer.recyclerView?.scrollToPosition(position)
    }

    /**
     * Maps state to editability. States 1 and 2 are read-only. State -1 is editable, as audit
     * only, with isCheckEnable. State 0 is editable for the bill's creator or with
     * isTempStorageOpenOtherBill. Any other state, including null, is treated as a new bill with
     * the settings action.
     */
    private fun updateBillActions(bill: PdaBill?) {

        val billState = bill?.billState
        if (billState == 2
            || billState == 1
        ) {
            mPageViewModel.submitting.value = false
            setTitleAndActions(title = "单据详情")
        } else if (billState == -1) {
            if (mPageViewModel.permission?.isCheckEnable == true) {
                mPageViewModel.submitting.value = true
                setTitleAndActions(title = "修改单据")
                binding.btnSubmit.text = "审核"
            } else {
                mPageViewModel.submitting.value = false
                setTitleAndActions(title = "单据详情")
            }

        } else if (billState == 0) {
            if (PdaUtils.instance.isCurrentUser(bill?.buildManCode) || mPageViewModel.permission?.isTempStorageOpenOtherBill == true) {
                mPageViewModel.submitting.value = true
                setTitleAndActions(title = "修改单据")
                binding.btnSubmit.text = "保存"
            } else {
                mPageViewModel.submitting.value = false
                setTitleAndActions(title = "单据详情")
            }

        } else {
            mPageViewModel.submitting.value = true
            setTitleAndActions(
                title = "新增单据",
                actions = createSettingActions()
            )
            binding.btnSubmit.text = "保存"
        }
    }

    /**
     * While isEditableState holds, leaving asks to save. Confirming clicks the submit button,
     * which runs validateBeforeSubmit and closes only after a successful save; cancelling closes
     * without saving.
     */
    override fun finish() {
        if (isEditableState()) {
            BaseConfirmDialog.showConfirm(
                "单据没有保存，是否需要保存?",
                true,
                object : ConfirmCallback {
                    override fun onCancel() {
                        super@PdaCheckRefundAddBillActivity.finish()
                    }

                    override fun onConfirm() {
                        binding.btnSubmit.performClick()
                    }
                }).show(supportFragmentManager, "")
        } else {
            super.finish()
        }
    }

    /**
     * True only while editing a bill in state 0 or -2, so an editable state -1 audit bill closes
     * without a prompt.
     */
    private fun isEditableState(): Boolean {
        val bill = mPageViewModel.bill.value
        val billState = bill?.billState
        //submitting在单据状态为新增 或 临时保存，处于退货修改下为true
        return isEditing()
                && (billState == 0 || billState == -2)
    }

    /**
     * Uses super.finish to close without the unsaved-bill prompt.
     */
    private fun finishWithResult() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Quantity sums amount plus giftAmount over all lines, and money sums purchMoney only under
     * isMonkeyLook. Example: lines (2, gift 1) and (3, gift null) give 6.0 before
     * trimTrailingZeros; purchMoney values "1.5" and "abc" add 1.5 and 0.
     */
    private fun updateSummary() {
        val monkeyLook = mPageViewModel.permission?.isMonkeyLook == true
        val billDetail = mPageViewModel.bill.value
        var billQuantityCount = 0.0
        var billMoneyCount = 0.0
        billDetail?.newDetailList?.forEach {
            billQuantityCount += (it.amount.plus(it.giftAmount ?: 0.0))
            if (monkeyLook) {
                billMoneyCount += (it.purchMoney?.toDoubleOrNull() ?: 0.0)
            }
        }

        SpanUtils.with(binding.tvCount).append("共 ")
            .append("${billDetail?.newDetailList?.size ?: 0}").setForegroundColor(
                Color.parseColor(
                    "#FF3970FE"
                )
            )
            .append("项").create()
        SpanUtils.with(binding.tvQuantity).append(
            PdaUtils.instance.trimTrailingZeros(
                "${billQuantityCount}"
            )
        )
            .setForegroundColor(
                Color.parseColor(
                    "#FF3970FE"
                )
            )
            .append(" 件商品").create()
        // Without isMonkeyLook the total shows MONEY_MARK and billMoneyCount stays 0.
        SpanUtils.with(binding.tvTotalAmount)
            .append("总金额 ")
            .append(
                if (monkeyLook) ProductGiftHelper.instance.formatPriceTwoDecimals("${billMoneyCount}") else MONEY_MARK
            )
            .setForegroundColor(
                Color.parseColor(
                    "#FFD0021B"
                )
            )
            .create()
    }


    /**
     * For state 0 or -2: when isCheckFunction is exactly false, "2" is sent at once; otherwise
     * isCheckEnable leads to showCheckDialog, and without it "1" is sent. A null permission takes
     * the "1" path, since null == false is false. State -1 sends "2" only with isCheckEnable, and
     * other states send nothing.
     */
    private fun submitSaveOrAudit() {
        val bill = mPageViewModel.bill.value ?: return
        if (bill.billState == 0
            || bill.billState == -2
        ) {
            val isSave = mPageViewModel.permission?.isCheckFunction == false
            if (isSave) {
                mPageViewModel.request.saveOrAudit(
                    -1,
                    "2"
                )
            } else {
                val saveOrAudit = mPageViewModel.permission?.isCheckEnable == true
                if (saveOrAudit) {
                    //保存并且审核
                    showCheckDialog()
                } else {
                    mPageViewModel.request.saveOrAudit(
                        -1,
                        "1"
                    )
                }
            }
        } else if (bill.billState == -1) {
            //审核单据
            if (mPageViewModel.permission?.isCheckEnable == true) {
                mPageViewModel.request.saveOrAudit(-1, "2")
            }
        }
    }

    /**
     * Checks in order: supplier, department, non-empty lines, no line with both amount and gift at
     * zero, then stock. The first failure is toasted through the thrown exception's message and
     * returns false.
     */
    private fun validateBeforeSubmit(): Boolean {
        if (!isEditing()) {
            return false
        }
        //part2: check order valid
        val bill = mPageViewModel.bill.value
        //part3: if goodsList exist
        val billDetails = bill?.newDetailList

        try {
            //供应商
            if (bill?.supplierName.isNullOrEmpty()) {
                throw IllegalArgumentException("请先供应商信息");
            }
            //退货部门
            if (bill?.deptName.isNullOrEmpty()) {
                throw IllegalArgumentException("请先退货部门信息");
            }
            if (billDetails.isNullOrEmpty()) {
                throw IllegalArgumentException("请先添加商品");
            }
            //商品数量+赠品数量都为0
            val amountEmptyIndex =
                billDetails.indexOfFirst { it.amount == 0.0 && (it.giftAmount
                    ?: 0.0) == 0.0 }
            if (amountEmptyIndex >= 0) {
                binding.appBarLayout.setExpanded(false)
                binding.recyclerContainer.recyclerView.scrollToPosition(amountEmptyIndex)
                throw IllegalArgumentException("商品数量与赠品数量不能同时0");
            }
            //check store invalid
            val storeInvalidIndex= billDetails.indexOfFirst { it.stockAmount < it.amount.plus(it.giftAmount ?: 0.0) }
            if (-1 == storeInvalidIndex) return true
            // Stock only matters for shop or delivery bills; on any other bill an over-stock line
            // still passes.
            if (bill?.isShop != true && bill?.isDelivery != true) return true
            //存在退货数量>库存商品，抛出库存异常
            if (mPageViewModel.permission?.isStoreBillAllowNegStock != true
                && mPageViewModel.permission?.isUserStoreBillAllowNegStock != true) {
                showDisallowNegStockDialog()
            } else {
                showNegStockDialog()
            }
            binding.appBarLayout.setExpanded(false)
            binding.recyclerContainer.recyclerView.scrollToPosition(storeInvalidIndex)
            return false
        } catch (ex: Exception) {
            showToast(ex.message)
            return false
        }
    }

    /**
     * Gate for adding or editing lines. It requires the editing state, no running goods query,
     * supplier and department set, isOrderControlModel not set, and, when a source order is
     * referenced, isOrderCheckModel.
     */
    private fun validateBeforeEdit(): Boolean {
        if (!isEditing()) {
            return false
        }
        var bill: PdaBill? = null
        try {

            //scan limit
            if (mPdaCommonViewModel.isQueryGoods || mPageViewModel.isQueryGoods) {
                throw IllegalArgumentException("操作频繁，请稍后再试");
            }

            //part1: check supplier valid
            bill = mPageViewModel.bill.value
            if (bill?.supplierName.isNullOrEmpty()) {
                throw IllegalArgumentException("请先填写供应商")
            }

            if (bill?.deptName.isNullOrEmpty()) {
                throw IllegalArgumentException("请先填写退货部门")
            }

            if (mPageViewModel.permission?.isOrderControlModel == true) {
                throw IllegalArgumentException("订单控制，只能选择原单")
            }

            //part1: check permission valid
            if (hasSourceOrder()) {
                if (mPageViewModel.permission?.isOrderCheckModel != true) {
                    throw IllegalArgumentException("没有修改原单商品权限")
                }
            }
            return true

        } catch (ex: Exception) {
            showToast(ex.message)
            return false
        }
    }

    /**
     * Reads the submitting flag set by updateBillActions; a null flag counts as not editing.
     */
    private fun isEditing(): Boolean = mPageViewModel.submitting.value == true

    /**
     * A scan matches the first line whose barCode, goodsCode or goodsName equals the text. With
     * showProductConfirmDialog off, a match goes up by one; with it on, the match opens in the
     * editor, after an info query if its info is null. No match searches the server with the
     * current bill.
     */
    private fun onScanInput(inputValue: String?) {
        if (inputValue.isNullOrEmpty()) {
            return
        }
        if (!validateBeforeEdit()) {
            return
        }
        var currentBill = mPageViewModel.bill.value
        val product =
            currentBill?.newDetailList?.find { it.barCode == inputValue || it.goodsCode == inputValue || it.goodsName == inputValue }
        if (product != null) {
            //首先判断是否开启扫码直接弹框
            if (!showProductConfirmDialog) {
                //已扫条码数量直接加1
                val position = currentBill!!.newDetailList?.indexOf(product)
                increaseProductAmount(currentBill, position ?: 0, product)
            } else {
                if (product.info == null) {
                    //未查询商品
                    requestProductInfo(product)
                } else {
                    openProductEditor(product)
                }
            }
        } else {
            //查询接口获取商品详情
            mPageViewModel.request.searchGoods(mPdaCommonViewModel.request, inputValue, currentBill)
        }
    }

    /**
     * Amount rises by 1 only while it stays within amountMax, with no limit when permission is
     * null. Under isMonkeyLook, money is recomputed as newAmount times purchPrice and checked
     * against moneyMax. Example: amount 3 with purchPrice "2.5" becomes 4 with purchMoney "10.0".
     */
    private fun increaseProductAmount(
        bill: PdaBill,
        itemPosition: Int,
        product: PdaProduct
    ) {
        binding.appBarLayout.setExpanded(false)
        binding.recyclerContainer.recyclerView.scrollToPosition(itemPosition)
        val maxAmount = mPageViewModel.permission?.amountMax ?: Double.MAX_VALUE
        val newAmount = product.amount.plus(1.0)
        if (maxAmount < newAmount) {
            showToast("商品数量超过最大阀值")
            return
        }
        val permission = mPageViewModel.permission
        val monkeyLook = permission?.isMonkeyLook == true

        //采购金额 = 采购单价 * 商品数量
        if (monkeyLook) {
            val price = product.purchPrice?.toDoubleOrNull() ?: 0.0
            val newMoney = newAmount * price
            val maxMoney = permission?.moneyMax ?: Double.MAX_VALUE
            if (maxMoney < newMoney) {
                showToast("商品金额超过最大阀值")
                return
            }
            // Both limits are checked before amount is assigned, so a rejected step leaves the
            // line unchanged.
            product.purchMoney = newMoney.toString()
        }
        product.amount = newAmount
        // The line is mutated in place and listData republished to redraw it and the summary.
        mPageViewModel.listData.value = ListDataModel(bill.newDetailList)
    }

    /**
     * True when the bill carries an orderBillNumber. That locks department and supplier changes
     * and requires isOrderCheckModel for line edits.
     */
    fun hasSourceOrder(): Boolean {
        //是否引用了原单
        return !mPageViewModel.bill.value?.orderBillNumber.isNullOrEmpty()
    }

    /**
     * Not cancelable, so one of the two buttons must be chosen, and each sends a request.
     */
    private fun showCheckDialog() {
        BaseConfirmDialog.Builder()
            .message("是否立即审核？")
            .cancelable(false)
            .callback(object : ConfirmCallback {
                override fun onCancel() {
                    mPageViewModel.request.saveOrAudit(
                        -1,
                        "1"
                    ) // 不审核（保存） 参数：1
                }

                override fun onConfirm() {
                    mPageViewModel.request.saveOrAudit(-1, "2") // 审核 参数：2
                }
            })
            .show(supportFragmentManager, "showCheckDialog")
    }

    /**
     * Confirming skips validateBeforeSubmit and goes straight to submitSaveOrAudit; cancelling
     * does nothing.
     */
    private fun showNegStockDialog() {
        BaseConfirmDialog.Builder()
            .message("存在商品<font color = '#FC335D'>退货数量</font>超过库存数量，是否继续退货？", true)
            .cancelable(false)
            .confirmText("继续退货")
            .callback(object : ConfirmCallback {
                override fun onCancel() {
                }
                override fun onConfirm() {
                    submitSaveOrAudit()
                }
            })
            .show(supportFragmentManager, "showAllowNegStockDialog")
    }

    /**
     * Acknowledge-only: there is no cancel button and no callback, so the submission stops here.
     */
    private fun showDisallowNegStockDialog() {
        BaseConfirmDialog.Builder()
            .message("存在商品<font color = '#FC335D'>退货数量</font>超过库存数量，请检查", true)
            .cancelable(false)
            .showCancel(false)
            .confirmText("知道了")
            .show(supportFragmentManager, "showDisallowNegStockDialog")
    }

    /**
     * Queries specifications for the line's goodsCode with the bill's supplier and department. The
     * result arrives through specificationList, which opens the editor when a bill line matches.
     */
    private fun requestProductInfo(item: PdaProduct) {
        var currentBill = mPageViewModel.bill.value
        mPdaCommonViewModel.request.querySpecificationList(
            1, item.goodsCode,
            //供应商
            currentBill?.supplierCode,
            //部门
            currentBill?.deptCode,
            false,
            -2,
        )
    }

    /**
     * Result of the product chooser. A specification already in the bill opens that line in the
     * editor; otherwise a price query is made with the bill's supplier and department.
     */
    private fun onSpecificationPicked(data: Intent?) {
        data ?: return
        val specification = data.getParcelableExtra<PdaProductSpecification>("key_Specification")
            ?: return
        val currentBill = mPageViewModel.bill.value
        val product = findMatchingProduct(currentBill, specification)
        if (product != null) {
            openProductEditor(product)
        } else {
            mPdaCommonViewModel.request.queryGoodsPrice(
                -1,
                //供应商
                currentBill?.supplierCode,
                //部门
                currentBill?.deptCode,
                specification,
            )
        }
    }


    /**
     * No bill means no editor. The parameters pass isDelivery, the department code (empty when
     * null) and whether a source order is referenced; the edited product returns under
     * REQUEST_EDIT_PRODUCT.
     */
    private fun openProductEditor(product: PdaProduct) {
        val bill = mPageViewModel.bill.value ?: return
        PdaCheckRefundProductEditActivity.navigationToRefundCheck(
            this, REQUEST_EDIT_PRODUCT,
            PdaCheckRefundProductEditActivity.ProductEditParameter(
                product,
                bill.isDelivery,
                bill.deptCode ?: "", hasSourceOrder()
            )
        )
    }

    /**
     * Click handlers bound to the layout through the actionHandler binding variable.
     */
    inner class ActionHandler {

        /**
         * Passes the current bill to the chooser; the picked specification returns under
         * REQUEST_CHOOSE_PRODUCT.
         */
        fun onAddProductClick(view: View) {
            if (!validateBeforeEdit()) return
            val bill = mPageViewModel.bill.value
            PdaCheckChooseProductActivity.launch(
                this@PdaCheckRefundAddBillActivity,
                REQUEST_CHOOSE_PRODUCT, -1, -2, bill
            )
        }

        /**
         * The department can change only while editing, with no lines and no source order; the
         * source-order case returns silently.
         */
        fun onDepartmentClick(view: View) {
            if (!isEditing()) {
                return
            }
            val currentBill = mPageViewModel.bill.value

            //当明细有数据不允许更改部门和供应商
            val billDetails = currentBill?.newDetailList
            if (!billDetails.isNullOrEmpty()) {
                showToast("存在商品明细情况下不允许更改部门")
                return
            }

            if (hasSourceOrder()) {
                return
            }
            PdaCheckDeliveryDepartmentActivity.launch(
                this@PdaCheckRefundAddBillActivity,
                REQUEST_DEPAETMENT
            )
        }

        /**
         * Same rules as the department: editing only, no lines, no source order, with the result
         * returning under REQUEST_PROVIDER.
         */
        fun onProviderClick(view: View) {
            if (!isEditing()) {
                return
            }
            //当明细有数据不允许更改部门和供应商
            val currentBill = mPageViewModel.bill.value
            val billDetails = currentBill?.newDetailList
            if (!billDetails.isNullOrEmpty()) {
                showToast("存在商品明细情况下不允许更改供应商")
                return
            }
            //引用原单
            if (hasSourceOrder()) {
                return
            }
            PdaCheckToStoreProviderListActivity.launch(
                this@PdaCheckRefundAddBillActivity,
                REQUEST_PROVIDER
            )
        }

        /**
         * Only while editing; text saved in the dialog goes to onRemarkSaved.
         */
        fun onRemarkClick(view: View) {
            if (!isEditing()) {
                return
            }
            val bill = mPageViewModel.bill.value
            PdaRemarkContentDialog.newInstance(bill?.remark) {
                onRemarkSaved(it)
            }.show(supportFragmentManager, "pdaRemarkContentDialog")

        }

        /**
         * The bill is republished only when the remark differs. TextUtils.equals treats two nulls
         * as equal, and a null bill yields no update.
         */
        fun onRemarkSaved(remark: String?) {
            val bill = mPageViewModel.bill.value
            val updateValue = if (TextUtils.equals(bill?.remark, remark)) {
                null
            } else {
                bill?.apply {
                    this.remark = remark
                }
            }
            if (updateValue != null) {
                mPageViewModel.bill.value = updateValue
            }
        }

        /**
         * Submission runs only after validateBeforeSubmit returns true.
         */
        fun onSubmitClick(view: View) {
            if (!this@PdaCheckRefundAddBillActivity.validateBeforeSubmit()) {
                return
            }
            this@PdaCheckRefundAddBillActivity.submitSaveOrAudit()
        }

        /**
         * Needs the editing state and a department. A bill without lines opens the order list
         * directly, while a bill with lines first asks to clear them.
         */
        fun onDeleteClick(view: View) {
            if (!this@PdaCheckRefundAddBillActivity.isEditing()) {
                return
            }
            val currentBill = mPageViewModel.bill.value

            val deptCode = currentBill?.deptCode
            if (TextUtils.isEmpty(deptCode)) {
                showToast("请先填写退货部门")
                return
            }
            val bill = currentBill ?: return

            if (bill.newDetailList.isNullOrEmpty()) {
                openOrderList(bill)
            } else {
                showDeleteBillDialog(bill)
            }
        }

        /**
         * Confirming clears the source order number, the contract number and the lines,
         * republishes both values, then opens the order list; the picked order replaces the bill
         * in onOrderPicked.
         */
        fun showDeleteBillDialog(bill: PdaBill) {
            BaseConfirmDialog.showConfirm("引用原单会删除当前列表数据", true,
                object : ConfirmCallback {

                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        bill.orderBillNumber = null
                        bill.contractNumber = null
                        bill.newDetailList?.clear()
                        mPageViewModel.listData.value = ListDataModel(null)
                        mPageViewModel.bill.value = bill
                        openOrderList(bill)
                    }

                }).show(supportFragmentManager, "showDeleteBillDialog")
        }

        /**
         * The order list is queried with the bill's department, supplier and isDelivery; the pick
         * returns under REQUEST_PURCHASE_ORDER_BILL.
         */
        fun openOrderList(bill: PdaBill) {
            PdaCheckOrderListActivity.start(
                this@PdaCheckRefundAddBillActivity,
                REQUEST_PURCHASE_ORDER_BILL,
                PdaCheckOrderListActivity.PdaOrderListParameter(
                    bill.deptCode,
                    -1,
                    bill.supplierCode,
                    bill.isDelivery
                )
            )
        }

    }

    /**
     * Any non-OK result, including a back press in the child screen, is ignored; each request code
     * routes to one handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_PROVIDER -> {
                onProviderPicked(data)
                return
            }
            REQUEST_PURCHASE_ORDER_BILL -> {
                onOrderPicked(data)
                return
            }
            REQUEST_DEPAETMENT -> {
                onDepartmentPicked(data)
                return
            }
            //商品规格信息
            REQUEST_CHOOSE_PRODUCT -> {
                onSpecificationPicked(data)
                return
            }

            REQUEST_EDIT_PRODUCT -> {
                onProductEdited(data)
                return
            }

        }
    }

    /**
     * Adapter with a single view type and no footer or load-more; each row's controls act on the
     * activity's bill.
     */
    inner class ProductAdapter(context: Context?) :
        JPRecyclerViewLoadMoreAdapter<PdaProduct>(context) {

        /**
         * The only view type this adapter reports, which getLayoutId2 maps to the row layout.
         */
        private val productViewType: Int = 0x2001F

        override fun getRealItemViewType(position: Int): Int {
            return productViewType
        }

        override fun hasFooterView(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        override fun getLayoutId2(viewType: Int): Int {
            return when (viewType) {
                productViewType -> R.layout.pda_check_refund_add_bill_item_layout
                else -> super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(
            binding: ViewDataBinding,
            position: Int
        ) {
            // Rows with another binding type are left unbound.
            if (binding !is PdaCheckRefundAddBillItemLayoutBinding) {
                return
            }
            val item = data[position]
            binding.setVariable(BR.position, position)
            binding.setVariable(BR.item, item)
            //根据权限设置单价和金额
            binding.tvPurchPrice.text =
                if (mPageViewModel.permission?.isMonkeyLook == true) ProductGiftHelper.instance.formatPriceFourDecimals(
                    item.purchPrice
                )
                else item.purchPrice ?: MONEY_MARK
            binding.tvPurchMoney.text =
                if (mPageViewModel.permission?.isMonkeyLook == true) ProductGiftHelper.instance.formatPriceTwoDecimals(
                    item.purchMoney
                )
                else item.purchMoney ?: MONEY_MARK

            val deleteLayout = binding.productDeleteLayout
            // The delete control shows only while editing.
            if (this@PdaCheckRefundAddBillActivity.isEditing()) {
                deleteLayout.makeVisible()
            } else {
                deleteLayout.hideView()
            }
            deleteLayout.setOnClick {
                onDeleteProduct(item)
            }
            // Row taps do nothing unless editing. A line without info queries it first, and the
            // editor then opens through the specificationList observer.
            binding.root.setOnClick {
                if (!this@PdaCheckRefundAddBillActivity.isEditing()) {
                    return@setOnClick
                }
                if (item.info == null) {
                    //未查询商品
                    this@PdaCheckRefundAddBillActivity.requestProductInfo(item)
                } else {
                    this@PdaCheckRefundAddBillActivity.openProductEditor(
                        item
                    )
                }
            }
        }

        /**
         * Removes the item by equality. If the list becomes empty, the source order and contract
         * numbers are dropped, which lifts the department and supplier lock tied to
         * hasSourceOrder.
         */
        private fun onDeleteProduct(item: PdaProduct) {
            BaseConfirmDialog.showConfirm("是否需要删除商品?", true, object : ConfirmCallback {

                override fun onCancel() {}

                override fun onConfirm() {
                    var currentBill = mPageViewModel.bill.value
                    if (currentBill != null) {
                        currentBill.newDetailList?.remove(item)
                        if (currentBill.newDetailList.isNullOrEmpty()) {
                            currentBill.orderBillNumber = null
                            currentBill.contractNumber = null
                            mPageViewModel.bill.value = currentBill
                        }

                        mPageViewModel.listData.value = ListDataModel(currentBill.newDetailList)
                    }
                }
            }).show(supportFragmentManager, "showDeletedDialog")
        }

    }

    /**
     * The title goes to an observable field and the actions to LiveData; passing no actions clears
     * the settings icon.
     */
    fun setTitleAndActions(title: String, actions: ActionList? = null) {
        mPageViewModel.title.set(title)
        mPageViewModel.actions.value = actions
    }

    /**
     * Request codes are routed in onActivityResult; MONEY_MARK masks prices and totals without
     * isMonkeyLook.
     */
    companion object {
        const val REQUEST_PROVIDER = 10001
        const val REQUEST_PURCHASE_ORDER_BILL = 10002
        const val REQUEST_DEPAETMENT = 10003
        const val REQUEST_CHOOSE_PRODUCT = 10004
        const val REQUEST_EDIT_PRODUCT = 10005


        const val MONEY_MARK = "****"
        /**
         * Starts this screen for a result under requestCode. The bill may be null to create a new
         * one, and a saved or audited bill returns RESULT_OK.
         */
        fun navigate(activity: Activity, requestCode: Int, bill: PdaBill?) {
            Router.getInstance().build("pdacheckrefundaddbill")
                .withParcelable("key_bill", bill)
                .navigation(activity, requestCode)
        }
    }
}
