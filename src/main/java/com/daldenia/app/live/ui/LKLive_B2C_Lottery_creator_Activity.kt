/*
 * Registers the shared lottery creator page under the B2C create route.
 */
package com.daldenia.app.live.ui

import router.Route

@Route(path = ["live_b2c_b_create_lottery"])
class LKLive_B2C_Lottery_creator_Activity : LKLiveLotteryCreatorActivity() {
}
