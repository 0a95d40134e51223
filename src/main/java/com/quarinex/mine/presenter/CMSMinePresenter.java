/*
 * Drives a CMS-built mine page: it shows a cached or built-in layout, then fetches published page
 * data and tab resource functions in parallel, merges them through the CmsCache module and hands
 * the result to the view, and then refreshes the session's user profile and roles. The tabInfo
 * JSON set by the view decides which tab resources are requested. The cmsCache field is shared
 * state, assigned in loadCmsCache and read by refresh and loadUserInfo, so loadCmsCache has to run
 * before those two reach it. Role switching and a standalone CMS load are separate flows that
 * report straight to the view.
 */
package com.quarinex.mine.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.mine.model.FunBean;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.model.TabResListItemModel;
import com.quarinex.mine.model.TabResListModel;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.CollectionUtils;

import org.json.JSONObject;

import app.core.ModuleManager;

import api.ApiService;
import api.ApiUrls;
import cache.ModelCache;
import cms.CmsCache;
import app.config4.AppConfig;
import app.login.UserSession;

public class CMSMinePresenter extends BSBasePresenterImpl<CMSMineContract.View> implements CMSMineContract.Presenter{

    /**
     * Service used for every request in this presenter, obtained once when the presenter is built.
     */
    public ApiService apiService = ServiceLocator.getService(ApiService.class);
    /**
     * Looked up through ModuleManager in loadCmsCache; it stays null until then, and also when no
     * such module is registered, in which case loadCmsCache returns early.
     */
    public CmsCache cmsCache;

    /**
     * JSON text from the view; only its resourceId key is read, by loadTabResList.
     */
    public String tabInfo;

