/*
 * Contract for applying a coupon to a POS order, with success and failure callbacks to the view.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;

public interface PosChoiceCouponContract {

    interface Presenter {

        void useCoupon(String uid, String couponInfo, String orderId);

    }

    interface View extends BSBaseView {

        void useCouponPaySuccess();

        void useCouponPayFailed(String result);
    }
}
