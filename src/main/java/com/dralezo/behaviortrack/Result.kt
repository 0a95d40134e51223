/*
 * Generic JsParam holder whose nullable result can only be assigned from inside this class.
 */
package com.dralezo.behaviortrack

import params.JsParam

class Result<T> : JsParam {
    var result: T? = null
        private set
}
