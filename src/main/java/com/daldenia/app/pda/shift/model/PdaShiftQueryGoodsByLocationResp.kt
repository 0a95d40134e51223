/*
 * Holds one page of SKUs, each tied to a location and department, plus the paging info for that
 * page. Every quantity and rate field is a string, not a number.
 */
package com.daldenia.app.pda.shift.model

import bean.Bean

class PdaShiftQueryGoodsByLocationResp : Bean {

    var list: List<Sku>? = null
    var pageCond: PageCond? = null

    class Sku : Bean {
        var skuId: String? = null// 商品编号,
        var goodsCode: String? = null// 商品代码,
        var goodsName: String? = null// 商品名称,
        var goodsSpec: String? = null// 规格型号,
        var platformNum: String? = null// 平台号,
        var barCode: String? = null// 条码,
        var basicUnit: String? = null// 基础单位,
        /**
         * This is a string, so it must be parsed before it is used in arithmetic.
         */
        var unitRate: String? = null// 比率,
        var locationName: String? = null// 货位名称,
        var deptCode: String? = null// 部门代码,
        var deptName: String? = null// 部门名称,
        var locationCode: String? = null// 货位代码,
        var createTime: String? = null// 创建时间,
        var updateTime: String? = null// 更新时间,
        var id: String? = null// 主键id,
        /**
         * Kept apart from amount: this is the allocated quantity, and amount is the quantity held
         * at the location.
         */
        var distAmount: String? = null//分配量,
        var amount: String? = null//货位数量,
    }

    /**
     * Echoes the page index and size, together with count.
     */
    class PageCond : Bean {
        var pageIndex: Int? = null
        var pageSize: Int? = null
        var count: Int? = null
    }
}
