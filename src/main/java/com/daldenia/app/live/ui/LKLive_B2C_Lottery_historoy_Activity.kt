/*
 * Registers the shared lottery history page under the B2C history route opened by list rows.
 */
package com.daldenia.app.live.ui

import router.Route

@Route(path = ["live_b2c_b_history_lottery"])
class LKLive_B2C_Lottery_historoy_Activity : LKLiveLotteryHistoryActivity() {
}
