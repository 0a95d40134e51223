/*
 * Drives the screen that creates or edits a discounted-sale marketing activity, turning view
 * actions into MarketingApiService requests and sending the results back through getView().
 * getTemaiInfo loads a saved activity and fills the shared fields activityId, objectId, skuId and
 * barcode. cancel, selectCategory, the two search-route helpers and onSubmitSuccess then read
 * those fields, so before that load they see empty or null values and take their new-activity
 * branches. reset loads the goods category tree and, when a default category exists, goes straight
 * to selectCategory, which creates goods and posts a ProductSelection on the event bus.
 * createTemai and editTemai send to the spec-activity URL only when the request carries specs.
 */
package com.quarinex.decoration.marketing.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.decoration.editer.model.ProductDetailListResponse;
import com.quarinex.decoration.editer.model.ProductDetailResponse;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoldCardResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.ShowLastBuyResponse;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.router.Router;

import app.config3.ApiUrls;

import coupon.share.ActivityDetailWrapper;

import app.net.KidInternal;

import app.marketing2.MarketingApiService;

import app.marketing.api.MarketingApi;

import url.UrlConstants;

import constants.EventCodes;

import decoration.bean.ProductSelection;

import app.log.Logger;

import callback.ConfirmCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TemaiPresenter extends BSBasePresenterImpl<TemaiContract.View> implements TemaiContract.Presenter {

    /**
     * Resolved once in the constructor; every request in this class goes through this instance.
     */
    public MarketingApiService apiService;
    /**
     * Set only by getTemaiInfo, before its request runs. While empty, the search routes get
     * showService true and have_activity_id false, and onSubmitSuccess posts a page refresh
     * instead of opening the on-sale page.
     */
    public String activityId;
    /**
     * Filled from object_sn by getTemaiInfo. cancel looks goods up by it, and
     * openSearchProductWithBarcode passes it to the search page.
     */
    public String barcode;
    /**
     * Filled from object_id by getTemaiInfo and sent with the category's pubNavId when
     * selectCategory requests product detail.
     */
    public String objectId;
    /**
     * Also filled from object_id by getTemaiInfo. It feeds the import model and the pid query of
     * the on-sale page; method parameters of the same name shadow it.
     */
    public String skuId;

    public TemaiPresenter() {
        apiService = ServiceLocator.getService(MarketingApiService.class);
    }

    @Override
    public void chooseMarketingItem(SalableMarketingListItem item) {
        getView().getRequest().setService_type(3);
    }

    @Override
    public void getGoodsInfo(String skuId) {
        getView().getRequest().setService_type(2);
    }

    @Override
    public void selectCategory(GoodsCategoryTreeModel.ResultBean parcelable) {
        // A null category returns at once, with no request and no view change.
        if (parcelable == null) return;
        apiService.getProductDetail(MarketingApi.createNewGoodsUrl, objectId, parcelable.getPubNavId())
                .compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<ProductDetailResponse>, ProductDetailResponse>() {
                    @Override
                    public ProductDetailResponse apply(BaseDataEntity4<ProductDetailResponse> entity) throws Exception {
                        // Turning missing content into a KResultException routes it to the error
                        // consumer, which hides progress, toasts the message and closes the
                        // screen.
                        if (entity.getContent() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getContent();
                    }
                })
                .subscribe(new Consumer<ProductDetailResponse>() {
                    @Override
                    public void accept(ProductDetailResponse response) throws Exception {
                        // Success needs both a response and a result. Only then is the type set to
                        // 2, the dialog hidden and the new sku announced.
                        if (response != null && response.getResult() != null) {
                            getView().getRequest().setService_type(2);
                            getView().showToast("加入成功");
                            getView().hideSelectDialog();
                            // The posted selection carries only the new sku id; listeners on the
                            // event bus must fetch anything else they need.
                            ProductSelection productSelection = new ProductSelection();
                            ProductInfo productInfo = new ProductInfo();
                            productInfo.setSkuId(response.getResult().getSkuid());
                            productSelection.setInfo(productInfo);
                            EventBusHelper.post(productSelection);
                        } else {
                            // Content without a result closes the screen without a message.
                            getView().hideLoadingProgress();
                            getView().finishActivity();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                        getView().finishActivity();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void cancel() {
        if (TextUtils.isEmpty(barcode)) {
            openSearchProduct();
            return;
        }
        apiService.getProductDetailListByBarcode(MarketingApi.queryGoodsInfosUrl, barcode)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> entity) throws Exception {
                        if (entity.getContent() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getContent();
                    }
                })
                .subscribe(new Consumer<ProductDetailListResponse>() {
                    @Override
                    public void accept(ProductDetailListResponse response) throws Exception {
                        getView().hideLoadingProgress();
                        // An empty or missing result list shows the select dialog instead of
                        // search, so the user can import the goods another way.
                        if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
                            getView().showSelectDialog();
                        } else {
                            openSearchProductWithBarcode();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        if (throwable instanceof KResultException) {
                            // A KResultException with code "-2" is handled like an empty result;
                            // every other failure, typed or not, shows the second error dialog.
                            if (TextUtils.equals("-2", ((KResultException) throwable).getCode())) {
                                getView().showSelectDialog();
                            } else {
                                getView().showErrorDialog2();
                            }
                        } else {
                            getView().showErrorDialog2();
                        }
                    }
                });
    }

    /**
     * The import model gets skuId and goods name only when the view already holds a response. The
     * picture URL comes from the first cover image and is skipped when that list is null or empty.
     */
    public void openSearchProductWithBarcode() {
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel importProductModel = new ImportProductModel();
        if (getView().getResponse() != null) {
            importProductModel.setSkuId(skuId);
            importProductModel.setSkuName(getView().getResponse().getGoods_name());
        }
        if (getView().getResponse() != null && getView().getResponse().getCover_img() != null && !getView().getResponse().getCover_img().isEmpty()) {
            importProductModel.setSkuPicUrl(getView().getResponse().getCover_img().get(0).getUrl());
        }
        bundle.putParcelable("import", importProductModel);
        // showService and have_activity_id are always opposite: both derive from whether
        // activityId is empty.
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Opens the same route as openSearchProductWithBarcode with the same two flags, but with no
     * barcode or import model.
     */
    public void openSearchProduct() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    @Override
    public void editTemai(TemaiEditRequest temaiRequest) {
        String url;
        if (temaiRequest.getSpecs() == null || temaiRequest.getSpecs().isEmpty()) {
            url = MarketingApi.msAdminActivityUrl;
        } else {
            url = MarketingApi.msAdminSpecActivityUrl;
        }
        apiService.updateTemai(url, temaiRequest)
                .compose(handleEverythingResult())
                .subscribe(entity -> onEditSuccess(entity), e -> onEditError(e));
    }


    @SuppressLint("CheckResult")
    public Observable<BaseDataEntity6<SalableMarketingDetail>> querySalableMarketingDetail(String skuId) {
        return apiService.getSalableMarketingDetail(UrlConstants.SERVICE_DETAIL_URL, skuId, "", "", "3")
                .compose(handleEverythingResult(false));
    }

    @SuppressLint("CheckResult")
    @Override
    public void getConfigInfo() {
        // Unsuccessful responses and null data both report the same fixed failure text. Thrown
        // errors go to onConfigInfoError, which reports only while the view is attached.
        apiService.getConfigInfo(UrlConstants.MIAOSHA_URL)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> entity) throws Exception {
                        if (!entity.isSuccessful() || entity.getData() == null) {
                            getView().getConfigInfoFailed("未获取到配置信息");
                        } else {
                            getView().getConfigInfoSuccess(entity.getData());
                        }
                    }
                }, e -> onConfigInfoError(e));
    }

    @Override
    public void getShopList() {
        final ArrayList<ShopInfo> list = new ArrayList<>();
        apiService.authorizeStore(MarketingApi.authStoreListUrl, new HashMap<>())
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> entity) throws Exception {
                        // RxJava 2 rejects a null returned from map, so missing content or a
                        // missing result ends in the error consumer with a NullPointerException
                        // instead of reaching the loops.
                        return entity.getContent();
                    }
                })
                .map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse authStoreResponse) throws Exception {
                        return authStoreResponse.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public void accept(ArrayList<AuthStoreResponse.CityBean> cityBeans) throws Exception {
                        for (AuthStoreResponse.CityBean cityBean : cityBeans) {
                            ArrayList<AuthStoreResponse.DistrictBean> districtList = cityBean.getDistrictList();
                            for (AuthStoreResponse.DistrictBean districtBean : districtList) {
                                ArrayList<AuthStoreResponse.StoreBean> storeList = districtBean.getStoreList();
                                for (AuthStoreResponse.StoreBean storeBean : storeList) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    shopInfo.setStoreid(storeBean.getStoreCode());
                                    shopInfo.setStorename(storeBean.getStoreName());
                                    list.add(shopInfo);
                                }
                            }
                        }
                        // No stores at all reports a fixed failure message and also logs a WARN
                        // Kibana event, so empty store data can be traced apart from request
                        // errors.
                        if (list != null && !list.isEmpty()) {
                            getView().getShopListSuccess(list);
                        } else {
                            getView().getShopListFailed("未获取到门店信息");
                            KWKibanaException kibanaException = new KWKibanaException("event_marketool_info", "markettool_store_list_data_error", "WARN");
                            kibanaException.put("info", "门店信息返回为空");
                            KidInternal.getInstance().getKibanaer().e(kibanaException);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failed requests, and exceptions thrown inside the loops, report the
                        // throwable's message.
                        getView().getShopListFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void createTemai(TemaiRequest temaiRequest) {
        String url;
        if (temaiRequest.getSpecs() == null || temaiRequest.getSpecs().isEmpty()) {
            url = MarketingApi.msAdminActivityUrl;
        } else {
            url = MarketingApi.msAdminSpecActivityUrl;
        }
        // The request is serialised with fastjson and parsed back into a map, so single keys can
        // be dropped before posting, which the typed request object does not allow.
        Map<String, Object> jsonObject = JSON.parseObject(JSON.toJSONString(temaiRequest));
        // sku_flag is only sent when its value is 5
        if (jsonObject.containsKey("sku_flag")) {
            // The cast assumes fastjson parsed the value as an Integer. For example, sku_flag 3 is
            // removed and 5 is sent unchanged.
            int sku_flag = (int) jsonObject.get("sku_flag");
            if (5 != sku_flag) {
                jsonObject.remove("sku_flag");
            }
        }
        apiService.postMarketingMap(url, jsonObject)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity3>() {
                    @Override
                    public boolean test(BaseDataEntity3 baseDataEntity3) throws Exception {
                        // Code 4400019 is rethrown so that onSubmitError can show its message in a
                        // dialog. Every other response passes the filter and reaches
                        // onSubmitSuccess.
                        if (TextUtils.equals(baseDataEntity3.getCode(), "4400019")) {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(entity -> onSubmitSuccess(entity), e -> onSubmitError(e));
    }

    @Override
    public void refresh() {
        // A successful check passes its resultType to the view. An unsuccessful one, or an error
        // while the view is attached, passes "0".
        apiService.isShowGoldCard(UrlConstants.YELLOW_GOLD_CARD_CHECK_URL)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<GoldCardResponse>() {
                    @Override
                    public void accept(GoldCardResponse goldCardResponse) throws Exception {
                        if (goldCardResponse.isSuccessful()) {
                            getView().isShowGoldCard(goldCardResponse.getResultType());
                        } else {
                            getView().isShowGoldCard("0");
                        }
                    }
                }, e -> onGoldCardError(e));
    }

    @Override
    public void getMinMaxInfo(String skuID) {
        // Unwraps content, then result, and hands the result bean to getMinMaxSuccess.
        apiService.getGoodsDetails(MarketingApi.goodsDetailUrl, skuID)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> boxBeans) throws Exception {
                        return boxBeans.getContent();
                    }
                })
                .map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
                    @Override
                    public GoodsDetails.ResultBean apply(GoodsDetails goodsDetails) throws Exception {
                        return goodsDetails.getResult();
                    }
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean bean) throws Exception {
                        getView().getMinMaxSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTemaiInfo(String id) {
        // Stored before the request, so the search flags and submit routing treat the screen as
        // editing even if this load fails.
        this.activityId = id;
        apiService.getTemaiActivity(MarketingApi.activityInfoUrl, id)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<TemaiResponse>>>, MarkerActivityResponse<TemaiResponse>>() {
                    @Override
                    public MarkerActivityResponse<TemaiResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<TemaiResponse>>> entity) throws Exception {
                        // The map step both validates and writes shared state. Missing data or
                        // activity data throws before any field changes, and the error consumer
                        // then shows the message in an error dialog.
                        if (entity.getData() == null || entity.getData().getActivity_data() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        objectId = entity.getData().getObject_id();
                        // objectId and skuId both take object_id, so selectCategory and the
                        // on-sale route use the same value.
                        skuId = entity.getData().getObject_id();
                        barcode = entity.getData().getObject_sn();
                        getView().getRequest().setDialog_goods_name(entity.getData().getObject_name());
                        if (entity.getData().getActivity_data().getActivity() != null) {
                            // Copies the top-level name into the activity's goods_name, so the
                            // view receives it with the activity.
                            entity.getData().getActivity_data().getActivity().setGoods_name(entity.getData().getName());
                        }
                        getView().getRequest().setActivity_key(entity.getData().getActivity_key());
                        return entity.getData().getActivity_data();
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<TemaiResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<TemaiResponse> response) throws Exception {
                        getView().hideLoadingProgress();
                        TemaiResponse activity = response.getActivity();
                        // A null activity only hides progress, and the view gets no success
                        // callback.
                        if (activity != null) {
                            getView().getActivityInfoSuccess(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showErrorDialog(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getActivityInfo(String activityID) {
        apiService.getShowLastBuy(UrlConstants.QUERY_PARAM_URL, activityID)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<ShowLastBuyResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<ShowLastBuyResponse> baseAppEntity) throws Exception {
                        // Both flags are sent only when content and result exist. Any gap, or an
                        // error while attached, sets both to "0".
                        if (baseAppEntity.isSuccessful() && baseAppEntity.getContent() != null && baseAppEntity.getContent().getResult() != null) {
                            getView().isShowLastBuyNumber(baseAppEntity.getContent().getResult().getStartNumOfOpenMarketTool());
                            getView().queryParamIsCheckInventory(baseAppEntity.getContent().getResult().getIsCheckInventory());
                        } else {
                            getView().isShowLastBuyNumber("0");
                            getView().queryParamIsCheckInventory("0");
                        }
                    }
                }, e -> onLastBuyError(e));
    }

    @Override
    public void reset() {
        // Loads the category tree. A default category goes straight to selectCategory without
        // asking. Content without a default shows the category dialog with the full result list.
        // No content, or a failure, shows the same fixed failure toast, and failures are also
        // logged.
        apiService.getGoodsCategoryTree(MarketingApi.loadGoodsCateTreeUrl)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
                    @Override
                    public void accept(BaseAppEntity<GoodsCategoryTreeModel> entity) throws Exception {
                        GoodsCategoryTreeModel.ResultBean bean = null;
                        if (entity.getContent() != null) {
                            bean = entity.getContent().getDefaultCategory();
                        }
                        if (bean != null) {
                            selectCategory(bean);
                        } else if (entity.getContent() != null) {
                            getView().showSelectGoodsCategoryDialog(entity.getContent().getResult());
                        } else {
                            getView().showToast("导入失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.debug("loadGoodsCateTree", throwable);
                        getView().showToast("导入失败");
                    }
                });
    }

    /**
     * After a successful edit, posts a refresh event so list pages reload, then closes this
     * screen.
     */
    private void onEditSuccess(BaseDataEntity3 entity) throws Exception {
        getView().showToast(entity.getMessage());
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
        getView().finishActivity();
    }

    private void onEditError(Throwable e) throws Exception {
        getView().showToast(e.getMessage());
    }

    private void onSubmitSuccess(BaseDataEntity3 entity) throws Exception {
        // For a new activity (empty activityId) it posts a page refresh. For an existing one it
        // opens the app's on-sale page for skuId. The screen closes in both cases.
        getView().showToast(entity.getMessage());
        if (TextUtils.isEmpty(activityId)) {
            EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
        } else {
            Router.getInstance().openRouter(getView().provideContext(), ApiUrls.HostUrls.appBase + "m/lsgc/marketing/onSale?pid=" + skuId);
        }
        getView().finishActivity();
    }

    private void onSubmitError(Throwable e) throws Exception {
        // Only a KResultException with code 4400019 gets a dialog. Its '|' separators become line
        // breaks, so "A|B" shows as two lines. The callbacks do nothing, so the dialog only
        // informs; all other errors become a toast.
        if (e instanceof KResultException && ((KResultException) e).getCode().equals("4400019")) {
            String message = e.getMessage();
            message = message.replaceAll("\\|", "\n");
            ConfirmCallback callback = new ConfirmCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            };
            getView().showErrorDialog(BaseConfirmDialog.s1(message, true, false, callback));
        } else {
            getView().showToast(e.getMessage());
        }
    }

    private void onConfigInfoError(Throwable e) throws Exception {
        // The attach check keeps a late failure from calling into a view that is gone.
        if (isViewAttached()) {
            getView().getConfigInfoFailed(e.getMessage());
        }
    }

    private void onGoldCardError(Throwable e) throws Exception {
        // Treats a failed gold-card check the same as an unsuccessful one: "0".
        if (isViewAttached()) {
            getView().isShowGoldCard("0");
        }
    }

    private void onLastBuyError(Throwable e) throws Exception {
        // Uses the same "0" defaults as an incomplete response in getActivityInfo.
        if (isViewAttached()) {
            getView().isShowLastBuyNumber("0");
            getView().queryParamIsCheckInventory("0");
        }
    }

    @Override
    public void checkGoldCard(String activityId) {
        apiService.getTemai(MarketingApi.msAdminActivityListUrl, activityId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<TemaiResponse>, TemaiResponse>() {
                    @Override
                    public TemaiResponse apply(BaseDataEntity3<TemaiResponse> body) throws Exception {
                        if (body.getData() == null) {
                            throw new KResultException(body.getCode(), body.getMessage());
                        }
                        return body.getData();
                    }
                })
                .flatMap(new Function<TemaiResponse, ObservableSource<ActivityDetailWrapper<TemaiResponse>>>() {
                    @Override
                    public ObservableSource<ActivityDetailWrapper<TemaiResponse>> apply(TemaiResponse activity) throws Exception {
                        ObservableSource<BaseDataEntity6<SalableMarketingDetail>> salableMarketingDetail = null;
                        if (activity.getService_type() == 3) {
                            salableMarketingDetail = querySalableMarketingDetail(activity.getExtend().getSkuId());
                        }
                        if (salableMarketingDetail != null) {
                            // Observable.just emits once, so zip emits a single wrapper once the
                            // detail request delivers its first item.
                            return Observable.zip(
                                    Observable.just(activity),
                                    salableMarketingDetail, new BiFunction<TemaiResponse, BaseDataEntity6<SalableMarketingDetail>, ActivityDetailWrapper<TemaiResponse>>() {
                                        @Override
                                        public ActivityDetailWrapper<TemaiResponse> apply(TemaiResponse activity, BaseDataEntity6<SalableMarketingDetail> salableMarketingDetailBaseDataEntity6) throws Exception {
                                            ActivityDetailWrapper<TemaiResponse> wrapper = new ActivityDetailWrapper<>();
                                            wrapper.setActivity(activity);
                                            wrapper.setServiceDetails(salableMarketingDetailBaseDataEntity6.getData());
                                            return wrapper;
                                        }
                                    });
                        } else {
                            // Other service types skip the detail request and wrap the activity
                            // alone, so the wrapper's service details stay unset.
                            ActivityDetailWrapper<TemaiResponse> wrapper = new ActivityDetailWrapper<>();
                            wrapper.setActivity(activity);
                            return Observable.just(wrapper);
                        }
                    }
                })
                .subscribe(new Consumer<ActivityDetailWrapper<TemaiResponse>>() {
                    @Override
                    public void accept(ActivityDetailWrapper<TemaiResponse> temaiResponseActivityDetailWrapper) throws Exception {
                        // For type 3 the detail reaches the view before the activity itself.
                        if (temaiResponseActivityDetailWrapper.getActivity().getService_type() == 3) {
                            getView().onChooseSalableMarketingDetail(temaiResponseActivityDetailWrapper.getServiceDetails());
                        }
                        getView().getTemaiInfoSuccess(temaiResponseActivityDetailWrapper.getActivity());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, including a null-data KResultException, is passed to the
                        // shared message handler and then the screen closes.
                        handleThrowableMessage(throwable, "");
                        getView().finishActivity();
                    }
                });
    }
}
