/*
 * JsParam holding an action path plus the source (replaced page) and destination URLs, all
 * nullable.
 */
package com.quarinex.ab

import params.JsParam

class KWABParamModel : JsParam {
    var actionPath: String? = null
    var sourceUrl: String? = null         //被替换页面URL
    var desUrl: String? = null
    override fun toString(): String {
        return "KWABParamModel(actionPath=$actionPath, sourceUrl=$sourceUrl, desUrl=$desUrl)"
    }
}
