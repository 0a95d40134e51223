/*
 * Fills in the workbench home's routes for the B2C variant, each a fixed string under the
 * live_b2c_b prefix except the play route. The lottery route is the one the B2C lottery list
 * registers, so the workbench opens that list.
 */
package com.daldenia.app.live.ui

import router.Route

@Route(path = ["live_b2c_b_workbench"])
class LKLive_B2C_WorkbenchHome_Activity : LKLiveWorkbenchHomeActivity() {
    override fun getShoppingBagCmd(): String {
        return "live_b2c_b_bag"
    }

    override fun getNoticeCmd(): String {
        return "live_b2c_b_send_notice"
    }

    /**
     * The environment tag "b2c" is what sets this variant apart from the S2b2c workbench.
     */
    override fun getEnvironment(): String {
        return "b2c"
    }

    override fun getCouponCmd(): String {
        return "live_b2c_b_send_coupon"
    }

    override fun getPromoteCmd(): String {
        return "live_b2c_b_linkdecoration"
    }

    override fun getBoostRoute(): String {
        return "live_b2c_b_invitedetail"
    }

    override fun getAssistRankRoute(): String {
        return "live_b2c_b_invite"
    }

    /**
     * The play route is the same string as in the S2b2c workbench.
     */
    override fun getLiveCmd(): String {
        return "liveplay"
    }

    override fun getChatCmd(): String {
        return "live_b2c_b_chatroom"
    }

    override fun getLotteryCmd(): String {
        return "live_b2c_b_lottery"
    }

    override fun getDecorationCmd(): String {
        return "live_b2c_b_imagedecoration"
    }
}
