/*
 * Holds the supply-chain cart's shared rules and UI helpers. It covers selection and purchase
 * checks, price spans with a 12sp currency sign, and the supplier:goods:sku key used to track
 * selected unbound products. Its two confirm dialogs navigate only from onCancel and do nothing in
 * onConfirm.
 */
package supplychain

import android.content.Context
import android.content.Intent
import android.text.Spannable
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.router.Router
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo

import navigation.RouteBuilder
import callback.ConfirmCallback
import ui.PriceFormatter

internal object SupplyChainCartHelper {
    /**
     * In edit mode, an item counts if it is checked or if its cart key is in
     * unBindProductSelectedMap. Otherwise it must be checked and have goodsState 1. For example,
     * editOpen false, checkState 1 and goodsState 0 gives false.
     */
    fun isSelectable(
        editOpen: Boolean,
        supplierInfo: SupplyChainCartSupplierInfo?,
        productInfo: SupplyChainCartProductInfo?,
        checkState: Int?,
        unBindProductSelectedMap: Map<String, SupplyChainCartProductInfo>
    ): Boolean {
        return if (editOpen) {
            checkState == 1 || unBindProductSelectedMap.containsKey(
                buildCartKey(
                    supplierInfo?.supplierTenantId,
                    productInfo?.supplierGoodsCode,
                    productInfo?.supplierSkuId
                )
            )
        } else {
            checkState == 1 && productInfo?.goodsState == 1
        }
    }

    fun formatPrice(price: String?): Spannable {
        // The currency sign is drawn at 12sp, followed by the formatted price; no price reads as 0.
        return SpanUtils().append("¥").setFontSize(12, true).append(PriceFormatter.formatPrice(price, true)).create()
    }

    /**
     * A null limit is read as 0.0 and formatted as a price. Only a negative value drops the
     * currency sign and shows 不限.
     */
    fun formatLimitPrice(price: Double?): Spannable {
        val limitPrice = price ?: 0.0
        return if (limitPrice < 0) {
            SpanUtils().append("不限").create()
        } else {
            // Interpolating a Double always adds a decimal part, so 5 reaches PriceFormatter as
            // "5.0".
            SpanUtils().append("¥").setFontSize(12, true).append(PriceFormatter.formatPrice("$limitPrice", true)).create()
        }
    }

    fun isNullOrBlank(value: String?): Boolean = value.isNullOrBlank()

    fun nullToEmpty(value: String?): String = value ?: ""

    /**
     * Joins the three ids with colons, and a null part is written as the text null. For example,
     * (null, "A", "1") gives "null:A:1".
     */
    fun buildCartKey(
        supplierTenantId: String?,
        supplierGoodsCode: String?,
        supplierSkuId: String?
    ): String = "$supplierTenantId:$supplierGoodsCode:$supplierSkuId"

    /**
     * A null supplier fails because hasRemainAmount is not true. A null soldOut counts as not sold
     * out.
     */
    fun hasStockAvailable(supplier: SupplyChainCartSupplierInfo?, goodsState: Int?): Boolean {
        return supplier?.hasRemainAmount() == true && supplier?.soldOut != true
    }

    fun isPurchasable(supplier: SupplyChainCartSupplierInfo?, goodsState: Int?): Boolean {
        // goodsState must be exactly 1 (bound); null is not purchasable.
        return hasStockAvailable(supplier, goodsState) && goodsState == 1
    }

    /**
     * The dialog appears only when the top activity is a KidBaseActivity, and it uses that
     * activity's fragment manager. The passed context serves only the listener's navigation.
     */
    fun showRebuyDialog(context: Context) {
        val activity = UVBaseApplication.instance.topActivity
        if (activity is KidBaseActivity) {
            BaseConfirmDialog.create(
                "已加入要货清单！",
                true,
                true,
                "去要货清单",
                "关闭",
                RebuyDialogListener(context)
            ).show(
                activity.supportFragmentManager,
                "rebuy_alert_dialog"
            )
        }
    }

    fun showCreditDialog(
        context: Context,
        manager: FragmentManager,
        supplierInfo: SupplyChainSupplierInfo
    ) {
        BaseConfirmDialog.create(
            "您在该供应商的订货额度已用完，点击查看额度！",
            true, true, "查看额度", "关闭", CreditDialogListener(supplierInfo, context)
        ).show(manager, "credit_alert_dialog")
    }

    internal class RebuyDialogListener(private val context: Context) : ConfirmCallback {
        override fun onConfirm() = Unit

        /**
         * Opens supplycooperation at index 1. CLEAR_TOP with SINGLE_TOP reuses an existing
         * instance and removes the activities above it.
         */
        override fun onCancel() {
            Router.getInstance()
                .build("supplycooperation")
                .withString("index", "1")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context)
        }
    }

    internal class CreditDialogListener(
        private val supplierInfo: SupplyChainSupplierInfo,
        private val context: Context,
    ) : ConfirmCallback {
        override fun onConfirm() {
        }

        /**
         * Hands the supplier to the credit page as Gson JSON under the supplier key.
         */
        override fun onCancel() {
            RouteBuilder.create()
                .setPath("supplychaincreditinfo")
                .putString("supplier", Gson().toJson(supplierInfo))
                .navigate(context)
        }
    }
}
