/*
 * A cart model for a service sale, holding tenant, user and POS ids, coupon counts, price totals,
 * the trademan, the item list and the applied coupons.
 */
package com.daldenia.app.pos.service.model

import androidx.databinding.BaseObservable
import params.JsParam

/**
 * Every parameter has a default, so an empty cart needs no arguments; counts start at 0 and the
 * rest at null. Amounts are strings and must be parsed before any arithmetic. stkList is a mutable
 * ArrayList, while couponList is a read-only List.
 */
class ServiceSalesCarModel(
    var renterid: String? = null,//租户id
    var uid: String? = null,//用户uid
    var entityid: String? = null,//方圆id
    var posid: String? = null,//posid
    var couponCanUseCnt: Int? = 0, //可用券数量
    var couponUsedCnt: Int? = 0, //已使用券数量
    var totalPrice: String? = null, //总金额
    var saleTotalPrice: String? = null, //销售金额（优惠后金额）
    var storeTotalPrice: String? = null, //吊牌金额（优惠前金额）
    var giftDiscountPrice: String? = null, //赠品优惠金额
    var handDiscountPrice: String? = null, //手工优惠金额
    var source: String? = null, //订单来源
    var remark: String? = null,
    var realPay: String? = null,//实付
    var discountPrice: String? = null,//优惠金额
    var rebate: String? = null,//折扣比例
    var trademanId: String? = null,//导购员id
    var trademanName: String? = null,//导购员名称
    var stkList: ArrayList<StkListItem>? = null, //商品列表
    var couponList: List<ServiceSaleCoupon>? = null, //优惠券列表
    var totalNum: Int? = 0
) : BaseObservable(), JsParam {
}
