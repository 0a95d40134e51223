/*
 * Runs the network calls behind the cashier sale screen: getting an order number, registering the
 * device, paying by scanned code, card trial calculation, pay and order reports, loading pay types
 * and saving customer receipt info, with most results reported back through the View callbacks. A
 * payment starts in createOrder; a wait code hands off to pollPayResult, which calls queryOrder on
 * a timer until recordPayResult sees a successful trade or the tick limit is reached, and then
 * offers a retry or cancelOrder through a timeout dialog. createOrder must run before queryOrder
 * and cancelOrder, because it stores on the OrderModel the out trade number those two send.
 * lastPayResponse is the state shared between each query and the polling loop.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.OrderModel;
import com.quarinex.pos.model.OrderReportModel;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.RegisterDeviceResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import app.login.UserSession;
import config.ApiPaths;
import crypto.HashUtils;
import callback.ConfirmCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pos.util.SignUtils;
import pos.util.ContextUtils;
import pos.util.PayType;
import pos.util.OrderUtils;
import pos.util.PosSettingsHelper;

public class PosCashierSalePresenter extends BSBasePresenterImpl<PosCashierSaleContract.View> implements PosCashierSaleContract.SalePresenter {

    /**
     * Endpoint client taken from ServiceLocator in the constructor; every request here goes
     * through it except getPayTypeList.
     */
    public PosApiService api;
    /**
     * Source of the pay type request; getPayTypeList only composes and subscribes to what it
     * returns.
     */
    public CommonPresenter commonPresenter;
    /**
     * Latest response from queryOrder, written by recordPayResult whether or not the trade
     * succeeded; pollPayResult clears it on start and its takeWhile reads it to decide when to
     * stop.
     */
    public PayResponseModel lastPayResponse;

    /**
     * Number of poll ticks that may send a query before a run gives up: ticks 0 to 4 each query,
     * and tick 5 raises the timeout.
     */
    public static final int QUERY_TOTAL_COUNT = 5;

    public PosCashierSalePresenter() {
        api = ServiceLocator.getService(PosApiService.class);
        commonPresenter = new CommonPresenter();

    }

    /**
     * Asks the server for the next order number of the given deal type. An unsuccessful response
     * and a transport error both reach getOrderNumberFailed, the first with the server message and
     * the second with the exception message.
     */
    @Override
    @SuppressLint("CheckResult")
    public void queryOrderNo(String dealType) {
        api.getDealTypeValue(ApiPaths.DEAL_TYPE_VALUE, dealType)
                .compose(this.<BaseDataEntity6<String>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity6<String>>() {
                    @Override
                    public void accept(BaseDataEntity6<String> baseDataEntity) throws Exception {
                        if (baseDataEntity.isSuccessful()) {
                            getView().getOrderNumberSuccess(baseDataEntity.getData());
                        } else {
                            getView().getOrderNumberFailed(baseDataEntity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getOrderNumberFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Registers this terminal by MAC address under the current platform number and the department
     * code from the saved POS settings. The signed string joins the three values and a key as
     * name=value pairs separated by & in a fixed order, so reordering or renaming a field changes
     * the hash that is sent. The response is unwrapped twice, from content to its result, before
     * the check.
     */
    @Override
    @SuppressLint("CheckResult")
    public void registerDevice(String macAddress) {
        String platNum = UserSession.getInstance().getPlatformNum();
        String deptCode = PosSettingsHelper.getPosSettingModel().getDeptCode();
        String sign = HashUtils.hash("_platform_num=" + platNum +
                "&deptCode=" + deptCode + "&macAddress=" + macAddress + "&key=YOUR_SIGN_KEY");
        api.getRegisterDevice(ApiPaths.REGISTER_DEVICE, platNum, deptCode, macAddress, sign)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<RegisterDeviceResponse>, RegisterDeviceResponse>() {
                    @Override
                    public RegisterDeviceResponse apply(BaseAppEntity<RegisterDeviceResponse> baseAppEntity) throws Exception {
                        return baseAppEntity.getContent();
                    }
                })
                .map(new Function<RegisterDeviceResponse, RegisterDeviceModel>() {
                    @Override
                    public RegisterDeviceModel apply(RegisterDeviceResponse registerDeviceResponse) throws Exception {
                        return registerDeviceResponse.getResult();
                    }
                })
                .subscribe(new Consumer<RegisterDeviceModel>() {
                    @Override
                    public void accept(RegisterDeviceModel registerDeviceModel) throws Exception {

                        // A result with no company code counts as a failed registration even
                        // though the call itself came back.
                        if (registerDeviceModel == null || TextUtils.isEmpty(registerDeviceModel.getCompanyCode())) {
                            getView().registerDeviceFailed("设备注册失败");
                        } else {
                            // Falls back to an empty settings model when none is stored, then
                            // writes it back through PosSettingsHelper.
                            PosSettingModel posSettingsModel;
                            posSettingsModel = PosSettingsHelper.getPosSettingModel();
                            if (null == posSettingsModel) {
                                posSettingsModel = new PosSettingModel();
                            }
                            PosSettingsHelper.setPosSettingModel(posSettingsModel);
                            getView().registerDeviceSuccess(registerDeviceModel.getCompanyCode());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().registerDeviceFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a scanned-code payment for the order. Fields are collected in a plain map and passed
     * to SignUtils.sign with the pay key from the POS settings; the signed map is what gets
     * posted, so every field must be put into params before signing.
     */
    @Override
    @SuppressLint("CheckResult")
    public void createOrder(final OrderModel orderModel, int payAmount, String payCode, String payType) {

        final Map<String, String> params = createBaseParams();
        params.put("service", "pay");
        // Translates the caller's interface pay type into the identifier the pay service takes.
        params.put("pay_type", PayType.getByInterfaceType(payType).PAYTYPE_IDENTIFY);
        params.put("store_id", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("terminal_id", ContextUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        params.put("operator_name", UserSession.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", orderModel.getOrderId());
        // The generated out trade number is stored on the OrderModel as well as sent, because
        // queryOrder and cancelOrder read it back from there to refer to this same trade.
        String out_trade_no = OrderUtils.createOutTradeNo(orderModel.getOrderId());
        orderModel.setOut_trade_no(out_trade_no);
        params.put("out_trade_no", out_trade_no);
        // The amount goes out as its decimal integer string, e.g. 1250 becomes "1250".
        params.put("total_fee", payAmount + "");

        params.put("create_time", OrderUtils.getCurrentTime());
        params.put("auth_code", payCode);
        params.put("discountable_amount", "0");
        params.put("extra_param", "normal");

        final Map<String, String> map = SignUtils.sign(params, PosSettingsHelper.getPosSettingModel().getPayKey());

        api.postPayCheck(ApiPaths.PAYMENT_URL, map)
                .compose(this.<PayResponseModel>handleOnlyNetworkResult("正在支付,请稍等"))
                .filter(new Predicate<PayResponseModel>() {
                    @Override
                    public boolean test(PayResponseModel payResponse) throws Exception {
                        // An unsuccessful response is thrown as a KResultException so it lands in
                        // the error consumer and facePayFailed rather than the success path.
                        if (!payResponse.isSuccessful()) {
                            throw new KResultException(payResponse.getCode(), payResponse.getMessage());
                        }
                        // A wait code means the result is not final yet: polling starts and the
                        // item is dropped, so facePaySuccess comes later, from onQueryPaySuccess,
                        // only if a query confirms the trade.
                        if (PayResponseModel.WAIT.equals(payResponse.getCode())) {
                            pollPayResult(orderModel);
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel payResponse) throws Exception {
                        getView().facePaySuccess(payResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view may be gone by the time the response or error arrives, so
                        // failures are reported only while it is attached.
                        if (isViewAttached()) {
                            getView().facePayFailed(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Serves as the success consumer in cancelOrder; throwing here makes RxJava send the
     * unsuccessful response to that subscription's error consumer, which shows its message in an
     * error dialog.
     */
    public static void checkPaySuccessful(PayResponseModel responseModel) throws Exception {
        if (!responseModel.isSuccessful()) {
            throw new KResultException(responseModel.getCode(), responseModel.getMessage());
        }

    }


    @SuppressLint("CheckResult")
    public final void cancelOrder(OrderModel orderModel) {
        // Cancels the pending trade by deal id and the out trade number set in createOrder. store_id
        // comes from the login info here, and terminal_id is sent empty.
        Map<String, String> params = createBaseParams();
        params.put("service", "cancel");
        params.put("store_id", UserSession.getInstance().getLsLoginInfoModel().getDeptCode());
        params.put("terminal_id", "");
        params.put("operator_id", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        params.put("operator_name", UserSession.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", orderModel.getOrderId());
        params.put("out_trade_no", orderModel.getOut_trade_no());
        Map<String, String> sign = SignUtils.sign(params, PosSettingsHelper.getPosSettingModel().getPayKey());
        api.postPayCommit(ApiPaths.PAYMENT_URL, sign)
                .compose(this.<PayResponseModel>handleOnlyNetworkResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PosCashierSalePresenter::checkPaySuccessful,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (isViewAttached()) {
                                    getView().showErrorDialog(throwable.getMessage());
                                }
                            }
                        }
                );
    }


    /**
     * Starts every pay service map (pay, cancel, query) with the same fixed pos_ver entry; each
     * caller adds its own service name and fields on top before signing.
     */
    public final Map<String, String> createBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pos_ver", "20190916");
        return params;
    }

    /**
     * Seconds between poll ticks. With the first tick at zero delay, queries go out at 0, 5, 10,
     * 15 and 20 seconds, and the timeout fires at 25.
     */
    public static final int QUERY_INTERVAL_TIME = 5;

    /**
     * 超时查询
     */
    @SuppressLint("CheckResult")
    public final void queryOrder(OrderModel orderModel) {
        // Asks the pay service for the current state of the trade named by deal id and the out
        // trade number set in createOrder. Each response passes through recordPayResult, which
        // saves it for the polling loop and lets only a confirmed trade through to facePaySuccess;
        // other responses are dropped without a callback and the next tick asks again.
        Map<String, String> params = createBaseParams();
        params.put("service", "query");
        params.put("store_id", UserSession.getInstance().getLsLoginInfoModel().getDeptCode());
        params.put("terminal_id", "");
        params.put("operator_id", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        params.put("operator_name", UserSession.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", orderModel.getOrderId());
        params.put("out_trade_no", orderModel.getOut_trade_no());
        Map<String, String> sign = SignUtils.sign(params, PosSettingsHelper.getPosSettingModel().getPayKey());
        // A transport error on one query shows an error dialog but does not stop the polling loop,
        // which is a separate subscription and keeps ticking until success or timeout.
        api.postPayConfirm(ApiPaths.PAYMENT_URL, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> recordPayResult(result))
                .subscribe(
                        result -> onQueryPaySuccess(result),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (isViewAttached()) {
                                    getView().showErrorDialog(throwable.getMessage());
                                }
                            }
                        }
                );
    }

    /**
     * Stores the response before testing it, so a failed or pending result also replaces the
     * previous one; returns true only when both the call and the trade state are successful.
     */
    private boolean recordPayResult(PayResponseModel result) throws Exception {
        lastPayResponse = result;
        return result.isSuccessful() && result.isTradeStateSuccessful();
    }

    private void onQueryPaySuccess(PayResponseModel result) throws Exception {
        getView().facePaySuccess(result);
    }

    /**
     * Repeats queryOrder on a timer until the trade is confirmed or the tick limit is reached.
     * Clearing lastPayResponse first keeps a success left from an earlier run from ending this run
     * at once.
     */
    public final void pollPayResult(OrderModel orderModel) {
        lastPayResponse = null;
        Observable.interval(0, QUERY_INTERVAL_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(count -> !(lastPayResponse != null
                        && lastPayResponse.isSuccessful() && lastPayResponse.isTradeStateSuccessful()))
                .filter(count -> onQueryPollTick(orderModel, count))
                .subscribe(new Observer<Long>() {
                    Disposable d;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                        // Handed to addDisposable from the base class so the running timer is
                        // tracked with the presenter's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        queryOrder(orderModel);
                    }

                    // The timeout exception from onQueryPollTick arrives here; the dialog has
                    // already been shown, so nothing more is done.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on each tick before the query. Example: count 2 shows progress 3/5 and passes; count 5
     * reaches QUERY_TOTAL_COUNT, so the progress is hidden, the timeout dialog is shown and the
     * thrown KResultException ends the interval.
     */
    private boolean onQueryPollTick(OrderModel orderModel, Long count) throws Exception {
        if (count >= QUERY_TOTAL_COUNT) {
            getView().hidePayLoadingProgress();
            showPayTimeoutDialog(orderModel);
            throw new KResultException("FAIL", "支付查询超时");
        }
        String progressMsg = String.format("支付超时，正在重查（%1$d/%2$d）", count + 1, QUERY_TOTAL_COUNT);
        getView().showPayLoadingProgress(progressMsg);
        return true;
    }

    /**
     * Offers a choice after a timed-out poll: confirming starts a fresh pollPayResult run, with
     * the count back at zero, and cancelling sends cancelOrder for the same trade. The dialog
     * reaches the view through showErrorDialog.
     */
    public final void showPayTimeoutDialog(OrderModel orderModel) {
        BaseConfirmDialog dialog =
                BaseConfirmDialog.m1("支付超时", "是否继续重查", false, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        pollPayResult(orderModel);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                        cancelOrder(orderModel);
                    }
                });
        getView().showErrorDialog(dialog);
    }

    /**
     * Posts the pay report; handlePayReportResult throws on an unsuccessful response, which RxJava
     * forwards to the error consumer, so server and transport failures both end in
     * payReportFailed.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportPay(PayReportModel payReportModel) {
        api.postPayReport(ApiPaths.PAY_REPORT, payReportModel)
                .compose(this.<BaseAppEntity>handleOnlyNetworkResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseAppEntity -> handlePayReportResult(baseAppEntity),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (isViewAttached()) {
                                    getView().payReportFailed(throwable.getMessage());
                                }
                            }
                        });
    }

    /**
     * Same pattern as reportPay for the order report, ending in creatOrderSuccess or
     * creatOrderFailed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void reportOrder(OrderReportModel orderReportModel) {
        api.postOrderReport(ApiPaths.ORDER_REPORT, orderReportModel)
                .compose(this.<BaseAppEntity>handleOnlyNetworkResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseAppEntity -> handleCreateOrderResult(baseAppEntity),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (isViewAttached()) {
                                    getView().creatOrderFailed(throwable.getMessage());
                                }
                            }
                        });

    }


    /**
     * Success goes to the view; failure is thrown so the subscription's error consumer reports it.
     */
    private void handlePayReportResult(BaseAppEntity baseAppEntity) throws Exception {
        if (baseAppEntity.isSuccessful()) {
            getView().payReportSuccess();
        } else {
            throw new KResultException(baseAppEntity.getCode(), baseAppEntity.getMessage());
        }
    }

    private void handleCreateOrderResult(BaseAppEntity baseAppEntity) throws Exception {
        if (baseAppEntity.isSuccessful()) {
            getView().creatOrderSuccess();
        } else {
            throw new KResultException(baseAppEntity.getCode(), baseAppEntity.getMessage());
        }
    }

    /**
     * Runs a card trial calculation for the order using the member and sales fields stored in the
     * POS settings. Returns with no view callback when no settings are stored. Card pay type 2 is
     * sent with empty password and payment code, and the request travels as a fastjson string.
     */
    @SuppressLint("CheckResult")
    @Override
    public void checkCoupon(String orderCode) {
        PosSettingModel setting = PosSettingsHelper.getPosSettingModel();
        if (setting == null) {
            return;
        }
        CardPayRequest request = new CardPayRequest();
        request.setUid(PosSettingsHelper.getPosSettingModel().getMemberId());
        request.setUserNickname(PosSettingsHelper.getPosSettingModel().getMemberNickName());
        request.setUserName(PosSettingsHelper.getPosSettingModel().getMemberName());
        request.setUserMobile(PosSettingsHelper.getPosSettingModel().getMemberMobile());
        request.setOrderCode(orderCode);
        request.setCardPayType("2");
        request.setPassword("");
        request.setPaymentCode("");
        request.setCreatePin(PosSettingsHelper.getPosSettingModel().getSalesId());
        request.setCreatePinName(PosSettingsHelper.getPosSettingModel().getSalesName());
        request.setStoreCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setStoreName(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setSource(1);
        api.getCardList(ApiPaths.GET_CARD_LIST, JSON.toJSONString(request))
                .compose(this.handleOnlyNetworkResult())
                .map(new Function<BaseDataEntity7<CardListResponse>, CardListResponse>() {
                    @Override
                    public CardListResponse apply(BaseDataEntity7<CardListResponse> cardListResponseBaseDataEntity7) throws Exception {
                        // An unsuccessful envelope becomes a KResultException so tryCardPayFailed
                        // receives the server message.
                        if (!cardListResponseBaseDataEntity7.isSuccessful()) {
                            throw new KResultException(cardListResponseBaseDataEntity7.getCode(), cardListResponseBaseDataEntity7.getMessage());
                        }
                        return cardListResponseBaseDataEntity7.getData();
                    }
                })
                .subscribe(new Consumer<CardListResponse>() {
                    @Override
                    public void accept(CardListResponse cardListResponse) throws Exception {

                        if (cardListResponse != null) {
                            getView().tryCardPaySuccess(cardListResponse);
                        } else {
                            getView().tryCardPayFailed("卡试算失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            String errorMsg = throwable.getMessage();
                            getView().tryCardPayFailed(errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取可以使用的支付方式列表
     */
    @Override
    @SuppressLint("CheckResult")
    public void getPayTypeList() {
        // Hands the view the result list inside the response content; errors from the shared
        // presenter's request go to getPayTypeListFailed with their message.
        commonPresenter.getPayTypeList().compose(this.handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<PayTypeListResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<PayTypeListResponse> baseAppEntity) throws Exception {
                        getView().getPayTypeListSuccess(baseAppEntity.getContent().getResult());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getPayTypeListFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Saves the customer receipt info; this envelope is checked with isSuccess and its message
     * read through getMsg, so a server rejection reaches saveConsumerInfoFailed with the server's
     * text.
     */
    @Override
    @SuppressLint("CheckResult")
    public void saveCustReceive(CustReceiveRequest custReceiveRequest) {
        api.postCustReceive(ApiPaths.SAVE_CUST_RECEIVE, custReceiveRequest)
                .compose(this.<BaseAppEntity>handleOnlyNetworkResult("正在付款,请稍等"))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity baseAppEntity) throws Exception {
                        if (baseAppEntity.isSuccess()) {
                            getView().saveConsumerInfoSuccess();
                        } else {
                            getView().saveConsumerInfoFailed(baseAppEntity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().saveConsumerInfoFailed(throwable.getMessage());
                    }
                });
    }
}
