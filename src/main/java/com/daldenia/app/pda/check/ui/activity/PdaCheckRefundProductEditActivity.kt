/*
 * Edits one product line for a refund check and hands the edited product back to the caller. The
 * caller opens it through navigationToRefundCheck with a ProductEditParameter, and initData copies
 * that product into the view model's LiveData. ClickProxy, which the layout binds to, turns
 * stepper taps and bottom-dialog input into calls on the view model's request helper through
 * applyInputValue. A chosen location comes back through onActivityResult, and submit returns the
 * product under KEY_PRODUCT with RESULT_OK. initViewModel must run before initDataBindConfig,
 * because the binding config reads mPageViewModel.
 */
package com.daldenia.app.pda.check.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel.PdaCheckRefundProductEditViewModel
import com.daldenia.app.pda.databinding.PdaCheckRefundProductEditLayoutBindingImpl
import com.daldenia.app.pda.dialog.PdaAmountInputBottomDialog
import com.daldenia.app.pda.model.PdaProduct
import jp.lorronia.DataBindingConfig
import kotlinx.parcelize.Parcelize
import permission.PermissionManager
import router.Route

/**
 * This path must match the string passed to build in navigationToRefundCheck, or navigation will
 * not reach this screen.
 */
@Route(path = ["pdacheckrefunproductedit"])
class PdaCheckRefundProductEditActivity : JPBaseActivity<PdaCheckRefundProductEditLayoutBindingImpl>() {
    /**
     * Assigned only in initViewModel. Reading it earlier throws
     * UninitializedPropertyAccessException, so every handler depends on that call having run.
     */
    lateinit var mPageViewModel: PdaCheckRefundProductEditViewModel

    /**
     * 页面参数。
     */
    @Parcelize
    data class ProductEditParameter(
        var product: PdaProduct,
        var isSupportLocation: Boolean = false,
        var deptCode: String,
        var isOrder: Boolean,
    ) : Parcelable

    override fun getLayoutId(): Int {
        return R.layout.pda_check_refund_product_edit_layout
    }