    /**
     * Builds a single-item observable of tab resources whose failures are turned into an empty
     * result, so this source does not fail the zip in refresh by itself.
     */
    public final Observable<BaseDataEntity2<TabResListModel>> loadTabResList() {
        String sid = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        String appCode = AppConfig.getAppCode();
        JSONObject jsonObject;
        // A null or malformed tabInfo throws here and falls back to an empty object, which leads
        // to the no-request branch below.
        try {
            jsonObject = new JSONObject(tabInfo);
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        // For tabInfo {"resourceId":"42"} this yields "42"; optString gives an empty string when
        // the key is missing.
        String tab = jsonObject.optString("resourceId");

        // Without a resource id no request is sent; the stream emits one entity with an empty
        // function list and no code set.
        if (TextUtils.isEmpty(tab)) {
            BaseDataEntity2<TabResListModel> entity = new BaseDataEntity2<>();
            TabResListModel data = new TabResListModel();
            data.setFunctions(new ArrayList<>());
            entity.setData(data);
            return Observable.just(entity);
        }
        // The token and platform number are read only when a request is actually sent.
        String authToken = KidInternal.getInstance().getAuthAccount().getToken();
        String platformNum = UserSession.getInstance().getPlatformNum();
        return apiService.getTabResList(ApiUrls.tabResUrl, sid, appCode, tab, authToken, platformNum)
                .map((Function<BaseDataEntity2<TabResListModel>, BaseDataEntity2<TabResListModel>>) tabResListModelBaseDataEntity2 -> {
                    // A response without data gets an empty function list and code 1001, so
                    // downstream code sees non-null data.
                    if (tabResListModelBaseDataEntity2.getData() == null) {
                        TabResListModel model = new TabResListModel();
                        model.setFunctions(new ArrayList<>());
                        tabResListModelBaseDataEntity2.setData(model);
                        tabResListModelBaseDataEntity2.setCode("1001");
                    }

                    return tabResListModelBaseDataEntity2;
                })
                .onErrorReturn(throwable -> {
                    BaseDataEntity2<TabResListModel> entity = new BaseDataEntity2<>();
                    TabResListModel model = new TabResListModel();
                    model.setFunctions(new ArrayList<>());
                    entity.setData(model);

                    return entity;
                });
    }

    @SuppressLint("CheckResult")
    public final void loadCmsCache() {
        cmsCache = (CmsCache) ModuleManager.getInstance().findModule(CmsCache.class.getName());
        if (cmsCache == null) {
            return;
        }
        CmsData cmsData = cmsCache.getCmsData();
        if (cmsData == null) {
            // Built-in layout with two content components, a header and a title-card list of three
            // entries, each with its style block and a meta code and type.
            String json = "{\n" +
                    "\t\"siteId\": 998,\n" +
                    "\t\"pageId\": 23,\n" +
                    "\t\"data\": {\n" +
                    "\t\t\"content\": [{\n" +
                    "\t\t\t\"data\": {\n" +
                    "\t\t\t\t\"data\": {},\n" +
                    "\t\t\t\t\"style\": {\n" +
                    "\t\t\t\t\t\"container\": {\n" +
                    "\t\t\t\t\t\t\"backgroundColor\": \"#f6f6f6\"\n" +
                    "\t\t\t\t\t}\n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t},\n" +
                    "\t\t\t\"meta\": {\n" +
                    "\t\t\t\t\"code\": \"36011\",\n" +
                    "\t\t\t\t\"type\": \"B2B_USERHRADER\"\n" +
                    "\t\t\t}\n" +
                    "\t\t},{\n" +
                    "\t\t\t\"data\": {\n" +
                    "\t\t\t\t\"data\": [{\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://images.example/e2e2cba0-01a0-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"收藏\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}, {\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://images.example/8d729550-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"排名\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}, {\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://images.example/aa730d60-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"奖金\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}],\n" +
                    "\t\t\t\t\"setting\": {},\n" +
                    "\t\t\t\t\"style\": {\n" +
                    "\t\t\t\t\t\"container\": {\n" +
                    "\t\t\t\t\t\t\"backgroundColor\": \"#ffffff\",\n" +
                    "\t\t\t\t\t\t\"height\": \"90\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
                    "\t\t\t\t\t\t\"paddingRight\": \"15\",\n" +
                    "\t\t\t\t\t\t\"marginTop\": \"0\",\n" +
                    "\t\t\t\t\t\t\"marginBottom\": \"0\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"image\": {\n" +
                    "\t\t\t\t\t\t\"cornerRadius\": \"3\",\n" +
                    "\t\t\t\t\t\t\"height\": \"48\",\n" +
                    "\t\t\t\t\t\t\"width\": \"48\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"text\": {\n" +
                    "\t\t\t\t\t\t\"font\": \"30\",\n" +
                    "\t\t\t\t\t\t\"subFont\": \"24\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
                    "\t\t\t\t\t\t\"textColor\": \"333333\",\n" +
                    "\t\t\t\t\t\t\"subTextColor\": \"333333\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"accessory\": {\n" +
                    "\t\t\t\t\t\t\"height\": \"24\",\n" +
                    "\t\t\t\t\t\t\"width\": \"13\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"divider\": {\n" +
                    "\t\t\t\t\t\t\"left\": \"15\",\n" +
                    "\t\t\t\t\t\t\"color\": \"#f7f7f7\"\n" +
                    "\t\t\t\t\t}\n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t},\n" +
                    "\t\t\t\"meta\": {\n" +
                    "\t\t\t\t\"code\": \"36012\",\n" +
                    "\t\t\t\t\"type\": \"B2B_TITLECARD\"\n" +
                    "\t\t\t}\n" +
                    "\t\t}]\n" +
                    "\t},\n" +
                    "\t\"errmsg\": [],\n" +
                    "\t\"start\": 0,\n" +
                    "\t\"expires\": 1800115200000,\n" +
                    "\t\"code\": 0,\n" +
                    "\t\"message\": \"成功\"\n" +
                    "}";
            cmsData = CmsDataParser2.parse(json);

            // The default is written back in the cache module's own string form.
            cmsCache.saveCache(cmsCache.toCacheString(cmsData));

            getView().showCmsData(cmsData);
        } else {
            if (isViewAttached()) {
                getView().showCmsData(cmsData);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadUserInfo() {

      apiService.getUserInfo(ApiUrls.queryUserByCodeUrl,
                UserSession.getInstance().getLsLoginInfoModel().getCode())
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7<LSUserInfoModel>>() {
                    @Override
                    public void accept(BaseDataEntity7<LSUserInfoModel> response) throws Exception {

                        if (response.isSuccessful() && response.getData() != null) {

                            // 修改用户信息为最新
                            LSLoginInfoModel loginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
                            LSUserInfoModel infoModel = response.getData();
                            if (!TextUtils.isEmpty(infoModel.getCompanyName())) {
                                loginInfoModel.setCompanyName(infoModel.getCompanyName());
                            }
                            if (!TextUtils.isEmpty(infoModel.getName())) {
                                loginInfoModel.setName(infoModel.getName());
                            }
                            if (!TextUtils.isEmpty(infoModel.getMobile())) {
                                loginInfoModel.setMobile(infoModel.getMobile());
                            }
                            if (!TextUtils.isEmpty(infoModel.getHeadPicUrl())) {
                                loginInfoModel.setPicUrl(infoModel.getHeadPicUrl());
                            }
                            // A non-null role list replaces the session roles in place: the
                            // existing list is cleared rather than swapped, so anything holding
                            // that list sees the new roles; a null role list leaves the session
                            // roles untouched.
                            if (infoModel.getRoleList() != null) {
                                if (loginInfoModel.getRoleList() == null) {
                                    loginInfoModel.setRoleList(new ArrayList<LSLoginInfoModel.LoginRoleInfo>());
                                } else {
                                    loginInfoModel.getRoleList().clear();
                                }
                                for (RoleInfo roleInfo : infoModel.getRoleList()) {
                                    LSLoginInfoModel.LoginRoleInfo item = new LSLoginInfoModel.LoginRoleInfo();
                                    item.setRoleCode(roleInfo.getRoleCode());
                                    item.setRoleName(roleInfo.getRoleName());
                                    item.setPicUrl(roleInfo.getPicUrl());
                                    loginInfoModel.getRoleList().add(item);
                                }
                            }
                            // Re-saves and re-shows the layout the view currently holds, after the
                            // session has been updated above; the accessor returns the cmsCache
                            // set by loadCmsCache.
                            CmsData cache = getView().getCmsData();
                            getCmsCache(CMSMinePresenter.this).saveCache(getCmsCache(CMSMinePresenter.this).toCacheString(cache));
                            getView().showCmsData(cache);

                            // The view receives the server model itself, not the merged session
                            // copy.
                            getView().setUserInfo(infoModel);
                        }

                    }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // Errors reach the view only while it is attached; a failed request leaves the
                // session unchanged.
                if (CMSMinePresenter.this.isViewAttached()) {
                    getView().error(throwable);
                }
            }
        });
    }

    @Override
    public void changeRole(final RoleInfo roleInfo) {

        apiService.switchRole(ApiUrls.signRecentRoleUrl,
                UserSession.getInstance().getLsLoginInfoModel().getCode(),
                roleInfo.getRoleCode())
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity7>() {
                    @Override
                    public void accept(BaseDataEntity7 baseDataEntity7) throws Exception {

                        // 本地切换角色
                        UserSession.getInstance().getLsLoginInfoModel().setRoleCode(roleInfo.getRoleCode());
                        UserSession.getInstance().getLsLoginInfoModel().setRoleName(roleInfo.getRoleName());

                        // The role is also cached through ModelCache before the view is told to
                        // react.
                        ModelCache.cacheRoleInfo(roleInfo);
                        getView().onRoleChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the error message is shown; no state is changed.
                        getView().showMessage(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCmsData() {
        apiService.getCmsData(ApiUrls.mineUrl)
                .compose(handleEverythingResult())
                .map(new Function<CMSBaseDataEntity<Object>, BaseDataEntity<CmsData>>() {
                    @Override
                    public BaseDataEntity<CmsData> apply(CMSBaseDataEntity<Object> cmsData) throws Exception {
                        BaseDataEntity<CmsData> baseData = new BaseDataEntity<>();
                        baseData.setCode(cmsData.getCode());
                        baseData.setMsg(cmsData.getMsg());

                        // The raw data is wrapped under a data key, as in {"data":{...}}, matching
                        // the top-level shape of the built-in layout that the parser also reads.
                        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                        object.put("data", cmsData.getData());
                        baseData.setData(CmsDataParser2.parse(object.toJSONString(), ""));
                        return baseData;
                    }
                })
                .doOnNext(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> model) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> entity) throws Exception {
                        if (isViewAttached()) {
                            getView().showCmsData(entity.getData());
                            getView().hideLoadingProgress();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().error(throwable);
                            getView().hideLoadingProgress();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void refresh(boolean useCache) {
        if (useCache) {
            loadCmsCache();
        }

        // The publish id stored under config key cms_tabMine is formatted into ApiUrls.publishUrl
        // to address the page to fetch.
        String publishId = config.ConfigStore.getString("cms_tabMine");

        String publishUrl = String.format(ApiUrls.publishUrl, publishId);

        // zip waits for one item from each source and pairs them, both requests running on io
        // threads; an error from either fails the whole chain, though loadTabResList already turns
        // its own request errors into empty data.
        Observable.zip(apiService.getPublishData(publishUrl).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                toFunBeans(loadTabResList()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                new BiFunction<BaseDataEntity<Object>, BaseDataEntity2<FunBean>, BaseDataEntity<CmsData>>() {
                    @Override
                    public BaseDataEntity<CmsData> apply(BaseDataEntity<Object> objectBaseDataEntity, BaseDataEntity2<FunBean> funBeanBaseDataEntity2) throws Exception {
                        // Merging is delegated to the CmsCache module, which combines the page
                        // data with the converted function beans into one CmsData entity.
                        return cmsCache.merge(objectBaseDataEntity, funBeanBaseDataEntity2);
                    }
                }
                )
                .compose(handleEverythingResult(false))
                .doOnNext(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> model) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity<CmsData>>() {
                    @Override
                    public void accept(BaseDataEntity<CmsData> entity) throws Exception {
                        if (isViewAttached()) {
                            getView().showCmsData(entity.getData());
                            getView().hideLoadingProgress();
                        }

                        // User info is loaded after the page result in both the success and the
                        // error branch, so a refresh ends with a profile request either way.
                        loadUserInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().error(throwable);
                            getView().hideLoadingProgress();
                        }

                        loadUserInfo();
                    }
                });

    }

    /**
     * Static accessor used from the anonymous consumer in loadUserInfo; it returns the field as
     * is, which is null until loadCmsCache has found the module.
     */
    public static CmsCache getCmsCache(CMSMinePresenter presenter) {
        return presenter.cmsCache;
    }

    /**
     * Converts tab resources into the FunBean shape that merge takes: each resource becomes a
     * function titled by its name and tagged by its id, and its children become items. For
     * example, resource A with two children and resource B with none yield one function, A,
     * holding two items.
     */
    public final Observable<BaseDataEntity2<FunBean>> toFunBeans(Observable<BaseDataEntity2<TabResListModel>> originObservable) {
        return originObservable.map(new Function<BaseDataEntity2<TabResListModel>, BaseDataEntity2<FunBean>>() {
            @Override
            public BaseDataEntity2<FunBean> apply(BaseDataEntity2<TabResListModel> tabResListModelBaseDataEntity2) throws Exception {
                BaseDataEntity2<FunBean> entity2 = new BaseDataEntity2<>();
                // Code and message are copied so the merge step still sees the source status, such
                // as the 1001 set for empty data.
                entity2.setCode(tabResListModelBaseDataEntity2.getCode());
                entity2.setMsg(tabResListModelBaseDataEntity2.getMsg());

                FunBean funBean = new FunBean();

                entity2.setData(funBean);

                List<FunBean.FunctionsBean> fs = new ArrayList<>();
                List<TabResListItemModel> functions = new ArrayList<>();
                // Null data gives an empty loop, so the result still carries a non-null functions
                // list.
                if (tabResListModelBaseDataEntity2.getData() != null) {
                    functions.addAll(tabResListModelBaseDataEntity2.getData().getFunctions());
                }
                for (TabResListItemModel model : functions) {
                    FunBean.FunctionsBean fb = new FunBean.FunctionsBean();
                    fb.setTitle(model.getResName());
                    fb.setFunctionTag(model.getResourceId());

                    // Null children are treated as an empty list; blockingGet returns at once
                    // because fromIterable over an in-memory list emits synchronously.
                    List<FunBean.FunctionsBean.ItemsBean> model1s = Observable.fromIterable(model.getItems() == null ? Collections.<TabResListItemModel>emptyList() : model.getItems())
                            .map(new Function<TabResListItemModel, FunBean.FunctionsBean.ItemsBean>() {
                                @Override
                                public FunBean.FunctionsBean.ItemsBean apply(TabResListItemModel model) throws Exception {

                                    FunBean.FunctionsBean.ItemsBean bean = new FunBean.FunctionsBean.ItemsBean();

                                    bean.setImageUrl(model.getImageUrl());
                                    bean.setLink(model.getLink());
                                    bean.setName(model.getResName());

                                    return bean;
                                }
                            }).toList().blockingGet();

                    fb.setItems(model1s);

                    // A function is kept only when at least one child was mapped, so empty groups
                    // never reach the merge.
                    if (!CollectionUtils.isEmpty(model1s)) {
                        fs.add(fb);
                    }
                }
                funBean.setFunctions(fs);

                return entity2;
            }
        });
    }

    public String getTabInfo() {
        return tabInfo;
    }

    @Override
    public void setTabInfo(String tabInfo) {
        this.tabInfo = tabInfo;
    }
}
