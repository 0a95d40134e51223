/*
 * Edits one allocation-out detail line. The caller's parameter reaches it through
 * ActivityStackHolder rather than the intent, and bindData copies it into the view model. Amount,
 * price and remark dialogs, stepper buttons and two child screens send edits to the view model's
 * request; child results come back through onActivityResult. LiveData observers mirror location,
 * batch periods and the location requirement into fields, which confirmAndFinish checks before
 * writing the edited item back to the holder for parseDetailItem. onDestroy clears the holder.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel
import com.daldenia.app.pda.databinding.PdaAllocateOutProductEditLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo
import com.daldenia.app.pda.model.PdaLocationInfo
import app.config4.AppConfig
import navigation.RouteBuilder
import router.Route
import jp.lorronia.DataBindingConfig
import cn.udesk.BR
import stack.ActivityStackHolder
import java.math.BigDecimal
import java.util.regex.Pattern

@Route(path = ["allocateoutproductedit"])
class PdaAllocateOutProductEditActivity : JPBaseActivity<PdaAllocateOutProductEditLayoutBinding>() {

    /**
     * Bound to the layout as BR.click, so the layout calls these handlers directly.
     */
    inner class ClickProxy {

        fun onClose(view: View) {
            finish()
        }

        fun onConfirm(view: View) {
            confirmAndFinish()
        }

        /**
         * Sends the opposite of the view's current selected state, so each tap toggles the gift
         * flag.
         */
        fun setAsGift(view: View) {
            mPageViewModel.run {
                request.setAsGift(!view.isSelected)
            }
        }

        /**
         * 调拨商品数量改变
         */
        fun onAmountClick(detailItem: PdaAllocateDetailItem) {
            // Batch goods edit their amount per batch on the period screen in mode "1", seeded
            // with the current periodList. Other goods use a plain numeric input dialog.
            if (detailItem.isBatchGood) {
                PdaAllocateProductPeriodInfoActivity.start(
                    mContext,
                    REQUEST_EDIT_AMOUNT,
                    "1",
                    parameter?.deptCode,
                    parameter?.detailItem?.goodsCode,
                    periodList
                )
            } else {
                clickAmount()
            }
        }

        /**
         * 调拨商品价格改变
         */
        fun onPeriodPriceClick(detailItem: PdaAllocateDetailItem) {
            // Uses mode "3" but the same request code as the amount edit, so both results go
            // through rebuildProductBatches. For non-batch goods this does nothing.
            if (detailItem.isBatchGood) {
                PdaAllocateProductPeriodInfoActivity.start(
                    mContext,
                    REQUEST_EDIT_AMOUNT,
                    "3",
                    parameter?.deptCode,
                    parameter?.detailItem?.goodsCode,
                    periodList
                )
            }
        }

        fun onLocationClick(detailItem: PdaAllocateDetailItem) {
            // Passes the current location so the list can start from it; the pick returns under
            // REQUEST_CHOOSE_LOCATION.
            PdaAllocateLocationListActivity.navigateForResult(
                mContext,
                REQUEST_CHOOSE_LOCATION,
                parameter?.deptCode,
                parameter?.detailItem?.goodsCode,
                currentLocation
            )
        }

        fun clickAmount() {
            val currentAmount = mPageViewModel.amount.value
            // Input is numeric and limited to 6 characters, prefilled with the current amount as
            // text. The raw string goes to request.setAmount unchanged.
            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("输入调拨数量")
                .setMaxLength(6)
                .setNumeric()
                .setContent(currentAmount?.toString())
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        mPageViewModel.request.setAmount(content)
                    }
                })
                .create()
                .show(supportFragmentManager, "DpaInputDialog")
        }

        fun clickPrice() {
            val currentPrice = mPageViewModel.purchPrice.value
            // Decimal input prefilled with the current price string; the entered text goes to
            // updatePurchPrice unchanged.
            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("输入调拨价")
                .decimalInputType()
                .setContent(currentPrice)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        mPageViewModel.request.updatePurchPrice(content)
                    }
                })
                .create()
                .show(supportFragmentManager, "DpaInputDialog")
        }

        fun clickRemark() {
            val currentRemark = mPageViewModel.remark.value
            // Free-text remark dialog; the text is passed to setRemark as entered.
            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("请输入你要备注的信息")
                .setTextInput()
                .setContent(currentRemark)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        mPageViewModel.request.setRemark(content)
                    }
                })
                .create()
                .show(supportFragmentManager, "DpaInputDialog")
        }

        fun increaseAmount() {
            // A null amount counts as 1, so the first tap gives 2. No lower bound is applied here
            // or in decreaseAmount; a zero or negative amount is refused only in confirmAndFinish.
            var currentValue = mPageViewModel.amount.value?.run {
                BigDecimal(this)
            } ?: BigDecimal.ONE
            currentValue = currentValue.add(BigDecimal.ONE)
            mPageViewModel.request.setAmount(currentValue.toString())
        }

        fun decreaseAmount() {
            // Same fallback as increaseAmount: a null amount becomes 1, so one tap gives 0.
            var currentValue = mPageViewModel.amount.value?.run {
                BigDecimal(this)
            } ?: BigDecimal.ONE
            currentValue = currentValue.subtract(BigDecimal.ONE)
            mPageViewModel.request.setAmount(currentValue.toString())
        }

        fun increasePrice() {
            // Both null and an empty price count as 1, so increasing from empty gives 2 and
            // decreasing gives 0.
            var currentValue = mPageViewModel.purchPrice.value?.run {
                if (TextUtils.isEmpty(this)) {
                    BigDecimal.ONE
                } else {
                    BigDecimal(this)
                }
            } ?: BigDecimal.ONE
            currentValue = currentValue.add(BigDecimal.ONE)
            mPageViewModel.request.updatePurchPrice(currentValue.toString())
        }

        fun decreasePrice() {
            var currentValue = mPageViewModel.purchPrice.value?.run {
                if (TextUtils.isEmpty(this)) {
                    BigDecimal.ONE
                } else {
                    BigDecimal(this)
                }
            } ?: BigDecimal.ONE
            currentValue = currentValue.subtract(BigDecimal.ONE)
            mPageViewModel.request.updatePurchPrice(currentValue.toString())
        }
    }


    /**
     * These three fields are written only by the LiveData observers and are read by the click
     * handlers and confirmAndFinish.
     */
    var currentLocation: PdaLocationInfo? = null
    var periodList: List<PdaAllocateProductPeriodInfo>? = null
    /**
     * Request codes for the two child screens; onActivityResult dispatches on them.
     */
    val REQUEST_CHOOSE_LOCATION = 0X5
    val REQUEST_EDIT_AMOUNT = 0X6
    /**
     * When true, confirmAndFinish will not finish until a location has been chosen.
     */
    var needChuwei = false

    private lateinit var mPageViewModel: PdaAllocateProductEditViewModel

    /**
     * Last reported content height; the keyboard listener relayouts only when this changes.
     */
    private var keyboardHeight = 0

    private var parameter: ProductEditParameter? = null

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Reads the parameter stored by launch. If none is present, the screen shows an error and
        // finishes.
        val allocateDetails = ActivityStackHolder.instance.get().allocateOutDetails
        if (allocateDetails != null) {
            parameter = allocateDetails
        }
        if (parameter == null) {
            showToast("参数错误")
            finish()
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // Reads mPageViewModel, so initViewModel must already have assigned it; otherwise the
        // lateinit access throws.
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.click, ClickProxy())
            .putBindingParam(BR.formatter, PriceFormatter())
    }

    override fun initView(view: View?) {
        super.initView(view)
        val layoutParams = getBinding().keyboardLayout.layoutParams as ViewGroup.MarginLayoutParams

        // On a change in content height, the keyboard layout's height becomes reported minus
        // content, e.g. 900 and 600 give 300. The resize is posted so it runs after this callback
        // returns.
        getBinding().keyboardLayout.setKeyboardListener { isActive, keyboardReportHeight, contentHeight ->
            if (contentHeight != keyboardHeight) {
                keyboardHeight = contentHeight
                getBinding().keyboardLayout.postDelayed({
                    layoutParams.height = (keyboardReportHeight - contentHeight)
                    getBinding().keyboardLayout.layoutParams = layoutParams
                }, 0)
            }
        }
    }

    private fun confirmAndFinish() {
        // Checks run in order: a required location first, then the amount. A null amount counts as
        // 0 and is refused.
        if (needChuwei && currentLocation == null) {
            showToast("请选择储位")
            return
        }
        val currentAmount = mPageViewModel.amount.value ?: 0
        if (currentAmount <= 0) {
            showToast("拨出数量不能为0")
            return
        }

        // Marks the goods type as changed before the edit is handed back.
        mPageViewModel.request.setGoodsTypeChanged(true)
        this@PdaAllocateOutProductEditActivity.apply {
            // The result intent carries no extras. The edited item goes into the holder instead,
            // and !! throws if the view model has no detail item.
            setResult(Activity.RESULT_OK, Intent().apply {
                ActivityStackHolder.instance.get().allocateOutDetails?.detailItem = mPageViewModel.detailItem.value!!
            })
            finish()
        }
    }

    fun addLiveDataObservers() {
        // Copies view-model state into fields so the click handlers can pass it to child screens.
        observeLiveData(mPageViewModel.currentLocation) {
            currentLocation = it
        }
        observeLiveData(mPageViewModel.periodList) {
            periodList = it
        }
        observeLiveData(mPageViewModel.needChuwei) {
            needChuwei = it
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // Observers are registered before the loads below start, so their results reach the
        // fields.
        addLiveDataObservers()

        // A missing parameter or detail item counts as a non-batch product.
        val isBatchProduct = parameter?.detailItem?.isBatchGood ?: false
        if (isBatchProduct) {
            mPageViewModel.title.value = "商品详情（效期商品）"
        } else {
            mPageViewModel.title.value = "商品详情"
        }

        // All parameter values are pushed into the view model before the three loads, which can
        // then read them.
        mPageViewModel.enableEdit.value = parameter?.enableEdit
        mPageViewModel.detailItem.value = parameter?.detailItem
        mPageViewModel.deptCode.value = parameter?.deptCode
        mPageViewModel.inDeptCode.value = parameter?.inDeptCode
        mPageViewModel.goodsCode.value = parameter?.detailItem?.goodsCode
        mPageViewModel.billDirection.value = parameter?.billDirection
        mPageViewModel.outDeptType.value = parameter?.outDeptType

        mPageViewModel.request.loadLocationList()
        mPageViewModel.request.loadProductSpecification()
        mPageViewModel.request.loadGoodsInfo4InDept()
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaAllocateProductEditViewModel::class.java)
        return mPageViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The parsed location is handed to the request layer; currentLocation changes only if the
        // view model's LiveData emits it.
        if (requestCode == REQUEST_CHOOSE_LOCATION && resultCode == Activity.RESULT_OK) {
            val result = PdaAllocateLocationListActivity.parseLocation(data)
            mPageViewModel.request.setLocation(result)
        }

        // Both period-screen modes ("1" and "3") return here and rebuild the batches from the
        // returned list.
        if (requestCode == REQUEST_EDIT_AMOUNT && resultCode == Activity.RESULT_OK) {
            val newPeriodList = PdaAllocateProductPeriodInfoActivity.obtainProductPeriodList(data)
            mPageViewModel.request.rebuildProductBatches(newPeriodList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_allocate_out_product_edit_layout
    }

    inner class PriceFormatter {
        /**
         * Group 1 is the integer part, group 3 the dot and group 4 the fraction.
         */
        private val pattern = Pattern.compile("(\\d+)((\\.)(\\d+))?")
        /**
         * "12.50" becomes "12." followed by "50" at font size 11. "12" has no groups 3 or 4, so
         * only "12" is appended. find uses the first numeric run, so any text around it is
         * dropped.
         */
        fun format(price: String): Spannable {
            // Only an explicit false masks the price; a null monkeyLook still shows it.
            if (mPageViewModel.monkeyLook.value == false) return SpannableString("****")
            val matcher = pattern.matcher(price)
            return if (matcher.find() && matcher.groupCount() > 1) {
                SpanUtils()
                    .run {
                        matcher.group(1)?.run { append(this) }
                        matcher.group(3)?.run { append(this) }
                        matcher.group(4)?.run { append(this).setFontSize(11, true) }
                        create()
                    }
            } else {
                SpannableString(price)
            }
        }
    }

    /**
     * Travels through ActivityStackHolder, not as intent extras. detailItem is replaced by the
     * edited item on confirm.
     */
    data class ProductEditParameter(
        var enableEdit: Boolean = false,
        var deptCode: String,
        var inDeptCode: String,
        var detailItem: PdaAllocateDetailItem,
        var billDirection: Int = 1,
        var outDeptType: String
    )

    override fun onDestroy() {
        super.onDestroy()
        /**
         * Drops the shared parameter, so parseDetailItem returns null once this happens.
         */
        ActivityStackHolder.instance.get().allocateOutDetails = null
    }

    companion object {
        fun launch(
            context: Activity?,
            requestCode: Int, parameter: ProductEditParameter,
        ) {
            // The Gson round trip stores a separate copy, so edits here do not change the caller's
            // parameter object.
            val content = Gson().toJson(parameter)
            val realContent = Gson().fromJson(content, ProductEditParameter::class.java)
            ActivityStackHolder.instance.get().allocateOutDetails = realContent
            // Navigates by the same route path declared in @Route and waits for a result under
            // requestCode; a null context throws.
            RouteBuilder.getNavigatorFactory(AppConfig.getUpgradePageUrl())
                .create("allocateoutproductedit")
                .startForResult(context!!, requestCode)
        }


        fun parseDetailItem(data: Intent?): PdaAllocateDetailItem? {
            // A null intent gives null. Otherwise the result is whatever detail item the holder
            // still has.
            return if (data == null) null else ActivityStackHolder.instance.get().allocateOutDetails?.detailItem
        }

    }
}
