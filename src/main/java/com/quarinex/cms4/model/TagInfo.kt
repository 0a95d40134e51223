/*
 * Holds a product tag's name and type and derives its styles on every read, so setting type
 * changes what is returned next; only the upper-hit pair depends on type.
 */
package com.quarinex.cms4.model

import com.quarinex.cms4.R
import bean.Bean

/**
 * 商品标签：type 为 4、5 时上命中使用专属文字颜色和背景，其余使用通用样式
 */
data class TagInfo(
    var name: String = "",
    var type: Int = -1       // 默认 -1，使用通用样式

) : Bean {

    val upperHitTextColor: String
        get() = when (type) {
            4 -> "#ED37CC"
            5 -> "#B934F3"
            else -> "#FFFFFF"
        }

    val upperHitBgColor: Int
        get() = when (type) {
            4 -> R.drawable.cms_product_upperhitinfo_bg_for_type4
            5 -> R.drawable.cms_product_upperhitinfo_bg_for_type5
            else -> R.drawable.cms_product_upperhitinfo_bg_for_common
        }

    val underHitTextColor: String
        get() = "#FFFF5747"

    /**
     * A drawable resource id from this package's R, not a colour, like upperHitBgColor.
     */
    val underHitBgColor: Int
        get() = R.drawable.cms_product_underhitinfo_bg

}
