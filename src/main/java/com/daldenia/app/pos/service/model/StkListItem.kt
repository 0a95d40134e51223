/*
 * Mutable data holder for one line item that a caller fills and reads directly, with no methods of
 * its own. Most fields are nullable Strings that stay null until set. The count and price Ints
 * start at 0, sequence starts at 1, and the three setting flags take their defaults from
 * AppConstants.
 */
package com.daldenia.app.pos.service.model

import app.constants4.AppConstants
import params.JsParam

class StkListItem  : JsParam{
    var stkId: String? = null
    var stkCode: String? = null
    var groupId: String? = null
    var groupName: String? = null
    var stkType: String? = null
    var stkName: String? = null
    var shouldPay: String? = null
    var handRebate: String? = null
    var hineRebate: String? = null
    var lineRebate4Show: String? = null
    var pkgType: String? = null
    var pkgTypeName: String? = null
    var pkgName: String? = null
    var storeTotalPrice: String? = null
    var couponFlag: String? = null
    var couponList: List<StkItemCouponListItem>? = null
    var giftDiscountPrice: String? = null
    var memberDiscountPrice: String? = null
    var handDiscountPrice: String? = null
    var handDiscountRemark: String? = null
    var outCardCode: String? = null
    /**
     * Any caller can read this, but only code inside this class can assign it.
     */
    var isBearerCard: String? = null
        private set
    var addTime: String? = null
    var payPrice: String? = null
    var memPrice = 0
    var salePrice = 0
    var saleTotalPrice: String? = null
    var saleAmount = 0
    /**
     * Starts at 1, unlike the other Int counters, which start at 0.
     */
    var sequence = 1
    var rechargePrice: String? = null
    var useCouponSharePrice: String? = null
    var rebateSharePrice: String? = null
    var giveUpPrice: String? = null
    var discountRate: String? = null
    var trademanId: String? = null
    var trademanName: String? = null

    /**
     * These three flags hold AppConstants values rather than raw numbers. Each starts at its
     * not-gift, off or ratio setting.
     */
    var giveFlag: Int = AppConstants.GiftSettings.NOT_GIFT
    var revisePrice: Int = AppConstants.ToggleSettings.OFF
    var handRebateType: Int = AppConstants.ValueSettings.RATIO
}
