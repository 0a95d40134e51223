/*
 * Only type 4 passes enable through, possibly null; every other type, null included, gives false.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

object StartNumVisibleFunction : (Int?, Boolean?) -> Boolean? {
    override fun invoke(type: Int?, enable: Boolean?): Boolean? {
        return when {
            type == null || type != 4 ->
                false
            else -> enable
        }
    }
}
