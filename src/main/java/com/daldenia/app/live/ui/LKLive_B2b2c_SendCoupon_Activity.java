/*
 * Coupon issuing screen at route "live_S2b2c_b_send_coupon", whose presenter type is "S2b2c".
 */
package com.daldenia.app.live.ui;

import router.Route;

/**
 * S2B2C
 * 发放优惠券
 */
@Route(path = "live_S2b2c_b_send_coupon")
public class LKLive_B2b2c_SendCoupon_Activity extends LiveSendCouponActivity {

    @Override
    public String getPresenterType() {
        return "S2b2c";
    }
}
