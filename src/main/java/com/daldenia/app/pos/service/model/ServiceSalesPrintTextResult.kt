/*
 * Carries the text to print, which is null until set.
 */
package com.daldenia.app.pos.service.model

import params.JsParam

class ServiceSalesPrintTextResult:JsParam {
    var printText: String?=null
}
