/*
 * Drives the goods-sale screen of a POS app. At start-up it loads and caches ERP and platform
 * settings, the clerk's sale permissions, the pay key and the pay-type list, and registers the
 * device. It then serves the screen's later requests: suspended orders, member lookup and binding,
 * gift rules, and printable bill text. initOrder has to succeed first, because it stores posid and
 * companyid, which the later requests and the bundles sent to the cashier and gift screens read.
 * The member, uid and cellPhone fields are filled mainly through setResultResponse. Each request
 * is composed with handleEverythingResult, and its error handler logs the failure through
 * KidInternal's Kibanaer.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.exception.NoStorePermissionException;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.StringResultResponse;
import com.quarinex.pos.model.SyParamsResponse;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.SystemParamsResponse;
import com.quarinex.pos.model.UpdateUidModel;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.router.Router;

import config.ConfigStore;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function6;
import io.reactivex.functions.Predicate;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import app.login.UserSession;
import config.ApiPaths;
import printer.PrinterHolder;
import melnovio.StorePermissionHelper;
import pos.util.ContextUtils;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;
import callback.ConfirmCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds per-screen sale state in public mutable fields, so the view and other callers can read or
 * overwrite posid, uid, cellPhone and memberInfo directly, not only through the accessors below.
 */
public class PosGoodsSalePresenter extends BSBasePresenterImpl<PosGoodsSaleContract.View> implements PosGoodsSaleContract.GoodsSalePresenter {

    /**
     * Supplies the parallel start-up requests that initOrder zips together. It is torn down in
     * onDestroy before this presenter's own teardown.
     */
    public CommonPresenter commonPresenter = new CommonPresenter();

    public PosApiService posApi;
    public MemberLoginInfo memberInfo;
    public String cellPhone;
    public String suspendListBean;
    /**
     * posid and companyid stay null until initOrder has stored the registration result. Every
     * later request and bundle that uses them reads that null if it runs earlier.
     */
    public String posid;
    public String companyid;
    /**
     * uid is the current member's id. setMemberInfo sends it as the old uid, and getGiftInfo and
     * loadInitData send it as the member id.
     */
    public String uid;
    /**
     * Counts consecutive start-up failures with code -1 across resubscriptions. It is a field
     * rather than a local so it survives each retry. It is reset on success, on a final error, and
     * on any error that is not retried.
     */
    public int retryCount = 0;

    /**
     * The API service is looked up once, so every request in this presenter shares one
     * PosApiService instance.
     */
    public PosGoodsSalePresenter() {
        posApi = ServiceLocator.getService(PosApiService.class);

    }

