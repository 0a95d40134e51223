/*
 * Holds the paged search fields for goods in one department, with a sort direction.
 */
package com.daldenia.app.pda.shift.model

import bean.Bean

class PdaShiftQueryGoodsByLocationRequest : Bean {
    companion object {
        const val ORDER_ASC = "asc"
        const val ORDER_DESC = "desc"
    }

    var keyWord: String? = null// 商品编码/商品名称/条码,
    /**
     * Meant to hold ORDER_ASC or ORDER_DESC, but nothing here enforces that.
     */
    var order: String? = null// asc, desc
    var deptCode: String? = null
    var pageIndex: Int? = null
    var pageSize: Int? = null
}
