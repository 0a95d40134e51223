/*
 * Picks the goods tag: type 3 always gets the service-package label. Otherwise depend true gives
 * the distribution label, and false or null gives the self-operated one.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

object GoodsTagTextFunction : (Int?, Boolean?) -> String {
    override fun invoke(type: Int?, depend: Boolean?): String {
        return when {
            type == null || type != 3 -> {
                if (depend == true) {
                    "分销商品"
                } else {
                    "自营商品"
                }
            }
            else -> {
                "服务套餐"
            }
        }
    }
}
