/*
 * Request body for giving up recheck tasks by id within one plan bill.
 */
package com.daldenia.app.pos.pandian.model

import bean.Bean

class PosRecheckGiveUpTaskRequest : Bean{

    var planBillNum: String? = null
    val deviceType = 2
    var ids: Array<Long>? = null
}
