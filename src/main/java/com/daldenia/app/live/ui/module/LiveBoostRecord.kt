/*
 * Mutable JsParam record whose fields start null or zero, except effect, which defaults to 2.
 */
package com.daldenia.app.live.ui.module

import params.JsParam

class LiveBoostRecord : JsParam {
    var uuid: String? = null
    var id: Int = 0
    var tenant_id: String? = null

    var act_title: String? = null
    var effect: Int = 2
    var start_time: Long = 0 // 开始时间
    var winner_count: Int = 0 // 中奖人数
}
