/*
 * Holds one recommended product entry as plain mutable fields, usable both as a JsParam and as a
 * ListItem. subList nests further entries of the same type, and two helpers turn the integer flags
 * operation and global into booleans.
 */
package com.quarinex.component.view.recommend

import params.JsParam
import adapter.ListItem

class RecommendModel : JsParam, ListItem {
    override fun getOrder(): Int = 17
    var storeid: String? = null
    var channelid: String? = null
    var recType: String? = null
    var skuid: String? = null
    var skuname: String? = null
    var marketprice: Int = 0
    var sellprice: Int = 0
    var spreadprice: String? = null
    var operation: Int = 0
    var operationtext: String? = null
    var ruleTypeDesc: List<String>? = null
    var global: Int = 0
    var globaltext: String? = null
    var picurl: String? = null
    var position: Int = 0
    var reccopy: String? = null
    var msgid: String? = null
    var specification: Int = 0
    var rectype: String? = null
    var subList: List<RecommendModel>? = null
    var cashbackFlag: Int = 0
    var video: String? = null
    var itemPriceName: String? = null

    /**
     * True only for operation codes 1 and 5; any other value, including the default 0, gives
     * false.
     */
    fun isSelf(): Boolean {
        return operation == 1 || operation == 5
    }

    /**
     * Only the value 1 counts as global; the default 0 gives false.
     */
    fun isGlobal(): Boolean {
        return global == 1
    }
}
