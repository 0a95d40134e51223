package com.daldenia.app.live.ui.module;

import params.JsParam;

/**
 * The CMS settings of the live decoration: the coupon picture.
 */
public class LiveDecorationCmsConfig implements JsParam {
    private CouponImage coupon_image;

    public CouponImage getCoupon_image() {
        return coupon_image;
    }

    public void setCoupon_image(CouponImage coupon_image) {
        this.coupon_image = coupon_image;
    }

    public static class CouponImage implements JsParam {
        private String coupon_pic;

        public String getCoupon_pic() {
            return coupon_pic;
        }

        public void setCoupon_pic(String coupon_pic) {
            this.coupon_pic = coupon_pic;
        }
    }
}
