/*
 * Carries the department and keyword filter for a goods location lookup. Both are optional.
 */
package com.daldenia.app.pda.shift.model

import bean.Bean

class PdaShiftQueryGoodsLocationRequest(

    /**
     * 查询的部门
     */
    var deptCode: String? = null,

    /**
     * 过滤条件，商品编码/商品名称/条码,
     */
    var keyWord: String? = null
) : Bean
