/*
 * Models an allocation bill with its departments, creator, amount, state, direction and product
 * lines. The stash flag changes the reported state, and formatDateText converts compact date
 * strings for display.
 */
package com.daldenia.app.pda.model

import bean.Bean
import java.text.SimpleDateFormat
import java.util.Locale
import util.DateUtils

/**
 * With the defaults, a bill has state -2, amount "0", direction 1 and department types "0".
 */
class PdaAllocateBill(
    var billNumber: String? = null, //单据编号
    var orderBillNumber: String? = null,
    var deptName: String? =null,
    var deptCode: String? = null,
    var inDeptName:String? = null,
    var inDeptCode:String? = null,
    var buildManName: String? = null, //制单人名称
    var createTime: Long = 0, //创建时间
    var amount: String = "0", //金额
    var billState: Int = -2,
    var remark: String? = null,
    var billDirection: Int = 1, //单据方向
    var detailList: List<PdaAllocateProduct>? = null,
    var buildManCode: String? = null,
    var outDeptType: String? = "0",
    var inDeptType: String? = "0",
    var joinDepart: Boolean? = null,
    var inJoinDepart: Boolean? = null,
    var inputRemark:String? = null,
    var outDeptCode:String? = null,
    var outDeptName:String?= null,
    var deliverDate:String? = null,
    var validityDate:String? = null,
    var id:String? = null,
    var stash: Boolean = false
):Bean{

    // stashed bills report -100 instead of their state
    fun getBillStateWithStash(): Int {
        return if (stash) -100 else billState

    }

    /**
     * Returns "" for null or empty input and returns the input unchanged if parsing or formatting
     * throws.
     */
    fun formatDateText(date: String?): String {
        if (date == null || date.isEmpty()) return ""
        // The input is expected as an eight-digit year, month and day string, and DateUtils sets
        // the output format.
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        try {
            return DateUtils.getDateStringFromDate(dateFormat.parse(date))
        } catch (e: Exception) {
            return date
        }
    }

}
