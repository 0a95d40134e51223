/*
 * Parcelable bill record holding header fields, string-typed totals that default to "0", and an
 * optional mutable list of PdaProduct details. The two derived flags sort the bill by matching
 * typeFlag against fixed labels.
 */
package com.daldenia.app.pda.model

import android.os.Parcelable

import bean.Bean
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdaBill(
    /** 单据ID */
    var id: String? = null,

    /** 单据号 */
    var billNumber: String? = null,

    /** 店铺编码 */
    var deptCode: String? = null,

    /** 店铺名字[deptName] */
    var deptName: String? = null,

    /** 供应商名字[supplierName] */
    var supplierName: String? = null,

    /** 供应商编码[supplierCode] */
    var supplierCode: String? = null,

    /** 单据订单号 */
    var orderBillNumber: String? = null,

    /** 备注 */
    var remark: String? = null,

    /** 单据状态 */
    var billState: Int = -2,

    /** 创建时间 */
    var createTime: Long? = null,

    /** 创建人[buildManName] */
    var buildManName: String? = null,

    /** 创建人编码[buildManCode] */
    var buildManCode: String? = null,

    /** 单据明细 */
    var newDetailList: MutableList<PdaProduct>? = null,

    /** 订单总价 */
    var orderAmount: String = "0",

    /** 订单总数 */
    var orderCount: String = "0",

    /** 实际总价 */
    var amount: String = "0",

    /** 合同单号 */
    var contractNumber: String? = null,

    /** 单据类型（门店、配送） */
    var typeFlag: String? = null

) : Parcelable, Bean {

    /**
     * Exact, case-sensitive equality, so a null or any other typeFlag gives false.
     */
    val isShop: Boolean
        get() = typeFlag == "门店"

    /**
     * Both flags can be false together, but never both true.
     */
    val isDelivery: Boolean
        get() = typeFlag == "配送"

}
