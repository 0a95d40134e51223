/*
 * Holds one line of a transfer-order response as mutable, nullable strings, including quantities.
 * Two computed properties join the inbound and outbound location code and name for display.
 */
package com.daldenia.app.pda.shift.model

import bean.Bean

class PdaShiftDetailResp : Bean {
    /**收货日期<=>应收日期*/
    var accDate: String? = null

    /**转储单单号*/
    var billNumber: String? = null

    /**品牌编码*/
    var brandCode: String? = null

    /**品牌名称*/
    var brandName: String? = null

    /**品类编码*/
    var categoryCode: String? = null

    /**品类名称*/
    var categoryName: String? = null

    /**转储单创建时间*/
    var createTime: String? = null

    /**创建转储单部门*/
    var deptCode: String? = null

    /*创建转储单部门*/
    var deptName: String? = null

    /**货号*/
    var goodsNo: String? = null

    /*名称*/
    var goodsName: String? =  null

    /*规格*/
    var goodsSpec: String? = null

    /**条码*/
    var barCode: String? = null

    /**单位*/
    var baseUnit: String? = null

    /*进仓编码*/
    var inLocCode: String? = null

    /*进仓名称*/
    var inLocName: String? = null

    /*出仓编码*/
    var outLocCode: String? = null

    /*出仓名称*/
    var outLocName: String? = null

    var platformNum: String? = null

    /**转储单更新时间*/
    var updateTime: String? = null

    /*转储单备注*/
    var remark:String? = null

    /**本次转储单扫码的数量*/
    var amount: String? = null

    var wholePackRate: String? = null

    /**商品编码*/
    var goodsCode: String? = null

    /**
     * Code and name are joined by one space, with null shown as nothing. For example, "A1" and
     * "Shelf" give "A1 Shelf", and a null name gives "A1" followed by a trailing space.
     */
    val inLocDec get() = "${inLocCode ?: ""} ${inLocName ?: ""}"

    /**
     * Built the same way as inLocDec from the outbound code and name, so a null still leaves the
     * separating space in place.
     */
    val outLocDec get() = "${outLocCode ?: ""} ${outLocName ?: ""}"
}
