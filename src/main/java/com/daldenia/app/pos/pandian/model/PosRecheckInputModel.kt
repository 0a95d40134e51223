/*
 * Holds the stock input entered for a recheck item; a null amount reads back as "0".
 */
package com.daldenia.app.pos.pandian.model

import bean.Bean

class PosRecheckInputModel : Bean{
    var isDisplay: Boolean = false  // 是否展示填写商品库存界面
    var amount: String? = null
        get() = field ?: "0"
    var goodsShelf: String? = null
    var infoList: MutableList<PosRecheckTaskResponse.RecheckItem.GoodsInfo>? = null  // 库存信息列表
}
