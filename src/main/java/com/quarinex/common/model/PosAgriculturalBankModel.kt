/*
 * Holds nullable string fields parsed from H5 JSON as a JsParam.
 */
package com.quarinex.common.model

import params.JsParam

class PosAgriculturalBankModel : JsParam {
    var c_Fhxx: String? = null
    var c_Fhm: String? = null
    var c_Zxls: String? = null
    var sub_pay_type: String? = null
}
