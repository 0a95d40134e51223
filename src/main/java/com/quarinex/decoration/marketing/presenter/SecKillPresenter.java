/*
 * Drives the flash-sale activity screen by sending marketing API requests and passing each result,
 * or a fallback value, to the view contract. The fields barcode, skuId, objectId and activityId
 * are shared state across calls: queryLastBuyNumber fills them from a loaded activity, and commit,
 * openProductSearchWithImport, selectGoodsCategory and onSubmitSuccess read them later. commit
 * checks the barcode against existing products and then either shows the select dialog or opens
 * product search. selectGoodsCategory creates goods under a chosen category and announces the new
 * SKU on the event bus. addSecKill and editSecKill send the view's request to the spec endpoint or
 * the plain endpoint, and private handlers turn the outcome into toasts, dialogs, refresh events
 * or navigation.
 */
package com.quarinex.decoration.marketing.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventBusHelper;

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
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.ShowLastBuyResponse;
import com.quarinex.router.Router;

import app.config3.ApiUrls;

import coupon.share.ActivityDetailWrapper;

import app.net.KidInternal;

import app.marketing2.MarketingApiService;

import app.marketing.api.MarketingApi;

import app.log.Logger;

import url.UrlConstants;

import constants.EventCodes;

import decoration.bean.ProductSelection;

import callback.ConfirmCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;

public class SecKillPresenter extends BSBasePresenterImpl<SecKillContract.View> implements SecKillContract.SecKillActions{

    /**
     * Product barcode, set by queryLastBuyNumber from the activity's object_sn. While it is empty,
     * commit skips the product lookup and opens the plain product search.
     */
    public String barcode;
    /**
     * Set by queryLastBuyNumber from the activity's object_id. It is used as the import SKU id and
     * as the pid appended to the page address after a submit that has an activityId.
     */
    public String skuId;
    /**
     * Object id of the loaded activity. selectGoodsCategory sends it together with the chosen
     * category's pubNavId.
     */
    public String objectId;
    /**
     * A non-empty value means an existing activity was loaded. It hides the service option in
     * product search and makes a successful submit open the web page instead of posting a refresh
     * event.
     */
    public String activityId;

    /**
     * Resolved from the ServiceLocator once, when the presenter is created; every request in this
     * class goes through it.
     */
    public MarketingApiService api = ServiceLocator.getService(MarketingApiService.class);

    @Override
    public void queryGoodsInfo(String barcode) {
    }

    /**
     * Marks the view's pending request as service type 2, the same value selectGoodsCategory sets
     * after a goods import.
     */
    @Override
    public void queryGoldCard(String sku) {
        getView().getRequest().setService_type(2);
    }

