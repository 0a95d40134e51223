/*
 * Loads and assembles the data behind a store home screen built from CMS cards: targets (52001),
 * tools (52002), sales summary (52003), user tasks (52004) and opportunities (52005). loadHomeData
 * fetches the CMS layout together with the home task data, parses the layout into CmsData and
 * stores it in the view model. It then starts one refresh per card; each refresh finds its card in
 * the stored CmsData, fetches that card's data, writes it into the card with a bind method and
 * publishes the same CmsData again. The request methods read shared state from the view model
 * (storeInfo, pageType, storeName), so initStore must set storeInfo before any loader runs. Cards
 * whose data fails or comes back empty are removed from the list or left empty.
 */
package com.quarinex.home.mvvm.request;

import android.graphics.Color;
import android.text.TextUtils;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.cms4.model.Cms4Model52001;
import com.quarinex.cms4.model.Cms4Model52002;
import com.quarinex.cms4.model.Cms4Model52003;
import com.quarinex.cms4.model.LSB2BToolsBaseModel;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.function.net.KidException;
import com.quarinex.home.R;
import com.quarinex.home.model.BSAppHomePageTargetList;
import com.quarinex.home.model.BSAppHomePageTargetModel;
import com.quarinex.home.model.BSAppPomePageSaleModel;
import com.quarinex.home.model.Cms4Model52004;
import com.quarinex.home.model.Cms4Model52005;
import com.quarinex.home.model.MissionInfo;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.model.SelectOpportunityResponse;
import com.quarinex.home.model.StoreInfo;
import com.quarinex.home.model.TabResListItemModel;
import com.quarinex.home.mvvm.viewmodel.IntelligenceHomeViewModel;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.sharekey.ShareKeyRepository;

import util.CollectionUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReportMenuUtils;
import app.common.PrefsHelper;

import home.api.HomeService;
import app.service.ServiceLocator;
import app.config4.AppConfig;
import app.login.UserSession;
import app.log.Logger;
import urls.ApiUrls;

public class IntelligenceHomeRequest extends JPBaseRequest {

    /**
     * View model that holds the shared state: storeInfo, pageType, storeName, cmsData, homePage
     * and loading. The loaders read it and the bind and refresh methods write their results back
     * into it.
     */
    public IntelligenceHomeViewModel viewModel;

    /**
     * Service used for every home endpoint in this class. It is resolved from ServiceLocator once,
     * when the request object is created.
     */
    public HomeService api = ServiceLocator.getService(HomeService.class);

    /**
     * Number of tool slots on one page of the tools card. bindTabList pads the tool list up to a
     * multiple of this value once the list takes more than one page.
     */
    public final int pageSize = 8;

