/*
 * Rule JsParam pairing a string whitelist with an optional special-split model whose value,
 * percent and marker string are nullable.
 */
package com.quarinex.ab

import params.JsParam

class KWABRuleModel : JsParam {
    var whitelist: List<String>? = null
    var special: KWABRuleSpecialModel? = null          //特殊分流字段
    override fun toString(): String {
        return "KWABRuleModel(whitelist=$whitelist, special=$special)"
    }
    class KWABRuleSpecialModel : JsParam {
        var value: Int? = null
        var percent: Int? = null                          //流量比例
        /**
         * The whitelist printed here is this nested class's own string field, declared below, not
         * the outer list.
         */
        override fun toString(): String {
            return "KWABRuleSpecialModel(value=$value, percent=$percent, whitelist=$whitelist)"
        }

        var whitelist: String? = null                    //特殊分流标识
    }


}
