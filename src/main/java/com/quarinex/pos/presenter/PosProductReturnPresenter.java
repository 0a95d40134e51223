/*
 * Drives the product-return screen: it loads and caches the settings the screen needs, then serves
 * the screen's member lookup, member binding, suspended-order, return confirmation, receipt
 * reprint and navigation requests. initReturnPage chains a store-permission lookup into six
 * parallel backend calls. It writes their results into ConfigStore, PosSettingsHelper and the
 * posId and companyId fields, then tells the view to init. The other methods read those fields and
 * the member state held in uid, cellPhone and memberLoginInfo, so until initReturnPage has
 * succeeded and setResultResponse or setUid has run, those requests carry null ids. Failures are
 * logged with a tag, and results reach the view through toasts, dialogs or view callbacks.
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

import app.common2.MediaUtils;
import app.pos.api.PosApiService;
import callback.ConfirmCallback;
import config.ConfigStore;
import config.ApiPaths;
import app.net.KidInternal;
import app.login.UserSession;
import printer.PrinterHolder;
import app.service.ServiceLocator;
import melnovio.StorePermissionHelper;
import pos.util.ContextUtils;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function6;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the return screen. Its public fields are shared by the view and every method
 * below, and they stay null until initReturnPage, the setters or setResultResponse fill them.
 */
public class PosProductReturnPresenter extends BSBasePresenterImpl<PosProductReturnContract.View> implements PosProductReturnContract.PosProductReturnPresenter2 {

    /**
     * Current member uid, set through setUid or setResultResponse. It is sent as the old uid when
     * binding a new member and passed to the gift and cashier screens.
     */
    public String uid;
    /**
     * Device code taken from the registration result's MacCode in initReturnPage. It stays null
     * until that succeeds, and later requests and screens receive it as posid.
     */
    public String posId;
    /**
     * Plain string kept only for the view through its getter and setter; nothing in this class
     * reads it.
     */
    public String suspendListBean;
    /**
     * Company code from the same registration result as posId, forwarded to the gift and cashier
     * screens.
     */
    public String companyId;
    /**
     * Member label sent by confirmReturn. setResultResponse fills it with the member's real name,
     * else the mobile, else the uid.
     */
    public String cellPhone;
    /**
     * Member chosen for this return. It is read when building the gift and cashier screen bundles,
     * and replaced as a whole by setResultResponse.
     */
    public MemberLoginInfo memberLoginInfo;
    /**
     * Counts consecutive KResultException failures of initReturnPage. The retry handler repeats
     * while it is at most 3, and every terminal path sets it back to 0, so the next load starts
     * fresh.
     */
    public int retryCount = 0;

    /**
     * Backend service looked up once, when the presenter is constructed.
     */
    public PosApiService api = ServiceLocator.getService(PosApiService.class);
    /**
     * Supplies the shared init requests zipped in initReturnPage; it is destroyed together with
     * this presenter in onDestroy.
     */
    public CommonPresenter commonPresenter = new CommonPresenter();

