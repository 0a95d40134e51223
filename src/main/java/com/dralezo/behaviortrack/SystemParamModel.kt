/*
 * JsParam carrying one nullable string, paramValue, which only this class can assign.
 */
package com.dralezo.behaviortrack

import params.JsParam

class SystemParamModel : JsParam {
    var paramValue: String? = null
        private set
}
