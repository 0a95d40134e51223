/*
 * Pairs a list of user orders with a total count that starts at zero.
 */
package com.daldenia.app.pos.returngoods.model

import params.JsParam
import java.io.Serializable

class PosOrderList : JsParam, Serializable {
    // 订单总数量
    var totalNum: Long? = 0L
    // 订单列表
    var posUserOrderResps: List<PosUserOrder>? = null
}