    /**
     * Loads everything the return screen depends on. First comes the signed-in shop list, which
     * may fail with NoStorePermissionException; then six requests run in parallel, and their
     * results are merged into one RegisterDeviceResponse entity. The combiner caches the settings
     * and rewrites that entity's code and message to report any problem. The whole chain is
     * repeated for failures with code -1, and ends with the view's init on success or an error
     * dialog on failure.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initReturnPage() {
        // Parameter codes requested from getSystemParams as one comma-separated string. Each of
        // the fifteen codes has a matching branch in the loop that caches the returned values, so
        // a code added here needs a branch there too.
        String functs = "LASTSALEMAN,INTEGRALPROCESSMETHOD,MAXBILLAMOUNT,MAXBILLMONEY,WALLETPAYENABLEPWD,GOODSCARDISENABLEPWDPAY,ISCLEARPROM,BILLMUSTINPUTSALEMAN,JFDXDEFAULTENABLED,JFDXDEFAULTMAXLIMIT,OTHERPAYOUTTIME,OTHERPAYQUERYTIMES,ISNOORDERRETURN,MANUALDISQUOTACHECK,GOODSSALEDISPLAYSTOCK";

        // The parallel calls start only after the shop-list request emits. Its entity is passed
        // into the zip through Observable.just so the combiner can check it along with the others.
        StorePermissionHelper.INSTANCE.getSignInShopList().flatMap(new Function<BaseAppEntity<SyParamsResponse>, ObservableSource<BaseAppEntity<RegisterDeviceResponse>>>() {
            @Override
            public ObservableSource<BaseAppEntity<RegisterDeviceResponse>> apply(@io.reactivex.annotations.NonNull BaseAppEntity<SyParamsResponse> syParamsResponseBaseAppEntity) throws Exception {
                // zip waits for the first item of each of the six sources and hands them to the
                // combiner together. If any source errors, the whole zip errors and the combiner
                // never runs. getView() is called when the flatMap runs, so the view must still be
                // attached at that point.
                return Observable.zip(commonPresenter.getSystemParams(functs),
                        commonPresenter.getEmployeePOSOperation(),
                        Observable.just(syParamsResponseBaseAppEntity),
                        commonPresenter.getPayKey(),
                        commonPresenter.getPayTypeList(),
                        commonPresenter.registerDevice(ContextUtils.getDeviceId(getView().provideContext())),
                        new Function6<BaseAppEntity<SystemParamsResponse>,
                                BaseAppEntity<EmployeePosOperationResponse>,
                                BaseAppEntity<SyParamsResponse>,
                                BaseAppEntity<StringResultResponse>,
                                BaseAppEntity<PayTypeListResponse>,
                                BaseAppEntity<RegisterDeviceResponse>,
                                BaseAppEntity<RegisterDeviceResponse>>() {
                            @NonNull
                            @Override
                            public BaseAppEntity<RegisterDeviceResponse> apply(@NonNull BaseAppEntity<SystemParamsResponse> systemParamsResponseBaseAppEntity,
                                                                               @NonNull BaseAppEntity<EmployeePosOperationResponse> employeePosOperationResponseBaseAppEntity,
                                                                               @NonNull BaseAppEntity<SyParamsResponse> syParamsResponseBaseAppEntity,
                                                                               @NonNull BaseAppEntity<StringResultResponse> stringResultResponseBaseAppEntity,
                                                                               @NonNull BaseAppEntity<PayTypeListResponse> payTypeListResponseBaseAppEntity,
                                                                               @NonNull BaseAppEntity<RegisterDeviceResponse> registerDeviceResponseBaseAppEntity) throws Exception {
                                // Caching happens only when all six entities are successful;
                                // otherwise only the registration entity's code and message
                                // change. That registration entity is what the combiner returns,
                                // so its code carries the outcome of every call.
                                if (systemParamsResponseBaseAppEntity.isSuccessful()
                                        && employeePosOperationResponseBaseAppEntity.isSuccessful()
                                        && syParamsResponseBaseAppEntity.isSuccessful()
                                        && stringResultResponseBaseAppEntity.isSuccessful()
                                        && payTypeListResponseBaseAppEntity.isSuccessful()
                                        && registerDeviceResponseBaseAppEntity.isSuccessful()) {

                                    // A null system-params body marks the result -2. A null or
                                    // empty result list just caches nothing.
                                    SystemParamsResponse content = systemParamsResponseBaseAppEntity.getContent();
                                    if (content != null) {
                                        List<SystemParamsInfo> result = content.getResult();
                                        if (result != null && result.size() > 0) {
                                            for (SystemParamsInfo bean : result) {
                                                // Each returned code is matched against the
                                                // requested list and stored under its own
                                                // ConfigStore key; codes not listed here are
                                                // ignored.
                                                if (TextUtils.equals("LASTSALEMAN", bean.getParamCode())) {
                                                    ConfigStore.putString("lastsaleman", bean.getParamValue());
                                                } else if (TextUtils.equals("INTEGRALPROCESSMETHOD", bean.getParamCode())) {
                                                    // Stored under ispoints; getIsJiFen reads it back
                                                    // for the gift screen's isPoint value.
                                                    ConfigStore.putString("ispoints", bean.getParamValue());
                                                } else if (TextUtils.equals("MAXBILLAMOUNT", bean.getParamCode())) {
                                                    // Single quotes are stripped before storing, so a
                                                    // returned value of '500' is saved as 500;
                                                    // MAXBILLMONEY below is handled the same way.
                                                    ConfigStore.putString("maxAmount", bean.getParamValue().replace("'", ""));
                                                } else if (TextUtils.equals("MAXBILLMONEY", bean.getParamCode())) {
                                                    ConfigStore.putString("maxMoney", bean.getParamValue().replace("'", ""));
                                                } else if (TextUtils.equals("WALLETPAYENABLEPWD", bean.getParamCode())) {
                                                    ConfigStore.putString("wallPayPass", bean.getParamValue());
                                                } else if (TextUtils.equals("GOODSCARDISENABLEPWDPAY", bean.getParamCode())) {
                                                    ConfigStore.putString("goodsPayPass", bean.getParamValue());
                                                } else if (TextUtils.equals("ISCLEARPROM", bean.getParamCode())) {
                                                    ConfigStore.putString("isClearProm", bean.getParamValue());
                                                } else if (TextUtils.equals("BILLMUSTINPUTSALEMAN", bean.getParamCode())) {
                                                    ConfigStore.putString("mustInput", bean.getParamValue());
                                                } else if (TextUtils.equals("JFDXDEFAULTENABLED", bean.getParamCode())) {
                                                    ConfigStore.putString("pointsOpen", bean.getParamValue());
                                                } else if (TextUtils.equals("JFDXDEFAULTMAXLIMIT", bean.getParamCode())) {
                                                    ConfigStore.putString("pointsMax", bean.getParamValue());
                                                } else if (TextUtils.equals("OTHERPAYOUTTIME", bean.getParamCode())) {
                                                    // Parsed with Integer.parseInt. A value that is not
                                                    // an integer throws NumberFormatException inside the
                                                    // combiner, which errors the stream instead of
                                                    // producing a coded result; OTHERPAYQUERYTIMES below
                                                    // behaves the same.
                                                    ConfigStore.putInt("times", Integer.parseInt(bean.getParamValue()));
                                                } else if (TextUtils.equals("OTHERPAYQUERYTIMES", bean.getParamCode())) {
                                                    ConfigStore.putInt("numbers", Integer.parseInt(bean.getParamValue()));
                                                } else if (TextUtils.equals("MANUALDISQUOTACHECK", bean.getParamCode())) {
                                                    ConfigStore.putString("handcheck", bean.getParamValue());
                                                } else if (TextUtils.equals("ISNOORDERRETURN", bean.getParamCode())) {
                                                    ConfigStore.putString("isOpen", bean.getParamValue());
                                                } else if (TextUtils.equals("GOODSSALEDISPLAYSTOCK", bean.getParamCode())) {//商品详情库存开关
                                                    ConfigStore.putString("isPlayStock", "0");
                                                }
                                            }
                                        }
                                    } else {
                                        // Later checks may overwrite this code and message. When
                                        // several parts are missing, the entity reports the last
                                        // one checked, in the order: system params, employee
                                        // permissions, shop params, pay key, registration.
                                        registerDeviceResponseBaseAppEntity.setCode("-2");
                                        registerDeviceResponseBaseAppEntity.setMessage("获取ERP系统参数失败");
                                    }

                                    EmployeePosOperationResponse employeePosOperationResponse = employeePosOperationResponseBaseAppEntity.getContent();
                                    if (employeePosOperationResponse != null) {
                                        List<EmployeePosOperationResponse.ResultBean> result = employeePosOperationResponse.getResult();
                                        //默认全都false
                                        ConfigStore.putBoolean("yjfzp", false);
                                        ConfigStore.putBoolean("dpzk", false);
                                        ConfigStore.putBoolean("zdzk", false);
                                        ConfigStore.putBoolean("order", false);
                                        ConfigStore.putBoolean("normal", false);
                                        if (result != null && result.size() > 0) {
                                            for (EmployeePosOperationResponse.ResultBean bean : result) {
                                                // Each matching resource code switches one flag on.
                                                // Codes are compared as stored, and a code not
                                                // listed leaves the flags untouched.
                                                if (TextUtils.equals("SALE117", bean.getResourceCode())) {
                                                    ConfigStore.putBoolean("yjfzp", true);
                                                } else if (TextUtils.equals("SALE114", bean.getResourceCode())) {
                                                    ConfigStore.putBoolean("dpzk", true);
                                                } else if (TextUtils.equals("SALE115", bean.getResourceCode())) {
                                                    ConfigStore.putBoolean("zdzk", true);
                                                } else if (TextUtils.equals("REFUND110", bean.getResourceCode())) {//按单退货开关
                                                    ConfigStore.putBoolean("order", true);
                                                } else if (TextUtils.equals("REFUND111", bean.getResourceCode())) {//普通退货开关
                                                    ConfigStore.putBoolean("normal", true);
                                                }
                                            }
                                            //如果没有退货权限  则提示
                                            if (!ConfigStore.getBoolean("order", false)
                                                    && !ConfigStore.getBoolean("normal", false)) {
                                                registerDeviceResponseBaseAppEntity.setCode("-3");
                                                registerDeviceResponseBaseAppEntity.setMessage("无按单退货和普通退货权限");
                                            }
                                        }

                                    } else {
                                        registerDeviceResponseBaseAppEntity.setCode("-2");
                                        registerDeviceResponseBaseAppEntity.setMessage("获取营业员权限失败");
                                    }

                                    // The shop params here are the entity that was passed through
                                    // from the shop-list request ahead of the zip.
                                    SyParamsResponse syParamsResponse = syParamsResponseBaseAppEntity.getContent();
                                    if (syParamsResponse != null) {
                                        SyParamsResponse.ResultBean result = syParamsResponse.getResult();
                                        if (result != null) {
                                            // Four shop-level settings are copied into ConfigStore
                                            // under their own field names; nothing is written when
                                            // the result body is null.
                                            ConfigStore.putString("patchCodePerfix", result.getPatchCodePerfix());
                                            ConfigStore.putString("IsShowSpuChildGoods", result.getIsShowSpuChildGoods());
                                            ConfigStore.putString("chkInventory", result.getChkInventory());
                                            ConfigStore.putString("ISKEEPDEPOSIT", result.getISKEEPDEPOSIT());
                                        }
                                    } else {
                                        registerDeviceResponseBaseAppEntity.setCode("-2");
                                        registerDeviceResponseBaseAppEntity.setMessage("获取中台系统参数失败");
                                    }

                                    StringResultResponse stringResultResponse = stringResultResponseBaseAppEntity.getContent();
                                    if (stringResultResponse != null) {
                                        if (!TextUtils.isEmpty(stringResultResponse.getResult())) {
                                            // The pay key replaces the one in the stored
                                            // PosSettingModel by reading, changing and writing the
                                            // model back. An empty key leaves the stored model as
                                            // it was.
                                            PosSettingModel posSettingModel = PosSettingsHelper.getPosSettingModel();
                                            posSettingModel.setPayKey(stringResultResponseBaseAppEntity.getContent().getResult());
                                            PosSettingsHelper.setPosSettingModel(posSettingModel);
                                        }
                                    } else {
                                        registerDeviceResponseBaseAppEntity.setCode("-2");
                                        registerDeviceResponseBaseAppEntity.setMessage("支付密钥为空");
                                    }

                                    //缓存支付方式
                                    ConfigStore.putString("payTypeList", JSON.toJSONString(payTypeListResponseBaseAppEntity.getContent()));

                                    // The registration body is both the returned entity's content
                                    // and the source of the device and company ids.
                                    RegisterDeviceResponse content1 = registerDeviceResponseBaseAppEntity.getContent();
                                    if (content1 != null) {
                                        RegisterDeviceModel result = content1.getResult();
                                        if (result != null) {
                                            // posId and companyId are assigned inside the
                                            // combiner, so both are set before the view's init
                                            // callback runs.
                                            posId = result.getMacCode();
                                            companyId = result.getCompanyCode();
                                        }
                                    } else {
                                        registerDeviceResponseBaseAppEntity.setCode("-2");
                                        registerDeviceResponseBaseAppEntity.setMessage("注册设备失败");
                                    }
                                } else {
                                    // When any call reports an expired login the code becomes
                                    // 1008; otherwise it becomes -1, which is the only code the
                                    // retry handler repeats.
                                    if (systemParamsResponseBaseAppEntity.isExpireLogin()
                                            || employeePosOperationResponseBaseAppEntity.isExpireLogin()
                                            || syParamsResponseBaseAppEntity.isExpireLogin()
                                            || stringResultResponseBaseAppEntity.isExpireLogin()
                                            || payTypeListResponseBaseAppEntity.isExpireLogin()
                                            || registerDeviceResponseBaseAppEntity.isExpireLogin()) {
                                        registerDeviceResponseBaseAppEntity.setCode("1008");
                                    } else {
                                        registerDeviceResponseBaseAppEntity.setCode("-1");
                                    }
                                    registerDeviceResponseBaseAppEntity.setMessage("初始化接口失败");
                                }
                                // The same registration entity is emitted whatever happened, with
                                // its code and message possibly rewritten above.
                                return registerDeviceResponseBaseAppEntity;
                            }
                        });
            }
        }).compose(handleEverythingResult("加载中..."))
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Observable<Throwable> throwableObservable) throws Exception {
                        // Each upstream error arrives here. Emitting an item resubscribes the
                        // whole chain from the shop-list request; emitting an error ends it. For
                        // repeated -1 failures, retryCount goes 1, 2, 3 and a retry is emitted
                        // each time; on the fourth failure it is 4 and the error passes on, giving
                        // four attempts at most.
                        return throwableObservable
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                        if (throwable instanceof KResultException) {
                                            retryCount++;
                                            if (TextUtils.equals("-1", ((KResultException) throwable).getCode())) {
                                                return retryCount <= 3 ? Observable.just(1) : Observable.<Integer>error(throwable);
                                            } else {
                                                // Any other result code stops retrying and resets
                                                // the count, so a later run of -1 failures gets its
                                                // full three retries.
                                                retryCount = 0;
                                                return Observable.error(throwable);
                                            }
                                        } else {
                                            retryCount = 0;
                                            return Observable.<Integer>error(throwable);//不属于重试的异常时，直接返回Observable.error
                                        }
                                    }
                                });
                    }
                }).subscribe(new Consumer<BaseAppEntity<RegisterDeviceResponse>>() {
            @Override
            public void accept(BaseAppEntity<RegisterDeviceResponse> registerDeviceResponseBaseAppEntity) throws Exception {
                // A successful pass resets the counter before handing control to the view.
                retryCount = 0;
                getView().init();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The counter is reset on the error path too, since the stream ends here. Every
                // failure is logged with its message and a fixed tag before a dialog is built.
                retryCount = 0;
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(),"组合参数异常"));
                // A missing store permission leads, once confirmed, to clearing the stored
                // department and opening the possetting route. Every other failure closes the
                // screen when confirmed.
                if (throwable instanceof NoStorePermissionException) {
                    BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("提示", throwable.getMessage(), false, false,
                            "确定", "", new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    StorePermissionHelper.INSTANCE.clearPosSettingDept();
                                    Router.getInstance().build("possetting").navigation(getView().provideContext());
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    getView().showErrorDialog(dialog);
                }else {
                    // Same dialog arguments as above; only the confirm action differs, closing the
                    // activity.
                    BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("提示", throwable.getMessage(), false, false,
                            "确定", "", new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    getView().finishActivity();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    getView().showErrorDialog(dialog);
                }
            }
        });
    }

    /**
     * Fetches the suspended order list for this platform, department and posId. The view opens it
     * only when the list has at least one entry; a null body, a null list or an empty list shows a
     * toast instead. Errors are logged with the request path and shown as toasts.
     */
    @Override
    public void resetReturnPage() {
        api.getDiaoDanList(ApiPaths.SUSPEND_LIST, UserSession.getInstance().getPlatformNum(), PosSettingsHelper.getPosSettingModel().getDeptCode(), posId)
                .compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4<DiaoDanResponse>>() {
            @Override
            public void accept(BApiDataEntity4<DiaoDanResponse> response) throws Exception {
                if (response.getData() == null
                        || response.getData().getSuspendList() == null
                        || response.getData().getSuspendList().size() <= 0) {
                    getView().showToast("暂无调单数据");
                } else {
                    getView().executeOpenOrder(response.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(),ApiPaths.SUSPEND_LIST));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Asks the backend to move the current sale from the stored uid to the new member's uid. The
     * uid field itself is not changed here, so callers keep it in step through setUid or
     * setResultResponse.
     */
    @Override
    public void bindMemberInfo(final MemberLoginInfo memberInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", UserSession.getInstance().getPlatformNum());
        map.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        map.put("posid", posId);
        map.put("olduid", uid);
        map.put("newuid", memberInfo.getUid());
        map.put("cashier", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        // On success the view receives the member with true; the response body is not read.
        api.postUidUpdate(ApiPaths.UPDATE_UID, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<UpdateUidModel>>() {
                    @Override
                    public void accept(BApiDataEntity4<UpdateUidModel> updateUidModelBApiDataEntity4) throws Exception {
                        getView().initMemberResult(memberInfo, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(),ApiPaths.UPDATE_UID));
                        // A KResultException with code 13587 is handled like success and reports
                        // the member to the view. Any other failure is only logged, and the view
                        // is not told.
                        if (throwable instanceof KResultException) {
                            if (TextUtils.equals("13587", ((KResultException) throwable).getCode())) {
                                getView().initMemberResult(memberInfo, true);
                            }
                        }
                    }
                });
    }

    /**
     * Opens the goodsreturnnormal route with the current member, device and company ids. isPoint
     * comes from the cached ispoints value, with 0 passed as the fallback to parseIntSafe. The
     * name is added only when a member is set.
     */
    @Override
    public void getGiftInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("posid", posId);
        bundle.putString("companyid", companyId);
        bundle.putInt("isPoint", MediaUtils.parseIntSafe(getIsJiFen(), 0));
        if (memberLoginInfo != null) {
            bundle.putString("name", memberLoginInfo.getRealName());
        }
        Router.getInstance().build("goodsreturnnormal").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Returns the INTEGRALPROCESSMETHOD value that initReturnPage cached under ispoints; it is
     * null before that has run.
     */
    public String getIsJiFen() {
        return ConfigStore.getString("ispoints");
    }

    /**
     * Looks up a member by key for the current department. It always ends with a call to
     * updateMemberInfo: with the member on success, or with null on any failure.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getMemberInfo(final String memberKey) {
        api.getMemberInfo(ApiPaths.MEMBER_INFO, PosSettingsHelper.getPosSettingModel().getDeptCode(), memberKey)
                .compose(handleEverythingResult(true))
                .filter(new Predicate<BaseDataEntity6<MemberLoginInfo>>() {

                    @Override
                    public boolean test(BaseDataEntity6<MemberLoginInfo> resultEntityBaseResultEntity) throws Exception {
                        // This filter never drops an item. A failed entity throws KResultException
                        // so the error consumer handles it; anything else passes through.
                        if (!resultEntityBaseResultEntity.isSuccessful()) {
                            throw new KResultException(resultEntityBaseResultEntity.getCode(), resultEntityBaseResultEntity.getMsg());
                        }
                        return true;
                    }
                })
                .map(new Function<BaseDataEntity6<MemberLoginInfo>, MemberLoginInfo>() {
                    // In RxJava 2, a null returned from map becomes an error, so a response
                    // without data also ends in the error consumer and reports null.
                    @Override
                    public MemberLoginInfo apply(BaseDataEntity6<MemberLoginInfo> memberLoginInfoResultEntityBaseResultEntity) throws Exception {
                        return memberLoginInfoResultEntityBaseResultEntity.getData();
                    }
                })
                .subscribe(new Consumer<MemberLoginInfo>() {
                    @Override
                    public void accept(MemberLoginInfo memberLoginInfo) throws Exception {
                        if (memberLoginInfo != null) {
                            getView().updateMemberInfo(memberLoginInfo, memberKey);
                        } else {
                            getView().updateMemberInfo(null, memberKey);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The lookup failure is logged with the member-info path, and the view is
                        // told no member was found for this key.
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(),ApiPaths.MEMBER_INFO));
                        getView().updateMemberInfo(null, memberKey);
                    }
                });
    }

    /**
     * True only when the cached LASTSALEMAN value is exactly 1; a missing value or any other value
     * gives false.
     */
    public boolean isUse() {
        return TextUtils.equals(ConfigStore.getString("lastsaleman"), "1");
    }

    /**
     * Sends the return confirmation with posId, uid and cellPhone, so setResultResponse should
     * have run first for the member fields to be filled. On success the view reinitialises; on
     * failure the message is shown as a toast.
     */
    @Override
    public void confirmReturn() {
        api.getMemberBindCheck(ApiPaths.CONFIRM_RETURN, UserSession.getInstance().getPlatformNum(), PosSettingsHelper.getPosSettingModel().getDeptCode()
                , posId, uid, cellPhone).compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
            @Override
            public void accept(BApiDataEntity4 response) throws Exception {
                getView().reInit();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(),ApiPaths.CONFIRM_RETURN));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Fetches the print text of a bill and prints it; the parameter is used as the bill number in
     * both the signed map and the request.
     */
    @SuppressLint("CheckResult")
    @Override
    public void searchOrder(String failUrl){

        // One timestamp string goes into both the signed map and the request, so the signature
        // covers the exact value sent.
        String timesStampSearchOrder = System.currentTimeMillis() + "";
        // This map mirrors the request fields as strings, for example saleTag 1 and billMode 3. A
        // field changed in the request without the same change here would sign values that differ
        // from those sent.
        Map<String, String> printTextParams = new HashMap<>();
        printTextParams.put("billNumber", failUrl);
        printTextParams.put("platformNum", UserSession.getInstance().getPlatformNum());
        printTextParams.put("saleTag", "1");
        printTextParams.put("deptCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        printTextParams.put("overType", "1");
        printTextParams.put("owner", "ztxx");
        printTextParams.put("billMode", "3");
        printTextParams.put("timestamp", timesStampSearchOrder);

        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(UserSession.getInstance().getPlatformNum());
        request.setBillNumber(failUrl);
        request.setSaleTag(1);
        request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setOverType(1);
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setTimestamp(timesStampSearchOrder);
        request.setSign(SignUtils.sign(printTextParams));
        api.postPrintText(ApiPaths.PRINT_TEXT, request).compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<GetPrintTextResponse>, GetPrintTextResponse>() {
            @Override
            public GetPrintTextResponse apply(BaseAppEntity<GetPrintTextResponse> getPrintTextResponseBaseAppEntity) throws Exception {
                // An unsuccessful entity is turned into a KResultException carrying its code and
                // message, so it reaches the error consumer and is shown as a toast.
                if(!getPrintTextResponseBaseAppEntity.isSuccessful()){
                    throw new KResultException(getPrintTextResponseBaseAppEntity.getCode(), getPrintTextResponseBaseAppEntity.getMessage());
                }
                return getPrintTextResponseBaseAppEntity.getContent();
            }
        }).subscribe(new Consumer<GetPrintTextResponse>() {
            @Override
            public void accept(GetPrintTextResponse getPrintTextResponse) throws Exception {
                // Only non-empty text is sent to the printer, with LocationType.LEFT and the fixed
                // arguments false and 24. An empty result shows a toast instead.
                if (!TextUtils.isEmpty(getPrintTextResponse.getResult())) {
                    PrinterHolder.getPrinter().printText(getPrintTextResponse.getResult(), LocationType.LEFT, false, 24);
                } else {
                    getView().showToast("获取打印内容失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(),ApiPaths.PRINT_TEXT));
                getView().showToast(throwable.getMessage());
            }
        });
    }

    /**
     * Opens the posproductreturnv2 route with the member, device and company ids and the member
     * object. The order id is added only when it is not null.
     */
    @Override
    public void navigationCashier(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("posid", posId);
        bundle.putString("companyid", companyId);
        bundle.putSerializable("memberinfo", memberLoginInfo);
        if (orderId != null) {
            bundle.putString("orderid", orderId);
        }
        Router.getInstance().build("posproductreturnv2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Tears down the helper presenter first, then runs the base presenter's cleanup.
     */
    @Override
    public void onDestroy() {
        if (commonPresenter != null) {
            commonPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Stores the member. When it is not null, its uid is copied, and cellPhone gets the first
     * non-empty of real name, mobile and uid. A null member clears memberLoginInfo but leaves uid
     * and cellPhone as they were.
     */
    public void setResultResponse(MemberLoginInfo response) {
        memberLoginInfo = response;
        if (memberLoginInfo != null) {
            setUid(response.getUid());
            if (!TextUtils.isEmpty(response.getRealName())) {
                setCellPhone(response.getRealName());
            } else if (!TextUtils.isEmpty(response.getMobile())) {
                setCellPhone(response.getMobile());
            } else if (!TextUtils.isEmpty(response.getUid())) {
                setCellPhone(response.getUid());
            }
        }
    }

    public String getPosid() {
        return posId;
    }

    public String getUid() {
        return uid;
    }

    public String getSuspendListBean() {
        return suspendListBean;
    }

    public void setSuspendListBean(String suspendListBean) {
        this.suspendListBean = suspendListBean;
    }

    public MemberLoginInfo getResultResponse() {
        return memberLoginInfo;
    }

    /**
     * Sets the uid that bindMemberInfo sends as the old uid and that the gift, confirm and cashier
     * calls send as the member uid.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCompanyid() {
        return companyId;
    }

    public void setCompanyid(String companyId) {
        this.companyId = companyId;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }
}
