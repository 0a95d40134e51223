/*
 * Drives a point-of-sale checkout screen: each public method builds a request from the login
 * session, the store settings and its own arguments, sends it through PosApiService with RxJava,
 * and reports the result to the view. Most backend requests carry a SignUtils signature computed
 * over a separate parameter map, so the map and the request object must hold the same values.
 * Gateway payments go through commitOrder, which moves payMode from "pay" to "query" and polls
 * while the answer is pending. The latest trade number for each order is kept in ConfigStore, so
 * tryCardPay can resume polling and scanQueryPayState can clear it. getPointsDiscount must run
 * first, because it sets the view and the merchant id that the other methods use.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.pos.api.PosApiService;
import app.net.KidInternal;
import app.event.EventBusHelper;
import app.service.ServiceLocator;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CheckCenterWaterNoRequest;
import com.quarinex.pos.model.CheckCenterWaterNoResponse;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.IsTryCardPayRequest;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayrecallRequest;

import config.ConfigStore;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import config.ApiPaths;

import pos.util.ContextUtils;
import pos.util.MoneyDecimal;
import pos.util.OrderUtils;
import pos.util.PayType;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

import callback.ConfirmCallback;

import app.login.UserSession;

public class PosProductCashierPresenter extends BSBasePresenterImpl<PosProductCashierContract.View> implements PosProductCashierContract.PosProductCashierPresenter2 {

    /**
     * Assigned only in getPointsDiscount. Until then it is null, so any callback that reaches it
     * earlier fails.
     */
    public PosProductCashierContract.View cashierView;
    /**
     * Counts re-queries in the current commitOrder chain. It rises only while payMode is "query"
     * and is reset to 0 whenever a chain succeeds or fails.
     */
    public int queryCount = 0;
    /**
     * Delay between re-queries, read once when the presenter is built: the "times" setting in
     * seconds, default 5, gives 5000 ms.
     */
    public int queryIntervalMillis =ConfigStore.getInt( "times",5) * 1000;
    /**
     * Upper bound for queryCount, from the "numbers" setting with a default of 12. Once it is
     * reached, polling ends with the pending error.
     */
    public int maxQueryCount = ConfigStore.getInt( "numbers",12);
    /**
     * Holds either "pay" or "query". It is sent to the gateway as the service value and decides
     * whether commitOrder creates a new trade number. It goes back to "pay" when a chain ends.
     */
    public String payMode = "pay";
    public PosApiService cashierApi;
    public UserSession loginInfoManager = UserSession.getInstance();
    /**
     * Merchant id written into both mch_id and sub_mch_id of every gateway request. It stays null
     * until getPointsDiscount sets it.
     */
    public String mchId;
    /**
     * Released only in onDestroy. No other method of this class calls it.
     */
    public CommonPresenter commonPresenter = new CommonPresenter();

    public PosProductCashierPresenter() {
        // Looks up the API service once; every request below goes through this instance.
        this.cashierApi = ServiceLocator.getService(PosApiService.class);
    }

    /**
     * The requests below read the platform number, employee code, name and mobile from this model
     * at the moment they are built.
     */
    public LSLoginInfoModel getLSLoginInfoModel() {
        return loginInfoManager.getLsLoginInfoModel();
    }

    /**
     * Sends a signed cancel-pay request to the COMMIT_ORDER path. A successful envelope opens the
     * pay-success dialog; an unsuccessful one or a transport error goes to commitOrderFailed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void payRecall(String paynumber) {
        // The same timestamp string goes into both the signed map and the request, so the
        // signature matches what is sent.
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        map.put("paynumber", paynumber);
        map.put("timestamp", timestamp);
        CancelPayRequest cancelPayRequest = new CancelPayRequest();
        cancelPayRequest.set_platform_num(loginInfoManager.getPlatformNum());
        cancelPayRequest.setPaynumber(paynumber);
        cancelPayRequest.setTimestamp(timestamp);
        // The signature is computed over the map, not over the request object. A value changed in
        // one and not the other makes them disagree.
        String sign = SignUtils.sign(map);
        cancelPayRequest.setSign(sign);
        cashierApi.postCancelPayRequest(ApiPaths.COMMIT_ORDER, cancelPayRequest)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity baseEntity) throws Exception {
                        // Responses that arrive after the view has detached are dropped. The same
                        // guard is repeated in every callback below.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (baseEntity.isSuccessful()) {
                            cashierView.showPaySuccessDialog();
                        } else {
                            cashierView.commitOrderFailed(baseEntity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure is logged with its endpoint path before the attachment
                        // check, so it is recorded even after the screen is gone.
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.COMMIT_ORDER));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.commitOrderFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Applies a whole-order discount at ORDER_DISCOUNT, where "-1" marks one of the two discount
     * arguments as unused. Amount "-1" with ratio "90" sends only discountratio=90, and ratio "-1"
     * with amount "500" sends only discountamount=500. If neither is "-1", neither key is sent; if
     * both are, both are sent.
     */
    @SuppressLint("CheckResult")
    @Override
    public void submitCustomerInfo(String discountamount, String discountratio, String scoreFlag, String entityid, String posid) {
        Map<String, String> getOrderDiscountRequestMap = new HashMap<>();
        getOrderDiscountRequestMap.put("renterid", getLSLoginInfoModel().getPlatformNum());
        getOrderDiscountRequestMap.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        // The entityid argument is sent as posid and the posid argument as uid. facePay passes its
        // own posid and unionId into these two positions.
        getOrderDiscountRequestMap.put("posid", entityid);
        getOrderDiscountRequestMap.put("uid", posid);
        if (TextUtils.equals("-1", discountamount)) {
            getOrderDiscountRequestMap.put("discountratio", discountratio);
        }
        if (TextUtils.equals("-1", discountratio)) {
            getOrderDiscountRequestMap.put("discountamount", discountamount);
        }
        // scoreFlag is sent whichever discount form is used.
        getOrderDiscountRequestMap.put("scoreflag", scoreFlag);
        cashierApi.postPosCheck(ApiPaths.ORDER_DISCOUNT, getOrderDiscountRequestMap)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 confirmOrderResponseBApiModel) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only a null body counts as failure here; the body's own status flag is
                        // not read.
                        if (confirmOrderResponseBApiModel != null) {
                            cashierView.getOrderDiscountSuccess();
                        } else {
                            cashierView.getOrderDiscountFailed("整单折扣失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.ORDER_DISCOUNT));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.getOrderDiscountFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * When the "handcheck" setting is exactly "1", the discount is first checked at
     * HAND_DISCOUNT_CHECK, and submitCustomerInfo runs only if that check succeeds. Otherwise
     * submitCustomerInfo runs at once with the same arguments, and a rejected check shows the
     * server's remark as a toast.
     */
    @Override
    public void facePay(int payWay, String price, String cutPrice, String ratio, String scoreFlag, String posid, String unionId) {
        if (!TextUtils.isEmpty(ConfigStore.getString( "handcheck"))
                && TextUtils.equals("1", ConfigStore.getString( "handcheck"))) {
            // The signature covers only these four entries. The discount type, mode, prices and
            // goods code set on the request below are not in the map.
            Map<String, String> map = new HashMap<>();
            map.put("platformNum", getLSLoginInfoModel().getPlatformNum());
            map.put("deptCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
            map.put("empCode", getLSLoginInfoModel().getCode());
            map.put("goodsCode", "");
            HandDiscountCheckRequest handDiscountCheckRequest = new HandDiscountCheckRequest();
            handDiscountCheckRequest.setPlatformNum(getLSLoginInfoModel().getPlatformNum());
            handDiscountCheckRequest.setDiscountType("1");
            handDiscountCheckRequest.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
            handDiscountCheckRequest.setDiscountMode("" + payWay);
            handDiscountCheckRequest.setEmpCode(getLSLoginInfoModel().getCode());
            // payWay 0 applies a percentage. Price "1000" and ratio "85" give 1000 × 85 / 100 =
            // 850.00, which is rounded half-up to two places and then truncated by intValue to
            // 850. Any other payWay subtracts instead: price "1000" minus cutPrice "150" gives
            // 850.
            if (payWay == 0) {
                handDiscountCheckRequest.setDiscountPrice(""
                        + new MoneyDecimal(price).multiply(new MoneyDecimal(ratio)).divide(new BigDecimal("100"), 2,
                        BigDecimal.ROUND_HALF_UP).intValue());
            } else {
                handDiscountCheckRequest.setDiscountPrice(""
                        + new MoneyDecimal(price).subtract(new MoneyDecimal(cutPrice)).intValue());
            }
            // The sale price is sent unchanged; only the discount price is derived.
            handDiscountCheckRequest.setSalePrice(price);
            handDiscountCheckRequest.setGoodsCode("");
            String sign = SignUtils.signForHandCheck(map);
            handDiscountCheckRequest.setSign(sign);

            cashierApi.postHandDiscountCheck(ApiPaths.HAND_DISCOUNT_CHECK, handDiscountCheckRequest)
                    .compose(handleEverythingResult())
                    .subscribe(new Consumer<BaseAppEntity<HandDiscountCheckResponse>>() {
                        @Override
                        public void accept(BaseAppEntity<HandDiscountCheckResponse> baseAppEntity) throws Exception {
                            if (!isViewAttached()) {
                                return;
                            }
                            // getContent() and getResult() are read without null checks. In RxJava
                            // 2 an exception thrown here is passed to the error consumer, which
                            // logs it and shows it as a toast.
                            if (baseAppEntity.getContent().getResult().isSuccess()) {
                                // On approval the discount flows on with cutPrice as the amount
                                // and ratio as the ratio, and the "-1" rule decides which one
                                // reaches the server.
                                submitCustomerInfo(cutPrice, ratio, scoreFlag, posid, unionId);
                            } else {
                                cashierView.showToast(baseAppEntity.getContent().getResult().getRemark());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.HAND_DISCOUNT_CHECK));
                            if (!isViewAttached()) {
                                return;
                            }
                            cashierView.showToast(throwable.getMessage());
                        }
                    });
        } else {
            submitCustomerInfo(cutPrice, ratio, scoreFlag, posid, unionId);
        }


    }

    /**
     * Creates the order at CREATE_ORDER. The arguments go out as uid to uid, type to posid and
     * storeName to price, while the store name that is sent comes from the POS settings. cutPrice
     * and isZero are not sent; they are only handed back to the view on success.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadCashier(String uid, String type, String storeName, int cutPrice, boolean isZero) {
        LSLoginInfoModel lsLoginInfoModel = getLSLoginInfoModel();
        Map<String, String> postCreatOrderRequest = new HashMap<>();
        postCreatOrderRequest.put("uid", uid);
        postCreatOrderRequest.put("storeName", PosSettingsHelper.getPosSettingModel().getDeptName());
        postCreatOrderRequest.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        postCreatOrderRequest.put("posid", type);
        postCreatOrderRequest.put("EmployeeID", lsLoginInfoModel.getCode());
        postCreatOrderRequest.put("price", storeName);
        // Version, pick type and deal source are fixed values for every order created here.
        postCreatOrderRequest.put("version", "1");
        postCreatOrderRequest.put("pickType", "3");
        postCreatOrderRequest.put("cashierName", lsLoginInfoModel.getName());
        postCreatOrderRequest.put("dealSource", "1");
        cashierApi.postCreateOrder(ApiPaths.CREATE_ORDER, postCreatOrderRequest)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<CreatOrder4PosResponse>, CreatOrder4PosResponse>() {
                    @Override
                    public CreatOrder4PosResponse apply(BApiDataEntity4<CreatOrder4PosResponse> creatOrder4PosResponseBApiModel) throws Exception {
                        // An unsuccessful envelope becomes a KResultException so that its code
                        // reaches the error consumer, where 13056 is handled separately.
                        if (!creatOrder4PosResponseBApiModel.isSuccessful()) {
                            throw new KResultException(creatOrder4PosResponseBApiModel.getCode(), creatOrder4PosResponseBApiModel.getMessage());
                        }
                        return creatOrder4PosResponseBApiModel.getData();
                    }
                })
                .subscribe(new Consumer<CreatOrder4PosResponse>() {
                    @Override
                    public void accept(CreatOrder4PosResponse creatOrder4PosResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A successful envelope with null data still reports a creation failure
                        // with a fixed message.
                        if (creatOrder4PosResponse != null) {
                            cashierView.creatOrder4PosSuccess(creatOrder4PosResponse, cutPrice, isZero);
                        } else {
                            cashierView.creatOrder4PosFailed("创建订单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CREATE_ORDER));
                        if (!isViewAttached()) {
                            return;
                        }
                        if (throwable instanceof KResultException) {
                            KResultException resultException = (KResultException) throwable;
                            // Result code 13056 posts a ReInitEvent and closes the screen instead
                            // of reporting a creation failure.
                            if (TextUtils.equals("13056", resultException.getCode())) {
                                EventBusHelper.post(new ReInitEvent());
                                cashierView.finishActivity();
                                return;
                            }
                        }
                        cashierView.creatOrder4PosFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Confirms the order at CONFIRM_ORDER and hands the resulting ConfirmOrderResponse to the
     * view. That response later feeds commitOrder and the payment checks.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getOrderDiscount(String uid, String posid) {
        Map<String, String> getConfirmOrderRequestMap = new HashMap<>();
        getConfirmOrderRequestMap.put("renterid", getLSLoginInfoModel().getPlatformNum());
        getConfirmOrderRequestMap.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        getConfirmOrderRequestMap.put("posid", posid);
        getConfirmOrderRequestMap.put("uid", uid);
        cashierApi.postConfirmOrder(ApiPaths.CONFIRM_ORDER, getConfirmOrderRequestMap)
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<ConfirmOrderResponse>, ConfirmOrderResponse>() {
                    @Override
                    public ConfirmOrderResponse apply(BApiDataEntity4<ConfirmOrderResponse> confirmOrderResponseBApiModel) throws Exception {
                        if (!confirmOrderResponseBApiModel.isSuccessful()) {
                            throw new KResultException(confirmOrderResponseBApiModel.getCode(), confirmOrderResponseBApiModel.getMessage());
                        }
                        return confirmOrderResponseBApiModel.getData();
                    }
                })
                .subscribe(new Consumer<ConfirmOrderResponse>() {
                    @Override
                    public void accept(ConfirmOrderResponse confirmOrderResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (confirmOrderResponse != null) {
                            cashierView.getConfirmOrderSuccess(confirmOrderResponse);
                        } else {
                            cashierView.getConfirmOrderFailed("获取订单确认失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CONFIRM_ORDER));
                        if (!isViewAttached()) {
                            return;
                        }
                        if (throwable instanceof KResultException) {
                            KResultException resultException = (KResultException) throwable;
                            // Codes 31001 and 31013 re-send the same request at once with the same
                            // arguments and no delay. Each further 31001 or 31013 repeats it
                            // again, and any other error is reported to the view.
                            if (TextUtils.equals("31001", resultException.getCode()) || TextUtils.equals("31013", resultException.getCode())) {
                                getOrderDiscount(uid, posid);
                                return;
                            }
                        }
                        cashierView.getConfirmOrderFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the cashier state for a bill from LOAD_CASHIER. After the view receives it, a
     * non-empty ConfigStore entry under the bill number, written by an earlier commitOrder,
     * restarts gateway polling for that trade in query mode.
     */
    @SuppressLint("CheckResult")
    @Override
    public void tryCardPay(String posid, String billNumber, String companyCode, int orderPrice, boolean isFullScore) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> tryCardPayParamsMap = new HashMap<>();
        tryCardPayParamsMap.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        tryCardPayParamsMap.put("nodeCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        tryCardPayParamsMap.put("billNumber", billNumber);
        // Fixed order source, type, owner, bill mode and replacement values. Each must equal the
        // matching request field set below, because only the map is signed.
        tryCardPayParamsMap.put("orderSource", "16");
        tryCardPayParamsMap.put("orderType", "6");
        tryCardPayParamsMap.put("owner", "ztxx");
        tryCardPayParamsMap.put("billMode", "3");
        tryCardPayParamsMap.put("replacementFlag", "0");
        tryCardPayParamsMap.put("oldbillNumber", "");
        tryCardPayParamsMap.put("timestamp", timestamp);
        tryCardPayParamsMap.put("posid", posid);
        tryCardPayParamsMap.put("companyCode", companyCode);


        LoadCashierRequest tryCardPayRequest = new LoadCashierRequest();
        tryCardPayRequest.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        tryCardPayRequest.setNodeCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        tryCardPayRequest.setBillNumber(billNumber);
        tryCardPayRequest.setOrderSource("16");
        tryCardPayRequest.setOrderType("6");
        tryCardPayRequest.setOwner("ztxx");
        tryCardPayRequest.setBillMode("3");
        tryCardPayRequest.setReplacementFlag("0");
        tryCardPayRequest.setOldbillNumber("");
        tryCardPayRequest.setTimestamp(timestamp);
        tryCardPayRequest.setPosid(posid);
        tryCardPayRequest.setCompanyCode(companyCode);

        String sign = SignUtils.sign(tryCardPayParamsMap);
        tryCardPayRequest.setSign(sign);
        cashierApi.postLoadCashier(ApiPaths.LOAD_CASHIER, tryCardPayRequest)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> cashierPaidInfoBaseEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (cashierPaidInfoBaseEntity.getContent() != null) {
                            cashierView.loadCashierSuccess(cashierPaidInfoBaseEntity.getContent(), orderPrice, isFullScore);
                            // Example: if commitOrder stored "T123" under bill "B1" and
                            // scanQueryPayState has not cleared it, reloading B1 builds a response
                            // with orderId B1 and out_trade_no T123 and calls queryFacePay on it.
                            if (!TextUtils.isEmpty(ConfigStore.getString(billNumber))) {
                                ConfirmOrderResponse confirmOrderResponse = new ConfirmOrderResponse();
                                confirmOrderResponse.setOrderId(billNumber);
                                confirmOrderResponse.setOut_trade_no(ConfigStore.getString(billNumber));
                                queryFacePay(confirmOrderResponse);
                            }
                        } else {
                            cashierView.loadCashierFailed(cashierPaidInfoBaseEntity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.LOAD_CASHIER));
                        if (!isViewAttached()) {
                            return;
                        }
                        // A transport failure only shows a toast and hides the progress.
                        // loadCashierFailed is used only when a response arrives without content.
                        cashierView.showToast(throwable.getMessage());
                        cashierView.hideLoadingProgress();

                    }
                });
    }

    /**
     * Posts the score to POINTS_DISCOUNT and reports through the points-discount callbacks.
     * Success is taken from the envelope's isSuccessful flag.
     */
    @SuppressLint("CheckResult")
    @Override
    public void cancelPay(String uid, String score, String posid) {
        Map<String, String> maps = new HashMap<>();
        maps.put("renterid", getLSLoginInfoModel().getPlatformNum());
        maps.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        maps.put("posid", posid);
        maps.put("uid", uid);
        maps.put("score", score);
        cashierApi.postPosCheck(ApiPaths.POINTS_DISCOUNT, maps)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiContentEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (bApiContentEntity.isSuccessful()) {
                            cashierView.getPointsDiscountSuccess();
                        } else {
                            cashierView.getPointsDiscountFailed("使用积分失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.POINTS_DISCOUNT));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.getPointsDiscountFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches a count from CARD_NUM for the uid and the store code and passes it to
     * getCardNumSuccess. Both failure paths also hide the loading progress.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPrint(String uid) {
        cashierApi.getStoreInfo(ApiPaths.CARD_NUM, uid, PosSettingsHelper.getPosSettingModel().getDeptCode())
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7>() {
                    @Override
                    public void accept(BaseDataEntity7 baseDataEntity7) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (baseDataEntity7.isSuccessful()) {
                            cashierView.getCardNumSuccess(baseDataEntity7.getCount());
                        } else {
                            cashierView.getCardNumFailed("");
                            cashierView.hideLoadingProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CARD_NUM));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.getCardNumFailed(throwable.getMessage());
                        cashierView.hideLoadingProgress();
                    }
                });
    }

    /**
     * Starts polling an existing trade. Setting payMode to "query" before commitOrder keeps the
     * stored out_trade_no and skips the pay-only fields, so the zero amount and empty strings
     * passed here are never read.
     */
    public void queryFacePay(ConfirmOrderResponse response) {
        this.payMode = "query";
        commitOrder(response, 0, "", "", "", false);
    }

    /**
     * Sends a pay or query request to the payment gateway and keeps polling while the answer is
     * pending. With the defaults, a pay answered with PayResponseModel.WAIT triggers one immediate
     * query at queryCount 0. Each further WAIT raises queryCount and waits 5000 ms. After the
     * twelfth pending query, with the count at 12 of 12, polling stops and showPayQueryDialog
     * hands the decision to the cashier.
     */
    @SuppressLint("CheckResult")
    @Override
    public void commitOrder(ConfirmOrderResponse orderResponse, int totalCount, String authCode, String price, String dealScore, boolean maxScore) {
        // Only a new pay gets a new trade number; query mode reuses the existing one so the
        // gateway looks up the same trade. This line runs once per call, outside the retried
        // chain, so the re-queries that follow a pending pay keep the number created here.
        if (TextUtils.equals(payMode, "pay")) {
            orderResponse.setOut_trade_no(OrderUtils.createOutTradeNo(orderResponse.getOrderId()));
        }
        // Building the request inside Observable.just(1).flatMap makes it run again on every
        // resubscription by retryWhen. Parameters, signature and URL are therefore rebuilt each
        // time and pick up the current payMode.
        Observable.just(1).flatMap(new Function<Integer, ObservableSource<PayResponseModel>>() {
                    @Override
                    public ObservableSource<PayResponseModel> apply(@NonNull Integer integer) throws Exception {
                        Map<String, String> params = buildBasePayParams();
                        params.put("fee_type", "CNY");//币种
                        params.put("service", payMode);//接口类型
                        params.put("store_id", PosSettingsHelper.getPosSettingModel().getDeptCode());//门店id
                        params.put("terminal_id", ContextUtils.getTerminalId(getView().provideContext()));//终端号
                        params.put("operator_id", getLSLoginInfoModel().getCode());//操作员工号
                        params.put("operator_name", getLSLoginInfoModel().getName());//操作员姓名
                        params.put("deal_id", orderResponse.getOrderId());//订单id
                        params.put("out_trade_no", orderResponse.getOut_trade_no());//中心流水号
                        // Pay-only fields. A query sends only the base fields and the store,
                        // terminal, operator and order identifiers.
                        if (TextUtils.equals(payMode, "pay")) {
                            // The price argument is used as the key for the pay type here, and
                            // totalCount is the amount that is sent.
                            params.put("pay_type", PayType.getByInterfaceType(price).PAYTYPE_IDENTIFY);//支付标识
                            params.put("total_fee", totalCount + "");//交易金额
                            params.put("create_time", OrderUtils.getCurrentTime());//发起支付时间
                            params.put("auth_code", authCode);//条形码
                            // When maxScore is true, the dealScore argument is sent as uid with
                            // the password_code auth type.
                            if (maxScore) {
                                params.put("auth_code_type", "password_code");
                                params.put("uid", dealScore);
                            }
                            params.put("discountable_amount", "0");//可优惠金额
                            params.put("extra_param", "normal");
                        }
                        Map<String, String> signed = SignUtils.signWithKey(params, PosSettingsHelper.getPosSettingModel().getPayKey());
                        // Saves the trade number under the order id before sending, so a later
                        // tryCardPay for the same bill finds it and resumes polling until
                        // scanQueryPayState clears it.
                        ConfigStore.putString(orderResponse.getOrderId(), orderResponse.getOut_trade_no());
                        // Appending the current time and a random UUID gives every gateway URL a
                        // distinct randid value, including each retry.
                        return cashierApi.postPayCheck(ApiPaths.PAY_GATEWAY + "?randid=" + System.currentTimeMillis() + UUID.randomUUID(), signed);
                    }
                })
                .compose(new ObservableTransformer<PayResponseModel, PayResponseModel>() {
                    @NonNull
                    @Override
                    public ObservableSource<PayResponseModel> apply(@NonNull Observable<PayResponseModel> upstream) {

                        // Each attempt runs on the IO scheduler and delivers on the main thread.
                        // retryWhen sits after this transformer, so every retry subscribes through
                        // it again and repeats the hooks below.
                        return upstream.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new cf.ErrorConverter.Resume<PayResponseModel>())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        // The progress text follows payMode when each attempt
                                        // subscribes: the first attempt of a pay shows the paying
                                        // text, and every later attempt shows the re-query text.
                                        if (isViewAttached() && TextUtils.equals("pay", payMode)) {
                                            cashierView.showLoadingProgress("正在支付,请稍等");
                                        } else if (isViewAttached()) {
                                            cashierView.showLoadingProgress("正在重查,请稍等");
                                        }
                                        // Registers each attempt's subscription with the base
                                        // presenter through addDisposable.
                                        addDisposable(disposable);
                                    }
                                })
                                .doOnNext(new Consumer<PayResponseModel>() {
                                    @Override
                                    public void accept(PayResponseModel payResponseModel) throws Exception {
                                        // This hook runs before the success check, so the progress
                                        // is hidden whether or not the response succeeded.
                                        if (!isViewAttached()) return;
                                        cashierView.hideLoadingProgress();
                                    }
                                })
                                .doOnNext(new Consumer<PayResponseModel>() {
                                    @Override
                                    public void accept(PayResponseModel payResponseModel) throws Exception {
                                        // An unsuccessful response becomes a KResultException that
                                        // carries its code, with "支付中" as the message when none is
                                        // given. This is what lets retryWhen see the WAIT code.
                                        if (!payResponseModel.isSuccessful()) {
                                            throw new KResultException(payResponseModel.getCode(), payResponseModel.getMessage() == null ? "支付中" : payResponseModel.getMessage());
                                        }
                                    }
                                })
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // This hook sits after the throwing doOnNext, so it hides
                                        // the progress for transport errors and for unsuccessful
                                        // responses alike.
                                        if (!isViewAttached()) return;
                                        cashierView.hideLoadingProgress();
                                    }
                                });
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable)
                            throws Exception {
                        // Only a KResultException with the WAIT code leads to another attempt. Any
                        // other error, and a WAIT once queryCount has reached maxQueryCount, is
                        // re-emitted and ends the chain.
                        return throwableObservable
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(@NonNull Throwable throwable)
                                            throws Exception {
                                        if (throwable instanceof KResultException) {
                                            KResultException resultException = (KResultException) throwable;
                                            if (TextUtils.equals(resultException.getCode(), PayResponseModel.WAIT)) {
                                                if (isViewAttached()) {
                                                    cashierView.hideLoadingProgress();
                                                }
                                                if (isViewAttached()) {
                                                    if (TextUtils.equals("pay", payMode)) {
                                                        cashierView.showLoadingDialog(LoadingDialog.newInstanceWithCancel("正在发起支付重查", false));
                                                    } else {
                                                        // The counter is shown before the increment below,
                                                        // so with the defaults the successive re-query
                                                        // dialogs read 0/12, 1/12 and so on.
                                                        cashierView.showLoadingDialog(LoadingDialog.newInstanceWithCancel("支付超时，正在重查" + queryCount + "/" + maxQueryCount, false));
                                                    }
                                                }
                                                // A WAIT answer to the first pay does not count, so
                                                // the first re-query is immediate and free. Only
                                                // WAIT answers to queries advance the counter.
                                                if (TextUtils.equals("query", payMode)) {
                                                    queryCount++;
                                                }
                                                if (queryCount < maxQueryCount) {
                                                    // From this point every attempt is a query; the
                                                    // flatMap above reads this field when it is
                                                    // resubscribed.
                                                    payMode = "query";
                                                    // just(1) resubscribes at once, while the timer
                                                    // delays the next attempt by queryIntervalMillis.
                                                    return queryCount == 0 ? Observable.just(1) : Observable.timer(queryIntervalMillis, TimeUnit.MILLISECONDS);
                                                } else {
                                                    // When polling gives up, the progress is hidden and
                                                    // the same WAIT exception is re-emitted, so the
                                                    // subscriber still sees its code.
                                                    if (isViewAttached()) {
                                                        cashierView.hideLoadingProgress();
                                                    }
                                                    return Observable.error(resultException);
                                                }
                                            } else {
                                                return Observable.error(resultException);
                                            }
                                        }
                                        return Observable.error(throwable);
                                    }
                                });

                    }
                })
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel model) throws Exception {
                        // Success and failure both reset queryCount and payMode before the
                        // attachment check, so the next commitOrder starts from a new pay even if
                        // the view is gone.
                        queryCount = 0;
                        payMode = "pay";
                        if (!isViewAttached()) return;
                        cashierView.facePaySuccess(model);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PAY_GATEWAY));
                        queryCount = 0;
                        payMode = "pay";
                        if (!isViewAttached()) return;
                        if (throwable instanceof KResultException) {
                            KResultException resultException = (KResultException) throwable;
                            // Polling that ran out still carries the WAIT code, so it leads to the
                            // manual re-check dialog instead of a plain failure.
                            if (TextUtils.equals(resultException.getCode(), PayResponseModel.WAIT)) {
                                showPayQueryDialog(orderResponse);
                            } else {
                                cashierView.facePayFailed(throwable.getMessage());
                            }

                        } else {
                            cashierView.facePayFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the gateway to cancel the trade using service "cancel". Nothing is reported on success;
     * only failures are logged and shown as a toast.
     */
    @SuppressLint("CheckResult")
    public final void cancelFacePay(ConfirmOrderResponse orderResponse) {
        Map<String, String> params = buildBasePayParams();
        params.put("mch_id", mchId);
        params.put("sub_mch_id", mchId);
        params.put("service", "cancel");//接口类型
        params.put("store_id", PosSettingsHelper.getPosSettingModel().getDeptCode());//门店id
        params.put("terminal_id", ContextUtils.getTerminalId(getView().provideContext()));//终端号
        params.put("operator_id", getLSLoginInfoModel().getCode());//操作员工号
        params.put("operator_name", getLSLoginInfoModel().getName());//操作员姓名
        params.put("deal_id", orderResponse.getOrderId());//订单id
        params.put("out_trade_no", orderResponse.getOut_trade_no());//中心流水号
        Map<String, String> signed = SignUtils.signWithKey(params, PosSettingsHelper.getPosSettingModel().getPayKey());
        cashierApi.postPayCommit(ApiPaths.PAY_GATEWAY, signed)
                .compose(handleOnlyNetworkResult())
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel model) throws Exception {
                        // In RxJava 2 an exception thrown in this success consumer is passed to
                        // the error consumer below, so an unsuccessful cancel is logged and shown
                        // like a transport error.
                        if (!model.isSuccessful()) {
                            throw new KResultException(model.getCode(), model.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PAY_GATEWAY));
                        if (!isViewAttached()) return;
                        cashierView.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks the cashier whether the customer's phone was debited. Either choice logs one info event
     * with the bill number, trade number, payment number, platform number and session mobile,
     * tagged with the choice.
     */
    public final void showPayQueryDialog(ConfirmOrderResponse response) {
        KWKibanaException kwKibanaException = new KWKibanaException("event_pos_url_info", null, "INFO");
        kwKibanaException.put("billNumber", response.getOrderId());
        kwKibanaException.put("out_trade_no", response.getOut_trade_no());
        kwKibanaException.put("paynumber", response.getErpOrderId());
        kwKibanaException.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        kwKibanaException.put("phone", getLSLoginInfoModel().getMobile());
        cashierView.showErrorDialog(BaseConfirmDialog.newInstance("请与顾客确认手机是否扣款成功？\n如果扣款成功请点击“重查”，如果扣款失败请点击“取消”", false, true, "取消", "重查", new ConfirmCallback() {
            @Override
            public void onCancel() {
                // Both callbacks share one event object; saleTag is overwritten by whichever
                // button is pressed.
                kwKibanaException.put("saleTag", "saleCancel");
                KidInternal.getInstance().getKibanaer().e(kwKibanaException);
                cashierView.hideErrorDialog();
            }

            @Override
            public void onConfirm() {
                kwKibanaException.put("saleTag", "saleQuery");
                KidInternal.getInstance().getKibanaer().e(kwKibanaException);
                // The failed chain already reset queryCount to 0, so this new polling chain on the
                // same trade number gets the full maxQueryCount again.
                queryFacePay(response);
                cashierView.hideErrorDialog();
            }
        }));
    }

    /**
     * Gateway parameters shared by pay, query and cancel. mchId must be set through
     * getPointsDiscount first.
     */
    public final Map<String, String> buildBasePayParams() {
        // Returns a new map on every call, so callers can add their service-specific fields before
        // signing.
        Map<String, String> params = new HashMap<>();
        params.put("pos_ver", "1.2");//软件版本
        params.put("mch_id", mchId);//商户号
        params.put("sub_mch_id", mchId);//子商户号
        return params;
    }

    /**
     * Runs a card trial payment for the member at TRY_CARD_PAY, sending the request as JSON, and
     * returns without any callback when no POS settings exist. Success needs a non-null response
     * with at least one card pay item; an empty list reports a fixed failure message.
     */
    @SuppressLint("CheckResult")
    @Override
    public void bindMember(MemberLoginInfo memberLoginInfo, String paynumber, int payPrice) {
        if (PosSettingsHelper.getPosSettingModel() == null) return;
        CardPayRequest request = new CardPayRequest();
        request.setUid(memberLoginInfo.getUid());
        request.setUserNickname(memberLoginInfo.getNickName());
        request.setUserName(memberLoginInfo.getRealName());
        request.setUserMobile(memberLoginInfo.getMobile());
        request.setOrderCode(paynumber);
        // Card pay type "2" with an empty password and payment code. The payer comes from the
        // member, and the sales person and store come from the POS settings.
        request.setCardPayType("2");
        request.setPassword("");
        request.setPaymentCode("");
        request.setCreatePin(PosSettingsHelper.getPosSettingModel().getSalesId());
        request.setCreatePinName(PosSettingsHelper.getPosSettingModel().getSalesName());
        request.setStoreCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setStoreName(PosSettingsHelper.getPosSettingModel().getDeptName());
        request.setSource(1);
        request.setPayAmount(payPrice);

        cashierApi.getCardList(ApiPaths.TRY_CARD_PAY, JSON.toJSONString(request))
                .compose(handleOnlyNetworkResult())
                .map(new Function<BaseDataEntity7<CardListResponse>, CardListResponse>() {
                    @Override
                    public CardListResponse apply(BaseDataEntity7<CardListResponse> responseBaseEntity) throws Exception {
                        if (!responseBaseEntity.isSuccessful()) {
                            throw new KResultException(responseBaseEntity.getCode(), responseBaseEntity.getMessage());
                        }
                        return responseBaseEntity.getData();
                    }
                })
                .subscribe(new Consumer<CardListResponse>() {
                    @Override
                    public void accept(CardListResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Checked in order so that a null response or a null item list is reported
                        // as a failure instead of throwing.
                        if (response != null && response.getCardRealPayItem() != null && !response.getCardRealPayItem().isEmpty()) {
                            cashierView.tryCardPaySuccess(response, payPrice);
                        } else {
                            cashierView.tryCardPayFailed("卡试算失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.TRY_CARD_PAY));
                        if (!isViewAttached()) {
                            return;
                        }
                        String msg = throwable.getMessage();
                        cashierView.tryCardPayFailed(msg);
                    }
                });
    }

    /**
     * Posts the customer receipt to CUST_RECEIVE while showing a payment progress message. Success
     * is read from isSuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveConsumerInfo(CustReceiveRequest custReceiveRequest) {
        cashierApi.postCustReceive(ApiPaths.CUST_RECEIVE, custReceiveRequest)
                .compose(handleOnlyNetworkResult("正在付款,请稍等"))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity baseAppEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (baseAppEntity.isSuccess()) {
                            cashierView.saveConsumerInfoSuccess();
                        } else {
                            cashierView.saveConsumerInfoFailed(baseAppEntity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CUST_RECEIVE));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.saveConsumerInfoFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the ERP payment number and the trade number to CHECK_CENTER_WATER_NO. The content's
     * boolean result decides whether the same model goes to isScanQueryPaymentStateSuccess or the
     * message goes to the failure callback.
     */
    @Override
    public void applyOrderDiscount(ConfirmOrderResponse model) {
        Map<String, String> checkCenterWaterNoMap = new HashMap<String, String>();
        String timestamp = System.currentTimeMillis() + "";
        checkCenterWaterNoMap.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        checkCenterWaterNoMap.put("paynumber", model.getErpOrderId());
        checkCenterWaterNoMap.put("centerWaterNo", model.getOut_trade_no());
        checkCenterWaterNoMap.put("timestamp", timestamp);

        CheckCenterWaterNoRequest checkCenterWaterNoRequest = new CheckCenterWaterNoRequest();
        checkCenterWaterNoRequest.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        checkCenterWaterNoRequest.setPaynumber(model.getErpOrderId());
        checkCenterWaterNoRequest.setCenterWaterNo(model.getOut_trade_no());
        checkCenterWaterNoRequest.setTimestamp(timestamp);
        String sign = SignUtils.sign(checkCenterWaterNoMap);
        checkCenterWaterNoRequest.setSign(sign);

        cashierApi.postWaterNoCheck(ApiPaths.CHECK_CENTER_WATER_NO, checkCenterWaterNoRequest)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CheckCenterWaterNoResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<CheckCenterWaterNoResponse> checkCenterWaterNoResponseBaseEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // getContent() is read without a null check. A response without content
                        // throws here and ends in the error consumer.
                        if (checkCenterWaterNoResponseBaseEntity.getContent().isResult()) {
                            cashierView.isScanQueryPaymentStateSuccess(model);
                        } else {
                            cashierView.isScanQueryPaymentStateFail(checkCenterWaterNoResponseBaseEntity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CHECK_CENTER_WATER_NO));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.isScanQueryPaymentStateFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Posts a signed cancel-pay for the payment number to CANCEL_PAY. Whatever the response's
     * status, it opens a dialog whose confirm posts ReInitEvent and CancelEvent and closes the
     * screen, and whose cancel reports cancelPaySuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getCardNum(String paynumber) {
        Map<String, String> cancelPayParamsMap = new HashMap<>();
        String timestamp = System.currentTimeMillis() + "";
        cancelPayParamsMap.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        cancelPayParamsMap.put("paynumber", paynumber);
        cancelPayParamsMap.put("timestamp", timestamp);

        CancelPayRequest cancelPayRequest = new CancelPayRequest();
        cancelPayRequest.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        cancelPayRequest.setPaynumber(paynumber);
        cancelPayRequest.setTimestamp(timestamp);
        String sign = SignUtils.sign(cancelPayParamsMap);
        cancelPayRequest.setSign(sign);

        cashierApi.postCancelPay(ApiPaths.CANCEL_PAY, cancelPayRequest)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> cashierPaidInfoBaseEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showErrorDialog(BaseConfirmDialog.newInstance("请和顾客确认是否扣款成功，若扣款成功，请点击【暂时挂起】按钮，后续可通过“调违规单”功能，继续本单支付流程", false, true, "取消订单", "暂时挂起", new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // ReInitEvent is posted before CancelEvent, and the activity
                                // finishes after both. Other screens receive them through
                                // EventBusHelper.
                                EventBusHelper.post(new ReInitEvent());
                                EventBusHelper.post(new CancelEvent());
                                getView().finishActivity();
                            }

                            @Override
                            public void onCancel() {
                                cashierView.cancelPaySuccess();
                            }
                        }));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CANCEL_PAY));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.cancelPayFailed(throwable.getMessage());
                        // After the failure is reported, the cashier is still offered to set the
                        // order aside. Confirming posts the same two events and closes the screen;
                        // cancelling does nothing.
                        getView().showErrorDialog(BaseConfirmDialog.newInstance("已经有支付成功的流水，是否要将本单暂时挂起？暂时挂起的订单后续可通过 “调违规单”功能，继续支付流程", false, true, "取消", "暂时挂起", new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                EventBusHelper.post(new ReInitEvent());
                                EventBusHelper.post(new CancelEvent());
                                getView().finishActivity();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }));
                    }
                });
    }

    /**
     * Reports a paid item to PAY_RECALL, with the bean serialized to JSON in both the signed map
     * and the request so the signature matches. The payMode parameter hides the field of the same
     * name: it only becomes the request remark and leaves the polling state untouched.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanQueryPayState(ConfirmOrderResponse model, PaidListBean bean, PayResponseModel responseModel, String payMode) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> scanQueryPayStateParamsMap = new HashMap<String, String>();
        scanQueryPayStateParamsMap.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        scanQueryPayStateParamsMap.put("paynumber", model.getErpOrderId());
        scanQueryPayStateParamsMap.put("payDetail", JSON.toJSONString(bean));
        scanQueryPayStateParamsMap.put("timestamp", timestamp);

        PayrecallRequest payrecallRequest = new PayrecallRequest();
        payrecallRequest.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        payrecallRequest.setPaynumber(model.getErpOrderId());
        payrecallRequest.setPayDetail(JSON.toJSONString(bean));
        payrecallRequest.setTimestamp(timestamp);
        String sign = SignUtils.sign(scanQueryPayStateParamsMap);
        payrecallRequest.setSign(sign);
        // The remark is set after signing and is not part of the map, so it does not affect the
        // signature.
        payrecallRequest.setRemark(payMode);

        cashierApi.postPayRecall(ApiPaths.PAY_RECALL, payrecallRequest)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> cashierPaidInfoBaseEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (cashierPaidInfoBaseEntity.isSuccessful()) {
                            // The stored trade number is cleared only when it equals this item's
                            // center water number. A stored "T123" and a bean "T123" clear it, and
                            // the empty value then fails tryCardPay's isEmpty test, so polling no
                            // longer resumes. A different number leaves the entry in place.
                            if (TextUtils.equals(ConfigStore.getString(model.getOrderId()), bean.getCenterWaterNo())) {
                                ConfigStore.putString(model.getOrderId(), "");
                            }
                            cashierView.payRecallSuccess(cashierPaidInfoBaseEntity.getContent());
                        } else {
                            // The gateway response is passed back with the failure, so the view
                            // keeps the payment data.
                            cashierView.payRecallFailed(cashierPaidInfoBaseEntity.getMsg(), responseModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PAY_RECALL));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.payRecallFailed(throwable.getMessage(), responseModel);
                    }
                });
    }

    /**
     * Stores the merchant id used by every gateway request and captures the current view into
     * cashierView. It must run before any call whose callbacks reach cashierView.
     */
    @Override
    public void getPointsDiscount(String id) {
        this.mchId = id;
        cashierView = getView();
    }

    /**
     * Clears promotions at CLEAR_PROM, sending custCode as posid, posid as uid and discountMark as
     * type. On success discountMark is handed back to the view, and failures carry getErrMsg.
     */
    @Override
    public void confirmOrder(String custCode, String posid, String discountMark) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", loginInfoManager.getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", custCode);
        params.put("uid", posid);
        params.put("type", discountMark);

        cashierApi.postSimpleForm(ApiPaths.CLEAR_PROM, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiConfirmOrderDataEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (bApiConfirmOrderDataEntity.isSuccessful()) {
                            cashierView.getClearPromSuccess(discountMark);
                        } else {
                            cashierView.getClearPromFailed(bApiConfirmOrderDataEntity.getErrMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CLEAR_PROM));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.getClearPromFailed(throwable.getMessage());
                    }
                });

    }

    /**
     * Fetches the receipt print text for a bill from PRINT_TEXT. It saves the bill as
     * "sale_last_billno" in ConfigStore before sending, so the value is stored even if the request
     * fails.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryTryCard(String billNumber) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> getPrintRequestMap = new HashMap<>();
        // Fixed sale tag, over type, owner and bill mode, mirrored on the request below because
        // only this map is signed.
        getPrintRequestMap.put("billNumber", billNumber);
        getPrintRequestMap.put("platformNum", getLSLoginInfoModel().getPlatformNum());
        getPrintRequestMap.put("saleTag", "0");
        getPrintRequestMap.put("deptCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        getPrintRequestMap.put("overType", "0");
        getPrintRequestMap.put("owner", "ztxx");
        getPrintRequestMap.put("billMode", "3");
        getPrintRequestMap.put("timestamp", timestamp);
        ConfigStore.putString("sale_last_billno", billNumber);
        GetPrintTextRequest getPrintTextRequest = new GetPrintTextRequest();
        getPrintTextRequest.setPlatformNum(getLSLoginInfoModel().getPlatformNum());
        getPrintTextRequest.setBillNumber(billNumber);
        getPrintTextRequest.setSaleTag(0);
        getPrintTextRequest.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        getPrintTextRequest.setOverType(0);
        getPrintTextRequest.setOwner("ztxx");
        getPrintTextRequest.setBillMode("3");
        getPrintTextRequest.setTimestamp(timestamp);
        String sign = SignUtils.sign(getPrintRequestMap);
        getPrintTextRequest.setSign(sign);
        cashierApi.postPrintText(ApiPaths.PRINT_TEXT, getPrintTextRequest)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GetPrintTextResponse>, GetPrintTextResponse>() {
                    @Override
                    public GetPrintTextResponse apply(BaseAppEntity<GetPrintTextResponse> baseAppEntity) throws Exception {
                        if (!baseAppEntity.isSuccessful()) {
                            throw new KResultException(baseAppEntity.getCode(), baseAppEntity.getMessage());
                        }
                        return baseAppEntity.getContent();
                    }
                })
                .subscribe(new Consumer<GetPrintTextResponse>() {
                    @Override
                    public void accept(GetPrintTextResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An empty result text is reported as a failure even when the envelope
                        // succeeded.
                        if (!TextUtils.isEmpty(response.getResult())) {
                            cashierView.getPrintSuccess(response.getResult());
                        } else {
                            cashierView.getPrintFailed("获取打印内容失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PRINT_TEXT));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.getPrintFailed(throwable.getMessage());
                    }
                });

    }

    /**
     * Sends the payment number with isClear as interface_code to IS_TRY_CARD_PAY. On success
     * isClear is handed back to isTryCardPaySuccess.
     */
    @Override
    public void getClearProm(String paynumber, String isClear) {
        Map<String, String> isTryCardPayParamsMap = new HashMap<>();
        String timestamp = System.currentTimeMillis() + "";
        isTryCardPayParamsMap.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        isTryCardPayParamsMap.put("paynumber", paynumber);
        isTryCardPayParamsMap.put("interface_code", isClear);
        isTryCardPayParamsMap.put("timestamp", timestamp);

        IsTryCardPayRequest isTryCardPayRequest = new IsTryCardPayRequest();
        isTryCardPayRequest.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        isTryCardPayRequest.setPaynumber(paynumber);
        isTryCardPayRequest.setInterface_code(isClear);
        isTryCardPayRequest.setTimestamp(timestamp);
        String sign = SignUtils.sign(isTryCardPayParamsMap);
        isTryCardPayRequest.setSign(sign);
        cashierApi.postTryCardPay(ApiPaths.IS_TRY_CARD_PAY, isTryCardPayRequest)
                .compose(handleOnlyNetworkResult())
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity baseEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (baseEntity.isSuccess()) {
                            cashierView.isTryCardPaySuccess(isClear);
                        } else {
                            cashierView.isTryCardPayFailed(baseEntity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.IS_TRY_CARD_PAY));
                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.isTryCardPayFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Posts the order id as bdealcode to RECALL_ORDER and reports through the recall callbacks.
     * Success is taken from the envelope's isSuccessful flag.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryOrderState(String orderId) {
        Map<String, String> cancelPayParamMap = new HashMap<>();
        cancelPayParamMap.put("bdealcode", orderId);
        cashierApi.postRefundAudit(ApiPaths.RECALL_ORDER, cancelPayParamMap)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiContentEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (bApiContentEntity.isSuccessful()) {
                            cashierView.recallOrder4PosSuccess();
                        } else {
                            cashierView.recallOrder4PosFailed("订单召回失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.RECALL_ORDER));

                        if (!isViewAttached()) {
                            return;
                        }
                        cashierView.recallOrder4PosFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Releases the helper presenter before calling the base class onDestroy.
     */
    @Override
    public void onDestroy() {
        if (commonPresenter != null) {
            commonPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
