/*
 * Contract for the coupon-sending screen: the presenter declares loading, cancelling, showing,
 * refreshing and sending coupons with a validity value, and the view reports ticket status and
 * request results, both building on the IM contract.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

public interface LiveSendCouponContract {
    interface LiveSendCouponPresenter2 extends ILiveIMContract.LiveIMActions {
        void loadCoupons(String activityId);

        void cancelCoupon(String couponId);

        void showCouponDetails(CouponDetailsInfo detailsInfo);

        void sendCouponToUser(CouponDetailsInfo detailsInfo, int validity);

        void refreshCoupons();

    }

    interface View extends ILiveIMContract.View {

        void setTicketStatus(boolean isJPushIsOn);

        void handleRequestResult(boolean isSuccess);
    }
}
