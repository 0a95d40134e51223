/*
 * Wraps one optional department code, null by default, as a JsParam.
 */
package com.daldenia.app.poster.ui.model

import params.JsParam

class UserDeptCode(val dept_code: String?=null) : JsParam {
}
