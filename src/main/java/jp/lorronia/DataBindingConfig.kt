/*
 * Pairs a layout id with binding variables keyed by variable id, which chainable calls add.
 */
package jp.lorronia

import android.util.SparseArray

data class DataBindingConfig(val layout: Int) {

    var bindingParams = SparseArray<Any>()

    fun putBindingParam(variableId: Int, obj: Any): DataBindingConfig {
        // A second put for the same id is ignored, so the first value stays.
        if (bindingParams[variableId] == null) {
            bindingParams.put(variableId, obj)
        }
        return this
    }

    /**
     * putBindingParam under the name some screens call it by.
     */
    fun addBindingParam(variableId: Int, obj: Any): DataBindingConfig = putBindingParam(variableId, obj)
}