    public IntelligenceHomeRequest(IntelligenceHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 查询门店首页销售额、新客数、会员数等信息
     */
    public Observable<BSAppPomePageSaleModel> loadSaleSummary() {
        // The sale summary is scoped to tenant, employee and store. Only the second JSON object,
        // which adds dept_code, is sent to the server. storeInfo must already be set, because its
        // value is dereferenced here without a null check.
        String platformNum = UserSession.getInstance().getPlatformNum();
        String empCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tenant_id", platformNum);
            jsonObject.put("emp_code", empCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //区分门店
        JSONObject json = new JSONObject();
        try {
            json.put("tenant_id", platformNum);
            json.put("emp_code", empCode);
            json.put("dept_code", viewModel.storeInfo.getValue().getStoreCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String appCode = AppConfig.getAppCode();
        String mobile = UserSession.getInstance().getLsLoginInfoModel().getMobile();
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        // The first map calls reLogin when the response says the login has expired, but still
        // passes the response on. The second map reduces the list to a single model.
        return api.fetchPrivilegeSales(ApiUrls.SALE_SUMMARY_URL, json.toString(), appCode, mobile, platformNum, userId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<List<BSAppPomePageSaleModel>>, BaseDataEntity3<List<BSAppPomePageSaleModel>>>() {
                    @Override
                    public BaseDataEntity3<List<BSAppPomePageSaleModel>> apply(@io.reactivex.annotations.NonNull BaseDataEntity3<List<BSAppPomePageSaleModel>> listBaseDataEntity3) throws Exception {
                        if (listBaseDataEntity3 != null) {
                            if (listBaseDataEntity3.isExpireLogin()) {
                                reLogin();
                            }
                        }
                        return listBaseDataEntity3;
                    }
                })
                .map(new Function<BaseDataEntity3<List<BSAppPomePageSaleModel>>, BSAppPomePageSaleModel>() {
                    @Override
                    public BSAppPomePageSaleModel apply(@NotNull BaseDataEntity3<List<BSAppPomePageSaleModel>> listBaseDataEntity3) throws Exception {
                        // Takes the first element only when the list is non-empty and the response
                        // reports success. Any other case, including an empty list, yields a
                        // placeholder with hasError set, so subscribers never receive null.
                        if (listBaseDataEntity3 != null) {
                            if (!CollectionUtils.isEmpty(listBaseDataEntity3.getData()) && listBaseDataEntity3.isSuccessful()) {
                                return listBaseDataEntity3.getData().get(0);
                            }
                        }
                        BSAppPomePageSaleModel saleModel = new BSAppPomePageSaleModel();
                        saleModel.setHasError(true);
                        return saleModel;
                    }
                })
                .onErrorReturn(new Function<Throwable, BSAppPomePageSaleModel>() {
                    @Override
                    public BSAppPomePageSaleModel apply(@NotNull Throwable throwable) throws Exception {
                        // 出错时标记错误，刷新卡片时删除此卡片
                        BSAppPomePageSaleModel saleModel = new BSAppPomePageSaleModel();
                        // Because upstream failures become an error-flagged model, refreshSaleCard
                        // and fillSaleCard can treat both failures and empty answers the same way:
                        // they remove the sales card.
                        saleModel.setHasError(true);
                        return saleModel;
                    }
                });
    }

    /**
     * @return 查询店铺目标信息
     */
    public Observable<List<BSAppHomePageTargetModel>> loadTargets() {
        Map params = new HashMap<>();
        // targetTime carries the current pageType, so changing pageType before calling this
        // selects which period of targets is returned. storeInfo must be set before this call.
        params.put("storeId", viewModel.storeInfo.getValue().getStoreCode());
        params.put("platformNum", UserSession.getInstance().getPlatformNum());
        params.put("targetTime", viewModel.pageType.getValue());
        return api.postHomeTargets(ApiUrls.HOME_TARGET_URL, params)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<BSAppHomePageTargetList>, BSAppHomePageTargetList>() {
                    @Override
                    public BSAppHomePageTargetList apply(@io.reactivex.annotations.NonNull BaseDataEntity3<BSAppHomePageTargetList> entity) throws Exception {
                        // An expired login triggers reLogin. The data is still returned
                        // afterwards. A null data value cannot travel through an RxJava 2 map, so
                        // that case becomes an error and reaches onErrorReturn below.
                        if (entity != null) {
                            if (entity.isExpireLogin()) {
                                reLogin();
                            }
                        }
                        return entity.getData();
                    }
                })
                .map(new Function<BSAppHomePageTargetList, List<BSAppHomePageTargetModel>>() {
                    @Override
                    public List<BSAppHomePageTargetModel> apply(@io.reactivex.annotations.NonNull BSAppHomePageTargetList bsAppHomePageTargetList) throws Exception {
                        // A missing target list becomes an empty list. refreshTargetCard relies on
                        // that: an empty list is its signal to remove the targets card.
                        if (bsAppHomePageTargetList != null && bsAppHomePageTargetList.getList() != null) {
                            return bsAppHomePageTargetList.getList();
                        }
                        return new ArrayList<>();
                    }
                })
                //出错没有数据返回空，减少处理内容
                .onErrorReturn(new Function<Throwable, List<BSAppHomePageTargetModel>>() {
                    @Override
                    public List<BSAppHomePageTargetModel> apply(@NotNull Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * @return 查询工具数据
     */
    public final Observable<BaseDataEntity2<List<TabResListItemModel>>> loadTabResList() {
        // storeName is parsed as a JSON object, not used as display text. If it is missing or is
        // not valid JSON, an empty object is used instead, which leads to the empty-result branch
        // below.
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        String appCode = AppConfig.getAppCode();
        AppConfig.getAppCode();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(viewModel.storeName.get());
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        String resourceId = jsonObject.optString("resourceId");
        // With no resourceId there is nothing to ask for, so an entity holding an empty list is
        // returned at once and no network call is made.
        if (TextUtils.isEmpty(resourceId)) {
            BaseDataEntity2<List<TabResListItemModel>> entity = new BaseDataEntity2<>();
            entity.setData(new ArrayList<TabResListItemModel>());
            return Observable.just(entity);
        }
        // The auth token comes from the account state, while user, app and platform identifiers
        // come from the login session and config. All of them are sent together with the
        // resourceId.
        String token = KidInternal.getInstance().getAuthAccount().getToken();
        String platformNum = UserSession.getInstance().getPlatformNum();
        return api.fetchTabList(ApiUrls.TAB_RES_LIST_URL, userId, appCode, platformNum, resourceId, token)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity2<List<TabResListItemModel>>, BaseDataEntity2<List<TabResListItemModel>>>() {
                    @Override
                    public BaseDataEntity2<List<TabResListItemModel>> apply(@io.reactivex.annotations.NonNull BaseDataEntity2<List<TabResListItemModel>> entity) throws Exception {
                        // Every path of this method, including the early return and the error
                        // fallback, produces an entity whose data is a non-null list.
                        // refreshTabCard reads that data directly and relies on this.
                        if (entity.getData() != null) {
                            return entity;
                        }
                        entity.setData(new ArrayList<TabResListItemModel>());
                        return entity;
                    }
                })
                .onErrorReturn(new Function<Throwable, BaseDataEntity2<List<TabResListItemModel>>>() {
                    @Override
                    public BaseDataEntity2<List<TabResListItemModel>> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        BaseDataEntity2<List<TabResListItemModel>> entity = new BaseDataEntity2<>();
                        entity.setData(new ArrayList<TabResListItemModel>());
                        return entity;
                    }
                });
    }

    /**
     * 在 Cms4 数据中查找 52001
     *
     * @param cmsData Cms4 数据
     * @return 52001 的 Cms4Model，没有则返回 null
     */
    public Cms4Model52001 findCard52001(CmsData cmsData) {
        // Returns the first element of the CMS list that is a 52001 card, in list order. It
        // returns null when cmsData, its list or any such card is missing. The next four finders
        // work the same way for their own card types.
        if (cmsData != null && cmsData.getList() != null) {
            for (CmsModel cmsModel : cmsData.getList()) {
                if (cmsModel instanceof Cms4Model52001) {
                    return (Cms4Model52001) cmsModel;
                }
            }
        }
        return null;
    }

    /**
     * 在 Cms4 数据中查找 52002
     *
     * @param cmsData Cms4 数据
     * @return 52002 的 Cms4Model，没有则返回 null
     */
    public Cms4Model52002 findCard52002(CmsData cmsData) {
        if (cmsData != null && cmsData.getList() != null) {
            for (CmsModel cmsModel : cmsData.getList()) {
                if (cmsModel instanceof Cms4Model52002) {
                    return (Cms4Model52002) cmsModel;
                }
            }
        }
        return null;
    }

    /**
     * 在 Cms4 数据中查找 52003
     *
     * @param cmsData Cms4 数据
     * @return 52003 的 Cms4Model，没有则返回 null
     */
    public Cms4Model52003 findCard52003(CmsData cmsData) {
        if (cmsData != null && cmsData.getList() != null) {
            for (CmsModel cmsModel : cmsData.getList()) {
                if (cmsModel instanceof Cms4Model52003) {
                    return (Cms4Model52003) cmsModel;
                }
            }
        }
        return null;
    }

    /**
     * 在 Cms4 数据中查找 52004
     *
     * @param cmsData Cms4 数据
     * @return 52004 的 Cms4Model，没有则返回 null
     */
    public Cms4Model52004 findCard52004(CmsData cmsData) {
        if (cmsData != null && cmsData.getList() != null) {
            for (CmsModel cmsModel : cmsData.getList()) {
                if (cmsModel instanceof Cms4Model52004) {
                    return (Cms4Model52004) cmsModel;
                }
            }
        }
        return null;
    }

    /**
     * 在 Cms4 数据中查找 52005
     *
     * @param cmsData Cms4 数据
     * @return 52005 的 Cms4Model，没有则返回 null
     */
    public Cms4Model52005 findCard52005(CmsData cmsData) {
        if (cmsData != null && cmsData.getList() != null) {
            for (CmsModel cmsModel : cmsData.getList()) {
                if (cmsModel instanceof Cms4Model52005) {
                    return (Cms4Model52005) cmsModel;
                }
            }
        }
        return null;
    }

    /**
     * Turns the raw CMS response into CmsData and attaches the home task data to the 52004 card.
     * It throws KidException when the data is null, when the code is not "0" or when parsing
     * yields null, so the zip in loadHomeData fails and its error handler runs.
     */
    public BaseDataEntity<CmsData> parseCmsData(AppBean4Cms<Object> bean, BaseDataEntity7<NewHomePage> response) {
        if (bean.getData() == null) {
            throw new KidException(bean.getMessage());
        }
        BaseDataEntity<CmsData> result = new BaseDataEntity<>();
        // A server code of "0" is mapped to "1000" on the result entity, so the result carries a
        // different success code from the raw bean.
        if ("0".equals(bean.getCode())) {
            result.setCode("1000");
            // 解析数据
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            // The raw data is wrapped under a "data" key and serialized with fastjson, because
            // CmsDataParser2.parse takes a JSON string and not the object itself.
            jsonObject.put("data", bean.getData());
            CmsData cmsData = CmsDataParser2.parse(jsonObject.toJSONString(), "");
            if (cmsData != null) {
                // bindUserTask ignores a null card, so a layout without a 52004 card still parses
                // successfully.
                bindUserTask(findCard52004(cmsData), response.getData());
                result.setData(cmsData);
                return result;
            } else {
                throw new KidException("");
            }
        } else {
            throw new KidException(bean.getMessage());
        }
    }

    /**
     * 加载首页数据 获取 Cms4 数据
     */
    public void loadHomeData() {
        // zip emits only after both the CMS request and loadOpportunities have produced a value.
        // loadOpportunities replaces its own errors with a default page, so a failure here comes
        // from the CMS request or from parseCmsData.
        Observable.zip(api.fetchAppCms(ApiUrls.HOME_CMS_URL).compose(handleEverythingResult(false)),
                loadOpportunities(),
                new BiFunction<AppBean4Cms<Object>, BaseDataEntity7<NewHomePage>, BaseDataEntity<CmsData>>() {
                    @Override
                    public @NonNull
                    BaseDataEntity<CmsData> apply(@NonNull AppBean4Cms<Object> bean, @NonNull BaseDataEntity7<NewHomePage> response) throws Exception {
                        // The home page is posted before parsing, so the task data reaches the
                        // view model even if parseCmsData then throws.
                        viewModel.homePage.postValue(response.getData());
                        return parseCmsData(bean, response);
                    }
                })
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> entity) throws Exception {
                        // The card refreshes below read cmsData from the view model, so the parsed
                        // data is stored before they start. Each refresh later republishes this
                        // same instance after changing its card.
                        viewModel.cmsData.setValue(entity.getData());
                        // CMS 数据更新后刷新各卡片
                        refreshTargetCard();
                        refreshTabCard();
                        refreshSaleCard();
                        refreshOpportunityCard();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the user sees the error message, an empty CmsData replaces
                        // the layout, and loading is posted as true.
                        showToast(throwable.getMessage());
                        viewModel.cmsData.postValue(new CmsData());
                        viewModel.loading.postValue(true);
                    }
                });
    }

    /**
     * 刷新目标数据
     */
    public void refreshTargets() {
        // Performs the same request as loadTargets, but uses handleOnlyNetworkResult(true) and its
        // own schedulers. It writes the result directly into the current CmsData, leaving the
        // other cards alone.
        Map params = new HashMap<>();
        params.put("storeId", viewModel.storeInfo.getValue().getStoreCode());
        params.put("platformNum", UserSession.getInstance().getPlatformNum());
        params.put("targetTime", viewModel.pageType.getValue());
        api.postHomeTargets(ApiUrls.HOME_TARGET_URL, params)
                .compose(handleOnlyNetworkResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseDataEntity3<BSAppHomePageTargetList>, BSAppHomePageTargetList>() {
                    @Override
                    public BSAppHomePageTargetList apply(@io.reactivex.annotations.NonNull BaseDataEntity3<BSAppHomePageTargetList> entity) throws Exception {
                        if (entity != null) {
                            if (entity.isExpireLogin()) {
                                reLogin();
                            }
                        }
                        return entity.getData();
                    }
                })
                .map(new Function<BSAppHomePageTargetList, List<BSAppHomePageTargetModel>>() {
                    @Override
                    public List<BSAppHomePageTargetModel> apply(@io.reactivex.annotations.NonNull BSAppHomePageTargetList bsAppHomePageTargetList) throws Exception {
                        if (bsAppHomePageTargetList != null && bsAppHomePageTargetList.getList() != null) {
                            return bsAppHomePageTargetList.getList();
                        }
                        return new ArrayList<>();
                    }
                })
                //出错没有数据返回空，减少处理内容
                .onErrorReturn(new Function<Throwable, List<BSAppHomePageTargetModel>>() {
                    @Override
                    public List<BSAppHomePageTargetModel> apply(@NotNull Throwable throwable) throws Exception {
                        return new ArrayList<>();
                    }
                })
                .subscribe(new Consumer<List<BSAppHomePageTargetModel>>() {
                    @Override
                    public void accept(List<BSAppHomePageTargetModel> list) throws Exception {
                        // fillTargetCard changes the stored CmsData in place, and setValue
                        // republishes the same instance so observers see the updated card. A null
                        // cmsData reaches no card, because findCard52001 returns null for it.
                        CmsData cmsData = viewModel.cmsData.getValue();
                        fillTargetCard(cmsData, list);
                        viewModel.cmsData.setValue(cmsData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //出错时仅记录日志
                        Logger.debug("refresh52001", throwable);
                    }
                });
    }

    /**
     * 刷新销售总额
     */
    public void refreshSaleSummary() {
        // The request object carries dept_code, so the summary is scoped to the selected store,
        // just like loadSaleSummary. Unlike that method, this chain has no login-expiry check.
        String platformNum = UserSession.getInstance().getPlatformNum();
        String empCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tenant_id", platformNum);
            jsonObject.put("emp_code", empCode);
            jsonObject.put("dept_code", viewModel.storeInfo.getValue().getStoreCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String appCode = AppConfig.getAppCode();
        String mobile = UserSession.getInstance().getLsLoginInfoModel().getMobile();
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        api.fetchPrivilegeSales(ApiUrls.SALE_SUMMARY_URL, jsonObject.toString(), appCode, mobile, platformNum, userId)
                .compose(handleOnlyNetworkResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseDataEntity3<List<BSAppPomePageSaleModel>>, BSAppPomePageSaleModel>() {
                    @Override
                    public BSAppPomePageSaleModel apply(@NotNull BaseDataEntity3<List<BSAppPomePageSaleModel>> listBaseDataEntity3) throws Exception {
                        if (listBaseDataEntity3 != null) {
                            if (!CollectionUtils.isEmpty(listBaseDataEntity3.getData()) && listBaseDataEntity3.isSuccessful()) {
                                return listBaseDataEntity3.getData().get(0);
                            }
                        }
                        BSAppPomePageSaleModel saleModel = new BSAppPomePageSaleModel();
                        saleModel.setHasError(true);
                        return saleModel;
                    }
                })
                .onErrorReturn(new Function<Throwable, BSAppPomePageSaleModel>() {
                    @Override
                    public BSAppPomePageSaleModel apply(@NotNull Throwable throwable) throws Exception {
                        // 出错时标记错误，填充卡片时删除此卡片
                        BSAppPomePageSaleModel saleModel = new BSAppPomePageSaleModel();
                        saleModel.setHasError(true);
                        return saleModel;
                    }
                })
                .subscribe(new Consumer<BSAppPomePageSaleModel>() {
                    @Override
                    public void accept(BSAppPomePageSaleModel bsAppPomePageSaleModel) throws Exception {
                        // fillSaleCard binds the summary and removes the 52003 card when the model
                        // carries hasError, so a failed refresh hides the card instead of showing
                        // stale or empty figures.
                        CmsData cmsData = viewModel.cmsData.getValue();
                        fillSaleCard(cmsData, bsAppPomePageSaleModel);
                        viewModel.cmsData.setValue(cmsData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //出错时仅记录日志
                        Logger.debug("refresh52003", throwable);
                    }
                });
    }

    /**
     * 点击 B 端工具
     *
     * @param model B 端工具信息
     */
    public void onToolClicked(LSB2BToolsBaseModel model) {
        // Records a click on a tool, using its resourceId and its displayed text.
        ReportMenuUtils.reportMenu(model.getResourceId(), model.getText());
    }

    public final void refreshTargetCard() {
        // Works on a snapshot of cmsData taken before the request. With no CmsData, or no 52001
        // card in it, nothing is fetched.
        final CmsData cmsData = viewModel.cmsData.getValue();
        if (cmsData == null) {
            return;
        }
        final Cms4Model52001 card = findCard52001(cmsData);
        //刷新网络接口
        if (card != null) {
            loadTargets().subscribe(new Consumer<List<BSAppHomePageTargetModel>>() {
                                        @Override
                                        public void accept(List<BSAppHomePageTargetModel> list) throws Exception {

                                            // loadTargets turns failures and missing lists into an
                                            // empty list. An empty result therefore removes the
                                            // targets card, and a non-empty one fills it. The
                                            // changed data is then posted back.
                                            CmsData cmsData = viewModel.cmsData.getValue();
                                            if (CollectionUtils.isEmpty(list)) {
                                                cmsData.getList().remove(card);
                                            } else {
                                                bindTargets(card, list);
                                            }
                                            viewModel.cmsData.postValue(cmsData);
                                        }
                                    }, new Consumer<Throwable>() {
                                        // Runs only if the success callback itself throws, since
                                        // loadTargets already replaces upstream errors. It removes
                                        // the card from the snapshot but posts nothing.
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            //出错时删除
                                            cmsData.getList().remove(card);
                                        }
                                    }
            );
        }
    }

    public final void refreshSaleCard() {
        // Runs only when the layout contains a 52003 card. loadSaleSummary never emits null,
        // because errors and empty answers arrive as error-flagged models.
        final CmsData cmsData = viewModel.cmsData.getValue();
        if (cmsData == null) {
            return;
        }
        final Cms4Model52003 card = findCard52003(cmsData);
        if (card != null) {
            loadSaleSummary().subscribe(new Consumer<BSAppPomePageSaleModel>() {
                                            @Override
                                            public void accept(BSAppPomePageSaleModel bsAppPomePageSaleModel) throws Exception {
                                                ArrayList<CmsModel> list = cmsData.getList();
                                                // The model is bound first and then checked. An
                                                // error-flagged model still passes through
                                                // bindSaleSummary before the card is dropped from
                                                // the list.
                                                bindSaleSummary(card, bsAppPomePageSaleModel);
                                                if (bsAppPomePageSaleModel != null && bsAppPomePageSaleModel.isHasError()) {
                                                    list.remove(card);
                                                }
                                                viewModel.cmsData.postValue(cmsData);

                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {

                                            }
                                        }
            );
        }
    }

    public final void refreshOpportunityCard() {
        // Runs only when the layout contains a 52005 card. The card is filled only when the
        // response carries data, but the CmsData is posted in either case.
        final CmsData cmsData = viewModel.cmsData.getValue();
        if (cmsData == null) {
            return;
        }
        final Cms4Model52005 card = findCard52005(cmsData);
        if (card != null) {
            loadOpportunitiesForCard().subscribe(new Consumer<BaseDataEntity7<SelectOpportunityResponse>>() {
                                              @Override
                                              public void accept(BaseDataEntity7<SelectOpportunityResponse> entity) throws Exception {
                                                  SelectOpportunityResponse response = entity.getData();
                                                  if (response != null) {
                                                      // bindOpportunities may set the card's list to null
                                                      // when nothing has a count. The card stays in the
                                                      // CMS list with no entries.
                                                      bindOpportunities(card, response);
                                                  }
                                                  viewModel.cmsData.postValue(cmsData);

                                              }
                                          }, new Consumer<Throwable>() {
                                              @Override
                                              public void accept(Throwable throwable) throws Exception {

                                              }
                                          }
            );
        }
    }

    public void refreshTabCard() {
        // Runs only when the layout contains a 52002 card. The tool list from loadTabResList is
        // mapped into the card's entries.
        final CmsData cmsData = viewModel.cmsData.getValue();
        if (cmsData == null) {
            return;
        }
        final Cms4Model52002 card = findCard52002(cmsData);
        if (card != null) {
            loadTabResList()
                    .map(new Function<BaseDataEntity2<List<TabResListItemModel>>, List<TabResListItemModel>>() {
                        @Override
                        public List<TabResListItemModel> apply(@androidx.annotation.NonNull BaseDataEntity2<List<TabResListItemModel>> listBaseDataEntity2) throws Exception {
                            // This data field is non-null on every path of loadTabResList, so the
                            // map never has to emit null.
                            return listBaseDataEntity2.data;
                        }
                    })
                    .subscribe(new Consumer<List<TabResListItemModel>>() {
                        @Override
                        public void accept(List<TabResListItemModel> list) throws Exception {
                            // bindTabList rebuilds the card's entries from scratch, then the
                            // shared CmsData is posted so the tools grid redraws.
                            bindTabList(card, list);
                            viewModel.cmsData.postValue(cmsData);
                        }
                    }, new Consumer<Throwable>() {
                        // On error the card keeps only the fixed "more tools" entry that
                        // bindTabList always appends. The change is not posted.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //清空工具列表
                            bindTabList(card, new ArrayList<TabResListItemModel>());
                        }
                    });
        }
    }


    /**
     * 加载首页任务数据
     */
    public Observable<BaseDataEntity7<NewHomePage>> loadOpportunities() {
        // Called while loadHomeData builds its zip, so storeInfo must already hold a value at that
        // moment; initStore sets it first.
        String storeId = viewModel.storeInfo.getValue().getStoreCode();
        String empCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
        String platformNum = UserSession.getInstance().getPlatformNum();
        return api.fetchNewHome(ApiUrls.NEW_HOME_PAGE_URL, storeId, empCode, platformNum)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity7<NewHomePage>, BaseDataEntity7<NewHomePage>>() {
                    @Override
                    public BaseDataEntity7<NewHomePage> apply(@NotNull BaseDataEntity7<NewHomePage> entity) throws Exception {
                        // Every unfinished task gets the logged-in user's dept code as its default
                        // store code. This is the dept code from the login, not the selected
                        // store.
                        if (entity.getData() != null && entity.getData().getUnFinishedTasks() != null) {
                            for (MissionInfo mission : entity.getData().getUnFinishedTasks()) {
                                mission.setDefaultStoreCode(UserSession.getInstance().getLsLoginInfoModel().getDeptCode());
                            }
                        }
                        return entity;
                    }
                })
                .onErrorReturn(new Function<Throwable, BaseDataEntity7<NewHomePage>>() {
                    @Override
                    public BaseDataEntity7<NewHomePage> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Failures become a code "0" entity whose page has loadDefault set.
                        // loadHomeData can then still finish, and the task card gets a page that
                        // marks itself as the default.
                        BaseDataEntity7<NewHomePage> entity = new BaseDataEntity7<>();
                        entity.setCode("0");
                        NewHomePage newHomePage = new NewHomePage();
                        newHomePage.setLoadDefault(true);
                        entity.setData(newHomePage);
                        return entity;
                    }
                });
    }

    /**
     * 加载机会问题处理卡片的数据
     */
    public Observable<BaseDataEntity7<SelectOpportunityResponse>> loadOpportunitiesForCard() {
        // Requests the opportunity counts for the logged-in employee, with the literal "1" as the
        // second argument. No fallback is attached, so errors reach the subscriber's error
        // callback.
        String empCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
        return api.fetchSelectOpportunities(ApiUrls.SELECT_OPPORTUNITY_URL, empCode, "1")
                .compose(handleEverythingResult(false));
    }

    public final CmsData fillTargetCard(CmsData cmsData, List<BSAppHomePageTargetModel> list) {
        // Fills the 52001 card if one exists and returns the same CmsData instance it was given,
        // not a copy.
        bindTargets(findCard52001(cmsData), list);
        return cmsData;
    }

    public final CmsData fillSaleCard(CmsData cmsData, BSAppPomePageSaleModel saleModel) {
        // The card is removed from the same list it was found in, and only when the model is
        // error-flagged. A null saleModel is not checked by this line, but bindSaleSummary
        // dereferences it before this point.
        ArrayList<CmsModel> targetModels = cmsData.getList();
        Cms4Model52003 card = findCard52003(cmsData);
        bindSaleSummary(card, saleModel);
        if (saleModel != null && saleModel.isHasError()) {
            targetModels.remove(card);
        }
        return cmsData;
    }


    /**
     * 初始化门店
     */
    public void initStore() {
        StoreInfo storeInfo = new StoreInfo();
        // Restores the last selected store from preferences. A stored empty code falls back to the
        // "all stores" entry with an empty code.
        String storeCode = PrefsHelper.getString3("storeCode");
        String storeName = PrefsHelper.getString3("storeName");
        if (!TextUtils.isEmpty(storeCode)) {
            storeInfo.setStoreCode(storeCode);
            storeInfo.setStoreName(storeName);
        } else {
            storeInfo.setStoreCode("");
            storeInfo.setStoreName("全部门店");
        }
        // storeInfo has to be set before loadHomeData, because that method reads storeCode
        // synchronously while building its requests.
        viewModel.storeInfo.setValue(storeInfo);
        loadHomeData();
    }

    /**
     * 设置到 Model 中 目标信息
     *
     * @param model Model
     * @param list  目标信息
     */
    public void bindTargets(Cms4Model52001 model, List<BSAppHomePageTargetModel> list) {
        if (model != null) {
            // Creates the data bean if the card has none, then records which target period
            // (pageType) the items belong to.
            Cms4Model52001.DataBean dataBean = model.getData();
            if (model.getData() == null) {
                dataBean = new Cms4Model52001.DataBean();
                model.setData(dataBean);
            }
            dataBean.setTargetType(viewModel.pageType.getValue());

            // A new list replaces any previous items, so a refresh never adds items twice. The
            // list passed in must not be null; the loaders return an empty list instead.
            List<Cms4Model52001.DataBean.ItemBean> itemBeans = new ArrayList<>();
            dataBean.setList(itemBeans);

            for (BSAppHomePageTargetModel target : list) {
                Cms4Model52001.DataBean.ItemBean itemBean = new Cms4Model52001.DataBean.ItemBean();
                itemBean.setTitle(target.getName());
                itemBean.setAmount(target.getComplete());
                itemBean.setTarget(target.getTarget());
                itemBean.setPercent(target.getRate());
                // Names containing 元 or 额 (which also covers 金额) get the first, highlight color;
                // all other names get the second color. For example, 销售金额 is highlighted and 新客数
                // is not.
                if (!TextUtils.isEmpty(target.getName())
                        && Pattern.compile("(元|金额|额)").matcher(target.getName()).find()) {
                    itemBean.setTextColor(Color.parseColor("#FFDE302E"));
                } else {
                    itemBean.setTextColor(Color.parseColor("#FF121212"));
                }
                itemBeans.add(itemBean);
            }
        }
    }

    /**
     * 设置到 Model 中 销售统计信息
     *
     * @param model Model
     * @param model1  销售额 接口结果 Model
     */
    public void bindSaleSummary(Cms4Model52003 model, BSAppPomePageSaleModel model1) {
        if (model != null) {
            // Creates the info bean if the card has none, then fills three fixed titled slots:
            // today's sales, today's new customers and consuming members, each with its matching
            // field.
            Cms4Model52003.InfoBean infoBean = model.getData();
            if (model.getData() == null) {
                infoBean = new Cms4Model52003.InfoBean();
                model.setData(infoBean);
            }
            infoBean.setTitle1("今日销售额");
            infoBean.setData1(model1.getPay_amt());

            infoBean.setTitle2("今日新客数");
            infoBean.setData2(model1.getNad_mbr_cnt());

            infoBean.setTitle3("消费会员数");
            infoBean.setData3(model1.getOrder_mbr_cnt());
            // The time goes through %s, so a missing update time shows as the text "null" after
            // the prefix.
            String time = model1.getLast_update_time();
            infoBean.setLast_update_time(String.format("更新时间 %s", time));
        }
    }

    /**
     * 设置到 Model 中 机会问题
     *
     * @param model        Model
     * @param model1  机会问题 接口结果
     */
    public void bindOpportunities(Cms4Model52005 model, SelectOpportunityResponse model1) {
        if (model != null) {
            // Matches the card's preset entries against the response by id and opportunityCode. A
            // matched entry takes the count and name from the response. With duplicate codes in
            // the response, the last one wins.
            Cms4Model52005.DataBean infoBean = model.getData();
            if (model.getData() == null) {
                infoBean = new Cms4Model52005.DataBean();
                model.setData(infoBean);
            }
            List<Cms4Model52005.DataBean.ListBean> list = infoBean.getList();
            List<SelectOpportunityResponse.OpportunityInfoListBean> opportunityInfoList = model1.getOpportunityInfoList();
            //有数据展示
            if (list != null && list.size() > 0 && opportunityInfoList != null && opportunityInfoList.size() > 0) {
                for (Cms4Model52005.DataBean.ListBean listBean : list) {
                    for (SelectOpportunityResponse.OpportunityInfoListBean opportunityInfoListBean : opportunityInfoList) {
                        if (TextUtils.equals(listBean.getId(), opportunityInfoListBean.getOpportunityCode())) {
                            listBean.setNum(opportunityInfoListBean.getCount());
                            listBean.setName(opportunityInfoListBean.getOpportunityName());
                        }
                    }
                }
                //数量为0的要删除
                for (Iterator<Cms4Model52005.DataBean.ListBean> iterator = list.iterator(); iterator.hasNext(); ) {
                    // Any entry whose count is 0 is removed, including entries with no match in
                    // the response if their count is already 0. For example, with ids A, B, C and
                    // a response of A=3 and B=0, A stays with count 3, B is dropped, and C keeps
                    // its previous count.
                    Cms4Model52005.DataBean.ListBean listBean = iterator.next();
                    if (listBean.getNum() == 0) {
                        iterator.remove();
                    }
                }

                // An emptied list is stored as null, the same way as the no-data case above.
                infoBean.setList(list.size() == 0 ? null : list);
            } else {
                //没有数据不展示
                infoBean.setList(null);
            }
        }
    }

    /**
     * 切换目标时间类型
     *
     * @param position 目标时间类型
     */
    public void switchTargetType(int position) {
        // pageType must change before refreshTargets, because that method sends it as targetTime
        // and bindTargets stores it as the card's target type.
        viewModel.pageType.setValue(position);
        refreshTargets();
    }

    /**
     * 设置任务数据到 newModel 中
     *
     * @param model    任务卡片 Model
     * @param homeData 首页任务数据
     */
    public void bindUserTask(Cms4Model52004 model, NewHomePage homeData) {
        if (model != null) {
            // Creates the data bean if the card has none, then wraps the home page in a card model
            // marked for refresh, replacing any earlier task card.
            Cms4Model52004.Data dataBean = model.getData();
            if (model.getData() == null) {
                dataBean = new Cms4Model52004.Data();
                model.setData(dataBean);
            }
            NewHomeAssembleCardModel.CardModel cardModel = new NewHomeAssembleCardModel.CardModel();
            cardModel.setData(homeData);
            cardModel.setRefresh(true);
            dataBean.setUserTask(cardModel);
        }
    }

    /**
     * 设置工具原始数据源到 Model 中
     *
     * @param model 工具卡片 Model
     * @param tools 工具数据
     */
    public void bindTabList(Cms4Model52002 model, List<TabResListItemModel> tools) {
        if (model != null) {
            // Creates the bean if the card has none. It then installs a fresh entry list, copying
            // image, text, link, resourceId and templateId from each tool. tools must not be null.
            Cms4Model52002.ListBean listBean = model.getData();
            if (model.getData() == null) {
                listBean = new Cms4Model52002.ListBean();
                model.setData(listBean);
            }
            List<LSB2BToolsBaseModel> toolsBaseModels = new ArrayList<>();
            listBean.setList(toolsBaseModels);

            for (TabResListItemModel tabResListItemModel : tools) {
                LSB2BToolsBaseModel itemBean = new LSB2BToolsBaseModel();
                itemBean.setImage(tabResListItemModel.getImageUrl());
                itemBean.setText(tabResListItemModel.getResName());
                itemBean.setLink(tabResListItemModel.getLink());
                itemBean.setResourceId(tabResListItemModel.getResourceId());
                itemBean.setTemplateId(tabResListItemModel.getTemplateId());
                toolsBaseModels.add(itemBean);
            }
            // A fixed "more tools" entry with a local icon and the "intelligencetools" link is
            // always appended last, so even an empty tool list yields one entry.
            LSB2BToolsBaseModel toolsBaseModel = new LSB2BToolsBaseModel();
            toolsBaseModel.setLocalImageRes(R.drawable.intelligence_home_icon_add_menu);
            toolsBaseModel.setText("更多工具");
            toolsBaseModel.setLink("intelligencetools");
            toolsBaseModels.add(toolsBaseModel);

            // Padding starts only beyond one page. With pageSize 8, 10 tools plus the extra entry
            // gives 11, so 11 % 8 = 3 and 5 placeholders are added, making 16. Six entries stay at
            // 6, and 16 need no padding.
            int size = toolsBaseModels.size();
            if (size > pageSize) {
                int mod = size % pageSize;
                if (mod > 0) {
                    // 若不能整除，填充其余个数达到整数倍
                    padWithEmptyItems(toolsBaseModels, pageSize - mod);
                }
            }
        }
    }

    // 用于填充位于最后一页的 Items，达到页面数量的整数倍
    public void padWithEmptyItems(List<LSB2BToolsBaseModel> tools, int padCount) {
        // Appends padCount placeholder items flagged as invented so the last page is full. A count
        // of zero or less adds nothing.
        for (int i = 0; i < padCount; i++) {
            LSB2BToolsBaseModel itemBean = new LSB2BToolsBaseModel();
            itemBean.setInventedItem(true);
            tools.add(itemBean);
        }
    }

    public Observable<String> getShareKey() {
        // Fetches the share key for the logged-in user's dept code and takes the result field of
        // the response content.
        String deptCode = UserSession.getInstance().getLsLoginInfoModel().getDeptCode();
        return new ShareKeyRepository().fetchShareKey(deptCode)
                .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                    @Override
                    public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> entity) throws Exception {
                        return entity.getContent();
                    }
                })
                .map(new Function<ShareKeyResponse, String>() {
                    @Override
                    public String apply(ShareKeyResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .onErrorReturn(new Function<Throwable, String>() {
                    // Any failure, including a null content or result that the maps cannot emit,
                    // is logged and turned into an empty string, so subscribers never receive an
                    // error.
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        Logger.debug("getShareKey", throwable);
                        return "";
                    }
                });
    }

}
