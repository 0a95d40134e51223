/*
 * Decides whether the delivery rules show: serviceType 3 always hides them, and serviceType 2
 * hides them only when the distribution flag is true. Every other value, null included, shows
 * them.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

object DeliveryRuleVisibleFunction : (Int?, Boolean?) -> Boolean {
    override fun invoke(serviceType: Int?, 当前是否为分销商品: Boolean?): Boolean {
        return when {
            serviceType == null || serviceType != 3 ->
                when {
                    serviceType == null || serviceType != 2 ->
                        true
                    else ->
                        when {
                            当前是否为分销商品 == true ->
                                false
                            else -> true
                        }
                }
            else ->
                false
        }
    }
}
