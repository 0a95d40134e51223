/*
 * Builds the distribution price-range hint: only an explicit false flag returns an empty string.
 * True or null formats goodsItem's min and max sale price into the decoration_min_max_price
 * resource through the application instance.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.decoration.R
import com.quarinex.decoration.marketing.model.GoodsDetails
import ui.PriceFormatter

object PriceRangeTextFunction : (Boolean?, GoodsDetails.ResultBean?) -> String {
    override fun invoke(本商品是否是分销商品: Boolean?, goodsItem: GoodsDetails.ResultBean?): String {
        return when {
            本商品是否是分销商品 == false -> {
                ""
            }
            else -> {
                UVBaseApplication.instance.resources.getString(
                    R.string.decoration_min_max_price,
                    PriceFormatter.formatPrice(goodsItem?.minSalePrice, true),
                    PriceFormatter.formatPrice(goodsItem?.maxSalePrice, true)
                )
            }
        }
    }
}
