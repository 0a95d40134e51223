/*
 * Reuses the lottery list as a B2C draw record page with its own title and the add button always
 * hidden, keeping the same history and create routes.
 */
package com.daldenia.app.live.ui

import router.Route

@Route(path = ["live_b2c_b_lotterylist"])
class LKLive_B2C_Lottery_draw_history_Activity : LKLiveLotteryListActivity() {

    override fun isAddGroupEnabled(): Boolean {
        return false
    }

    override fun getPageTitle(): String {
        return "直播抽奖记录"
    }

    override fun getLotteryHistoryCmd(): String {
        return "live_b2c_b_history_lottery"
    }

    override fun getLotteryCreatorCmd(): String {
        return "live_b2c_b_create_lottery"
    }
}
