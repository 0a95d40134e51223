/*
 * Describes one coupon for a stock item. Every field is a nullable string, the discount price
 * included, so numbers arrive as text.
 */
package com.daldenia.app.pos.service.model

import params.JsParam

class StkItemCouponListItem : JsParam {
    var couponCode: String? = null
    var couponDesc: String? = null
    var couponDiscountPrice: String? = null
    var couponName: String? = null
    var couponType: String? = null
    var couponTypeName: String? = null
    var resourceBatchId: String? = null
}
