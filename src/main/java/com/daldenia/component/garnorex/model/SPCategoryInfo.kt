/*
 * Describes one node of a nested category tree with a mutable selection flag.
 */
package com.daldenia.component.garnorex.model

import java.io.Serializable
import params.JsParam

class SPCategoryInfo(
    val level: Int,
    val navId: String?,
    val navCode: String?,
    val navName: String?,
    var children: List<SPCategoryInfo>?,
    val isLastLevel: Int
) : JsParam, Serializable {
    var isSelected: Boolean = false

    fun isLastLevelCategory(): Boolean {
        // Only exactly 1 marks a last level; 0 or any other value does not.
        return isLastLevel == 1
    }

    fun isTopLevel(): Boolean {
        return 1 == level
    }
}
