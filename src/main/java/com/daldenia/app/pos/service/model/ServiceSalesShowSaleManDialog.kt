/*
 * Holds the salesman dialog parameters: an optional uid and an init flag that defaults to false.
 */
package com.daldenia.app.pos.service.model

import params.JsParam

class ServiceSalesShowSaleManDialog(
    var uid: String? = null,
    var isInit: Boolean = false
) : JsParam
