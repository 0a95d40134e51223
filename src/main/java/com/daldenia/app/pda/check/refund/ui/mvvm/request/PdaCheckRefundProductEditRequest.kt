/*
 * Holds the editing logic for one product line in a refund check. The money, amount, gift-amount
 * and price handlers each reject negative or unchanged input and recompute whichever of count,
 * price and money depends on the edited value. They then pass that triple to updateProductValues,
 * which applies thresholds, order limits and the contract price cap before posting the product to
 * viewModel.product. The product is changed in place through apply. The handlers rely on
 * viewModel.isEditPriceEnable, which refreshEditPriceEnable sets.
 */
package com.daldenia.app.pda.check.refund.ui.mvvm.request

import permission.PermissionManager
import app.pda.util.PdaUtils
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.check.refund.ui.mvvm.viewmodel.PdaCheckRefundProductEditViewModel
import com.daldenia.app.pda.model.PdaProduct
import pda.product.ProductGiftHelper

class PdaCheckRefundProductEditRequest(val viewModel: PdaCheckRefundProductEditViewModel) : JPBaseRequest() {

    /**
     * 金额变更
     */
    fun applyMoneyInput(money: Double = 0.0) {
        if (money < 0.0) return

        val product = viewModel.product.value

        // The new value's Double text is compared with the stored string, so 25.0 matches a stored
        // "25.0" but not "25".
        if (money.toString() == product?.purchMoney) return

        val count = product?.amount ?: 0.0
        val productPrice = product?.purchPrice.toDoubleOrZero()
        when {
            // With price editing on and a nonzero count, the price follows the money: 25.0
            // over 4 units gives 6.25 (4 decimals). Otherwise the count follows the money at the
            // current price.
            viewModel.isEditPriceEnable && count != 0.0 -> {
                val price = PdaUtils.instance.divide(money, count, 4).toDouble()
                updateProductValues(count, price.toString(), money.toString())
            }
            else -> {
                // Example: 20.0 at a price of 5.0 gives a count of 4.0.
                val newCount = PdaUtils.instance.divide(money, productPrice, 4).toDouble()
                updateProductValues(newCount, productPrice.toString(), money.toString())
            }
        }
    }

    /**
     * 数量 变更
     */
    fun applyAmountInput(amount: Double = 0.0) {
        val product = viewModel.product.value

        if (amount < 0.0) return
        // A zero amount is refused only when the gift amount is exactly 0.0, so one of the two
        // quantities stays nonzero.
        if (amount == 0.0 && viewModel.product.value?.giftAmount == 0.0) return
        if (amount == product?.amount) return

        // With a masked price, only the amount changes and the stored price and money strings pass
        // through unchanged.
        if (ProductGiftHelper.instance.shouldMaskPrice(product?.purchPrice)) {
            updateProductValues(amount, product?.purchPrice, product?.purchMoney)
            return
        }

        val productPrice = product?.purchPrice.toDoubleOrZero()
        val productMoney = product?.purchMoney.toDoubleOrZero()

        when {
            // toInt truncates, so a price of 0.5 counts as zero here. Example: money 30, price 0,
            // amount 3 gives a price of 10.0 and keeps the money.
            productPrice.toInt() == 0 && productMoney.toInt() != 0 && viewModel.isEditPriceEnable && amount.toInt() != 0 -> {
                val newPrice = PdaUtils.instance.divide(productMoney, amount, 4).toDouble()
                updateProductValues(amount, newPrice.toString(), product?.purchMoney)
            }
            else -> {
                // Example: 3 units at 2.5 give a money of 7.5.
                val newPurchMoney = PdaUtils.instance.roundToDouble(amount * productPrice)
                updateProductValues(amount, product?.purchPrice, newPurchMoney.toString())
            }
        }
    }

    /**
     * 赠品数量变更
     */
    fun applyGiftAmountInput(amount: Double = 0.0) {
        val product = viewModel.product.value

        when {
            amount < 0.0 -> return
            amount == 0.0 && viewModel.product.value?.amount == 0.0 -> return
            // The gift limit is checked only when a product exists and order checking applies.
            product != null && isNeedCheckOrderAmount && amount > product.maxGiftOrderAmount -> {
                showToast("订单控制，大于原订单赠品数量")
                return
            }
            else -> {
                viewModel.product.postValue(product?.apply {
                    giftAmount = amount
                })
            }
        }
    }

