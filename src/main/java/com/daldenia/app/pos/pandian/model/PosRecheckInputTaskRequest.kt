/*
 * Request body that submits counted recheck amounts for one plan bill. Each Goods pairs a task id
 * with an amount, which reads as "0" when unset, and optional stock detail entries.
 */
package com.daldenia.app.pos.pandian.model

import bean.Bean

class PosRecheckInputTaskRequest : Bean{

    var planBillNum: String? = null
    val deviceType = 2
    var goodsList: MutableList<Goods>? = null

    class Goods : Bean {
        var amount: String? = null  // 数量
            get() = field ?: "0"
        var id: String? = null
        var infoList: MutableList<PosRecheckTaskResponse.RecheckItem.GoodsInfo>? = null
    }

}
