/*
 * Wraps a nullable list of LiveBoostRecord entries as a JsParam.
 */
package com.daldenia.app.live.ui.module

import params.JsParam

class LiveBoostRecordList : JsParam {
    var list: List<LiveBoostRecord>? = null
}
