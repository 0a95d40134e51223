/*
 * Defines the contract between view and presenter for the coupon creation screen. The presenter
 * loads the shop list and coupon details and commits or changes a coupon by activity id. The view
 * receives one success callback and one failure callback per operation, and each failure carries a
 * message.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import java.util.ArrayList;

public interface CreatCouponContract {
    interface View extends BSBaseView {

        void getShopListSuccess(ArrayList<ShopInfo> shopInfoList);

        void getShopListFailed(String message);

        void getCouponDetailsSuccess(CouponDetailsInfo detailsInfo);

        void getCouponDetailsFailed(String message);

        void commitSuccess();

        void commitFailed(String message);

        void changeSuccess();

        void changeFailed(String message);
    }

    interface Presenter {
        void getShopList();

        void loadCouponDetails(String vcId);

        void commitCoupon(String activityId);

        void changeCoupon(String activityId);
    }
}