    /**
     * Looks up products for the current barcode. Without a barcode it opens the plain search at
     * once and sends no request. A known barcode opens the search pre-filled for import, and an
     * unknown one shows the select dialog.
     */
    @Override
    public void commit() {
        if(TextUtils.isEmpty(barcode)){
            openProductSearch();
            return;
        }
        api.getProductDetailListByBarcode(MarketingApi.queryGoodsInfosUrl, barcode)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> response)
                            throws Exception {
                        // Null content is turned into a KResultException that carries the server
                        // code and message, so the error consumer can tell code -2 apart from
                        // other failures.
                        if(response.getContent()==null){
                            throw new KResultException(response.getCode(),response.getMessage());
                        }else{
                            return response.getContent();
                        }
                    }
                })
                .subscribe(new Consumer<ProductDetailListResponse>() {
                    @Override
                    public void accept(ProductDetailListResponse response) throws Exception {
                    getView().hideLoadingProgress();
                        // A null response, null result or empty list all count as "no matching
                        // product" and show the select dialog. A non-empty list means the barcode
                        // is already known.
                        if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
                            getView().showSelectDialog();
                        } else {
                            openProductSearchWithImport();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        if(throwable instanceof KResultException){
                            // Code -2 is handled like an empty result and shows the select dialog.
                            // Every other failure, whether typed or not, gets the generic error
                            // dialog.
                            if (TextUtils.equals("-2", ((KResultException)throwable).getCode())) {
                                getView().showSelectDialog();
                            }else{
                                getView().showErrorDialog2();
                            }
                        }else{
                            getView().showErrorDialog2();
                        }

                    }
                });
    }

    /**
     * Opens product search carrying the barcode and an ImportProductModel built from skuId and the
     * view's loaded response. When the view has no response, the model is sent with no SKU id,
     * name or picture.
     */
    public void openProductSearchWithImport() {
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel importModel = new ImportProductModel();
        if (getView().getResponse() != null) {
            importModel.setSkuId(skuId);
            importModel.setSkuName(getView().getResponse().getGoods_name());
        }
        SecKillResponse response = getView().getResponse();
        if (response != null && getView().getResponse().getCover_img() != null
                && !getView().getResponse().getCover_img().isEmpty()) {
            // Only the first cover image is used.
            importModel.setSkuPicUrl(getView().getResponse().getCover_img().get(0).getUrl());
        }
        bundle.putParcelable("import", importModel);
        // The service option is offered only in mode 0 for a new activity. For example, mode 0
        // with an empty activityId gives true, while any non-empty activityId or any other mode
        // gives false.
        bundle.putBoolean("showService", getView().getMode() == 0 && TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Same navigation and flags as openProductSearchWithImport, but without the barcode or import
     * data. commit uses it when no barcode is known.
     */
    public void openProductSearch() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", getView().getMode() == 0 && TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Creates goods for objectId under the chosen category's pubNavId; a null category returns
     * without a request. On success the request becomes service type 2, a fixed toast shows, the
     * select dialog closes and a ProductSelection is posted. A null result, or an error after a
     * toast of its message, finishes the activity.
     */
    @Override
    public void selectGoodsCategory(GoodsCategoryTreeModel.ResultBean categoryinfo) {
        if(categoryinfo==null) {
            return;
        }
        api.getProductDetail(MarketingApi.createNewGoodsUrl, objectId, categoryinfo.getPubNavId())
                .compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<ProductDetailResponse>, ProductDetailResponse>() {
            @Override
            public ProductDetailResponse apply(BaseDataEntity4<ProductDetailResponse> response) throws Exception {
                // Null content is rethrown as KResultException so the error consumer toasts the
                // server message before finishing.
                if(response.getContent()==null){
                    throw new KResultException(response.getCode(),response.getMessage());
                }else{
                    return response.getContent();
                }
            }
        })
                .subscribe(new Consumer<ProductDetailResponse>() {
                    @Override
                    public void accept(ProductDetailResponse response) throws Exception {
                        if (response == null || response.getResult() == null) {
                            getView().hideLoadingProgress();
                            getView().finishActivity();
                        } else {
                            getView().getRequest().setService_type(2);
                            getView().showToast("加入成功");
                            getView().hideSelectDialog();
                            queryGoldCard(response.getResult().getSkuid());
                            // Event bus listeners receive only the new SKU id; the other
                            // ProductInfo fields stay unset.
                            ProductSelection productSelection=new ProductSelection();
                            ProductInfo productInfo=new ProductInfo();
                            productInfo.setSkuId(response.getResult().getSkuid());
                            productSelection.setInfo(productInfo);
                            EventBusHelper.post(productSelection);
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

    /**
     * Submits a new activity. The request goes to the spec endpoint when it has at least one spec;
     * a null or empty spec list uses the plain endpoint.
     */
    @Override
    public void addSecKill(SecKillRequest request) {
        String address = MarketingApi.msAdminActivityUrl;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            address = MarketingApi.msAdminSpecActivityUrl;
        }
        api.addSecKill(address, request)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity3>() {
                    @Override
                    public boolean test(BaseDataEntity3 response) throws Exception {
                        if (TextUtils.equals(response.getCode(), "4400019")) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(entity->onSubmitSuccess(entity), throwable->onSubmitError(throwable));
    }

    /**
     * Loads an existing activity by id. Inside map, before the view sees the result, it copies the
     * object id, object sn, object name and activity key into the presenter fields and the view's
     * request. Because of this order, the values are in place when getActivityInfoSuccess runs.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryLastBuyNumber(String activityId) {
        // Stored before the request is sent, so openProductSearch and onSubmitSuccess see a
        // non-empty activityId even if loading fails.
        this.activityId=activityId;
        api.getSecKillActivity(MarketingApi.activityInfoUrl, activityId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<SecKillResponse>>>, MarkerActivityResponse<SecKillResponse>>() {
                    @Override
                    public MarkerActivityResponse<SecKillResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<SecKillResponse>>> response) throws Exception {
                        // Missing data or activity_data is rethrown as KResultException and ends
                        // in the error dialog with the server message.
                        if(response.getData()==null||
                                response.getData().getActivity_data()==null){
                            throw new KResultException(response.getCode(),response.getMessage());
                        }
                        objectId = response.getData().getObject_id();
                        skuId = response.getData().getObject_id();
                        barcode = response.getData().getObject_sn();
                        getView().getRequest().setDialog_goods_name(response.getData().getObject_name());
                        if (response.getData().getActivity_data().getActivity() != null) {
                            // The activity's goods_name is overwritten with the top-level name;
                            // object_name goes only to the request's dialog goods name.
                            response.getData().getActivity_data().getActivity().setGoods_name(response.getData().getName());
                        }
                        getView().getRequest().setActivity_key(response.getData().getActivity_key());
                        return response.getData().getActivity_data();
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<SecKillResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<SecKillResponse> response) throws Exception {
                        getView().hideLoadingProgress();
                        SecKillResponse data = response.getActivity();
                        // A null activity inside valid data only hides the progress indicator and
                        // does not notify the view.
                        if (data != null) {
                            getView().getActivityInfoSuccess(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)throws Exception {
                        Logger.debug("getMouldInfo", throwable);
                        getView().hideLoadingProgress();
                        getView().showErrorDialog(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads an activity by id for editing. Any failure shows its message through
     * handleThrowableMessage and then finishes the activity.
     */
    @Override
    public void getSecKillInfo(String id) {
        api.getSecKill(MarketingApi.msAdminActivityListUrl, id)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<SecKillResponse>, SecKillResponse>() {
                    @Override
                    public SecKillResponse apply(BaseDataEntity3<SecKillResponse> secKillResponseBaseDataEntity3) throws Exception {
                        if (secKillResponseBaseDataEntity3.getData()==null) {
                            throw new KResultException(secKillResponseBaseDataEntity3.getCode(), secKillResponseBaseDataEntity3.getMessage());
                        }
                        return secKillResponseBaseDataEntity3.getData();
                    }
                })
                .flatMap(new Function<SecKillResponse, ObservableSource<ActivityDetailWrapper<SecKillResponse>>>() {
                    @Override
                    public ObservableSource<ActivityDetailWrapper<SecKillResponse>> apply(SecKillResponse secKillResponse) throws Exception {
                        Observable<BaseDataEntity6<SalableMarketingDetail>> observable = null;
                        // Only service type 3 fetches the salable marketing detail, using the
                        // extend SKU id. Every other type goes on with no second request.
                        if (secKillResponse.getService_type() == 3) {
                            observable = queryMarketingDetail(secKillResponse.getExtend().getSkuId());
                        }

                        if (observable != null) {
                            // zip pairs the single activity from just with the detail response, so
                            // exactly one wrapper is emitted. An error from the detail request
                            // fails the whole chain.
                            return Observable.zip(Observable.just(secKillResponse),
                                    observable, new BiFunction<SecKillResponse, BaseDataEntity6<SalableMarketingDetail>, ActivityDetailWrapper<SecKillResponse>>() {
                                        @Override
                                        public ActivityDetailWrapper<SecKillResponse> apply(SecKillResponse secKillRepsonse, BaseDataEntity6<SalableMarketingDetail> detail) throws Exception {
                                            ActivityDetailWrapper<SecKillResponse> wrapper = new ActivityDetailWrapper();
                                            wrapper.setActivity(secKillRepsonse);
                                            wrapper.setServiceDetails(detail.getData());
                                            return wrapper;
                                        }


                                    });
                        } else {
                            // Without a detail request, the wrapper holds only the activity and
                            // its service details stay unset.
                            ActivityDetailWrapper<SecKillResponse> wrapper = new ActivityDetailWrapper();
                            wrapper.setActivity(secKillResponse);
                            return Observable.just(wrapper);
                        }
                    }
                })
                .subscribe(new Consumer<ActivityDetailWrapper<SecKillResponse>>() {
                    @Override
                    public void accept(ActivityDetailWrapper<SecKillResponse> secKillResponseActivityDetailWrapper) throws Exception {
                        // The detail is delivered before getSecKillInfoSuccess, so the view
                        // already has it when it renders the activity.
                        if (secKillResponseActivityDetailWrapper.getActivity().getService_type()==3) {
                            getView().onChooseSalableMarketingDetail(secKillResponseActivityDetailWrapper.getServiceDetails());
                        }
                        getView().getSecKillInfoSuccess(secKillResponseActivityDetailWrapper.getActivity());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleThrowableMessage(throwable, "");
                        getView().finishActivity();
                    }
                });

    }


    /**
     * Loads the flash-sale configuration. A response that is unsuccessful or has no data reports a
     * fixed failure message, while a thrown error reports its own message, and only while the view
     * is attached.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getConfigInfo() {
        api.getConfigInfo(UrlConstants.MIAOSHA_URL)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> response) throws Exception {
                        if (response.isSuccessful()&&response.getData()!=null) {
                            getView().getConfigInfoSuccess(response.getData());
                        }else{
                            getView().getConfigInfoFailed("未获取到配置信息");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onConfigInfoError(throwable);
                    }
                });

    }

    /**
     * Flattens the authorized store tree of cities, districts and stores into one ShopInfo list
     * holding each store's code and name. An empty list reports a failure to the view and logs a
     * WARN event to Kibana; request errors only report their message.
     */
    @Override
    public void getShopList() {
        // Created on each call and filled in the subscriber, so every call starts from an empty
        // list.
        final ArrayList<ShopInfo> shops = new ArrayList<>();
        api.authorizeStore(MarketingApi.authStoreListUrl, new HashMap<String, String>())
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
                    public void accept(ArrayList<AuthStoreResponse.CityBean> cityBeans) throws Exception {
                        for (AuthStoreResponse.CityBean city : cityBeans) {
                            for (AuthStoreResponse.DistrictBean district : city.getDistrictList()) {
                                for (AuthStoreResponse.StoreBean store : district.getStoreList()) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    shopInfo.setStoreid(store.getStoreCode());
                                    shopInfo.setStorename(store.getStoreName());
                                    shops.add(shopInfo);
                                }
                            }
                        }
                        if(shops==null||shops.isEmpty()){
                            getView().getShopListFailed("未获取到门店信息");
                            KWKibanaException kwKibanaException = new KWKibanaException("event_marketool_info", "markettool_store_list_data_error", "WARN");
                            kwKibanaException.put("info", "门店信息返回为空");
                            KidInternal.getInstance().getKibanaer().e(kwKibanaException);
                        }else{
                            getView().getShopListSuccess(shops);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getShopListFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks whether the gold card option is shown. The view gets the result type on success, and
     * "0" on an unsuccessful response or, while attached, on an error.
     */
    @Override
    public void getActivityInfo() {
        api.isShowGoldCard(UrlConstants.YELLOW_GOLD_CARD_CHECK_URL)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<GoldCardResponse>() {
                    @Override
                    public void accept(GoldCardResponse response) throws Exception {
                        if (response.isSuccessful()) {
                            getView().isShowGoldCard(response.getResultType());
                        } else {
                            getView().isShowGoldCard("0");
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onGoldCardError(throwable);
                    }
                });

    }
    /**
     * Reads two flags from a single parameter query. If any level of the response is missing or
     * the request fails, both flags are set to "0".
     */
    @Override
    public void queryCheckInventory(String queryParam) {
        api.getShowLastBuy(UrlConstants.QUERY_PARAM_URL, queryParam)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<ShowLastBuyResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<ShowLastBuyResponse> response) throws Exception {
                        if (response.isSuccessful()&&response.getContent()!=null&&response.getContent().getResult() != null) {
                            getView().isShowLastBuyNumber(response.getContent().getResult().getStartNumOfOpenMarketTool());
                            getView().queryParamIsCheckInventory(response.getContent().getResult().getIsCheckInventory());
                        } else {
                            getView().isShowLastBuyNumber("0");
                            getView().queryParamIsCheckInventory("0");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLastBuyError(throwable);
                    }
                });
    }

    /**
     * Loads the category tree used when importing goods. On error only a fixed toast is shown and
     * no state changes.
     */
    @Override
    public void loadGoodsCategoryTree() {
        api.getGoodsCategoryTree(MarketingApi.loadGoodsCateTreeUrl)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
                    @Override
                    public void accept(BaseAppEntity<GoodsCategoryTreeModel> response) throws Exception {
                        GoodsCategoryTreeModel content = response.getContent();
                        GoodsCategoryTreeModel.ResultBean defaultCategory = content != null ? content.getDefaultCategory() : null;
                        // a default category is applied directly, otherwise the user picks one
                        if (defaultCategory != null) {
                            selectGoodsCategory(defaultCategory);
                            return;
                        }
                        getView().showSelectGoodsCategoryDialog(response.getContent().getResult());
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
     * Returns the detail request for a SKU with service type "3" without subscribing, so the
     * caller decides when it runs; getSecKillInfo runs it inside zip.
     */
    @SuppressLint("CheckResult")
    public Observable<BaseDataEntity6<SalableMarketingDetail>> queryMarketingDetail(String skuId) {
        return api.getSalableMarketingDetail(UrlConstants.SERVICE_DETAIL_URL, skuId,"","","3").compose(handleEverythingResult(false));
    }

    /**
     * Uses the same endpoint rule as addSecKill but has no 4400019 filter, so every returned
     * response goes to onEditSuccess.
     */
    @Override
    public void editSecKill(SecKillEditRequest request) {
        String address = MarketingApi.msAdminActivityUrl;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            address = MarketingApi.msAdminSpecActivityUrl;
        }
        api.updateSecKill(address, request)
                .compose(handleEverythingResult())
                .subscribe(entity->onEditSuccess(entity), throwable->onEditError(throwable));

    }



    /**
     * For a new activity, an empty activityId posts SEC_KILL_REFRESH so listening pages reload.
     * For an existing one it opens the web page for skuId, for example pid=123 for skuId "123".
     * The activity finishes in both cases.
     */
    private void onSubmitSuccess(BaseDataEntity3 response) throws Exception {
        getView().showToast(response.getMessage());
        if (TextUtils.isEmpty(activityId)) {
            EventBusHelper.post(new LSPageRefreshEvent(EventCodes.SEC_KILL_REFRESH));
        } else {
            Router.getInstance().openRouter(getView().provideContext(),
                    ApiUrls.HostUrls.appBase + "m/lsgc/marketing/seckill?pid=" + skuId);
        }
        getView().finishActivity();

    }

    private void onSubmitError(Throwable throwable) throws Exception {
        if (throwable instanceof KResultException) {
            if (((KResultException) throwable).getCode().equals("4400019")) {
                String msg = throwable.getMessage();
                // Pipe characters split the server message into lines, and the pipe is escaped
                // because replaceAll takes a regex. For example, "a|b" becomes two lines.
                msg = msg.replaceAll("\\|", "\n");
                // Both dialog callbacks are empty, so the dialog only displays the message until
                // it is dismissed.
                getView().showErrorDialog(BaseConfirmDialog.newInstance(msg, true, false, new ConfirmCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                }));
            } else {
                getView().showToast(throwable.getMessage());
            }
        } else {
            getView().showToast(throwable.getMessage());
        }
    }

    /**
     * Reports the failure only while a view is attached; otherwise the error is dropped.
     */
    private void onConfigInfoError(Throwable throwable) throws Exception {
        if (isViewAttached()){
            getView().getConfigInfoFailed(throwable.getMessage());
        }
    }

    private void onGoldCardError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().isShowGoldCard("0");
        }
    }

    /**
     * Falls back to "0" for both flags, the same values used for an unsuccessful response.
     */
    private void onLastBuyError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().isShowLastBuyNumber("0");
            getView().queryParamIsCheckInventory("0");
        }
    }

    /**
     * Always posts the refresh event, unlike onSubmitSuccess, which opens a page instead when an
     * activityId is set.
     */
    private void onEditSuccess(BaseDataEntity3 response) throws Exception {
        getView().showToast(response.getMessage());
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.SEC_KILL_REFRESH));
        getView().finishActivity();
    }

    private void onEditError(Throwable throwable) throws Exception  {
        Logger.debug("error",throwable);
        getView().showToast(throwable.getMessage());
    }

    /**
     * Marks the request as service type 3, the type for which getSecKillInfo also fetches salable
     * marketing detail.
     */
    @Override
    public void selectSalableItem(SalableMarketingListItem item) {
        getView().getRequest().setService_type(3);
    }
}
