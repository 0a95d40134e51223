/*
 * Edits one goods line of a transfer-in bill and returns it to the caller. The caller builds a
 * ProductEditParameter, and start sends it as Base64-encoded JSON. initData decodes it, and
 * bindData copies it into the view model, registers observers that mirror view-model LiveData into
 * this activity's fields, and starts the location and goods-info loads. Clicks on the layout go
 * through ClickProxy to input dialogs or child screens, whose results come back in
 * onActivityResult and are applied through the view model's request. submitResult writes the
 * edited item into the result Intent, and parseDetailItem reads it back. bindData reads parameter,
 * which only initData sets, so initData has to run first.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import cn.udesk.BR
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductEditViewModel
import com.daldenia.app.pda.databinding.PdaAllocateInProductEditLayoutBinding
import com.daldenia.app.pda.model.PdaAllocateDetailItem
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo
import com.daldenia.app.pda.model.PdaLocationInfo
import app.config4.AppConfig
import java.math.BigDecimal
import java.util.regex.Pattern
import jp.lorronia.DataBindingConfig
import navigation.RouteBuilder
import router.Route

/**
 * @description 调拨入账详情
 *
 */
@Route(path = ["allocateinproductedit"])
class PdaAllocateInProductEditActivity : JPBaseActivity<PdaAllocateInProductEditLayoutBinding>() {

    /**
     * Mirror of the view model's in-dept location, so submitResult and chooseLocation can read it
     * without observing; null means no location is set yet.
     */
    var currentLocation4InDept: PdaLocationInfo? = null
    /**
     * Batch list handed to the period editor by editPeriodAmount and editPeriodActualAmount.
     */
    var periodList: List<PdaAllocateProductPeriodInfo>? = null
    /**
     * Batch list handed to the period editor only by onEditActualAmountClick.
     */
    var actualPeriodList: List<PdaAllocateProductPeriodInfo>? = null
    /**
     * When true, submitResult refuses to finish until currentLocation4InDept is non-null.
     */
    var needChuwei: Boolean = false
    private lateinit var mPageViewModel: PdaAllocateProductEditViewModel
    /**
     * Last keyboard height reported; starts at 0, so the first non-zero report triggers a resize.
     */
    private var keyboardHeight = 0
    /**
     * Set only in initData from the launching Intent; bindData and the click handlers read it
     * afterwards.
     */
    private lateinit var parameter: ProductEditParameter
    /**
     * Flags that tell the shared input-dialog callbacks which field the typed text belongs to;
     * each one is cleared after its value is applied.
     */
    var isEditPurchPrice = false
    var isEditAmount = false
    var isEditActualAmount = false
    var isEditRemark = false
    /**
     * Request codes that onActivityResult uses to tell child screens apart; both amount codes open
     * the period editor.
     */
    val REQUEST_CHOOSE_LOCATION = 5
    val REQUEST_EDIT_AMOUNT = 6
    val REQUEST_EDIT_ACTUAL_AMOUNT = 7


    companion object {
        fun start(
            context: Activity?, requestCode: Int, parameter: ProductEditParameter
        ) {
            // The whole parameter, detailItem included, goes as JSON; Base64 with NO_WRAP keeps
            // the route parameter free of line breaks, and initData decodes it with the same flag.
            val jsonMsg = Gson().toJson(parameter)
            val param = Base64.encode(jsonMsg.toByteArray(), Base64.NO_WRAP)
            // The path must equal this class's @Route path, and the result returns to context
            // under requestCode.
            RouteBuilder.Navigator
                .create(AppConfig.getUpgradePageUrl())
                .path("allocateinproductedit")
                .param("parameter", String(param))
                .startForResult(context!!, requestCode)
        }

        /**
         * Reads the "detailItem" extra that submitResult writes; a null Intent or a missing or
         * empty extra gives null.
         */
        fun parseDetailItem(data: Intent?): PdaAllocateDetailItem? {
            var detailItem: PdaAllocateDetailItem? = null
            data?.let {
                val jsonMsg = data.getStringExtra("detailItem")
                if (!TextUtils.isEmpty(jsonMsg)) {
                    detailItem = Gson().fromJson(jsonMsg, PdaAllocateDetailItem::class.java)
                }
            }
            return detailItem
        }
    }

