/*
 * A response model listing violation orders, each with its identifiers, creation time, deal type
 * and sold item lines.
 */
package com.daldenia.app.pos.service.model

import params.JsParam

class ServiceSaleViolationOrderResp(
    val orderList: List<ViolationOrder>?
) : JsParam {

    /**
     * isSelected and isSkuVisible sit outside the constructor, so every instance starts with both
     * false.
     */
    class ViolationOrder(
        val uid: String?,
        val bdealCode: String?,
        val dealCode: String?,
        val createTime: String?,
        val dealType: String?,
        val skuList: List<Sku>?
    ) : JsParam {
        /**
         * 是否被选择
         */
        var isSelected = false
        /**
         * 是否展示商品
         */
        var isSkuVisible = false

        /**
         * Item quantity and sold price are kept as strings.
         */
        class Sku(
            val itemName: String?,
            val itemNum: String?,
            val itemSoldPrice: String?
        ) : JsParam
    }
}
