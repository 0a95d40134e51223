/*
 * Describes one goods item's stock at one location, with warehouse, brand, category and unit
 * details, all as strings. It builds code-and-name labels the same way the by-location response
 * does.
 */
package com.daldenia.app.pda.shift.model

import bean.Bean

class PdaShiftQueryGoodsLocationResp : Bean {
    var distAmount: String? = null// 分配量,
    var amount: String? = null// 货位库存,
    var goodsSpec: String? = null// 规格型号,
    var locationName: String? = null// 货位名称,
    var goodsCode: String? = null// 商品编号,
    var warehouseCode: String? = null// 仓库代码,
    var warehouseName: String? = null// 仓库名称,
    var baseUnit: String? = null// 基本单位,
    var brandCode: String? = null// 品牌代码,
    var brandName: String? = null// 品牌名称,
    var categoryCode: String? = null// 分类代码,
    var categoryName: String? = null// 分类名称,
    var barCode: String? = null// 条码,
    var locationCode: String? = null// 货位编号,
    var goodsName: String? = null// 商品名称

    /**
     * A null code or name becomes empty. For example, code A1 with a null name gives "A1 " with a
     * trailing space.
     */
    fun locationDesc() = "${locationCode ?: ""} ${locationName ?: ""}"
    fun warehouseDesc() = "${warehouseCode ?: ""} ${warehouseName ?: ""}"
}
