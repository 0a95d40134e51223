/*
 * Loads pages of coupons for one store into a refreshable list. The store id and name keyword are
 * held in fields and read on each request. Both refresh and load-more call loadCoupons, which
 * sends the base class's current page, counted from 0, with a fixed size of 20 and hands the
 * coupon list to the callback.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;

import app.service.ServiceLocator;

import app.marketing2.CouponApiService;

import app.marketing.api.CouponBatchApi;

import app.callback2.ResultCallback;

import app.login.UserSession;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponListInfo;

import java.util.HashMap;
import java.util.Map;

public class SelectCouponPresenter extends BaseRecyclerRefreshPresenter<SelectCouponContract.View, CouponDetailsInfo>
    implements SelectCouponContract.CouponListActions {

  public CouponApiService api = ServiceLocator.getService(CouponApiService.class);

  /**
   * Sent as storeId on every request; it stays empty until setShopid is called.
   */
  public String shopId = "";

  public void setShopid(String shopId) {
    this.shopId = shopId;
  }

  /**
   * Sent as couponName, so a new keyword takes effect only on the next refresh or load-more.
   */
  public String couponName = "";
  @Override
  public void setKeyword(String keyword) {
    couponName = keyword;
  }

  @SuppressLint("CheckResult")
  @Override
  public void loadCoupons(final ResultCallback<CouponDetailsInfo> callback) {
      Map<String, String> params = new HashMap<>();
      params.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
      // The user id comes from the current session and the state value "1" is fixed for every
      // page; the page number is read from the base presenter.
      params.put("state", "1");
      params.put("startPage", "" + getCurrentPage());
      params.put("pageSize", "20");
      params.put("storeId", shopId);
      params.put("couponName", couponName);

      api.getCouponList(CouponBatchApi.couponBatchListUrl, params).compose(this.<BaseDataEntity3<CouponListInfo>>handleEverythingResult())
              .map(entity->{
                // An unsuccessful response or a missing coupon list becomes a KResultException, so
                // the callback's onFail receives the server message instead of a null list.
                if (!entity.isSuccessful() || entity.getData() == null || entity.getData().getCouponList() == null) {
                    throw new KResultException(entity.getCode(), entity.getMessage());
                 }
                 return entity.getData().getCouponList();
              })
              .subscribe(couponDetailsInfo->callback.onSuccess(couponDetailsInfo),e->callback.onFail(e.getMessage()));

  }

  @Override
  public boolean isEnableLoadMore() {
    return true;
  }

  /**
   * Page numbering starts at 0, so the first request sends startPage "0".
   */
  @Override
  public int getFirstPageIndex() {
    return 0;
  }

  /**
   * Refresh and load-more send the same request and differ only in the current page the base class
   * holds.
   */
  @Override
  public void onRefresh(ResultCallback<CouponDetailsInfo> callback) {
    loadCoupons(callback);
  }

  @Override
  public void onLoadMore(ResultCallback<CouponDetailsInfo> callback) {
    loadCoupons(callback);
  }
}
