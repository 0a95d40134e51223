/*
 * Edits one product line of a check (quantity, gift quantity, unit price, total money, remark and
 * storage location) and returns the edited product to the caller. A caller launches it through
 * start, which packs the product, permission flags, department code and location support into the
 * intent; initData reads these before bindData copies the product into view-model fields shown by
 * data binding. Each field is edited in a bottom input dialog whose tagged callback goes through
 * dispatchInput to a handler. The amount, price and money handlers rebuild one of the three from
 * the other two and write all three back through updateFields. submitResult puts the values onto
 * the product and finishes with RESULT_OK.
 */
package com.daldenia.app.pda.check.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel
import com.daldenia.app.pda.databinding.PdaCheckProductEditLayoutBinding
import com.daldenia.app.pda.model.PdaProduct
import cn.udesk.BR
import jp.lorronia.DataBindingConfig
import app.pda.util.PdaUtils as DecimalUtils
import filter.MaxLengthInputFilter
import permission.PermissionManager
import router.Route
import app.pda.util.PdaUtils

/**
 * Uses the same path string that start builds, so router navigation resolves to this class.
 */
@Route(path = ["checkproductedit"])
class PdaCheckProductEditActivity :
    JPBaseActivity<PdaCheckProductEditLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.pda_check_product_edit_layout
    }

    /**
     * Set by initViewModel; being lateinit, any read before that call throws.
     */
    lateinit var mPageViewModel: PdaCheckProductEditViewModel
    /**
     * Read from the intent in initData; its maxPurchPrice is the ceiling checked in updateFields.
     */
    private var product: PdaProduct? = null
    /**
     * Last keyboard height seen, so the root is only resized when the height actually changes.
     */
    private var keyboardHeight = 0
    /**
     * Defaults to true here, but start passes false when no permission params exist; it gates the
     * price and money dialogs and picks the rule in isProductEditable.
     */
    private var editPriceEnable: Boolean = true
    /**
     * When false, initView turns the price and money fields into password inputs.
     */
    private var lookEnable: Boolean = true
    /**
     * Enables the maximum-price check in updateFields; initData reads it with a default of false.
     */
    private var contractManager: Boolean = true


    /**
     * Stores the new height first and then queues the resize with a zero delay, so it runs on a
     * later main-thread message rather than inside the listener callback.
     */
    private fun onKeyboardHeightChanged(
        activity: PdaCheckProductEditActivity,
        layoutParams: ViewGroup.MarginLayoutParams,
        visible: Boolean,
        windowHeight: Int,
        keyboardHeight: Int
    ) {
        if (keyboardHeight != activity.keyboardHeight) {
            activity.keyboardHeight = keyboardHeight
            binding.rootView.postDelayed({
                activity.adjustLayoutHeight(windowHeight, keyboardHeight, layoutParams, activity)
            }, 0)
        }
    }

    /**
     * For example, a 1920 window with a 700 keyboard gives a 1220 root height; a hidden keyboard
     * (height 0) restores the full window height.
     */
    private fun adjustLayoutHeight(windowHeight: Int, keyboardHeight: Int, layoutParams: ViewGroup.MarginLayoutParams, activity: PdaCheckProductEditActivity) {

        layoutParams.height = windowHeight - keyboardHeight
        activity.binding.rootView.layoutParams = layoutParams

    }

    /**
     * The search key on the remark field submits like the confirm button; any other action returns
     * false so the default handling still runs.
     */
    private fun onEditorAction(activity: PdaCheckProductEditActivity, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitResult()
            return true
        }
        return false
    }

    /**
     * A null parse result leaves the product untouched; otherwise the current product is changed
     * in place and posted again so bound views refresh.
     */
    private fun onLocationResult(data: Intent?) {
        val info = PdaCheckLocationListActivity.parseLocationInfo(data)
        if (info != null) {
            mPageViewModel.product.postValue(mPageViewModel.product.value?.apply {
                locationCode = info.locationCode
                locationName = info.locationName
            })
        }
    }

    /**
     * With no product info the screen is editable. With price editing allowed it is editable
     * unless saleMod equals 7; otherwise it is editable unless isCategorycode is "0".
     */
    private fun isProductEditable(product: PdaProduct?): Boolean {
        val productInfo = product?.info ?: return true
        return if (editPriceEnable) {
            productInfo.saleMod != 7
        } else {
            productInfo.isCategorycode != "0"
        }
    }

    /**
     * Bound to the layout as click. Each edit method opens a bottom dialog filled with the current
     * value, and its callback passes the text to dispatchInput with a fixed tag.
     */
    inner class ClickProxy {
        fun cancel(view: View) {
            finish()
        }

        fun confirm(view: View) = submitResult()

        fun editAmount() {
            AppSimpleInputBottomDialog.SimpleInputDialogFactory().setTitle("数量").setMaxLength(9).setNumberInput().setTag("amount").setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                override fun onInputDialogCallback(content: String) = dispatchInput("amount", content)
            }).setContent(mPageViewModel.amount.value).create().show(supportFragmentManager, null)
        }

        fun editGiftAmount() {
            // Fills in "0" when the product has no gift amount yet.
            AppSimpleInputBottomDialog.SimpleInputDialogFactory().setTitle("赠品").setMaxLength(9).setNumberInput().setTag("gift").setContent(mPageViewModel.product.value?.giftAmount?.toString() ?: "0").setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                override fun onInputDialogCallback(content: String) = dispatchInput("gift", content)
            }).create().show(supportFragmentManager, null)
        }

        fun selectLocation() {
            // The chosen location comes back through onActivityResult under
            // REQUEST_CHOOSE_LOCATION.
            PdaCheckLocationListActivity.navigateToLocationList(this@PdaCheckProductEditActivity, REQUEST_CHOOSE_LOCATION, 1, mPageViewModel.deptCode.value, product)
        }

        fun editPurchMoney() {
            // Without price permission the tap does nothing, so money can then only change as a
            // result of amount edits.
            if (!editPriceEnable) return
            AppSimpleInputBottomDialog.SimpleInputDialogFactory().setTitle("总金额").setMaxLength(9).setNumberInput().setTag("money").setContent(mPageViewModel.purchMoney.value).setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                override fun onInputDialogCallback(content: String) = dispatchInput("money", content)
            }).create().show(supportFragmentManager, null)
        }

        fun editPurchPrice() {
            if (!editPriceEnable) return
            AppSimpleInputBottomDialog.SimpleInputDialogFactory().setTitle("单价").setMaxLength(9).setNumberInput().setTag("price").setContent(mPageViewModel.purchPrice.value).setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                override fun onInputDialogCallback(content: String) = dispatchInput("price", content)
            }).create().show(supportFragmentManager, null)
        }

        fun editRemark() {
            // The 200-character limit matches the filter that initView puts on remarkView.
            AppSimpleInputBottomDialog.SimpleInputDialogFactory().setTitle("备注").setMaxLength(200).setTextInput().setTag("remark").setContent(mPageViewModel.product.value?.remark ?: "").setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                override fun onInputDialogCallback(content: String) = dispatchInput("remark", content)
            }).create().show(supportFragmentManager, null)
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        addLiveDataObservers()
        // editable must be set here, because onMoneyChanged reads it to choose which value to
        // rebuild.
        mPageViewModel.editable.value = isProductEditable(product)
        mPageViewModel.product.value = product
        // Formats the stored quantity for display, keeping any fractional part.
        mPageViewModel.amount.value = product?.amount?.let { DecimalUtils.formatAmount(it) }
        // When the price is masked, money shows "****"; parseAmount turns that text into 0.0, so
        // later recalculations treat money as zero.
        val maskPrice = PdaUtils.maskPrice(product?.purchPrice)
        if (maskPrice) {
            mPageViewModel.purchMoney.value = "****"
        } else {
            // Money is formatted to 4 decimal places, the same scale updateFields uses.
            mPageViewModel.purchMoney.value = DecimalUtils.formatMaskedDecimal(product?.purchMoney ?: "", 4)
        }
        mPageViewModel.purchPrice.value = DecimalUtils.formatDecimalString(product?.purchPrice ?: "")
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        product = intent.getParcelableExtra(KEY_PRODUCT)
        editPriceEnable = intent.getBooleanExtra(KEY_IS_EDIT_PRICE_ENABLE, true)
        lookEnable = intent.getBooleanExtra(KEY_IS_LOOK_ENABLE, true)
        contractManager = intent.getBooleanExtra(KEY_IS_CONTRACT_MANAGER, false)
        // enable is set at once, while deptCode is posted and lands on a later main-thread pass.
        mPageViewModel.enable.value = intent.getBooleanExtra(KEY_IS_SUPPORT_LOCATION, false)
        mPageViewModel.deptCode.postValue(intent.getStringExtra(KEY_IS_DEPT_CODE))
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // Exposes the view model and a new ClickProxy to the layout variables viewModel and click.
        return DataBindingConfig(getLayoutId()).putBindingParam(BR.viewModel, mPageViewModel).putBindingParam(BR.click, ClickProxy())
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The params are read once and the same object is reused for every keyboard change.
        val layoutParams = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams
        binding.rootView.setKeyboardListener { visible, windowHeight, keyboardHeight ->
            onKeyboardHeightChanged(this, layoutParams, visible, windowHeight, keyboardHeight)
        }
        binding.remarkView.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(this, v, actionId, event)
        }
        // A plain number class without the decimal flag, so only digits can be typed into this
        // field.
        binding.amountEdit.inputType = InputType.TYPE_CLASS_NUMBER
        if (!lookEnable) {
            binding.purchPriceEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.purchMoneyEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Caps the remark at 200 characters, in line with the remark dialog.
        binding.remarkView.filters = arrayOf<InputFilter>(MaxLengthInputFilter(mContext, 200, "备注最多200个字"))
        binding.remarkView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates the remark counter on every change, with 0 for null text.
                mPageViewModel.setRemarkCount(s?.length ?: 0)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaCheckProductEditViewModel::class.java)
        return mPageViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, for example when the user backs out of the
        // location list.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CHOOSE_LOCATION -> onLocationResult(data)
        }
    }

    private fun addLiveDataObservers() {

    }

    /**
     * Null, empty, masked or non-numeric text falls back to 0.0 through the caught exception;
     * "12.5" gives 12.5.
     */
    private fun parseAmount(text: String?): Double {
        return try {
            text?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }

    private fun dispatchInput(tag: String?, content: String) {
        // Moves focus to the content view before handling the input; an unknown tag changes
        // nothing.
        binding.contentView.requestFocus()
        when (tag) {
            "money" -> onMoneyChanged(content)
            "price" -> onPriceChanged(content)
            "amount" -> onAmountChanged(content)
            "gift" -> onGiftAmountChanged(content)
            "remark" -> onRemarkChanged(content)
        }
    }

    private fun onAmountChanged(content: String) {
        // Returns early when the text equals the shown amount string, so confirming an unchanged
        // dialog triggers no recalculation.
        if (content == mPageViewModel.amount.value) return
        val amount = parseAmount(content)
        val price = parseAmount(mPageViewModel.purchPrice.value)
        val money = parseAmount(mPageViewModel.purchMoney.value)
        // toInt truncates, so a price of 0.5 counts as unset: amount 4, money 10 and price 0.5
        // rebuild the price as 2.5. Any other mix keeps the price and computes money as amount
        // times price.
        if (price.toInt() == 0 && money.toInt() != 0 && amount.toInt() != 0) {
            recalcPrice(amount, money)
        } else {
            recalcMoney(amount, price)
        }
    }

    private fun onGiftAmountChanged(content: String) {
        // Text that cannot be parsed stores a gift amount of 0.0.
        mPageViewModel.product.postValue(mPageViewModel.product.value?.apply { giftAmount = parseAmount(content) })
    }

    private fun onMoneyChanged(content: String) {
        if (content == mPageViewModel.purchMoney.value) return
        val amount = parseAmount(mPageViewModel.amount.value)
        val price = parseAmount(mPageViewModel.purchPrice.value)
        val money = parseAmount(content)
        // When saving is disabled or amount is zero, the amount is derived from money and price.
        // Otherwise the price is derived. For example, amount 3 and money 30 give a price of
        // 10.0000.
        if (mPageViewModel.editable.value == false || amount == 0.0) {
            recalcAmount(price, money)
        } else {
            recalcPrice(amount, money)
        }
    }

    private fun onPriceChanged(content: String) {
        // The early return compares raw text, so "10" against a shown "10.00" still recalculates.
        if (content == mPageViewModel.purchPrice.value) return
        val amount = parseAmount(mPageViewModel.amount.value)
        val price = parseAmount(content)
        val money = parseAmount(mPageViewModel.purchMoney.value)
        // The amount is rederived only when it is zero and both price and money are set. Every
        // other case keeps the amount and recomputes money.
        if (amount == 0.0 && money.toInt() != 0 && price.toInt() != 0) {
            // For example, amount 0, price 5 and money 20 give an amount of 4.
            recalcAmount(price, money)
        } else {
            recalcMoney(amount, price)
        }
    }

    private fun onRemarkChanged(content: String) {
        mPageViewModel.product.postValue(mPageViewModel.product.value?.apply { remark = content })
    }

    private fun recalcAmount(price: Double, money: Double) {
        // Divides at 4 decimal places; money 25 and price 4 give 6.25.
        val amount = DecimalUtils.divide(money, price, 4).toDouble()
        updateFields(amount, price, money)
    }

    private fun recalcMoney(amount: Double, price: Double) {
        // amount 3 and price 2.5 give 7.5 before roundMoney.
        val money = DecimalUtils.roundMoney(amount * price)
        updateFields(amount, price, money)
    }

    private fun recalcPrice(amount: Double, money: Double) {
        // Divides at 4 decimal places; money 10 and amount 3 give 3.3333.
        val price = DecimalUtils.divide(money, amount, 4).toDouble()
        updateFields(amount, price, money)
    }

    private fun updateFields(amount: Double, price: Double, money: Double) {
        // A missing or non-positive maximum disables the ceiling check.
        val maxPrice = product?.maxPurchPrice?.takeIf { it.toDouble() > 0.0 }
        // With a maximum of 10 and a price of 12 for a contract manager, the toast shows and
        // nothing is written, so the three fields keep their old values.
        if (maxPrice != null && price > maxPrice.toDouble() && contractManager) {
            showToast("商品验收价格不得高于合同约定最高进价")
            return
        }
        mPageViewModel.purchPrice.value = DecimalUtils.formatDecimal(price)
        // Money is written at 4 decimal places, while price and amount use their own formatters.
        mPageViewModel.purchMoney.value = DecimalUtils.roundToString(money, 4)
        mPageViewModel.amount.value = DecimalUtils.formatAmount(amount)
    }

    private fun submitResult() {
        val amount = parseAmount(mPageViewModel.amount.value)
        // The gift comes from the product object, while the amount is parsed from the displayed
        // text.
        val giftAmount = mPageViewModel.product.value?.giftAmount ?: 0.0
        // Only exact zeros are rejected, so an amount of 0.5 with no gift is accepted.
        if (amount == 0.0 && giftAmount == 0.0) {
            showToast("数量和赠品数量不能同时为0")
            return
        }
        val result = Intent()
        // Money and price are copied as the displayed strings, so a masked "****" is stored as it
        // is.
        val resultProduct = mPageViewModel.product.value?.apply {
            this.amount = amount
            purchMoney = mPageViewModel.purchMoney.value
            purchPrice = mPageViewModel.purchPrice.value
        }
        // A null product puts a null extra, which the caller receives as it is.
        result.putExtra(KEY_PRODUCT, resultProduct)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object {
        private const val KEY_PRODUCT = "key_product"

        const val KEY_IS_EDIT_PRICE_ENABLE = "key_is_edit_price_enable"

        const val KEY_IS_LOOK_ENABLE = "key_is_look_able"

        const val KEY_IS_CONTRACT_MANAGER = "key_is_contract_manager"

        const val KEY_IS_DEPT_CODE = "key_dept_code"

        const val KEY_IS_SUPPORT_LOCATION = "key_is_support_location"

        /**
         * Request code used by selectLocation and matched in onActivityResult.
         */
        const val REQUEST_CHOOSE_LOCATION = 20001

        fun start(activity: Activity, requestCode: Int, deptCode: String?, supportLocation: Boolean, product: PdaProduct?) {
            // When the permission params are missing, each permission flag is sent as false.
            val permissionParams = PermissionManager.get().permissionParams
            // Navigating with a request code lets the caller receive the edited product in its own
            // onActivityResult.
            Router.getInstance().build("checkproductedit").withParcelable(KEY_PRODUCT, product)
                .withBoolean(KEY_IS_EDIT_PRICE_ENABLE, permissionParams?.isEditPriceEnable ?: false)
                .withBoolean(KEY_IS_LOOK_ENABLE, permissionParams?.isMonkeyLook ?: false)
                .withBoolean(KEY_IS_CONTRACT_MANAGER, permissionParams?.isContractManager ?: false)
                .withBoolean(KEY_IS_SUPPORT_LOCATION, supportLocation)
                .withString(KEY_IS_DEPT_CODE, deptCode)
                .navigation(activity, requestCode)
        }

    }
}
