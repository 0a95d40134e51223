/*
 * Carries a product's display fields and a selection flag as an adapter item, with equality based
 * only on skuId, so entries with the same SKU are treated as one.
 */
package com.daldenia.component.garnorex.model

import java.io.Serializable
import java.util.Objects
import params.JsParam
import adapter.AdapterItem

class SPProductInfo : AdapterItem, JsParam, Serializable {
    var picUrl: String? = null
    var skuName: String? = null
    var storePrice: String? = null
    var skuId: String? = null
    var barCode: String? = null
    var spuId: String? = null
    var isSelected: Boolean = false


    override fun getViewType(): Int {
        return 131231
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance is never equal.
        if (other == null || SPProductInfo::class.java != other!!.javaClass) return false
        val otherDto: SPProductInfo? = if (other is SPProductInfo) other else null
        // Two products whose skuId are both null compare equal.
        return skuId == otherDto?.skuId
    }

    override fun hashCode(): Int {
        return Objects.hash(skuId)
    }


}