    /**
     * 价格变更
     */
    fun applyPriceInput(price: Double = 0.0) {
        if (price < 0.0) return
        val product = viewModel.product.value
        if (price.toString() == product?.purchPrice) return

        val count = product?.amount ?: 0.0
        val productMoney = product?.purchMoney.toDoubleOrZero()

        // With no count yet, the count is derived and the money is kept. Example: money 12 at
        // price 4 gives 3.0.
        if (count == 0.0 && productMoney.toInt() != 0 && price.toInt() != 0) {
            val amountform = PdaUtils.instance.divide(productMoney, price, 4)
            updateProductValues(amountform.toDouble(), price.toString(), productMoney.toString())
            return
        }
        // Otherwise the count stays and the money is recomputed, so 2 units at 1.5 give 3.0.
        val newMoney = PdaUtils.instance.roundToDouble(count * price)
        updateProductValues(count, price.toString(), newMoney.toString())
    }

    /**
     * 更新商品的数量 amount、价格 purchPrice、金额 purchMoney
     * @param count 本次变更后的数量
     */
    fun updateProductValues(count: Double, price: String?, money: String?) {

        // A failed check shows a toast and returns without posting, so the product keeps its old
        // values. A missing threshold counts as no limit, and a null or unparsable money counts as
        // 0.0.
        val product = viewModel.product.value

        // 数量超出阈值
        if (count > (PermissionManager.holderFactory.get().permissionParams?.amountMax ?: Double.MAX_VALUE)) {
            showToast("数量超出阈值")
            return
        }
        // 金额超出阈值
        if ((money?.toDoubleOrNull() ?: 0.0) > (PermissionManager.holderFactory.get().permissionParams?.moneyMax ?: Double.MAX_VALUE)) {
            showToast("金额超出阈值")
            return
        }
        // 订单控制 大于原订单数量
        product?.let { product ->
            if (isNeedCheckOrderAmount && viewModel.parameter?.isOrder == true && count > product.maxOrderAmount) {
                showToast("订单控制，大于原订单数量")
                return
            }
        }
        // 无价格， 变更数量
        if (ProductGiftHelper.instance.shouldMaskPrice(price)) {
            // A masked price writes only the amount and skips the contract price check.
            viewModel.product.postValue(product?.apply {
                amount = count
            })
            return
        }
        // 采购价格不得高于合同约定最高进价
        viewModel.product.value?.maxPurchPrice?.toDouble()?.takeIf { it > 0.0 }?.apply {
            if (price.toDoubleOrZero() > this && viewModel.isContractManagerAble) {
                showToast("商品验收价格不得高于合同约定最高进价")
                return
            }
        }

        viewModel.product.postValue(product?.apply {
            amount = count
            purchPrice = price
            purchMoney = money
        })
    }

    /**
     * 是否需要check 订单数量
     */
    val isNeedCheckOrderAmount: Boolean
        get() = when {
            // Order-control mode always checks, while order-check mode checks only for order-based
            // edits.
            PermissionManager.holderFactory.get().permissionParams?.isOrderControlModel == true -> true
            PermissionManager.holderFactory.get().permissionParams?.isOrderCheckModel == true
                    && viewModel.parameter?.isOrder == true -> true
            else -> false
        }

    /**
     * 更新价格编辑权限
     */
    fun refreshEditPriceEnable(isEnableEditPrice: Boolean, product: PdaProduct?) {
        // A null product enables editing. When editing is requested, saleMod 7 still turns it off.
        // When it is not requested, editing stays on unless the category code is "0" or the price
        // is masked.
        val b = when {
            product == null -> true
            isEnableEditPrice && product.info?.saleMod == 7 -> false
            !isEnableEditPrice && (product.info?.isCategorycode == "0" || ProductGiftHelper.instance.shouldMaskPrice(product.purchPrice)) -> false
            else -> true
        }
        viewModel.isEditPriceEnable = b
    }

    /**
     * 是否可以编辑
     */
    val isEditEnable: Boolean
        get() {
            val product = viewModel.product.value
            // Editing needs both the price flag and an unmasked price.
            return viewModel.isEditPriceEnable && !ProductGiftHelper.instance.shouldMaskPrice(product?.purchPrice)
        }

    /**
     * A null or unparsable string gives 0.0, so "abc" reads as zero.
     */
    fun String?.toDoubleOrZero(): Double = this?.toDoubleOrNull() ?: 0.0
}