    /**
     * Launch payload; only enableEdit and billDirection have defaults, so callers must supply
     * every other field.
     */
    data class ProductEditParameter(
        var enableEdit: Boolean = false,
        var deptCode: String,
        var inDeptCode: String,
        var detailItem: PdaAllocateDetailItem,
        var billDirection: Int = 1,
        var outDeptType: String,
        var inDeptType: String,
    )

    /**
     * These four handlers only store the latest LiveData value in the matching field;
     * addLiveDataObservers registers them.
     */
    private fun onCurrentLocationChanged(info: PdaLocationInfo?) {
        currentLocation4InDept = info
    }

    private fun onPeriodListChanged(list: List<PdaAllocateProductPeriodInfo>?) {
        periodList = list
    }

    private fun onActualPeriodListChanged(list: List<PdaAllocateProductPeriodInfo>?) {
        actualPeriodList = list
    }

    private fun onNeedChuweiChanged(needed: Boolean) {
        needChuwei = needed
    }


    private fun onLocationListChanged(list: List<PdaLocationInfo>?) {
        // Nothing to default to, so any current location is left as it is.
        if (list.isNullOrEmpty()) {
            return
        }
        // An existing choice (the goods' own, or the location picker's) is kept. The first entry
        // is only a default when nothing is selected yet; it is set on the goods as a picked one is.
        if (mPageViewModel.detailItem.value?.getProduct()?.location_code.isNullOrEmpty()) {
            //默认自动使用第一个
            mPageViewModel.request.setLocation(list[0])
        }
    }

    /**
     * The visible flag is ignored; only a change in height matters, so repeated reports of the
     * same height cause no relayout. The resize is posted to the view's queue rather than applied
     * inside the listener callback.
     */
    private fun onKeyboardChanged(
        layoutParams: ViewGroup.MarginLayoutParams, visible: Boolean, rootHeight: Int, height: Int
    ) {
        if (height != keyboardHeight) {
            keyboardHeight = height
            getBinding().keyboardLayout.postDelayed({
                applyLayoutHeight(rootHeight, height, layoutParams)
            }, 0)
        }
    }

    private fun applyLayoutHeight(
        rootHeight: Int, height: Int, layoutParams: ViewGroup.MarginLayoutParams
    ) {
        // The layout fills the space above the keyboard, e.g. a root of 1920 with a keyboard of
        // 800 gives 1120, and a hidden keyboard (0) gives 1920.
        layoutParams.height = rootHeight - height
        getBinding().keyboardLayout.layoutParams = layoutParams
    }


    private fun submitResult() {
        // needChuwei comes from the view model's needChuwei4InDept, so the check follows whatever
        // the goods-info load decided.
        if (needChuwei && currentLocation4InDept == null) {
            showToast("请选择储位")
            return
        }
        val intent = Intent()
        // The view model's copy is sent, not parameter.detailItem, so edits applied through
        // request are included.
        val currentItem = mPageViewModel.detailItem.value
        //选中框
        currentItem?.isChecked = true
        val itemStr = Gson().toJson(currentItem)
        intent.putExtra("detailItem", itemStr)
        // RESULT_OK is the code callers check for.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun addLiveDataObservers() {
        observeLiveData(mPageViewModel.currentLocation4InDept, {
            onCurrentLocationChanged(it)
        })

        observeLiveData(mPageViewModel.periodList, {
            onPeriodListChanged(it)
        })

        observeLiveData(mPageViewModel.actualPeriodList, {
            onActualPeriodListChanged(it)
        })

        observeLiveData(mPageViewModel.needChuwei4InDept, {
            onNeedChuweiChanged(it)
        })

        observeLiveData(mPageViewModel.locationList4InDept, {
            onLocationListChanged(it)
        })
    }

