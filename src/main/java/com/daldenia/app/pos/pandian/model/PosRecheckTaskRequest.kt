package com.daldenia.app.pos.pandian.model

import bean.Bean

/**
 * Des ：抽盘任务列表查询
 *
 */
class PosRecheckTaskRequest : Bean{

    companion object {
        const val STATE_ASSIGNING = 0 // 待指派 指定复盘状态-待指派
        const val STATE_REVIEWING = 1 // 待复盘 指定复盘状态-待复盘
        const val STATE_REVIEWED = 2 // 已复盘 复盘状态-已复盘
        const val STATE_GIVE_UP = 3 // 已放弃 复盘状态-已放弃
    }

    var planBillNum: String? = null
    var deptCode: String? = null // 登录账号的店铺id
    var taskManCode: String? = null // 登录账号
    var pageIndex: Int? = null
    var pageSize: Int? = null
    /**
     * Meant to hold the STATE_ values above, for example arrayOf(STATE_ASSIGNING, STATE_REVIEWING)
     * for both pending states.
     */
    var stateList: Array<Int>? = null
    val deviceType = 2
}
