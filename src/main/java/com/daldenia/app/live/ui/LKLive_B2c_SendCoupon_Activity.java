/*
 * Coupon-sending activity registered at "live_b2c_b_send_coupon" that only tells
 * LiveSendCouponActivity its presenter type is "b2c".
 */
package com.daldenia.app.live.ui;

import router.Route;

@Route(path = "live_b2c_b_send_coupon")
public class LKLive_B2c_SendCoupon_Activity extends LiveSendCouponActivity {

    @Override
    public String getPresenterType() {

        return "b2c";
    }

}
