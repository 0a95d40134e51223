/*
 * Drives the service-sales cashier screen: each action builds a parameter map or request object,
 * often signed with SignUtils, sends it through PosApiService or PosServiceApi with RxJava, and
 * hands the outcome to the view through success or failure callbacks. getPayTypeList should run
 * first, because it stores the merchant id, package type and view that later requests and
 * getViewOf read. Payment goes through facePay, whose serviceType and pollCount fields switch a
 * gateway call from pay to repeated query while the result is pending. Each gateway trade number
 * is kept in ConfigStore under the order id, so loadCashier can resume querying and payRecall can
 * clear it.
 */
package com.daldenia.app.pos.service.ui.mvp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.pos.api.PosApiService;

import callback.ConfirmCallback;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CheckCenterWaterNoRequest;
import com.quarinex.pos.model.CheckCenterWaterNoResponse;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.IsTryCardPayRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.presenter.CommonPresenter;
import com.daldenia.app.pos.service.model.ServiceSaleCashierConfirmOrderResponse;
import com.daldenia.app.pos.service.model.ServiceSaleCreateOrderData;
import com.daldenia.app.pos.service.model.ServiceSalesPrintTextResponse;

import config.ConfigStore;

import rxutil.RxErrorFunctions;

import app.event.EventBusHelper;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.kvcache.KvCache;

import app.service.ServiceLocator;

import app.login.UserSession;

import app.pos.PosServiceApi;
import app.pos.PosServiceUrls;

import config.ApiPaths;

import pos.util.ContextUtils;
import pos.util.OrderUtils;
import pos.util.PayType;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

public class ServiceSalesCashierPresenter extends BSBasePresenterImpl<ServiceSalesCashierContract.View> implements ServiceSalesCashierContract.CashierPresenterActions {
    /**
     * Read from ConfigStore in seconds and turned into milliseconds; with the default of 5,
     * facePay waits 5000 ms between timed gateway re-queries.
     */
    public int pollIntervalMillis = ConfigStore.getInt("times",5) * 1000;  // 轮询间隔
    /**
     * Upper bound for pollCount in the facePay retry loop; with the defaults of 12 and 5 s, a
     * pending payment is re-queried up to 12 times with 11 timed waits, about 55 s, before the
     * query dialog appears.
     */
    public int maxPollCount = ConfigStore.getInt("numbers",12);  // 最大轮询次数

    /**
     * Session singleton taken once when the presenter is built; getLSLoginInfoModel reads through
     * it.
     */
    public UserSession loginInfoManager = UserSession.getInstance();
    /**
     * Counts query attempts within one facePay run; it grows only while serviceType is "query" and
     * is set back to 0 when the run ends in success or final failure.
     */
    public int pollCount = 0;
    /**
     * Holds "pay" or "query": it is sent as the gateway service and decides whether facePay makes
     * a new trade number and adds pay fields. It flips to "query" once a pending result is seen,
     * returns to "pay" at the end of each run, and queryPayment sets it to "query" before starting
     * one.
     */
    public String serviceType = "pay";
    /**
     * Helper presenter owned by this one and torn down in onDestroy.
     */
    public CommonPresenter commonPresenter;
    public PosApiService apiService;
    /**
     * Assigned only in getPayTypeList; getViewOf and showQueryDialog read this field rather than
     * getView(), so it stays null until that call and then holds the view captured at that moment.
     */
    public ServiceSalesCashierContract.View view;
    /**
     * Set by getPayTypeList; buildBaseParams writes it as both mch_id and sub_mch_id of gateway
     * requests.
     */
    public String merchantId;
    /**
     * Kept as text, so an int 3 is stored as "3"; sent as packageType by the discount and
     * confirm-order calls and used by creatOrder4Pos to choose the dealType.
     */
    public String packageType;
    /**
     * Reads the login model from the session on every call instead of caching it, so a changed
     * login is picked up by the next request.
     */
    public LSLoginInfoModel getLSLoginInfoModel() {
        return loginInfoManager.getLsLoginInfoModel();
    }
    /**
     * Looks up the API service once from the ServiceLocator; requests go either through this
     * instance or through the PosServiceApi singleton.
     */
    public ServiceSalesCashierPresenter() {
        super();
        apiService = ServiceLocator.getService(PosApiService.class);
        commonPresenter = new CommonPresenter();
    }

