/*
 * Holds one goods line: a count, name and price string.
 */
package com.daldenia.app.pos.returngoods.model

import params.JsParam

class Goods : JsParam {
    var count: Long? = null
    // 商品的名称
    var skuName: String? = null
    // 商品的价格
    var price: String? = null
}
