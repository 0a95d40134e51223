/*
 * A coupon record for service sales, holding the code, name, deduction amount, type, validity and
 * usage texts, and a selection flag.
 */
package com.daldenia.app.pos.service.model

import java.io.Serializable
import params.JsParam

/**
 * couponAmount defaults to 0.00 and selected to 0, so only those two may be omitted; the others
 * are required even though they are nullable.
 */
class ServiceSaleCoupon(
    var couponCode: String?,  //优惠券码
    var couponName: String?,        //优惠券名称
    var couponAmount: Double = 0.00,        //优惠券抵扣金额
    var couponType: String?,        //优惠券类型
    var couponTypeName: String?,    //优惠券类型名称
    var expireLabel: String?,   //有效期限
    var pkgCouponType: String?, //金螺券分类
    var couponBatch: String?,   //金螺券批次号
    var couponDesc: String?,   //优惠券详细说明
    var selected: Int = 0,   // 是否选择该优惠券
    var canBeChoosen: String?,   // 是否可被选择
    var saleAmountLabel: String?,   // 使用门槛展示文案
    var useWithFull: String?
) : JsParam, Serializable {
}