    /**
     * Reports a payment detail for the order's ERP pay number. On success, if the trade number
     * stored under the order id equals the detail's centerWaterNo, the stored value is blanked so
     * loadCashier no longer resumes a query for it; on failure the view gets the message together
     * with the original payResult so it can act on the earlier gateway answer.
     */
    @SuppressLint("CheckResult")
    @Override
    public void payRecall(ServiceSaleCashierConfirmOrderResponse response,PaidListBean payDetail,PayResponseModel payResult,String remark) {
        // Millisecond time as text; it is both signed and sent, so it has to be in the map before
        // the sign is computed.
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("paynumber", response.getErpOrderId());
        params.put("payDetail", JSON.toJSONString(payDetail));
        params.put("timestamp", timestamp);
        // Computed over the map as it stands here: keys put before this line shape the signature,
        // while saleType and remark, put afterwards, are sent but not signed.
        String sign = SignUtils.sign(params);
        params.put("sign", sign);
        params.put("saleType", "1");
        params.put("remark",remark);
        apiService.postCashierPaidByMap(ApiPaths.PAY_RECALL, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.isSuccessful()) {
                            // Clears only on a match, so a different trade number stored for the
                            // same order is left in place.
                            if(TextUtils.equals(ConfigStore.getString(response.getOrderId()),payDetail.getCenterWaterNo())){
                                ConfigStore.putString(response.getOrderId(),"");
                            }
                            getViewOf(ServiceSalesCashierPresenter.this).payRecallSuccess(result.getContent());
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).payRecallFailed(result.getMsg(),payResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure is reported before the attachment check, so it is logged
                        // even when the view is already gone.
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PAY_RECALL));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).payRecallFailed(throwable.getMessage(),payResult);
                    }
                });
    }

    /**
     * Saves a whole-order discount, using "-1" to mark the unused side. Amount "-1" with ratio
     * "0.9" sends only discountRatio=0.9; ratio "-1" with amount "5" sends only discountAmount=5;
     * if neither is "-1" neither key is sent, and if both are "-1" both go out as "-1".
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveConsumerInfo(String discountAmount, String discountRatio, String posId, String uid) {
        //新收银保存整单折扣
        Map<String, String> params = new HashMap<>();
        params.put("renterid", getLSLoginInfoModel().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        if(TextUtils.equals("-1",discountAmount)){
            params.put("discountRatio",discountRatio);
        }
        if(TextUtils.equals("-1",discountRatio)){
            params.put("discountAmount",discountAmount);
        }
        // Comes from the field stored by getPayTypeList, not from an argument.
        params.put("packageType",packageType);

        PosServiceApi.INSTANCE.queryServiceData(PosServiceUrls.ORDER_DISCOUNT_URL, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null result is the only failure case here; any non-null result is
                        // passed on as success without reading a status flag.
                        if (result == null) {
                            getViewOf(ServiceSalesCashierPresenter.this).getOrderDiscountFailed("整单折扣失败");
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).getOrderDiscountSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.ORDER_DISCOUNT));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).getOrderDiscountFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks the POS service to cancel the deal with the given deal code; a non-success result
     * yields the fixed message "订单召回失败" (order recall failed), while a thrown error passes on its
     * own message.
     */
    @SuppressLint("CheckResult")
    @Override
    public void recallOrder4Pos(String dealCode) {

        Map<String, String> params = new HashMap<>();
        params.put("dealCode", dealCode);

        PosServiceApi.INSTANCE.getServiceString(PosServiceUrls.CANCEL_ORDER_URL, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity4<String>>() {
                    @Override
                    public void accept(BaseDataEntity4<String> result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.isSuccessful()) {
                            getViewOf(ServiceSalesCashierPresenter.this).recallOrder4PosSuccess();
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).recallOrder4PosFailed("订单召回失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.RECALL_ORDER));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).recallOrder4PosFailed(throwable.getMessage());
                    }
                });

    }

    /**
     * Clears the cart's promotions on the POS's clear-promotion call; the type comes back to the view
     * ("1": go on to the confirm order, "9": the sale is left).
     */
    @SuppressLint("CheckResult")
    @Override
    public void clearProm(String posId, String uid, final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", getLSLoginInfoModel().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("type", type);
        apiService.postSimpleForm(ApiPaths.CLEAR_PROM, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.isSuccessful()) {
                            // Uses getView() from the base presenter rather than the view field,
                            // so this path does not depend on getPayTypeList having run.
                            getView().getClearPromSuccess(type);
                        } else {
                            // Failures here read getErrMsg from the result, unlike most calls in
                            // this class, which read getMsg.
                            getView().getClearPromFailed(result.getErrMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CLEAR_PROM));
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().getClearPromFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks the card service for a trial card payment of the member against order posId, and
     * returns without any callback when no POS settings are loaded. The int argument is sent as
     * the pay amount and handed back to tryCardPaySuccess; password and payment code go out empty,
     * cardPayType is "2" and source is 1.
     */
    @SuppressLint("CheckResult")
    @Override
    public void tryCardPay(MemberLoginInfo loginInfo, String posId, int packageType) {
        if (PosSettingsHelper.getPosSettingModel() == null) {
            return;
        }

        CardPayRequest cardPayRequest = new CardPayRequest();
        cardPayRequest.setUid(loginInfo.getUid());
        cardPayRequest.setUserNickname(loginInfo.getNickName());
        cardPayRequest.setUserName(loginInfo.getRealName());
        cardPayRequest.setUserMobile(loginInfo.getMobile());
        cardPayRequest.setOrderCode(posId);
        cardPayRequest.setCardPayType("2");
        cardPayRequest.setPassword("");
        cardPayRequest.setPaymentCode("");
        cardPayRequest.setCreatePin(PosSettingsHelper.getPosSettingModel().getSalesId());
        cardPayRequest.setCreatePinName(PosSettingsHelper.getPosSettingModel().getSalesName());
        cardPayRequest.setStoreCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        cardPayRequest.setStoreName(PosSettingsHelper.getPosSettingModel().getDeptName());
        cardPayRequest.setSource(1);
        cardPayRequest.setPayAmount(packageType);

        // The CardPayRequest is serialized by fastjson and sent as a JSON string.
        apiService.getCardList(ApiPaths.TRY_CARD_PAY, JSON.toJSONString(cardPayRequest))
                .compose(handleOnlyNetworkResult())
                .map(new Function<BaseDataEntity7<CardListResponse>, CardListResponse>() {
                    @Override
                    public CardListResponse apply(BaseDataEntity7<CardListResponse> result) throws Exception {
                        // A non-success envelope becomes a KResultException, so its code and
                        // message arrive in the error consumer below instead of the success
                        // consumer.
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return result.getData();
                    }
                })
                .subscribe(new Consumer<CardListResponse>() {
                    @Override
                    public void accept(CardListResponse cardBalanceResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response, or a missing or empty cardRealPayItem list, counts as a
                        // failed trial with the message "卡试算失败" (card trial failed).
                        if (cardBalanceResponse == null || cardBalanceResponse.getCardRealPayItem() == null || cardBalanceResponse.getCardRealPayItem().isEmpty()) {
                            getViewOf(ServiceSalesCashierPresenter.this).tryCardPayFailed("卡试算失败");
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).tryCardPaySuccess(cardBalanceResponse, packageType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.TRY_CARD_PAY));
                        if (!isViewAttached()) {
                            return;
                        }
                        String err = throwable.getMessage();
                        getViewOf(ServiceSalesCashierPresenter.this).tryCardPayFailed(err);
                    }
                });

    }

    /**
     * Posts a customer receipt as a request object; the transformer is given the text "正在付款,请稍等"
     * (paying, please wait). Success is judged by isSuccess, and the failure message comes from
     * getMsg.
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveConsumerInfo(CustReceiveRequest receiveRequest) {
        //客户收款
        apiService.postCustReceive(ApiPaths.CUST_RECEIVE, receiveRequest)
                .compose(handleOnlyNetworkResult("正在付款,请稍等"))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.isSuccess()) {
                            getViewOf(ServiceSalesCashierPresenter.this).saveConsumerInfoSuccess();
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).saveConsumerInfoFailed(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CUST_RECEIVE));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).saveConsumerInfoFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * Loads the cashier's paid info for a bill: orderId is sent as posid, orderNumber as
     * billNumber, and billMode, orderSource, orderType, owner and replacementFlag are fixed
     * values. When content arrives the view receives it with amount and isLogined, and if
     * ConfigStore still holds a trade number under orderNumber, a payment query starts for that
     * trade so an earlier unfinished payment is checked again.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadCashier(final String orderId, String orderNumber, String companyCode, final int amount,final boolean isLogined) {

        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("billMode", "3");
        params.put("billNumber", orderNumber);
        params.put("companyCode", companyCode);
        params.put("nodeCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("oldbillNumber", "");
        params.put("orderSource", "16");
        params.put("orderType", "8");
        params.put("owner", "tc_3_0");
        params.put("posid", orderId);
        params.put("replacementFlag", "0");
        params.put("timestamp", timestamp);
        // Signed before saleType is added, so saleType travels outside the signature.
        String sign = SignUtils.sign(params);
        params.put("sign", sign);
        params.put("saleType", "1");

        apiService.postCashierMap(ApiPaths.LOAD_CASHIER, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success is judged only by non-null content, not by a status flag.
                        if (result.getContent() != null) {
                            getViewOf(ServiceSalesCashierPresenter.this).loadCashierSuccess(result.getContent(), amount, isLogined);
                            if (!TextUtils.isEmpty(ConfigStore.getString(orderNumber))) {
                                // The new response carries just the order id and the stored trade
                                // number, which are the two values facePay sends in query mode;
                                // the ERP pay number stays unset.
                                ServiceSaleCashierConfirmOrderResponse confirmOrder = new ServiceSaleCashierConfirmOrderResponse();
                                confirmOrder.setOrderId(orderNumber);
                                confirmOrder.setOut_trade_no(ConfigStore.getString(orderNumber));
                                queryPayment(confirmOrder);
                            }
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).loadCashierFailed(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.LOAD_CASHIER));
                        if (!isViewAttached()) {
                            return;
                        }
                        // A thrown error shows a toast and hides the loading progress instead of
                        // calling loadCashierFailed.
                        getViewOf(ServiceSalesCashierPresenter.this).showToast(throwable.getMessage());
                        getViewOf(ServiceSalesCashierPresenter.this).hideLoadingProgress();
                    }
                });
    }

    /**
     * Asks the backend to cancel payment for a pay number. A successful response, whatever its
     * content, opens a dialog asking the cashier to check with the customer whether money was
     * taken and offering to cancel the order or suspend it for later via the "调违规单" function;
     * onConfirm posts ReInitEvent and CancelEvent and closes the screen, onCancel calls
     * cancelPaySuccess.
     */
    @SuppressLint("CheckResult")
    @Override
    public void cancelPay(String orderId) {

        Map<String, String> params = new HashMap<>();
        String timestamp = System.currentTimeMillis() + "";
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("paynumber", orderId);
        params.put("timestamp", timestamp);
        String sign = SignUtils.sign(params);
        params.put("sign", sign);
        params.put("saleType", "1");
        apiService.postCashierSave(ApiPaths.CANCEL_PAY, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> cashierPaidInfoBaseAppEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showErrorDialog(BaseConfirmDialog.newInstance("请和顾客确认是否扣款成功，若扣款成功，请点击【暂时挂起】按钮，后续可通过“调违规单”功能，继续本单支付流程", false, true, "取消订单", "暂时挂起", new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The two events are posted in this order before the activity is
                                // finished, so subscribers see the re-init before the cancel.
                                EventBusHelper.post(new ReInitEvent());
                                EventBusHelper.post(new CancelEvent());
                                getView().finishActivity();
                            }

                            @Override
                            public void onCancel() {
                                getViewOf(ServiceSalesCashierPresenter.this).cancelPaySuccess();
                            }
                        }));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CANCEL_PAY));
                        if (!isViewAttached()) {
                            return;
                        }
                        // On an error the view first gets cancelPayFailed and then a dialog saying
                        // a successful payment record exists and offering to suspend the order;
                        // that dialog's onCancel does nothing.
                        getViewOf(ServiceSalesCashierPresenter.this).cancelPayFailed(throwable.getMessage());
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
     * Sends a gateway "cancel" for a trade, signed with the POS pay key; it needs merchantId from
     * getPayTypeList and an attached view for the terminal id. Nothing is shown on success: a
     * non-success response is thrown from the success consumer, which RxJava routes to the error
     * consumer, so refusals and network errors both end as a toast.
     */
    @SuppressLint("CheckResult")
    public final void cancelOrder(ConfirmOrderResponse response) {
        Map<String, String> params = buildBaseParams();
        params.put("mch_id", this.merchantId);
        params.put("sub_mch_id", this.merchantId);
        params.put("service", "cancel");
        params.put("store_id", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("terminal_id", ContextUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", getLSLoginInfoModel().getCode());
        params.put("operator_name", getLSLoginInfoModel().getName());
        params.put("deal_id", response.getOrderId());
        params.put("out_trade_no", response.getOut_trade_no());

        // signWithKey returns the map that is actually posted; the key is the POS settings' pay
        // key.
        Map<String, String> paramMap = SignUtils.signWithKey(params, PosSettingsHelper.getPosSettingModel().getPayKey());
        apiService.postPayCommit(ApiPaths.PAY_GATEWAY, paramMap)
                .compose(handleOnlyNetworkResult())
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel paymentResultResponse) throws Exception {
                        if (!paymentResultResponse.isSuccessful()) {
                            throw new KResultException(paymentResultResponse.getCode(), paymentResultResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PAY_GATEWAY));
                        if (!isViewAttached()) {
                            return;
                        }
                        final String showMsg = throwable.getMessage();
                        // Only a toast is shown; no failure callback reaches the view.
                        getViewOf(ServiceSalesCashierPresenter.this).showToast(showMsg);
                    }
                });
    }


    /**
     * 查询支付结果
     */
    public void queryPayment(ServiceSaleCashierConfirmOrderResponse response) {
        // Switching serviceType first makes facePay keep the response's existing out_trade_no and
        // send only query fields, so the zero fee and empty codes passed below are never sent.
        serviceType = "query";
        facePay(response, 0, "", "", "", false);
    }

    /**
     * Fetches a card count for the order and store. Success hands getCount to the view; a
     * non-success result reports an empty message and an error reports its own, and both of these
     * also hide the loading progress.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getCardNum(String orderId) {

        apiService.getStoreInfo(ApiPaths.CARD_NUM, orderId, PosSettingsHelper.getPosSettingModel().getDeptCode())
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7>() {
                    @Override
                    public void accept(BaseDataEntity7 baseAppEntity) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (baseAppEntity.isSuccessful()) {
                            getViewOf(ServiceSalesCashierPresenter.this).getCardNumSuccess(baseAppEntity.getCount());
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).getCardNumFailed("");
                            getViewOf(ServiceSalesCashierPresenter.this).hideLoadingProgress();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CARD_NUM));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).getCardNumFailed(throwable.getMessage());
                        getViewOf(ServiceSalesCashierPresenter.this).hideLoadingProgress();
                    }
                });
    }

    /**
     * Starting map for gateway requests: pos_ver "1.2" plus merchantId as both mch_id and
     * sub_mch_id, so those two entries are null until getPayTypeList has stored a merchant id.
     */
    public final Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pos_ver", "1.2");
        params.put("mch_id", this.merchantId);
        params.put("sub_mch_id", this.merchantId);
        return params;
    }

    /**
     * Reads the pay-type list cached under posService/serviceSalesPayTypeList on the io scheduler
     * and delivers it on the main thread. A null entry is filtered out, so nothing reaches the
     * view, and the error consumer is empty, so read failures are dropped without a report.
     */
    public final void loadPayTypeList() {
        KvCache.read("posService", "serviceSalesPayTypeList", PayTypeListResponse.class, false)
                .filter(new Predicate<PayTypeListResponse>() {
                    @Override
                    public boolean test(PayTypeListResponse payTypeListResponse) throws Exception {
                        return payTypeListResponse != null;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayTypeListResponse>() {
                    @Override
                    public void accept(PayTypeListResponse payTypeListResponse) throws Exception {
                        getView().getPayTypeListSuccess(payTypeListResponse.getResult());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Checks with the backend whether a trade number, sent as centerWaterNo, belongs to the
     * order's ERP pay number. The map is built only to compute the sign; the same four values
     * travel in the CheckCenterWaterNoRequest. A true result hands the same order response back to
     * the view.
     */
    @Override
    public void queryPaymentByCode(ServiceSaleCashierConfirmOrderResponse orderResponse) {
        Map<String, String> params = new HashMap<>();
        String timestamp = System.currentTimeMillis() + "";
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("paynumber", orderResponse.getErpOrderId());
        params.put("centerWaterNo", orderResponse.getOut_trade_no());
        params.put("timestamp", timestamp);

        CheckCenterWaterNoRequest request = new CheckCenterWaterNoRequest();
        request.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        request.setPaynumber(orderResponse.getErpOrderId());
        request.setCenterWaterNo(orderResponse.getOut_trade_no());
        request.setTimestamp(timestamp);
        request.setSign(SignUtils.sign(params));

        apiService.postWaterNoCheck(ApiPaths.CHECK_CENTER_WATER_NO, request)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CheckCenterWaterNoResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<CheckCenterWaterNoResponse> result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The decision comes from the content's result flag, not from the envelope
                        // status; a false flag passes the envelope message to the view.
                        if (result.getContent().isResult()) {
                            getViewOf(ServiceSalesCashierPresenter.this).isScanQueryPaymentStateSuccess(orderResponse);
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).isScanQueryPaymentStateFail(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CHECK_CENTER_WATER_NO));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).isScanQueryPaymentStateFail(throwable.getMessage());
                    }
                });

    }

    /**
     * Stores the shared state later calls read: merchantId for gateway maps, packageType as text
     * (7 becomes "7") and the current view for getViewOf, then loads the cached pay types. Call it
     * before payment, order, discount or confirm requests.
     */
    @Override
    public void getPayTypeList(String merchantId, int packageType) {
        this.merchantId = merchantId;
        this.packageType = packageType + "";
        this.view = getView();
        loadPayTypeList();
    }

    /**
     * Shown when gateway polling ends still pending; the dialog asks the cashier to check with the
     * customer whether the phone was charged. One INFO event holds bill, trade and pay numbers,
     * platform number and phone, and is reported tagged saleCancel or saleQuery by choice; the
     * re-query choice calls queryPayment, which starts a new run from pollCount 0 because the
     * failure path reset it first.
     */
    public final void showQueryDialog(final ServiceSaleCashierConfirmOrderResponse response) {
        final KWKibanaException kibanaEvent = new KWKibanaException("event_pos_url_info",null, "INFO");
        kibanaEvent.put("billNumber",response.getOrderId());
        kibanaEvent.put("out_trade_no",response.getOut_trade_no());
        kibanaEvent.put("paynumber",response.getErpOrderId());
        kibanaEvent.put("_platform_num",getLSLoginInfoModel().getPlatformNum());
        kibanaEvent.put("phone",getLSLoginInfoModel().getMobile());
        // Uses the view field directly, so this relies on getPayTypeList having stored the view.
        view.showErrorDialog(BaseConfirmDialog.newInstance("请与顾客确认手机是否扣款成功？\n如果扣款成功请点击“重查”，如果扣款失败请点击“取消”", false, true, "取消", "重查", new ConfirmCallback() {
            @Override
            public void onCancel() {
                kibanaEvent.put("saleTag","saleCancel");
                KidInternal.getInstance().getKibanaer().report(kibanaEvent);
                getViewOf(ServiceSalesCashierPresenter.this).hideErrorDialog();
            }

            @Override
            public void onConfirm() {
                kibanaEvent.put("saleTag","saleQuery");
                KidInternal.getInstance().getKibanaer().report(kibanaEvent);
                queryPayment(response);
                getViewOf(ServiceSalesCashierPresenter.this).hideErrorDialog();
            }
        }));
    }

    /**
     * Runs one gateway payment or query and polls while the answer is pending. In "pay" mode a new
     * out_trade_no is made and fee, auth code and pay type are sent; in "query" mode only trade
     * identifiers go out. A WAIT answer switches to query mode and retries, first at once and then
     * every pollIntervalMillis, up to maxPollCount; success calls facePaySuccess, a final WAIT
     * opens showQueryDialog, other failures call facePayFailed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void facePay(final ServiceSaleCashierConfirmOrderResponse response, final int totalFee, final String authCode, final String interfaceType, final String interfaceCode, final boolean high) {
        // Only a fresh payment gets a new trade number; a query has to reuse the number already on
        // the response so it asks about the trade that was actually sent.
        if (TextUtils.equals(serviceType, "pay")) {
            response.setOut_trade_no(OrderUtils.createOutTradeNo(response.getOrderId()));
        }

        // The request is built inside flatMap on Observable.just(1) rather than before it, so each
        // retry resubscription rebuilds the map with the current serviceType and a fresh sign;
        // with the io subscribeOn below, this building runs off the main thread.
        Observable.just(1).
                flatMap(new Function<Integer, ObservableSource<PayResponseModel>>() {
                    @Override
                    public ObservableSource<PayResponseModel> apply(@NonNull Integer o) throws Exception {
                        Map<String, String> params = buildBaseParams();
                        params.put("fee_type", "CNY");
                        params.put("service", serviceType);
                        params.put("store_id", PosSettingsHelper.getPosSettingModel().getDeptCode());
                        params.put("terminal_id", ContextUtils.getTerminalId(getView().provideContext()));
                        params.put("operator_id", getLSLoginInfoModel().getCode());
                        params.put("operator_name", getLSLoginInfoModel().getName());
                        params.put("deal_id", response.getOrderId());
                        params.put("out_trade_no", response.getOut_trade_no());
                        // Pay-only fields; in query mode they are left out even though the
                        // arguments are still in scope.
                        if (TextUtils.equals(serviceType, "pay")) {
                            // The pay-type identifier is looked up from the interfaceType argument
                            // through PayType.
                            params.put("pay_type", PayType.getByInterfaceType(interfaceType).PAYTYPE_IDENTIFY);
                            params.put("total_fee", totalFee + "");
                            params.put("create_time", OrderUtils.getCurrentTime());
                            params.put("auth_code", authCode);
                            // With high set, the auth code is marked as a password code and
                            // interfaceCode is sent as uid.
                            if (high) {
                                params.put("auth_code_type", "password_code");
                                params.put("uid", interfaceCode);
                            }
                            params.put("discountable_amount", "0");
                            params.put("extra_param", "normal");
                        }
                        Map<String, String> paramMap = SignUtils.signWithKey(params, PosSettingsHelper.getPosSettingModel().getPayKey());

                        // The trade number is saved under the order id before every request, pay
                        // or query, so a later loadCashier for that order can resume the query;
                        // payRecall blanks it when it matches the recalled detail.
                        ConfigStore.putString(response.getOrderId(),response.getOut_trade_no());
                        // The randid query string joins the current millisecond time and a random
                        // UUID, so no two gateway URLs are the same.
                        return getApiServiceOf(ServiceSalesCashierPresenter.this).postPayCheck(ApiPaths.PAY_GATEWAY + "?randid=" + System.currentTimeMillis() + UUID.randomUUID(), paramMap);
                    }
                })
                .compose(new ObservableTransformer<PayResponseModel, PayResponseModel>() {
                    @Override
                    public ObservableSource<PayResponseModel> apply(@NonNull Observable<PayResponseModel> upstream) {
                        // Subscribes on io and observes on the main thread, so the doOnNext and
                        // doOnError view calls below run on the main thread.
                        return upstream
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new RxErrorFunctions.ResumeNext<PayResponseModel>())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        // The "pay" text is shown only while the view is attached;
                                        // otherwise, while attached, the re-query text is shown.
                                        if(isViewAttached() && TextUtils.equals("pay",serviceType)){
                                            getViewOf(ServiceSalesCashierPresenter.this).showLoadingProgress("正在支付,请稍等");
                                        } else if (isViewAttached()) {
                                            getViewOf(ServiceSalesCashierPresenter.this).showLoadingProgress("正在重查,请稍等");
                                        }
                                        // addDisposable is the base presenter's hook; each retry
                                        // passes through here again and registers its new
                                        // subscription.
                                        addDisposable(disposable);
                                    }
                                })
                                .doOnNext(new Consumer<PayResponseModel>() {
                                    @Override
                                    public void accept(PayResponseModel paymentResultResponse) throws Exception {
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        // The first doOnNext hides the progress for every
                                        // response, success or not, before the next one decides
                                        // whether it is a failure.
                                        getViewOf(ServiceSalesCashierPresenter.this).hideLoadingProgress();
                                    }
                                })
                                .doOnNext(new Consumer<PayResponseModel>() {
                                    @Override
                                    public void accept(PayResponseModel paymentResultResponse) throws Exception {
                                        // Turning a non-success response into a KResultException
                                        // is what feeds the retryWhen below; a missing message
                                        // becomes "支付中" (paying).
                                        if (!paymentResultResponse.isSuccessful()) {
                                            String code = paymentResultResponse.getCode();
                                            String msg = paymentResultResponse.getMessage() == null ? "支付中" : paymentResultResponse.getMessage();
                                            throw new KResultException(code, msg);
                                        }
                                    }
                                })
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        getViewOf(ServiceSalesCashierPresenter.this).hideLoadingProgress();

                                    }
                                });
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> objectObservable) throws Exception {
                        return objectObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                                if (throwable instanceof KResultException) {
                                    KResultException Rt = (KResultException) throwable;
                                    if (TextUtils.equals(Rt.getCode(), PayResponseModel.WAIT)) {
                                        if (isViewAttached()) {
                                            getViewOf(ServiceSalesCashierPresenter.this).hideLoadingProgress();
                                        }
                                        if (isViewAttached()) {
                                            // The re-query dialog shows pollCount before it is
                                            // raised, so with the defaults successive waits read
                                            // 0/12, 1/12 and so on up to 11/12.
                                            if (TextUtils.equals("pay", serviceType)) {
                                                getViewOf(ServiceSalesCashierPresenter.this).showLoadingDialog(LoadingDialog.newInstanceWithCancel("正在发起支付重查", false));
                                            } else {
                                                getViewOf(ServiceSalesCashierPresenter.this).showLoadingDialog(LoadingDialog.newInstanceWithCancel("支付超时，正在重查"+pollCount+"/"+maxPollCount, false));
                                            }
                                        }
                                        // Only query attempts are counted, so the initial pay
                                        // attempt does not use up one of the maxPollCount tries.
                                        if ((TextUtils.equals("query", serviceType))) {
                                            pollCount += 1;
                                        }
                                        if (pollCount < maxPollCount) {
                                            serviceType = "query";
                                            // An immediate retry happens only right after the pay
                                            // attempt, while pollCount is still 0; a queryPayment
                                            // run starting from 0 raises the count at its first
                                            // WAIT and so waits pollIntervalMillis before its
                                            // second query.
                                            if (pollCount == 0) {
                                                return Observable.just(1);
                                            } else {
                                                return Observable.timer(pollIntervalMillis, TimeUnit.MILLISECONDS);
                                            }
                                        } else {
                                            if (isViewAttached()) {
                                                getViewOf(ServiceSalesCashierPresenter.this).hideLoadingProgress();
                                            }
                                            // Once the limit is reached the WAIT exception itself
                                            // is passed on, and the error consumer turns it into
                                            // showQueryDialog.
                                            return Observable.error(Rt);
                                        }

                                    } else {
                                        return Observable.error(Rt);
                                    }
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                }).subscribe(new Consumer<PayResponseModel>() {
            @Override
            public void accept(PayResponseModel paymentResultResponse) throws Exception {
                // Reset before the attachment check so the next facePay starts in pay mode with a
                // zero count even when the view is gone.
                pollCount = 0;
                serviceType = "pay";
                if (!isViewAttached()) {
                    return;
                }
                getViewOf(ServiceSalesCashierPresenter.this).facePaySuccess(paymentResultResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PAY_GATEWAY));
                // The same reset as on success, done before the view check for the same reason.
                pollCount = 0;
                serviceType = "pay";
                if (!isViewAttached()) {
                    return;
                }
                // A WAIT code here means polling ran out without a final answer, so the cashier is
                // asked whether to re-query instead of being told the payment failed.
                if (throwable instanceof KResultException) {
                    KResultException Rt = (KResultException) throwable;
                    if (TextUtils.equals(Rt.getCode(), PayResponseModel.WAIT)) {
                        showQueryDialog(response);
                    }else {
                        getViewOf(ServiceSalesCashierPresenter.this).facePayFailed(throwable.getMessage());
                    }
                } else {
                    getViewOf(ServiceSalesCashierPresenter.this).facePayFailed(throwable.getMessage());
                }

            }
        });
    }


    /**
     * Asks whether the order may be paid by card for the given member interface code. The map only
     * serves to compute the sign over platform number, pay number, interface code and timestamp,
     * which are also set on the request object; success echoes vipLogin back to the view.
     */
    @Override
    public void isTryCardPay(String posId, String vipLogin) {
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("paynumber", posId);
        params.put("interface_code", vipLogin);
        params.put("timestamp", timestamp);

        IsTryCardPayRequest request = new IsTryCardPayRequest();
        request.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        request.setPaynumber(posId);
        request.setInterface_code(vipLogin);
        request.setTimestamp(timestamp);
        request.setSign(SignUtils.sign(params));

        apiService.postTryCardPay(ApiPaths.IS_TRY_CARD_PAY, request)
                .compose(handleOnlyNetworkResult())
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.isSuccess()) {
                            getViewOf(ServiceSalesCashierPresenter.this).isTryCardPaySuccess(vipLogin);
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).isTryCardPayFailed(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.IS_TRY_CARD_PAY));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).isTryCardPayFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Closes the screen when a view is present.
     */
    public void payWithFace(String model, String payType, String deviceId) {
        if (getView() != null) {
            getView().finishActivity();
        }
    }

    /**
     * Fetches the receipt text for a bill. The bill number is saved under service_sale_last_billno
     * before the request, so it is kept even if the request fails. A non-success envelope is
     * rethrown as KResultException; a null response, null result or empty text all count as
     * failure with "获取打印内容失败" (failed to get print content).
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPrint(String referenceCode) {

        Map<String, Object> body = new HashMap<>();
        body.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        body.put("overType", "0");
        body.put("billNumber", referenceCode);
        ConfigStore.putString("service_sale_last_billno",referenceCode);
        PosServiceApi.INSTANCE.printSalesText(PosServiceUrls.PRINT_BILL_TEXT_URL, body)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<ServiceSalesPrintTextResponse>, ServiceSalesPrintTextResponse>() {
                    @Override
                    public ServiceSalesPrintTextResponse apply(BaseAppEntity<ServiceSalesPrintTextResponse> result) throws Exception {
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return result.getContent();
                    }
                })
                .subscribe(new Consumer<ServiceSalesPrintTextResponse>() {
                    @Override
                    public void accept(ServiceSalesPrintTextResponse printTextResponse) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        String printContent = printTextResponse != null && printTextResponse.getResult() != null ?
                                printTextResponse.getResult().getPrintText() : "";
                        if (!TextUtils.isEmpty(printContent)) {
                            getViewOf(ServiceSalesCashierPresenter.this).getPrintSuccess(printContent);
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).getPrintFailed("获取打印内容失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PRINT_TEXT));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).getPrintFailed(throwable.getMessage());
                    }
                });

    }

    /**
     * Tears down the helper presenter first, then lets the base presenter run its own cleanup.
     */
    @Override
    public void onDestroy() {
        if (commonPresenter != null) {
            commonPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 扣款确认
     */
    @SuppressLint("CheckResult")
    @Override
    public void commitOrder(String billId) {
        // The sign covers platform number, paynumber and timestamp, and saleType is added
        // afterwards. Success opens the pay-success dialog directly; a non-success result or an
        // error goes to commitOrderFailed with its message.
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("paynumber", billId);
        params.put("timestamp", timestamp);
        String sign = SignUtils.sign(params);
        params.put("sign", sign);
        params.put("saleType", "1");

        apiService.postPayExtra(ApiPaths.COMMIT_ORDER, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity result) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.isSuccessful()) {
                            getViewOf(ServiceSalesCashierPresenter.this).showPaySuccessDialog();
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).commitOrderFailed(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.COMMIT_ORDER));
                        if (!isViewAttached()) {
                            return;
                        }
                        getViewOf(ServiceSalesCashierPresenter.this).commitOrderFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * 创建订单
     */
    @SuppressLint("CheckResult")
    @Override
    public void creatOrder4Pos(MemberLoginInfo loginInfo, String posId, String payCode, int packageType, boolean isVip) {

        // The body uses the stored packageType text, not the int argument, which is only handed
        // back to the view with isVip. Mapping: "3" gives dealType "5", "1" or "2" gives "1", and
        // any other value, including null before getPayTypeList, sends no dealType; member fields
        // are added only when loginInfo is not null.
        Map<String, Object> params = new HashMap<>();
        params.put("posId", posId);
        params.put("dealSource", "6");
        params.put("pos_ver", "1.1");
        params.put("packageType", this.packageType);
        if (TextUtils.equals(this.packageType, "3")) {
            params.put("dealType", "5");
        } else if (TextUtils.equals(this.packageType, "1") || TextUtils.equals(this.packageType, "2")) {
            params.put("dealType", "1");
        }

        if (loginInfo != null) {
            params.put("uid", loginInfo.getUid());
            params.put("userMobile", loginInfo.getMobile());
            params.put("userName", loginInfo.getRealName());
            params.put("userNickname", loginInfo.getNickName());
        }
        params.put("storeCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("storeName", PosSettingsHelper.getPosSettingModel().getDeptName());


        PosServiceApi.INSTANCE.createOrder(PosServiceUrls.CREATE_ORDER_URL, params)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity6<ServiceSaleCreateOrderData>, ServiceSaleCreateOrderData>() {
                    @Override
                    public ServiceSaleCreateOrderData apply(BaseDataEntity6<ServiceSaleCreateOrderData> result) throws Exception {
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        // A non-success envelope was rethrown just above, so a null here means a
                        // successful envelope without data, which the success consumer reports as
                        // "创建订单失败" (create order failed).
                        return result.getData();
                    }
                })
                .subscribe(new Consumer<ServiceSaleCreateOrderData>() {
                    @Override
                    public void accept(ServiceSaleCreateOrderData loginData) throws Exception {

                        if (!isViewAttached()) {
                            return;
                        }

                        if (loginData != null) {
                            getViewOf(ServiceSalesCashierPresenter.this).creatOrder4PosSuccess(loginData, packageType, isVip);
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).creatOrder4PosFailed("创建订单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CREATE_ORDER));
                        if (!isViewAttached()) {
                            return;
                        }
                        // Error code 13056 is handled on its own: ReInitEvent is posted and the
                        // screen is closed instead of showing a failure.
                        if (throwable instanceof KResultException && TextUtils.equals("13056", ((KResultException) throwable).getCode())) {
                            EventBusHelper.post(new ReInitEvent());
                            getViewOf(ServiceSalesCashierPresenter.this).finishActivity();
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).creatOrder4PosFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取确认订单，遇到特定错误码时重新请求
     */
    @SuppressLint("CheckResult")
    @Override
    public void getConfirmOrder(String uid, final String posId) {

        Map<String, String> params = new HashMap<>();
        params.put("renterid", getLSLoginInfoModel().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        // The text field stored by getPayTypeList, not an argument.
        params.put("packageType", packageType);

        PosServiceApi.INSTANCE.getCashierConfirmOrder(PosServiceUrls.CASHIER_CONFIRM_URL, params)
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<ServiceSaleCashierConfirmOrderResponse>, ServiceSaleCashierConfirmOrderResponse>() {
                    @Override
                    public ServiceSaleCashierConfirmOrderResponse apply(BApiDataEntity4<ServiceSaleCashierConfirmOrderResponse> result) throws Exception {
                        // A non-success envelope is rethrown so its code reaches the error
                        // consumer, where the retry codes are checked.
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return result.getData();
                    }
                })
                .subscribe(new Consumer<ServiceSaleCashierConfirmOrderResponse>() {
                    @Override
                    public void accept(ServiceSaleCashierConfirmOrderResponse cashierConfirmOrder) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (cashierConfirmOrder != null) {
                            getViewOf(ServiceSalesCashierPresenter.this).getConfirmOrderSuccess(cashierConfirmOrder);
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).getConfirmOrderFailed("获取订单确认失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().report(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CONFIRM_ORDER));
                        if (!isViewAttached()) {
                            return;
                        }
                        // For codes 31001 and 31013 the method calls itself with the same uid and
                        // posId, with no delay and no counter, so it keeps requesting for as long
                        // as the server returns either code; each attempt is reported first.
                        if (throwable instanceof KResultException && (TextUtils.equals("31001", ((KResultException) throwable).getCode()) || TextUtils.equals("31013", ((KResultException) throwable).getCode()))){
                            getConfirmOrder(uid,posId);
                        } else {
                            getViewOf(ServiceSalesCashierPresenter.this).getConfirmOrderFailed(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getOrderDiscount(int packageType, String orderId, String orderNumber, String companyCode, String posId, String uid) {
        saveConsumerInfo(orderNumber,companyCode,posId,uid);
    }

    /**
     * Static accessor for the view field rather than getView(); it returns null until
     * getPayTypeList has stored a view.
     */
    public static ServiceSalesCashierContract.View getViewOf(ServiceSalesCashierPresenter presenter) {
        return presenter.view;
    }

    /**
     * Static accessor used inside facePay's flatMap to reach apiService.
     */
    public static PosApiService getApiServiceOf(ServiceSalesCashierPresenter presenter) {
        return presenter.apiService;
    }

}