    /**
     * Start-up sequence. The sign-in shop list comes first, then six calls are zipped into one
     * combined result, and failures with code -1 are retried. On success the view's init runs. On
     * failure the user sees a dialog that either leads to the store settings screen or closes the
     * screen.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initOrder() {
        // The shop-list result is wrapped with Observable.just so it can join the zip as one of
        // six sources. The zip emits only after each of the other five requests has produced its
        // item.
        StorePermissionHelper.INSTANCE.getSignInShopList().flatMap(new Function<BaseAppEntity<SyParamsResponse>, ObservableSource<BaseAppEntity<RegisterDeviceResponse>>>() {
            @Override
            public ObservableSource<BaseAppEntity<RegisterDeviceResponse>> apply(@io.reactivex.annotations.NonNull BaseAppEntity<SyParamsResponse> syParamsResponseBaseAppEntity) throws Exception {
                // 合并初始化所需的各接口结果
                return Observable.zip(commonPresenter.getSystemParams(new StringBuilder("LASTSALEMAN,INTEGRALPROCESSMETHOD,MAXBILLAMOUNT,MAXBILLMONEY,WALLETPAYENABLEPWD,GOODSCARDISENABLEPWDPAY,ISCLEARPROM,BILLMUSTINPUTSALEMAN,JFDXDEFAULTENABLED,JFDXDEFAULTMAXLIMIT,OTHERPAYOUTTIME,OTHERPAYQUERYTIMES,ISNOORDERRETURN,MANUALDISQUOTACHECK,GOODSSALEDISPLAYSTOCK").toString()),
                        commonPresenter.getEmployeePOSOperation(),
                        Observable.just(syParamsResponseBaseAppEntity),
                        commonPresenter.getPayKey(),
                        commonPresenter.getPayTypeList(),
                        commonPresenter.registerDevice(ContextUtils.getDeviceId(getView().provideContext())),
                        new Function6<BaseAppEntity<SystemParamsResponse>,
                                BaseAppEntity<EmployeePosOperationResponse>, BaseAppEntity<SyParamsResponse>, BaseAppEntity<StringResultResponse>,
                                BaseAppEntity<PayTypeListResponse>, BaseAppEntity<RegisterDeviceResponse>, BaseAppEntity<RegisterDeviceResponse>>() {

                            // Folds all six results into registerDeviceEntity, which acts as the
                            // status carrier. Its code and message are overwritten to report
                            // failure, and the settings from each successful part are written to
                            // ConfigStore or PosSettingsHelper along the way. An exception thrown
                            // in here, for example from parseInt, ends the zip with an error
                            // instead of a result.
                            @io.reactivex.annotations.NonNull
                            @Override
                            public BaseAppEntity<RegisterDeviceResponse> apply(@io.reactivex.annotations.NonNull BaseAppEntity<SystemParamsResponse> systemParamsResponseEntity,
                                                                               @io.reactivex.annotations.NonNull BaseAppEntity<EmployeePosOperationResponse> employeePosOperationEntity,
                                                                               @io.reactivex.annotations.NonNull BaseAppEntity<SyParamsResponse> syParamsEntity,
                                                                               @io.reactivex.annotations.NonNull BaseAppEntity<StringResultResponse> stringResultEntity,
                                                                               @io.reactivex.annotations.NonNull BaseAppEntity<PayTypeListResponse> payTypeListEntity,
                                                                               @io.reactivex.annotations.NonNull BaseAppEntity<RegisterDeviceResponse> registerDeviceEntity) throws Exception {
                                // The results are cached only when all six calls report success.
                                // If even one call fails, nothing is cached and the else branch
                                // only sets the error code.
                                if (systemParamsResponseEntity.isSuccessful() && employeePosOperationEntity.isSuccessful() && syParamsEntity.isSuccessful()
                                        && stringResultEntity.isSuccessful() && payTypeListEntity.isSuccessful() && registerDeviceEntity.isSuccessful()) { // 处理result
                                    SystemParamsResponse systemParamsResponse = systemParamsResponseEntity.getContent();
                                    if (systemParamsResponse != null) {
                                        List<SystemParamsInfo> systemParamsInfos = systemParamsResponse.getResult();
                                        // When the list is null or empty, no key is written, so
                                        // values cached by an earlier start-up stay in
                                        // ConfigStore.
                                        if (systemParamsInfos != null && systemParamsInfos.size() > 0) {
                                            // 缓存ERP系统参数
                                            for (SystemParamsInfo systemParamsInfo : systemParamsInfos) {
                                                // Each parameter code maps to exactly one
                                                // ConfigStore key. A code that is requested but has
                                                // no branch here, such as any added to the request
                                                // string later, is silently ignored.
                                                if (TextUtils.equals("LASTSALEMAN", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("lastsaleman", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("INTEGRALPROCESSMETHOD", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("ispoints", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("MAXBILLAMOUNT", systemParamsInfo.getParamCode())) {
                                                    // Single quotes are stripped before storing, so a
                                                    // value of '500' is cached as 500.
                                                    ConfigStore.putString("maxAmount", systemParamsInfo.getParamValue().replace("'", ""));
                                                } else if (TextUtils.equals("MAXBILLMONEY", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("maxMoney", systemParamsInfo.getParamValue().replace("'", ""));
                                                } else if (TextUtils.equals("WALLETPAYENABLEPWD", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("wallPayPass", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("GOODSCARDISENABLEPWDPAY", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("goodsPayPass", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("ISCLEARPROM", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("isClearProm", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("BILLMUSTINPUTSALEMAN", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("mustInput", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("JFDXDEFAULTENABLED", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("pointsOpen", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("JFDXDEFAULTMAXLIMIT", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("pointsMax", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("OTHERPAYOUTTIME", systemParamsInfo.getParamCode())) {
                                                    // The value is stored as an int, so it is parsed
                                                    // here. A non-numeric value throws
                                                    // NumberFormatException, which makes the whole
                                                    // start-up fail rather than skipping this key.
                                                    ConfigStore.putInt("times", Integer.parseInt(systemParamsInfo.getParamValue()));

                                                } else if (TextUtils.equals("OTHERPAYQUERYTIMES", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putInt("numbers", Integer.parseInt(systemParamsInfo.getParamValue()));
                                                } else if (TextUtils.equals("MANUALDISQUOTACHECK", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("handcheck", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("ISNOORDERRETURN", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("isOpen", systemParamsInfo.getParamValue());
                                                } else if (TextUtils.equals("GOODSSALEDISPLAYSTOCK", systemParamsInfo.getParamCode())) {
                                                    ConfigStore.putString("isPlayStock", systemParamsInfo.getParamValue());
                                                }
                                            }
                                        }

                                    } else {
                                        // Each missing content block overwrites code and message
                                        // with -2. When several blocks are missing, the message of
                                        // the last one checked is the one returned.
                                        registerDeviceEntity.setCode("-2");
                                        registerDeviceEntity.setMessage("获取ERP系统参数失败");
                                    }
                                    EmployeePosOperationResponse employeePosOperationResponse = employeePosOperationEntity.getContent();
                                    if (employeePosOperationResponse != null) {
                                        List<EmployeePosOperationResponse.ResultBean> resultBeans = employeePosOperationResponse.getResult();
                                        // All three permission flags are cleared before the loop.
                                        // A permission missing from this response therefore ends
                                        // up false instead of keeping a value cached by an earlier
                                        // session.
                                        ConfigStore.putBoolean("yjfzp", false);
                                        ConfigStore.putBoolean("dpzk", false);
                                        ConfigStore.putBoolean("zdzk", false);
                                        if (resultBeans != null && resultBeans.size() > 0) {
                                            // 缓存营业员操作权限
                                            for (EmployeePosOperationResponse.ResultBean resultBean : resultBeans) {
                                                // Only resource codes SALE117, SALE114 and SALE115
                                                // are recognised. Duplicates just set the same flag
                                                // to true again.
                                                if (TextUtils.equals("SALE117", resultBean.getResourceCode())) {
                                                    ConfigStore.putBoolean("yjfzp", true);
                                                } else if (TextUtils.equals("SALE114", resultBean.getResourceCode())) {
                                                    ConfigStore.putBoolean("dpzk", true);
                                                } else if (TextUtils.equals("SALE115", resultBean.getResourceCode())) {
                                                    ConfigStore.putBoolean("zdzk", true);
                                                }
                                            }
                                        }
                                    } else {
                                        registerDeviceEntity.setCode("-2");
                                        registerDeviceEntity.setMessage("获取营业员权限失败");
                                    }

                                    SyParamsResponse syParamsResponse = syParamsEntity.getContent();
                                    if (syParamsResponse != null) {
                                        SyParamsResponse.ResultBean resultBeans = syParamsResponse.getResult();
                                        if (resultBeans != null) {
                                            // These five platform settings are cached as raw
                                            // strings. A null result block leaves the previously
                                            // stored values untouched.
                                            ConfigStore.putString("patchCodePerfix", resultBeans.getPatchCodePerfix());
                                            ConfigStore.putString("IsShowSpuChildGoods", resultBeans.getIsShowSpuChildGoods());
                                            ConfigStore.putString("chkInventory", resultBeans.getChkInventory());
                                            ConfigStore.putString("ISKEEPDEPOSIT", resultBeans.getISKEEPDEPOSIT());
                                            ConfigStore.putString("ISSigninControlShop", resultBeans.getISSigninControlShop());
                                        }
                                    } else {
                                        registerDeviceEntity.setCode("-2");
                                        registerDeviceEntity.setMessage("获取中台系统参数失败");
                                    }

                                    StringResultResponse stringResultResponse = stringResultEntity.getContent();
                                    if (stringResultResponse != null) {
                                        String response = stringResultResponse.getResult();
                                        // The pay key is written back into the stored POS settings
                                        // model only when it is non-empty, so an empty result
                                        // keeps the key already saved.
                                        if (!TextUtils.isEmpty(response)) {
                                            PosSettingModel posSettingModel = PosSettingsHelper.getPosSettingModel();
                                            posSettingModel.setPayKey(response);
                                            PosSettingsHelper.setPosSettingModel(posSettingModel);
                                        }
                                    } else {
                                        registerDeviceEntity.setCode("-2");
                                        registerDeviceEntity.setMessage("支付密钥为空");
                                    }

                                    PayTypeListResponse listResp = payTypeListEntity.getContent();
                                    // The pay-type list is cached as a fastjson string without a
                                    // null check, unlike the other sections.
                                    ConfigStore.putString("payTypeList", JSON.toJSONString(listResp));

                                    // The registration result supplies posid and companyid. These
                                    // values are read by resetOrder, setMemberInfo, getGiftInfo,
                                    // loadInitData and navigationCashier.
                                    RegisterDeviceResponse response = registerDeviceEntity.getContent();
                                    if (response != null) {
                                        RegisterDeviceModel registerDeviceModel = response.getResult();
                                        if (registerDeviceModel != null) {
                                            posid = registerDeviceModel.getMacCode();
                                            companyid = registerDeviceModel.getCompanyCode();
                                        }
                                    } else {
                                        registerDeviceEntity.setCode("-2");
                                        registerDeviceEntity.setMessage("注册设备失败");
                                    }

                                } else {
                                    // If any of the six calls reports an expired login, the code
                                    // becomes 1008. Otherwise it becomes -1, which is the only
                                    // code the retryWhen below retries.
                                    if (systemParamsResponseEntity.isExpireLogin() || employeePosOperationEntity.isExpireLogin() || syParamsEntity.isExpireLogin()
                                            || stringResultEntity.isExpireLogin() || payTypeListEntity.isExpireLogin() || registerDeviceEntity.isExpireLogin()) {
                                        registerDeviceEntity.setCode("1008");
                                    } else {
                                        registerDeviceEntity.setCode("-1");
                                    }

                                    registerDeviceEntity.setMessage("初始化接口失败");
                                }
                                // The same registerDeviceEntity instance is always returned,
                                // whether it keeps its original code or carries -2, -1 or 1008.
                                return registerDeviceEntity;
                            }
                        });
            }
        })
                .compose(this.<BaseAppEntity<RegisterDeviceResponse>>handleEverythingResult("加载中..."))
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Observable<Throwable> throwableObservable) throws Exception {

                        // Each upstream error decides whether the whole chain, including the
                        // shop-list request, is subscribed again. Emitting a value resubscribes,
                        // while emitting an error ends the chain.
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {

                            @Override
                            public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                if (throwable instanceof KResultException) {

                                    // The count goes up for every KResultException, whatever its
                                    // code.
                                    retryCount++;
                                    if (TextUtils.equals("-1", ((KResultException) throwable).getCode())) {

                                        // The chain allows at most three resubscriptions. With
                                        // failures 1, 2 and 3 the count is 1, 2 and 3, so each is
                                        // retried. On the fourth failure the count is 4 and the
                                        // error reaches the subscriber.
                                        if (retryCount <= 3) {

                                            return Observable.just(1);
                                        } else {

                                            return Observable.error(throwable);
                                        }
                                    }
                                    // Any other result code is not retried, and the counter is
                                    // cleared so the next start-up begins at zero.
                                    retryCount = 0;
                                    return Observable.error(throwable);
                                } else {

                                    retryCount = 0;
                                    return Observable.error(throwable);

                                }

                            }
                        });
                    }
                })
                .subscribe(new Consumer<BaseAppEntity<RegisterDeviceResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<RegisterDeviceResponse> ent) throws Exception {
                        // The counter is cleared so that a later initOrder call gets its full
                        // three retries again.
                        retryCount = 0;
                        getView().init();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        retryCount = 0;
                        // Every final start-up error is logged under one fixed label rather than
                        // an API path.
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), "组合参数异常"));
                        // A missing store permission gets its own dialog. Confirming it clears the
                        // stored department and opens the POS settings screen instead of closing
                        // this one.
                        if (throwable instanceof NoStorePermissionException) {
                            getView().showErrorDialog(BaseConfirmDialog.newInstance("提示", throwable.getMessage(), false, false, "确定", "", new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    StorePermissionHelper.INSTANCE.clearPosSettingDept();
                                    Router.getInstance().build("possetting").navigation(getView().provideContext());
                                }

                                @Override
                                public void onCancel() {

                                }
                            }));
                            return;
                        }
                        // For every other error, confirming the dialog closes the sale screen,
                        // because it cannot work without the start-up data.
                        getView().showErrorDialog(BaseConfirmDialog.newInstance("提示", throwable.getMessage(), false, false, "确定", "", new ConfirmCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                getView().finishActivity();
                            }
                        }));
                    }
                });

    }

    /**
     * Fetches suspended orders for this platform, department and registered posid. It shows them
     * only when the list is non-empty; a null or empty list shows a notice instead.
     */
    @Override
    public void resetOrder() {

        posApi.getDiaoDanList(ApiPaths.SUSPEND_LIST_PATH, UserSession.getInstance().getPlatformNum(), PosSettingsHelper.getPosSettingModel().getDeptCode(), posid)
                .compose(this.<BApiDataEntity4<DiaoDanResponse>>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<DiaoDanResponse>>() {
                    @Override
                    public void accept(BApiDataEntity4<DiaoDanResponse> response) throws Exception {
                        if (response.getData() != null && response.getData().getSuspendList() != null && response.getData().getSuspendList().size() > 0) {
                            getView().executeOpenOrder(response.getData());

                        } else {
                            getView().showToast("暂无调单数据");
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.SUSPEND_LIST_PATH));
                        getView().showToast(throwable.getMessage());
                    }
                });


    }

    /**
     * Moves the server-side order session from the current uid to the new member's uid. It does
     * not update the uid field itself, so the caller has to store the new member separately, for
     * example through setResultResponse.
     */
    @Override
    public void setMemberInfo(final MemberLoginInfo memberInfo) {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("renterid", UserSession.getInstance().getPlatformNum());
        requestMap.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        requestMap.put("posid", posid);
        // olduid is read from the uid field before any change, so this call sends the member that
        // was active before the new one.
        requestMap.put("olduid", uid);
        requestMap.put("newuid", memberInfo.getUid());
        requestMap.put("cashier", UserSession.getInstance().getLsLoginInfoModel().getUserId());


        posApi.postUidUpdate(ApiPaths.UPDATE_UID_PATH, requestMap)
                .compose(this.<BApiDataEntity4<UpdateUidModel>>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<UpdateUidModel>>() {
                    @Override
                    public void accept(BApiDataEntity4<UpdateUidModel> model) throws Exception {
                        getView().initMemberResult(memberInfo, true);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.UPDATE_UID_PATH));
                        // Result code 13587 is treated like success and completes the member
                        // change on the view. Any other error is only logged, and the view is not
                        // told.
                        if (throwable instanceof KResultException && TextUtils.equals("13587", ((KResultException) throwable).getCode())) {

                            getView().initMemberResult(memberInfo, true);
                        }
                    }
                });
    }

    /**
     * Asks for gift-sale rules for the current member. When there are rules, it opens the gift
     * selection screen with them; otherwise it goes straight to the cashier with no order id.
     */
    @Override
    public void getGiftInfo() {


        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("renterid", UserSession.getInstance().getPlatformNum());
        requestMap.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        requestMap.put("posid", posid);
        requestMap.put("uid", uid);
        posApi.postGiftSaleList(ApiPaths.GIFT_SALE_PATH, requestMap)
                .compose(this.<BApiDataEntity4<PosGiftSaleResponse>>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<PosGiftSaleResponse>>() {
                    @Override
                    public void accept(BApiDataEntity4<PosGiftSaleResponse> model) throws Exception {
                        PosGiftSaleResponse posGiftSaleResponse = model.getData();
                        if (posGiftSaleResponse != null) {
                            List<PosGiftSaleResponse.RuleListBean> ruleList = posGiftSaleResponse.getRuleList();
                            if (ruleList != null && ruleList.size() > 0) {
                                for (PosGiftSaleResponse.RuleListBean ruleListBean : ruleList) {
                                    // SKU lists are cleared on the same objects that
                                    // model.getData() returns. The giftSale bundle entry below is
                                    // therefore serialised without them.
                                    ruleListBean.setSkuList(null);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", uid);
                                bundle.putString("posid", posid);
                                bundle.putString("companyid", companyid);
                                bundle.putSerializable("memberinfo", memberInfo);
                                bundle.putSerializable("giftSale", model.getData());
                                // This bundle carries the same uid, posid, companyid and
                                // memberinfo keys as navigationCashier, plus the gift rules.
                                Router.getInstance().build("goodgiftdistributionsselect").with(bundle).navigation(getView().provideContext());
                            } else {

                                // Both an empty rule list and missing data fall through to the
                                // cashier without an order id.
                                navigationCashier(null);
                            }


                        } else {
                            navigationCashier(null);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.GIFT_SALE_PATH));
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Returns the INTEGRALPROCESSMETHOD value cached by initOrder. It is null or stale until
     * initOrder has cached it.
     */
    public String getIsJiFen() {
        return ConfigStore.getString("ispoints");
    }

    /**
     * Looks up a member by code in the current department. Whatever goes wrong, the view is called
     * with the code, so it can always clear its waiting state.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getMemberInfo(final String memberCode) {
        posApi.getMemberInfo(ApiPaths.MEMBER_INFO_PATH, PosSettingsHelper.getPosSettingModel().getDeptCode(), memberCode)
                .compose(this.<BaseDataEntity6<MemberLoginInfo>>handleEverythingResult(true))
                .filter(new Predicate<BaseDataEntity6<MemberLoginInfo>>() {
                    @Override
                    public boolean test
                            (BaseDataEntity6<MemberLoginInfo> resultResponseBApiDataEntity) throws
                            Exception {


                        // A response the server marks as unsuccessful is turned into an error
                        // here, so it reaches the error consumer instead of the map.
                        if (!resultResponseBApiDataEntity.isSuccessful()) {
                            throw new KResultException(resultResponseBApiDataEntity.getCode(), resultResponseBApiDataEntity.getMsg());
                        }

                        return true;
                    }
                })
                .map(new Function<BaseDataEntity6<MemberLoginInfo>, MemberLoginInfo>() {
                    @Override
                    public MemberLoginInfo apply(BaseDataEntity6<MemberLoginInfo> resultResponseBApiDataEntity) throws Exception {
                        // RxJava 2 rejects a null value from map. A response without data
                        // therefore also lands in the error consumer, which reports null just like
                        // the else branch.
                        return resultResponseBApiDataEntity.getData();

                    }

                })
                .subscribe(new Consumer<MemberLoginInfo>() {
                    @Override
                    public void accept(MemberLoginInfo data) throws Exception {
                        if (data != null) {
                            getView().updateMemberInfo(data, memberCode);
                        } else {
                            getView().updateMemberInfo(null, memberCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.MEMBER_INFO_PATH));
                        getView().updateMemberInfo(null, memberCode);
                    }
                });

    }

    /**
     * This is true only when the cached LASTSALEMAN parameter is exactly "1". A missing value or
     * any other value, such as "0", gives false.
     */
    public boolean isUse() {
        return TextUtils.equals(ConfigStore.getString("lastsaleman"), "1");

    }


    /**
     * Calls the init-data path with the current uid and cellPhone. Any successful response makes
     * the view re-initialise, whatever its content.
     */
    @Override
    public void loadInitData() {

        // cellPhone may hold a real name, a mobile number or a uid, depending on which one
        // setResultResponse found first.
        posApi.getMemberBindCheck(ApiPaths.INIT_DATA_PATH, UserSession.getInstance().getPlatformNum(),
                PosSettingsHelper.getPosSettingModel().getDeptCode(), posid, uid, cellPhone)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 posCashierBaseResponse) throws Exception {
                        getView().reInit();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.INIT_DATA_PATH));
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    /**
     * Requests printable text for a bill and sends it to the printer. The request is signed, and
     * an empty text shows a toast instead of printing.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryMember(String billNumber) {

        // A single timestamp is taken once, so the signed map and the request body carry the same
        // value.
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>();
        map.put("billNumber", billNumber);
        map.put("platformNum", UserSession.getInstance().getPlatformNum());
        map.put("saleTag", "0");
        map.put("deptCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        map.put("overType", "1");
        map.put("owner", "ztxx");
        map.put("billMode", "3");
        map.put("timestamp", timestamp);

        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(UserSession.getInstance().getPlatformNum());
        request.setBillNumber(billNumber);
        request.setSaleTag(0);
        request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setOverType(1);
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setTimestamp(timestamp);
        // The signature is computed over the string map, which mirrors the request fields.
        // Changing a field in the request without changing it in the map would make the signature
        // cover different values from those sent.
        request.setSign(SignUtils.sign(map));

        posApi.postPrintText(ApiPaths.PRINT_TEXT_PATH, request).compose(this.<BaseAppEntity<GetPrintTextResponse>>handleEverythingResult(true)).
                map(new Function<BaseAppEntity<GetPrintTextResponse>, GetPrintTextResponse>() {
                    @Override
                    public GetPrintTextResponse apply(BaseAppEntity<GetPrintTextResponse> getPrintTextResponseBApiDataEntity) throws Exception {
                        // A server failure becomes a KResultException here. A null content also
                        // ends in the error consumer, because RxJava 2 does not allow null map
                        // results.
                        if (!getPrintTextResponseBApiDataEntity.isSuccessful()) {
                            throw new KResultException(getPrintTextResponseBApiDataEntity.getCode(), getPrintTextResponseBApiDataEntity.getMessage());
                        }
                        return getPrintTextResponseBApiDataEntity.getContent();
                    }
                }).subscribe(new Consumer<GetPrintTextResponse>() {
            @Override
            public void accept(GetPrintTextResponse response) throws Exception {
                // Printing happens only when the text is non-empty; empty text gives a toast
                // instead.
                if (!TextUtils.isEmpty(response.getResult())) {
                    PrinterHolder.getPrinter().printText(response.getResult(), LocationType.LEFT, false, 24);
                } else {
                    getView().showToast("获取打印内容失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PRINT_TEXT_PATH));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Opens the cashier screen with the current member context. The orderid key is added only when
     * an order id is given, so a null id leaves the key out of the bundle.
     */
    @Override
    public void navigationCashier(String orderid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("posid", posid);
        bundle.putString("companyid", companyid);
        bundle.putSerializable("memberinfo", memberInfo);
        if (orderid != null) {
            bundle.putString("orderid", orderid);
        }
        Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
    }

    /**
     * The shared common presenter is released before this presenter's own teardown.
     */
    @Override
    public void onDestroy() {
        if (commonPresenter != null) {
            commonPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public MemberLoginInfo getResultResponse() {
        return memberInfo;
    }

    /**
     * Stores the member and derives uid and a display value from it. A null member clears
     * memberInfo but leaves uid and cellPhone as they were.
     */
    public void setResultResponse(final MemberLoginInfo resultResponse) {
        this.memberInfo = resultResponse;
        if (resultResponse != null) {
            setUid(resultResponse.getUid());

            // cellPhone is filled by the first non-empty value among real name, mobile and uid.
            // For a member with an empty name and a mobile number, it gets the mobile number. If
            // all three are empty, the previous cellPhone stays.
            if (!TextUtils.isEmpty(resultResponse.getRealName())) {
                setCellPhone(resultResponse.getRealName());
            } else if (!TextUtils.isEmpty(resultResponse.getMobile())) {
                setCellPhone(resultResponse.getMobile());
            } else if (!TextUtils.isEmpty(resultResponse.getUid())) {
                setCellPhone(resultResponse.getUid());
            }
        }
    }

    /**
     * Only held for callers; nothing in this class reads it apart from this getter.
     */
    public String getSuspendListBean() {
        return suspendListBean;
    }

    public void setSuspendListBean(String suspendListBean) {
        this.suspendListBean = suspendListBean;
    }


    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    /**
     * Returns null until initOrder has stored the registration result.
     */
    public String getPosid() {
        return posid;
    }


    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }


    public String getUid() {
        return uid;
    }

    /**
     * Sets only the uid field. memberInfo and cellPhone are not updated to match.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
}