    /**
     * The layout gets the view model as vm and a new ClickProxy as click, so each layout click
     * resolves to a ClickProxy method.
     */
    override fun initDataBindConfig(): DataBindingConfig =
        DataBindingConfig(getLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ClickProxy())

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaCheckRefundProductEditViewModel::class.java)
        return mPageViewModel
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
    }

    /**
     * If the bundle has no parameter, both parameter and product stay null, and every handler
     * below falls back to 0.0 or an empty value. refreshEditPriceEnable runs before the three
     * permission flags are set, so it cannot see their values.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mPageViewModel.parameter = bundle?.getParcelable(KEY_PARAMS)
        mPageViewModel.product.value = mPageViewModel.parameter?.product
        mPageViewModel.request.refreshEditPriceEnable(
            true,
            mPageViewModel.parameter?.product
        )
        // A missing permissionParams object turns all three flags off, not on.
        mPageViewModel.isLookPriceAble = PermissionManager.Companion.get().permissionParams?.isMonkeyLook ?: false
        mPageViewModel.isContractManagerAble = PermissionManager.Companion.get().permissionParams?.isContractManager ?: false
        mPageViewModel.isEditPriceEnable = PermissionManager.Companion.get().permissionParams?.isEditPriceEnable ?: false
    }

    /**
     * Cancelled or failed results are dropped. REQUEST_CHOOSE_LOCATION is the only request code
     * acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CHOOSE_LOCATION -> this.applyLocationResult(data)
        }
    }

    /**
     * The product is changed in place and then the same instance is posted, so observers are still
     * notified. If no location info is parsed, nothing changes. If the product is null, null is
     * posted again.
     */
    private fun applyLocationResult(data: Intent?) {
        PdaCheckLocationListActivity.parseLocationInfo(data)?.let { info ->
            mPageViewModel.product.postValue(mPageViewModel.product.value?.apply {
                this.locationCode = info.locationCode
                this.locationName = info.locationName
            })
        }
    }

    /**
     * Numeric tags parse the text and fall back to 0.0. For example, "abc" or null under "amount"
     * becomes applyAmountInput(0.0). Remark text is stored as given, and an unknown tag does
     * nothing.
     */
    private fun applyInputValue(inputTag: String?, inputContent: String?) {
        when (inputTag) {
            "amount" -> mPageViewModel.request.applyAmountInput(inputContent?.toDoubleOrNull() ?: 0.0)
            "gift" -> mPageViewModel.request.applyGiftAmountInput(inputContent?.toDoubleOrNull() ?: 0.0)
            "remark" -> mPageViewModel.product.postValue(mPageViewModel.product.value?.apply {
                this.remark = inputContent
            })
            "price" -> mPageViewModel.request.applyPriceInput(inputContent?.toDoubleOrNull() ?: 0.0)
            "money" -> mPageViewModel.request.applyMoneyInput(inputContent?.toDoubleOrNull() ?: 0.0)
        }
    }

    /**
     * 布局中绑定的点击事件。
     */
    inner class ClickProxy {

        /**
         * Steps from the current amount, or from 0 when there is no product, so 0 becomes -1.0
         * here. Any lower limit is left to applyAmountInput.
         */
        fun decreaseAmount() {
            mPageViewModel.request.applyAmountInput((mPageViewModel.product.value?.amount ?: 0.0).minus(1))
        }

        fun inputAmount() {
            // Without the order check the dialog has no upper limit. With it, the limit is the
            // product's maxOrderAmount, or 0 when there is no product.
            val maxValue = if (!mPageViewModel.request.isNeedCheckOrderAmount) {
                Double.MAX_VALUE
            } else {
                mPageViewModel.product.value?.maxOrderAmount ?: 0.0
            }
            // Takes the smaller of the order limit and the permission amountMax. For example,
            // maxOrderAmount 50 with amountMax 30 gives 30, and 50 with no amountMax gives 50.
            val realMax = if (maxValue > (PermissionManager.Companion.get().permissionParams?.amountMax ?: Double.MAX_VALUE)) {
                PermissionManager.Companion.get().permissionParams?.amountMax ?: Double.MAX_VALUE
            } else {
                maxValue
            }
            // This dialog's callback passes the text back under the same "amount" tag, so its
            // result goes through the same parsing as the other inputs.
            PdaAmountInputBottomDialog.Builder()
                .setTitle("数量")
                .setMaxLength(9)
                .numberInputType()
                .setTag("amount")
                .setMaxValue(realMax)
                .setContent(mPageViewModel.product.value?.amount?.toString())
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        applyInputValue("amount", content)
                    }
                })
                .build().show(supportFragmentManager, null)
        }

        fun increaseAmount() {
            mPageViewModel.request.applyAmountInput((mPageViewModel.product.value?.amount ?: 0.0).plus(1))
        }

        fun decreaseGiftAmount() {
            mPageViewModel.request.applyGiftAmountInput((mPageViewModel.product.value?.giftAmount ?: 0.0).minus(1))
        }

        /**
         * Unlike the amount dialog, the gift limit comes only from maxGiftOrderAmount when the
         * order check is on. No permission limit is applied.
         */
        fun inputGiftAmountCLick() {
            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("赠品")
                .setMaxLength(9)
                .numberInputType()
                .setTag("gift")
                .setContent(mPageViewModel.product.value?.giftAmount?.toString() ?: "0")
                .setMaxValue(if (mPageViewModel.request.isNeedCheckOrderAmount) mPageViewModel.product.value?.maxGiftOrderAmount ?: 0.0 else Double.MAX_VALUE)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        applyInputValue("gift", content)
                    }
                })
                .create().show(supportFragmentManager, null)
        }

        fun increaseGiftAmount() {
            mPageViewModel.request.applyGiftAmountInput((mPageViewModel.product.value?.giftAmount ?: 0.0).plus(1))
        }

        /**
         * Money and price changes are blocked while isEditEnable is false. purchMoney is stored as
         * text, so a non-numeric value steps from 0.0.
         */
        fun decreaseMoney() {
            if (!mPageViewModel.request.isEditEnable) {
                return
            }
            mPageViewModel.request.applyMoneyInput((mPageViewModel.product.value?.purchMoney?.toDoubleOrNull() ?: 0.0).minus(1))
        }

        fun inputMoneyCLick() {
            if (!mPageViewModel.request.isEditEnable) {
                return
            }
            // The money limit comes from the permission moneyMax and has no upper limit when that
            // is absent.
            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("总金额")
                .setMaxLength(9)
                .decimalInputType()
                .setTag("money")
                .setMaxValue(PermissionManager.Companion.get().permissionParams?.moneyMax ?: Double.MAX_VALUE)
                .setContent(mPageViewModel.product.value?.purchMoney)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        applyInputValue("money", content)
                    }
                })
                .create().show(supportFragmentManager, null)
        }

        fun increaseMoney() {
            if (!mPageViewModel.request.isEditEnable) {
                return
            }
            mPageViewModel.request.applyMoneyInput((mPageViewModel.product.value?.purchMoney?.toDoubleOrNull() ?: 0.0).plus(1))
        }

        fun decreasePrice() {
            if (!mPageViewModel.request.isEditEnable) {
                return
            }
            mPageViewModel.request.applyPriceInput((mPageViewModel.product.value?.purchPrice?.toDoubleOrNull() ?: 0.0).minus(1))
        }

        /**
         * No maximum value is set on the price dialog, so only the 9-character length limits what
         * can be entered.
         */
        fun inputPriceCLick() {
            if (!mPageViewModel.request.isEditEnable) {
                return
            }
            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("单价")
                .setMaxLength(9)
                .decimalInputType()
                .setTag("price")
                .setContent(mPageViewModel.product.value?.purchPrice)
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        applyInputValue("price", content)
                    }
                })
                .create().show(supportFragmentManager, null)
        }

        fun increasePrice() {
            if (!mPageViewModel.request.isEditEnable) {
                return
            }
            mPageViewModel.request.applyPriceInput((mPageViewModel.product.value?.purchPrice?.toDoubleOrNull() ?: 0.0).plus(1))
        }

        fun close() {
            this@PdaCheckRefundProductEditActivity.finish()
        }

        fun submit() {
            // Only exact zeros are refused, so fractional counts are kept. For example, amount 0.4
            // with gift 0 is accepted.
            val amount: Double = mPageViewModel.product.value?.amount ?: 0.0
            val giftAmount: Double = mPageViewModel.product.value?.giftAmount ?: 0.0
            if (amount == 0.0 && giftAmount == 0.0) {
                this@PdaCheckRefundProductEditActivity.showToast("数量和赠品数量不能同时为0")
                return
            }
            // The caller reads the result with parseProduct. If the product is null, the extra is
            // null too and parseProduct returns null.
            val intent = Intent()
            intent.putExtra(KEY_PRODUCT, mPageViewModel.product.value)
            this@PdaCheckRefundProductEditActivity.setResult(Activity.RESULT_OK, intent)
            this@PdaCheckRefundProductEditActivity.finish()
        }

        /**
         * The remark accepts free text of up to 80 characters. An empty string is shown when there
         * is no remark yet.
         */
        fun inputRemarkClick() {
            AppSimpleInputBottomDialog.SimpleInputDialogFactory()
                .setTitle("备注")
                .setMaxLength(80)
                .textInputType()
                .setTag("remark")
                .setContent(mPageViewModel.product.value?.remark ?: "")
                .setCallback(object : AppSimpleInputBottomDialog.ISimpleInputDialogCallback {
                    override fun onInputDialogCallback(content: String) {
                        applyInputValue("remark", content)
                    }
                })
                .create().show(supportFragmentManager, null)
        }

        /**
         * The literal 20001 equals REQUEST_CHOOSE_LOCATION. onActivityResult matches on that
         * constant, so the two values must stay the same.
         */
        fun chooseLocation() {
            PdaCheckLocationListActivity.navigateToLocationList(this@PdaCheckRefundProductEditActivity, 20001, -1, mPageViewModel.parameter?.deptCode, mPageViewModel.product.value)
        }

    }

    /**
     * The keys here are shared with callers: KEY_PARAMS for input, KEY_PRODUCT for the result, and
     * REQUEST_CHOOSE_LOCATION for the location screen.
     */
    companion object {
        const val KEY_PRODUCT = "key_product"
        const val KEY_PARAMS = "key_params"
        const val REQUEST_CHOOSE_LOCATION = 20001

        /**
         * Returns null for a null intent or when the extra is missing.
         */
        fun parseProduct(data: Intent?): PdaProduct? {
            return data?.getParcelableExtra(KEY_PRODUCT)
        }

        /**
         * 退货校验跳转。
         */
        fun navigationToRefundCheck(
            activity: Activity?,
            requestCode: Int,
            parameter: ProductEditParameter,
        ) {
            // The route string matches the @Route path, and the request code is passed through so
            // the caller's onActivityResult receives this screen's result. initData reads the
            // parameter back under the same KEY_PARAMS key.
            Router.getInstance()
                .build("pdacheckrefunproductedit")
                .withParcelable(KEY_PARAMS, parameter)
                .navigation(activity, requestCode)
        }

    }
}
