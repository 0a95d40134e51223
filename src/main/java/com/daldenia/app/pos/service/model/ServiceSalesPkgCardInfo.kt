/*
 * Holds an optional package card number, passed as a JsParam.
 */
package com.daldenia.app.pos.service.model

import params.JsParam

data class ServiceSalesPkgCardInfo(
    var outCardCode: String? = null//卡号
) : JsParam
