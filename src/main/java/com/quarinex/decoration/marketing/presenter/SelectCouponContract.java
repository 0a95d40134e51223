/*
 * Declares the coupon picker contract: an action to set a name keyword, an action to load coupons
 * through a callback, and a refreshable list view.
 */
package com.quarinex.decoration.marketing.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

public interface SelectCouponContract {

  interface CouponListActions {
    void setKeyword(String keyword);
    void loadCoupons(ResultCallback<CouponDetailsInfo> callback);
  }

  interface View extends BaseRecyclerRefreshContact.View{

  };

}
