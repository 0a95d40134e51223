/*
 * Registers the lottery list under the B2C route and points its history and create actions at the
 * B2C history and create pages.
 */
package com.daldenia.app.live.ui

import router.Route

@Route(path = ["live_b2c_b_lottery"])
class LKLive_B2C_Lottery_Activity : LKLiveLotteryListActivity() {

    override fun getLotteryHistoryCmd(): String {
        return "live_b2c_b_history_lottery"
    }

    override fun getLotteryCreatorCmd(): String {
        return "live_b2c_b_create_lottery"
    }
}
