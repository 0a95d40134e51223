/*
 * Wraps a PosAgriculturalBankModel in result, which stays null when absent.
 */
package com.quarinex.common.model

import params.JsParam

class PosAgriculturalBankResultModel : JsParam {
    var result: PosAgriculturalBankModel? = null
}
