/*
 * Fills in the workbench home's routes for the S2b2c variant, mostly fixed strings under the
 * live_S2b2c_b prefix, entry for entry alongside the B2C workbench.
 */
package com.daldenia.app.live.ui

import router.Route

@Route(path = ["live_S2b2c_b_workbench"])
class LKLive_B2b2c_WorkbenchHome_Activity : LKLiveWorkbenchHomeActivity() {
    override fun getShoppingBagCmd(): String {
        return "live_S2b2c_b_bag"
    }

    override fun getNoticeCmd(): String {
        return "live_S2b2c_b_send_notice"
    }

    /**
     * The environment tag "S2b2c" is what sets this variant apart from the B2C workbench.
     */
    override fun getEnvironment(): String {
        return "S2b2c"
    }

    override fun getCouponCmd(): String {
        return "live_S2b2c_b_send_coupon"
    }

    override fun getPromoteCmd(): String {
        return "live_S2b2c_b_linkdecoration"
    }

    override fun getBoostRoute(): String {
        return ""
    }

    override fun getAssistRankRoute(): String {
        return "live_S2b2c_b_invite"
    }

    /**
     * The play route is the same string as in the B2C workbench.
     */
    override fun getLiveCmd(): String {
        return "liveplay"
    }

    override fun getChatCmd(): String {
        return "live_S2b2c_b_chatroom"
    }

    override fun getLotteryCmd(): String {
        return "live_S2b2c_b_lottery"
    }

    override fun getDecorationCmd(): String {
        return "live_S2b2c_b_imagedecoration"
    }
}
