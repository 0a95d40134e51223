/*
 * Holds one brand's code and name plus a mutable selection flag.
 */
package com.daldenia.component.garnorex.model

import java.io.Serializable
import params.JsParam

class SPBrandInfo(val brandCode: String?, val brandName: String?) : JsParam, Serializable {

    var isSelected: Boolean = false
}
