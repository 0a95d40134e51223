/*
 * Wraps an optional print-text result, which stays null until assigned.
 */
package com.daldenia.app.pos.service.model

import params.JsParam

class ServiceSalesPrintTextResponse : JsParam {
    var result: ServiceSalesPrintTextResult?=null
}
