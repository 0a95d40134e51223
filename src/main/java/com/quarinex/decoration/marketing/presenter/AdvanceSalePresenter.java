/*
 * Drives the screen for creating or editing an advance-sale marketing activity. Each method sends
 * a request through the marketing API service, unwraps the response envelope in a map step, and
 * reports the result or the failure back to the view. The fields objectId, barcode, productId and
 * activityId are shared state: getActivityInfo fills them from a loaded activity, and
 * selectGoodsCategory, resetForm, openImportProductSearch and handleCreateSuccess later read them.
 * Several steps write into the view's request object (service type, related goods name and image,
 * activity key) rather than returning values. After a create or edit succeeds, the code either
 * posts a page-refresh event or opens a web page, then closes the screen.
 */
package com.quarinex.decoration.marketing.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventBusHelper;
import constants.EventCodes;
import callback.ConfirmCallback;
import app.log.Logger;
import app.marketing.api.MarketingApi;
import app.net.KidInternal;
import app.config3.ApiUrls;
import app.marketing2.MarketingApiService;
import url.UrlConstants;
import decoration.bean.ProductSelection;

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
import com.quarinex.decoration.marketing.model.AdvanceSaleEditRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.ShowLastBuyResponse;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvanceSalePresenter extends BSBasePresenterImpl<AdvanceSaleContract.View> implements AdvanceSaleContract.Presenter {

    /**
     * Taken from the service locator when the presenter is constructed; every network call below
     * goes through this instance.
     */
    public MarketingApiService marketingApi = ServiceLocator.getService(MarketingApiService.class);
    /**
     * Object id of the loaded activity. getActivityInfo sets it, and selectGoodsCategory sends it
     * when creating goods in a category. It stays null until an activity is loaded.
     */
    public String objectId;
    /**
     * Object sn of the loaded activity. resetForm branches on whether it is empty, and
     * openImportProductSearch passes it to the search page.
     */
    public String barcode;
    /**
     * Holds the same object_id as objectId. It becomes the sku id of the import model and the pid
     * query value of the presell page opened after creation.
     */
    public String productId;
    /**
     * When null or empty, the activity is treated as new. It sets the have_activity_id flag in
     * both search bundles and decides whether creation posts a refresh event or opens the presell
     * page.
     */
    public String activityId;

    @Override
    public void initData() {
        // Loads the goods category tree. If the content names a default category, the code goes
        // straight to selectGoodsCategory with it; otherwise the view is asked to show the
        // category list dialog.
        marketingApi.getGoodsCategoryTree(MarketingApi.loadGoodsCateTreeUrl)
                .compose(handleEverythingResult(true)).subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
            @Override
            public void accept(BaseAppEntity<GoodsCategoryTreeModel> modelBaseAppEntity) throws Exception {
                GoodsCategoryTreeModel resultBeans = modelBaseAppEntity.getContent();
                GoodsCategoryTreeModel.ResultBean bean = null;
                if (resultBeans != null) {
                    bean = resultBeans.getDefaultCategory();
                }
                if (bean != null) {
                    selectGoodsCategory(bean);
                } else {
                    getView().showSelectGoodsCategoryDialog(modelBaseAppEntity.getContent().getResult());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are logged at debug level and shown only as a toast; nothing is retried
                // and the view keeps its state.
                Logger.debug("loadGoodsCateTree", throwable);
                getView().showToast("导入失败");
            }
        });
    }

    @Override
    public void selectMarketingItem(SalableMarketingListItem item) {
        // Service type 3 is written before the detail request is sent, so it stays on the request
        // even when the lookup fails.
        getView().getRequest().setService_type(3);
        // 服务ID
        String serviceId = item.getStkId();
        // The empty strings and the trailing "3" are passed as they stand. The detail is taken
        // from the envelope's data field and handed to getGoodsInfoSuccess; a failure passes only
        // its message to getGoodsInfoFailed.
        marketingApi.getSalableMarketingDetail(UrlConstants.SERVICE_DETAIL_URL, serviceId, "", "", "3")
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity6<SalableMarketingDetail>, SalableMarketingDetail>() {
                    @Override
                    public SalableMarketingDetail apply(BaseDataEntity6<SalableMarketingDetail> baseDataEntity6) throws Exception {
                        return baseDataEntity6.getData();
                    }
                })
                .subscribe(new Consumer<SalableMarketingDetail>() {
                    @Override
                    public void accept(SalableMarketingDetail salableMarketingDetail) throws Exception {
                        getView().getGoodsInfoSuccess(salableMarketingDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getGoodsInfoFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void selectGoodsCategory(GoodsCategoryTreeModel.ResultBean bean) {
        // A null category returns at once, so no request is sent and the dialog stays open.
        if (bean == null) {
            return;
        }
        marketingApi.getProductDetail(MarketingApi.createNewGoodsUrl, objectId, bean.getPubNavId())
                .compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity4<ProductDetailResponse>, ProductDetailResponse>() {
                    @Override
                    public ProductDetailResponse apply(BaseDataEntity4<ProductDetailResponse> response) throws Exception {
                        // A null content is turned into KResultException so that the error
                        // consumer toasts the server message and closes the screen.
                        if (response.getContent() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getContent();
                    }
                })
                .subscribe(new Consumer<ProductDetailResponse>() {
                    @Override
                    public void accept(ProductDetailResponse response) throws Exception {
                        if (response != null && response.getResult() != null) {
                            getView().getRequest().setService_type(2);
                            getView().getRequest().setRel_goods_name(response.getResult().getSkuName());
                            getView().getRequest().setRel_goods_img(response.getResult().getSkuMainPic());
                            getView().showToast("加入成功");
                            getView().hideSelectDialog();
                            // The posted selection carries only the sku id; subscribers get no
                            // name or picture from it.
                            ProductSelection selection = new ProductSelection();
                            ProductInfo info = new ProductInfo();
                            info.setSkuId(response.getResult().getSkuid());
                            selection.setInfo(info);
                            EventBusHelper.post(selection);
                        } else {
                            // Content that arrives without a result closes the screen instead of
                            // leaving the form half filled.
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


    @Override
    public void resetForm() {
        if (TextUtils.isEmpty(barcode)) {
            openProductSearch();
        } else {
            marketingApi.getProductDetailListByBarcode(MarketingApi.queryGoodsInfosUrl, barcode)
                    .compose(handleEverythingResult(true))
                    .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                        @Override
                        public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> response) throws Exception {
                            // A null content becomes KResultException carrying the server code, so
                            // the error consumer below can branch on that code.
                            if (response.getContent() == null) {
                                throw new KResultException(response.getCode(), response.getMessage());
                            }
                            return response.getContent();
                        }
                    })
                    .subscribe(new Consumer<ProductDetailListResponse>() {
                        @Override
                        public void accept(ProductDetailListResponse response) throws Exception {
                            getView().hideLoadingProgress();
                            if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
                                getView().showSelectDialog();
                            } else {
                                openImportProductSearch();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getView().hideLoadingProgress();
                            if (throwable instanceof KResultException) {
                                // Only a KResultException whose code equals "-2" is handled like
                                // an empty result. Every other failure, including one that is not
                                // a KResultException, shows the second error dialog.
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
    }

    /**
     * 获取活动详情并回填请求参数
     */
    @Override
    public void getActivityInfo(String activityId) {
        // Stored before the request so that later calls see the activity id even if loading fails.
        this.activityId = activityId;
        marketingApi.getAdvanceSaleActivity(MarketingApi.activityInfoUrl, activityId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<AdvanceSaleResponse>>>, MarkerActivityResponse<AdvanceSaleResponse>>() {
                    @Override
                    public MarkerActivityResponse<AdvanceSaleResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<AdvanceSaleResponse>>> data) throws Exception {
                        // A missing data or activity_data becomes KResultException, which ends in
                        // the error dialog showing the server message.
                        if (data.getData() == null || data.getData().getActivity_data() == null) {
                            throw new KResultException(data.getCode(), data.getMessage());
                        }
                        // These assignments run inside the map step, before the subscriber. This
                        // means the shared fields are already filled when the view reacts and when
                        // it later calls resetForm or opens a search.
                        objectId = data.getData().getObject_id();
                        productId = data.getData().getObject_id();
                        barcode = data.getData().getObject_sn();
                        getView().getRequest().setDialog_goods_name(data.getData().getObject_name());
                        if (data.getData().getActivity_data().getActivity() != null) {
                            // Goods name, start time and end time are copied from the outer record
                            // onto the inner activity, so the view receives them in one object.
                            data.getData().getActivity_data().getActivity().setGoods_name(data.getData().getName());
                            data.getData().getActivity_data().getActivity().setStart_time(Long.valueOf(data.getData().getStart_time()));
                            data.getData().getActivity_data().getActivity().setEnd_time(Long.valueOf(data.getData().getEnd_time()));
                        }
                        getView().getRequest().setActivity_key(data.getData().getActivity_key());
                        return data.getData().getActivity_data();
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<AdvanceSaleResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<AdvanceSaleResponse> response) throws Exception {
                        // Loading is hidden in every success case. A null activity shows nothing
                        // further.
                        getView().hideLoadingProgress();
                        AdvanceSaleResponse activity = response.getActivity();
                        if (activity != null) {
                            getView().getActivityInfoSuccess(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The log tag is kept as it stands.
                        Logger.debug("getMouldInfo", throwable);
                        getView().hideLoadingProgress();
                        getView().showErrorDialog(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getAdvanceSaleInfo(String activityId) {
        // Only sets service type 2 on the view's request; no request is sent.
        getView().getRequest().setService_type(2);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getConfigInfo() {
        // The view gets the config only when the envelope reports success and carries data.
        // Otherwise it gets a fixed failure message, and stream errors go to
        // handleConfigInfoError.
        marketingApi.getConfigInfo(UrlConstants.MIAOSHA_URL)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> baseDataEntity3) throws Exception {
                        if (baseDataEntity3.isSuccessful() && baseDataEntity3.getData() != null) {
                            getView().getConfigInfoSuccess(baseDataEntity3.getData());
                        } else {
                            getView().getConfigInfoFailed("未获取到配置信息");
                        }
                    }

                }, error -> AdvanceSalePresenter.this.handleConfigInfoError(error));
    }

    @Override
    public void getShopList() {
        // Filled inside the subscriber by flattening the city, district and store levels. For
        // example, two cities, each with one district holding three stores, produce six ShopInfo
        // entries.
        final ArrayList<ShopInfo> shopInfoList = new ArrayList<>();
        marketingApi.authorizeStore(MarketingApi.authStoreListUrl, new HashMap<>())
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> baseAppEntity) throws Exception {
                        return baseAppEntity.getContent();
                    }
                })
                .map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse baseAppEntity) throws Exception {
                        return baseAppEntity.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public void accept(ArrayList<AuthStoreResponse.CityBean> authStoreResponses) throws Exception {
                        for (AuthStoreResponse.CityBean bean : authStoreResponses) {
                            for (AuthStoreResponse.DistrictBean bean1 : bean.getDistrictList()) {
                                List<AuthStoreResponse.StoreBean> storeLists = bean1.getStoreList();
                                for (AuthStoreResponse.StoreBean bean2 : storeLists) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    // Each store keeps only its code as storeid and its name as
                                    // storename.
                                    shopInfo.setStoreid(bean2.getStoreCode());
                                    shopInfo.setStorename(bean2.getStoreName());
                                    shopInfoList.add(shopInfo);
                                }
                            }
                        }
                        if (shopInfoList != null && !shopInfoList.isEmpty()) {
                            getView().getShopListSuccess(shopInfoList);
                        } else {
                            // The flattened list is empty here. As well as telling the view, the
                            // code logs a WARN event to the Kibana reporter under the event and
                            // tag names shown.
                            getView().getShopListFailed("未获取到门店信息");
                            // 记录返回异常
                            KWKibanaException exception = new KWKibanaException("event_marketool_info", "markettool_store_list_data_error", "WARN");
                            exception.put("info","门店信息返回为空");
                            KidInternal.getInstance().getKibanaer().e(exception);

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure from the request or from the mapping passes only its message
                        // to the view.
                        getView().getShopListFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getGoodsInfo(String params) {
        // Asks for the inventory-check flag of the given params. A non-successful reply, or one
        // without content or result, reports "0", so on the success path the view always gets a
        // value.
        marketingApi.getShowLastBuy(UrlConstants.QUERY_PARAM_URL, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<ShowLastBuyResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<ShowLastBuyResponse> response) throws Exception {
                        if (response.isSuccessful()) {
                            if (response.getContent() != null && response.getContent().getResult() != null) {
                                getView().queryParamIsCheckInventory(response.getContent().getResult().getIsCheckInventory());
                            } else {
                                getView().queryParamIsCheckInventory("0");
                            }
                        } else {
                            getView().queryParamIsCheckInventory("0");
                        }
                    }

                }, error -> AdvanceSalePresenter.this.handleLastBuyError(error));
    }

    @Override
    public void submitAdvanceSale(AdvanceSaleRequest request) {
        // Non-empty specs select the spec activity URL; null or empty specs use the plain activity
        // URL.
        String url = MarketingApi.msAdminActivityUrl;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            url = MarketingApi.msAdminSpecActivityUrl;
        }
        marketingApi.addAdvanceSale(url, request)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity3>() {
                    @Override
                    public boolean test(BaseDataEntity3 baseDataEntity3) throws Exception {
                        // 4400019 转为异常，由错误处理弹窗提示
                        if (TextUtils.equals(baseDataEntity3.getCode(), "4400019")) {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        }
                        // Every other code passes through unchanged. Throwing inside the filter
                        // ends the stream with an error, so handleCreateSuccess never runs for the
                        // rejected code.
                        return true;
                    }
                }).subscribe(baseDataEntity3 -> AdvanceSalePresenter.this.handleCreateSuccess(baseDataEntity3), error -> AdvanceSalePresenter.this.handleCreateError(error));
    }

    @Override
    public void editAdvanceSale(AdvanceSaleEditRequest request) {
        // Uses the same URL rule as submitAdvanceSale but does not filter codes, so every emitted
        // response goes to handleEditSuccess.
        String url = MarketingApi.msAdminActivityUrl;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            url = MarketingApi.msAdminSpecActivityUrl;
        }
        marketingApi.updateAdvanceSale(url, request)
                .compose(handleEverythingResult())
                .subscribe(baseDataEntity3 -> {
                    AdvanceSalePresenter.this.handleEditSuccess(baseDataEntity3);
                }, error -> {
                    AdvanceSalePresenter.this.handleEditError(error);
                });

    }

    public void openImportProductSearch() {
        // Builds the bundle for the product search page in import mode: the barcode, plus an
        // import model holding productId, the goods name and the first cover image URL taken from
        // the view's response. Both flags match those in openProductSearch.
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel model = new ImportProductModel();
        // When the view has no response, the model is sent empty apart from its defaults.
        if (getView().getResponse() != null) {
            model.setSkuId(productId);
            model.setSkuName(getView().getResponse().getGoods_name());
        }
        if (getView().getResponse() != null && getView().getResponse().getCover_img() != null) {
            // Only the first cover image is used; an empty list leaves the picture unset.
            if (!getView().getResponse().getCover_img().isEmpty()) {
                model.setSkuPicUrl(getView().getResponse().getCover_img().get(0).getUrl());
            }
        }
        bundle.putParcelable("import", model);
        bundle.putBoolean("showService", false);
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    public void openProductSearch() {
        // Opens the same route without a barcode or import model, which gives a plain search.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", false);
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    @Override
    public void checkInventory(String dialog_goods_name) {
        // Looks up the advance-sale activity for the given goods name. A null data field becomes
        // KResultException, and every error is passed to handleThrowableMessage with an empty
        // second argument.
        marketingApi.getAdvanceSale(MarketingApi.msAdminActivityListUrl, dialog_goods_name)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<AdvanceSaleResponse>, AdvanceSaleResponse>() {
                    @Override
                    public AdvanceSaleResponse apply(BaseDataEntity3<AdvanceSaleResponse> data) throws Exception {
                        if (data.getData() == null) {
                            throw new KResultException(data.getCode(), data.getMessage());
                        }
                        return data.getData();
                    }
                })
                .subscribe(new Consumer<AdvanceSaleResponse>() {
                    @Override
                    public void accept(AdvanceSaleResponse response) throws Exception {
                        getView().getAdvanceSaleInfoSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleThrowableMessage(throwable, "");
                    }
                });
    }

    private void handleLastBuyError(Throwable error) throws Exception {
        // Checks that the view is still attached before treating the failure as flag "0".
        if (isViewAttached()) {
            getView().queryParamIsCheckInventory("0");
        }
    }

    private void handleConfigInfoError(Throwable error) throws Exception {
        // The attachment check keeps a late error from reaching a detached view.
        if (isViewAttached()) {
            getView().getConfigInfoFailed(error.getMessage());
        }
    }

    private void handleCreateSuccess(BaseDataEntity3 response) throws Exception {
        // The server message is shown on success.
        getView().showToast(response.getMessage());
        // A new activity (no activityId) posts a refresh event. An existing one opens the presell
        // web page built from the app base URL: productId "123" gives base +
        // "m/lsgc/marketing/presell?pid=123". The screen is closed in both cases.
        if (TextUtils.isEmpty(activityId)) {
            // 通知原有页面刷新当前页
            EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
        } else {
            Router.getInstance().openRouter(getView().provideContext(), ApiUrls.HostUrls.appBase + "m/lsgc/marketing/presell?pid=" + productId);
        }
        getView().finishActivity();
    }

    private void handleCreateError(Throwable error) throws Exception {
        // Only the code that the filter in submitAdvanceSale rethrows gets a confirm dialog; every
        // other error is shown as a toast.
        if (error instanceof KResultException && ((KResultException) error).getCode().equals("4400019")) {
            // Both handlers are empty, so neither button starts any further work here.
            ConfirmCallback callback = new ConfirmCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            };
            // The pattern is escaped because "|" alone is regex alternation and would match the
            // empty string everywhere. With the escape, a message "a|b" becomes "a", a line break,
            // then "b".
            String msg = error.getMessage().replaceAll("\\|", "\n");
            getView().showErrorDialog(BaseConfirmDialog.newInstance(msg, true, false, callback));
        } else {
            getView().showToast(error.getMessage());
        }
    }

    private void handleEditSuccess(BaseDataEntity3 response) throws Exception {
        getView().showToast(response.getMessage());
        // An edit always posts the refresh event, whatever activityId holds, and then closes the
        // screen.
        EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
        getView().finishActivity();
    }

    private void handleEditError(Throwable error) throws Exception {
        // An edit error is shown only as a toast, with no dialog and no special code handling.
        getView().showToast(error.getMessage());
    }
}
