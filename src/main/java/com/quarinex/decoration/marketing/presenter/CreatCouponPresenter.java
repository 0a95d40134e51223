/*
 * Sends coupon create and modify requests and loads coupon details and the authorized store list
 * through MarketingApiService, reporting each outcome to the attached CreatCouponContract.View.
 * The coupon calls build a form map from the logged-in user's uid and token plus one request
 * value. Each pipeline applies handleEverythingResult, then one consumer splits success from a
 * server-side error and a second forwards the message of any thrown error. Only commitCoupon
 * writes shared state, saving the created coupon's id under the "couponid" preference key.
 */
package com.quarinex.decoration.marketing.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity2;
import com.quarinex.common.model.BApiDataEntity3;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import app.net.KidInternal;

import app.marketing2.MarketingApiService;

import app.marketing.api.MarketingApi;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.PrefsHelper;

import app.login.UserSession;

public class CreatCouponPresenter extends BSBasePresenterImpl<CreatCouponContract.View> implements CreatCouponContract.Presenter {
    /**
     * Looked up once per presenter instance; all four requests go through this one service.
     */
    public MarketingApiService api = ServiceLocator.getService(MarketingApiService.class);

    @Override
    public void loadCouponDetails(String params) {
        // Despite the method name, this submits params to the modify-coupon URL rather than
        // fetching anything, and it reuses commitSuccess and commitFailed, so the view cannot tell
        // a modify from a create by callback alone.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        map.put("token", UserSession.getInstance().getLsLoginInfoModel().getToken());
        map.put("params", params);
        api.submitCouponDetails(MarketingApi.modifyCouponUrl, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity2>() {
                    @Override
                    public void accept(BApiDataEntity2 entity) throws Exception {
                        // A response that arrives but is not successful is a server-side
                        // rejection, and its error message goes to the view; transport or parsing
                        // errors come through the second consumer instead.
                        if (entity.isSuccessful()) {
                            getView().commitSuccess();
                        } else {
                            getView().commitFailed(entity.getErrMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().commitFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * 店铺列表
     */
    @Override
    @SuppressLint("CheckResult")
    public void getShopList() {
        // A fresh list per call, filled inside the subscriber, so repeated calls do not pile up
        // stores from earlier responses.
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        api.authorizeStore(MarketingApi.authStoreListUrl, new HashMap<>())
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public void accept(ArrayList<AuthStoreResponse.CityBean> list) throws Exception {
                        // Flattens city, district and store into one list in server order; for
                        // example, two cities with one district of three stores each give six
                        // ShopInfo entries.
                        for (AuthStoreResponse.CityBean cityBean : list) {
                            for (AuthStoreResponse.DistrictBean districtBean : cityBean.getDistrictList()) {
                                for (AuthStoreResponse.StoreBean storeBean : districtBean.getStoreList()) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    shopInfo.setStoreid(storeBean.getStoreCode());
                                    shopInfo.setStorename(storeBean.getStoreName());
                                    shopList.add(shopInfo);
                                }
                            }
                        }
                        // An empty result also counts as failure: the view is told first, then a
                        // WARN event is sent to Kibana under the marketing tool store-list tag.
                        if (shopList == null || shopList.isEmpty()) {
                            getView().getShopListFailed("未获取到门店信息");
                            KWKibanaException kWKibanaException = new KWKibanaException(
                                    "event_marketool_info", "markettool_store_list_data_error", "WARN");
                            kWKibanaException.put("info", "门店信息返回为空");
                            KidInternal.getInstance().getKibanaer().e(kWKibanaException);
                        } else {
                            getView().getShopListSuccess(shopList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getShopListFailed(throwable.getMessage());

                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void commitCoupon(String params) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        map.put("token", UserSession.getInstance().getLsLoginInfoModel().getToken());
        map.put("params", params);
        // Same request shape as loadCouponDetails, but posted to the create-coupon URL and read as
        // a typed CouponDetailsInfo response.
        api.submitCouponDetails(MarketingApi.createCouponUrl, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity2<CouponDetailsInfo>>() {
                    @Override
                    public void accept(BApiDataEntity2<CouponDetailsInfo>  entity) throws Exception {
                        if (entity.isSuccessful()) {
                            // The id is stored before commitSuccess runs, so it is already
                            // readable when the view reacts; a successful response with null data
                            // throws here, and RxJava passes that to the error consumer.
                            PrefsHelper.putString3("couponid",entity.getData().getC_bmd5());
                            getView().commitSuccess();

                        } else {
                            getView().commitFailed(entity.getErrMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().commitFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取优惠券详情
     *
     * @param resourceBatchMd5 优惠券resourceBatchMd5
     */
    @Override
    @SuppressLint("CheckResult")
    public void changeCoupon(String resourceBatchMd5) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        map.put("token", UserSession.getInstance().getLsLoginInfoModel().getToken());
        map.put("resource_batch_md5", resourceBatchMd5);
        // Asks for one batch by its resource_batch_md5; the server answers with a list, and only
        // its first element reaches the view.
        api.getCouponDetails(MarketingApi.couponBatchInfoUrl, map)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity3<CouponDetailsInfo>, CouponDetailsInfo>() {
                    @Override
                    public CouponDetailsInfo apply(BApiDataEntity3<CouponDetailsInfo> entity) throws Exception {
                        //获取优惠券详情
                        if (entity.getData() == null || entity.getData().isEmpty()) {
                            // A null or empty list becomes a KResultException carrying the
                            // server's code and message, so getCouponDetailsFailed shows the
                            // server's text rather than an index error.
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getData().get(0);
                    }
                })
                .subscribe(new Consumer<CouponDetailsInfo>() {
                    @Override
                    public void accept(CouponDetailsInfo couponDetailsInfo) throws Exception {
                        getView().getCouponDetailsSuccess(couponDetailsInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getCouponDetailsFailed(throwable.getMessage());
                    }
                });
    }

}
