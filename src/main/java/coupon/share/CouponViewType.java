/*
 * Selects which coupon view variant is shown.
 */
package coupon.share;

public enum CouponViewType {
    SEND_COUPON_VIEW, //分享优惠券
    GROUP_HEAD_COUPON_AWARD_VIEW//拼团团长赠送优惠券
}
