/*
 * Endpoint for listing coupon batches, built on the shared app base URL.
 */
package app.marketing.api;

import app.config3.ApiUrls;

/**
 * app端优惠券批次查询api
 */
public class CouponBatchApi  extends ApiUrls {


    public static final String couponBatchListUrl = HostUrls.appBase + "bstorecrmapi/bstore-crm-api/rk/batchCoupon/getCouponBatchList.do?";
}
