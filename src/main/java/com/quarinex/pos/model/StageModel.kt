/*
 * Observable, serializable stage row for data binding. Num is the chosen count, and its setter
 * also notifies limitNumText, which is derived from LimitNum times Num, so bound views refresh
 * both together.
 */
package com.quarinex.pos.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.udesk.BR
import params.JsParam
import java.io.Serializable

open class StageModel : BaseObservable(), Serializable, JsParam {
    var Name : String? = null
    //可以购买的份数
    var Num : Int = 0
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.num)
            // limitNumText depends on Num through limitNumValue, so it is refreshed here too.
            notifyPropertyChanged(BR.limitNumText)
        }
    var LimitNum : Int = 0
    var Threshold : Int = 0
    //梯度值
    var Stage : Int = 0
    //是否赠送  2.是 其他：否
    var giftGrantType : Int? = null

    fun giftGrantTypeText() : String {
        return if (giftGrantType == null || giftGrantType != 2) "否" else "是"
    }

    var limitNumValue : Int = 0
        /**
         * Computed on every read, e.g. LimitNum 3 and Num 2 give 6.
         */
        @Bindable get() = LimitNum * Num
        set(value) {
            field = value
        }
    var limitNumText : String = "--"
        /**
         * Shows the dash whenever that product is zero or negative.
         */
        @Bindable get() =
            if (limitNumValue <= 0) {
                "--"
            } else {
                limitNumValue.toString()
            }
        set(value) {
            field = value
        }

    var select : Boolean = false
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.select)
        }
}