    /**
     * Observers are registered before the values are set and the loads are started. The loaded
     * location list then reaches onLocationListChanged to supply a default location. The title
     * depends on whether the goods is a batch goods.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        addLiveDataObservers()
        if (parameter.detailItem.isBatchGood) {
            mPageViewModel.title.value = "拨入_商品详情（效期商品）"
        } else {
            mPageViewModel.title.value = "拨入_商品详情"
        }
        mPageViewModel.enableEdit.value = parameter.enableEdit
        mPageViewModel.detailItem.value = parameter.detailItem
        mPageViewModel.deptCode.value = parameter.deptCode
        mPageViewModel.inDeptCode.value = parameter.inDeptCode
        mPageViewModel.goodsCode.value = parameter.detailItem.goodsCode
        mPageViewModel.billDirection.value = parameter.billDirection
        mPageViewModel.outDeptType.value = parameter.outDeptType
        mPageViewModel.inDeptType.value = parameter.inDeptType
        mPageViewModel.request.loadLocationList4InDept()
        mPageViewModel.request.loadGoodsInfo4InDept()
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Reverses start: Base64-decode the "parameter" extra, then parse the JSON; a missing
        // extra leaves the JSON empty.
        val schemeRoute = intent.getStringExtra("parameter")
        val bytes = schemeRoute?.let { Base64.decode(it, Base64.NO_WRAP) }
        val json = bytes?.let { String(it) } ?: ""
        try {
            parameter = Gson().fromJson(json, ProductEditParameter::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Exposes viewModel, clickProxy and priceFormatter to the layout; mPageViewModel must already
     * exist, which initViewModel ensures.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(
            getLayoutId()
        ).putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.clickProxy, ClickProxy())
            .putBindingParam(BR.priceFormatter, PriceSpanFormatter())
    }

    override fun initView(view: View?) {
        super.initView(view)
        // One params object is captured and reused for every resize, so each change updates the
        // same layout params.
        val params = getBinding().keyboardLayout.layoutParams as ViewGroup.MarginLayoutParams
        getBinding().keyboardLayout.setKeyboardListener { visible, rootHeight, height ->
            onKeyboardChanged(params, visible, rootHeight, height)
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        // The cast keeps a typed reference; every other method reaches the view model through this
        // field.
        mPageViewModel =
            createViewModel(PdaAllocateProductEditViewModel::class.java) as PdaAllocateProductEditViewModel
        return mPageViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every code. A picked location goes through
        // the same setLocation as the default in onLocationListChanged.
        if (requestCode == REQUEST_CHOOSE_LOCATION && resultCode == Activity.RESULT_OK) {
            var location = PdaAllocateLocationListActivity.parseLocation(data)
            mPageViewModel.request.setLocation(location)
        }

        // A planned-amount edit rebuilds the goods' batches, while an actual-amount edit below
        // only updates actual amounts per batch.
        if (requestCode == REQUEST_EDIT_AMOUNT && resultCode == Activity.RESULT_OK) {
            var list = PdaAllocateProductPeriodInfoActivity.obtainProductPeriodList(data)
            mPageViewModel.request.rebuildProductBatches(list)
        }

        if (requestCode == REQUEST_EDIT_ACTUAL_AMOUNT && resultCode == Activity.RESULT_OK) {
            var list = PdaAllocateProductPeriodInfoActivity.obtainProductPeriodList(data)
            mPageViewModel.request.updateActualAmountByBatch(list)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_allocate_in_product_edit_layout
    }

    /**
     * Bound to the layout as clickProxy; its methods are the click targets.
     */
    inner class ClickProxy {
        fun onBackClick(view: View) {
            finish()
        }

        fun chooseLocation(detailItem: PdaAllocateDetailItem) {
            // Passes the in-dept code, the original goods code and the current location; the
            // picked location returns under REQUEST_CHOOSE_LOCATION.
            PdaAllocateLocationListActivity.navigateForResult(
                mContext,
                REQUEST_CHOOSE_LOCATION,
                parameter.inDeptCode,
                parameter.detailItem.goodsCode,
                currentLocation4InDept
            )
        }

        fun increaseActualAmount() {
            // A null actual amount counts as 1, so the first tap gives 2; "3" becomes 4. A
            // non-numeric value makes BigDecimal throw.
            val currentAmount = mPageViewModel.actualAmount.value?.let {
                BigDecimal(it)
            } ?: BigDecimal.ONE
            val newAmount = currentAmount + BigDecimal.ONE
            mPageViewModel.request.setActualAmount(newAmount.toString())
        }

        fun decreaseActualAmount() {
            // Same base as increase: null counts as 1 and gives 0, and "5" gives 4. This method
            // sets no lower bound.
            val currentAmount = mPageViewModel.actualAmount.value?.let {
                BigDecimal(it)
            } ?: BigDecimal.ONE
            val newAmount = currentAmount - BigDecimal.ONE
            mPageViewModel.request.setActualAmount(newAmount.toString())
        }

        fun clickActualAmount() {
            // Set before the dialog opens so the callback below sends the text to setActualAmount.
            isEditActualAmount = true

            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("输入实收数量")
                .setMaxLength(6)
                .numberInput()
                .setDefaultText(mPageViewModel.actualAmount.value?.toString() ?: "")
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String?) {
                        content?.let {
                            // Blank input changes nothing and leaves the flag set for the next
                            // confirmed entry.
                            if (content.isBlank()) {
                                return
                            }
                            // The callback checks all three flags in turn, so any of them still
                            // set from earlier also receives this text.
                            if (isEditPurchPrice) {
                                mPageViewModel.request.updatePurchPrice(content)
                                isEditPurchPrice = false
                            }
                            if (isEditAmount) {
                                mPageViewModel.request.setAmount(content)
                                isEditAmount = false
                            }
                            if (isEditActualAmount) {
                                mPageViewModel.request.setActualAmount(content)
                                isEditActualAmount = false
                            }

                        }
                    }
                })
                .create()
                .show(supportFragmentManager, "DpaInputDialog")
        }

        fun clickRemark() {
            // Set so the callback below applies the text as the in-remark; blank input is dropped
            // the same way.
            isEditRemark = true

            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("请输入你要备注的信息")
                .textInput()
                .setDefaultText(mPageViewModel.inRemark.value)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String?) {
                        content?.let {
                            if (content.isBlank()) {
                                return
                            }
                            if (isEditRemark) {
                                mPageViewModel.request.setInRemark(content)
                                isEditRemark = false
                            }
                        }
                    }
                })
                .create()
                .show(supportFragmentManager, "DpaInputDialog")
        }

        fun onSubmitClick(view: View) {
            submitResult()
        }

        fun editPeriodAmount(detailItem: PdaAllocateDetailItem) {
            // Only batch goods have a period editor; for other goods this click does nothing.
            if (detailItem.isBatchGood) {
                PdaAllocateProductPeriodInfoActivity.start(
                    mContext,
                    REQUEST_EDIT_AMOUNT,
                    "3",
                    parameter.deptCode,
                    parameter.detailItem.goodsCode,//使用原商品编码
                    periodList
                )
            }
        }

        /**
         * Batch goods edit actual amounts per batch in mode "2" with actualPeriodList; other goods
         * get the single-number dialog.
         */
        fun onEditActualAmountClick(detailItem: PdaAllocateDetailItem) {
            if (detailItem.isBatchGood) {
                PdaAllocateProductPeriodInfoActivity.start(
                    mContext,
                    REQUEST_EDIT_ACTUAL_AMOUNT,
                    "2",
                    parameter.deptCode,
                    parameter.detailItem.goodsCode,//使用原商品编码
                    actualPeriodList
                )
            } else {
                clickActualAmount()
            }
        }

        /**
         * Shares REQUEST_EDIT_ACTUAL_AMOUNT with onEditActualAmountClick but opens mode "3" with
         * periodList; both results go to updateActualAmountByBatch.
         */
        fun editPeriodActualAmount(detailItem: PdaAllocateDetailItem) {
            if (detailItem.isBatchGood) {
                PdaAllocateProductPeriodInfoActivity.start(
                    mContext,
                    REQUEST_EDIT_ACTUAL_AMOUNT,
                    "3",
                    parameter.deptCode,
                    parameter.detailItem.goodsCode,//使用原商品编码
                    periodList
                )
            }
        }

    }

    /**
     * Bound to the layout as priceFormatter.
     */
    inner class PriceSpanFormatter {
        /**
         * 匹配价格的正则
         */
        private val pricePattern: Pattern = Pattern.compile("(\\d+)((\\.)(\\d+))?")

        /**
         * Only the first match is used, and text around it is dropped. For example, "12.50"
         * becomes a small "¥", then "12." at normal size, then "50" small, both small parts at
         * 11dp. Text with no digits is returned unchanged as plain text.
         */
        fun formatPrice(price: String): Spannable {
            val matcher = pricePattern.matcher(price)
            if (matcher.find() && matcher.groupCount() > 1) {
                val spanUtilsPrePrice = SpanUtils()
                if (matcher.group(1) != null) {
                    spanUtilsPrePrice.append(matcher.group(1))
                }
                if (matcher.group(3) != null) {
                    spanUtilsPrePrice.append(matcher.group(3))
                }
                if (matcher.group(4) != null) {
                    spanUtilsPrePrice.append(matcher.group(4)).setFontSize(11, true)
                }
                return SpanUtils()
                    .append("¥")
                    .setFontSize(11, true)
                    .append(spanUtilsPrePrice.create())
                    .create()
            }
            return SpannableString(price)
        }
    }
}
