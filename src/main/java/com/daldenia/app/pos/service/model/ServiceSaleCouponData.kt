package com.daldenia.app.pos.service.model

import params.JsParam

/**
 * 优惠券列表
 */
class ServiceSaleCouponData(var couponList: List<ServiceSaleCoupon>?) : JsParam {
}
