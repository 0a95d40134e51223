/*
 * Flags distribution goods: true only when serviceType is 2 and goodsItem exists with skuFlag 5.
 * Any other serviceType, null, or a missing item gives false.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import com.quarinex.decoration.marketing.model.GoodsDetails

object DistributionGoodsCheck : (Int?, GoodsDetails.ResultBean?) -> Boolean {
    override fun invoke(serviceType: Int?, goodsItem: GoodsDetails.ResultBean?): Boolean {
        return when {
            serviceType == null || serviceType != 3 -> when {
                serviceType == null || serviceType != 2 -> false
                else -> when {
                    goodsItem != null && goodsItem.skuFlag == 5 -> true
                    else -> false
                }
            }
            else -> false
        }
    }
}
