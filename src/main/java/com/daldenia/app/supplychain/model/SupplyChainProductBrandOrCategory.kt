/*
 * A brand or category entry. Because it is a data class, equals, hashCode and copy cover only
 * code, name, size and type. The observable selected flag sits outside the constructor, so two
 * entries that differ only in selection compare equal. copy() also resets selected to false.
 */
package com.daldenia.app.supplychain.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.udesk.BR
import params.JsParam

/**
 * 销售品
 * 品牌、分类
 */
data class SupplyChainProductBrandOrCategory(val code: String? = null,
                                             val name:String? = null,
                                             val size:Int = 0,
                                             val type: Int =0
): BaseObservable(),JsParam {
    /**
     * 是否选择
     */
    @get:Bindable
    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
    /**
     * 展示title名称
     */
    fun showTitle():String = name?:""
}
