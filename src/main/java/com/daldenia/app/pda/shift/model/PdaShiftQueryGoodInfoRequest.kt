/*
 * Collects the fields for a goods info search. Every field is a nullable string, even the flags
 * isChild and isShowStock.
 */
package com.daldenia.app.pda.shift.model

import bean.Bean

class PdaShiftQueryGoodInfoRequest : Bean {
    /**
     * 部门代码
     */
    var deptCode: String? = null

    /**
     * 单据类型
     */
    var billType: String? = null

    /**
     * 商品编码/商品名称/条码
     */
    var searchWord: String? = null

    /**
     * 是否包含下级
     */
    var isChild: String? = null

    /**
     * 非0数量或有单据货位
     */
    var isShowStock: String? = null
    /**
     * 平台号
     */
    var _platform_num: String? = null
}
