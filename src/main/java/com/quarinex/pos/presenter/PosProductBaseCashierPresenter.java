/*
 * Runs the refund checkout: it loads the configured payment types, loads or confirms the refund
 * order, and records each refund payment with the cashier service, keeping the header row and the
 * remaining amount on the view in step. Callers first pass the order context to
 * submitThirdPartyPay, which also caches the view; onRefresh then loads the payment list, and
 * initCashier either confirms a new order or loads an existing cashier. Refunds against earlier
 * third-party payments go through recallOldPay, which polls while the gateway answers WAIT, and
 * recallPay then records the result. payRecallCallback and saveCashierPaid sort the refundable old
 * payments into per-interface lists, which applyPayment and getPayTypeIndex read. State such as
 * billNumber, payNumber, pendingAmount (in hundredths) and those lists is shared across calls, and
 * an unfinished refund is kept in ConfigStore under the bill number so the next cashier load can
 * query it again.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.pos.api.PosApiService;
import app.callback2.ResultCallback;
import config.ConfigStore;
import app.event.EventBusHelper;
import ui.PriceFormatter;
import app.net.KidInternal;
import printer.PrinterHolder;
import cf.ErrorConverter;
import app.service.ServiceLocator;
import app.login.UserSession;
import config.ApiPaths;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.pos.adapter.PosPayWayAdapter;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.CreatAfterSaleResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.OldPaidListBean;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosPayHeadModel;
import com.quarinex.pos.model.ReturnTryRefundModel;
import com.quarinex.printer.base.model.LocationType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import pos.util.ContextUtils;
import pos.util.MoneyDecimal;
import pos.util.OrderUtils;
import pos.util.PayType;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

/**
 * 支付通用
 */
public class PosProductBaseCashierPresenter extends BaseRecyclerRefreshPresenter<PosProductBaseCashierContract.View, PayTypeInfo> implements PosProductBaseCashierContract.PosProductBaseCashierPresenter2 {

    /**
     * Starts true and is set true again before a cancel-pay request. It turns false only after a
     * third-party refund succeeds or a stored-value card refund succeeds. isCancel exposes it.
     */
    public boolean cancelled = true;
    /**
     * Counts delayed "refundquery" polls in recallOldPay. It is reset to 0 whenever that stream
     * ends, whether it succeeds or fails.
     */
    public int retryCount;
    /**
     * The original sale's bill number. initCashier and refreshPayList may swap it into billNumber,
     * and when it is non-empty the manual-entry paths in submitCashierPaid and payRecallByCode do
     * nothing.
     */
    public String oldBillNumber = "";
    /**
     * Index 0 is always the synthetic header row built by loadPayTypes, followed by every
     * configured payment type. Other methods read the header's PosPayHeadModel through this
     * position.
     */
    public List<PayTypeInfo> payWayList;
    public PosProductBaseCashierContract.View view;
    public UserSession appContext;
    public PosApiService api;
    /**
     * The amount still to refund, in hundredths of the entered unit: applyPayment multiplies the
     * typed amount by 100. payRecallCallback lowers it after each recorded payment, and it stays
     * null until an amount is entered.
     */
    public BigDecimal pendingAmount;
    /**
     * Refundable old payments, grouped by the interface of the original payment. When includesJh
     * is true, the WX, ALIPAY, JH and UNIO payments all land in jhOldPaids, so the other lists
     * stay empty apart from qbOldPaids.
     */
    public List<OldPaidListBean> jhOldPaids = new ArrayList<>();
    public List<OldPaidListBean> wxOldPaids = new ArrayList<>();
    public List<OldPaidListBean> alipayOldPaids = new ArrayList<>();
    public List<OldPaidListBean> qbOldPaids = new ArrayList<>();
    public List<OldPaidListBean> unionOldPaids = new ArrayList<>(); // 银联
    public String custCode;
    public String custName;
    public String shopCode;
    public String posId;
    public int ispoints;
    public String billNumber = "";
    public String backupBillNumber="";
    public String companyCode;
    public boolean adth;
    public String remark;
    public ConfirmOrderResponse confirmOrder;
    public CashierPaidInfo.ResultBean cashierResult;
    public List<OldPaidListBean> oldPaidList;
    public List<PayTypeInfo> payTypes;
    public ResultCallback<PayTypeInfo> resultCallback;
    /**
     * Selects the gateway operation in recallOldPay. "refund" starts a new refund and
     * "refundquery" polls one already sent; it goes back to "refund" when the stream ends.
     */
    public String payService = "refund";
    /**
     * Cashier payment number taken from each LOAD_CASHIER response. It is needed by reloadPayList,
     * observeCashierPaid and recallPay.
     */
    public String payNumber;
    /**
     * Poll interval: the "times" setting is read as seconds, with a default of 5, so 5 becomes
     * 5000 ms.
     */
    public int retryIntervalMs = ConfigStore.getInt("times", 5) * 1000;
    /**
     * Upper bound for retryCount, read from the "numbers" setting with a default of 12.
     */
    public int maxRetryCount = ConfigStore.getInt("numbers", 12);
    /**
     * True when OrderUtils finds the JH type among the loaded payment ways. It switches the
     * old-payment bucketing to the merged form.
     */
    public boolean includesJh;

    /**
     * Only fetches the session and the API service. view stays null until submitThirdPartyPay
     * runs, so view calls made before that would fail.
     */
    public PosProductBaseCashierPresenter() {
        appContext = UserSession.getInstance();
        api = ServiceLocator.getService(PosApiService.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void reloadPayList() {
        // Without a cashier payment number there is nothing to cancel, so the user is prompted and
        // no request is sent.
        if (TextUtils.isEmpty(payNumber)) {
            if (isViewAttached())
                view.showToast("请付款");
            return;
        }
        cancelled = true;
        // The same timestamp goes into both the signed map and the request body, so the signature
        // made from the map covers the values that are actually sent.
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("paynumber", payNumber);
        params.put("timestamp", timestamp);

        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setTimestamp(timestamp);
        request.setSign(SignUtils.sign(params));
        // Posts the signed cancel-pay request to CANCEL_PAY. Success opens the pay-success dialog,
        // and a failure is logged with the endpoint and shown as a toast.
        api.postCancelPayRequest(ApiPaths.CANCEL_PAY, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity entity) throws Exception {
                        if (isViewAttached()) {
                            view.showPaySuccessDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CANCEL_PAY));
                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRefresh(ResultCallback<PayTypeInfo> callback) {
        resultCallback = callback;
        loadPayTypes();
    }

    @Override
    public void onLoadMore(ResultCallback<PayTypeInfo> callback) {

    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    /**
     * Reads the payment types cached as JSON under "payTypeList" and puts a header row in front of
     * them. The header's counters all start at "0", and its discount part is shown only when there
     * is no bill number yet.
     */
    public final void loadPayTypes() {
        String ret = ConfigStore.getString("payTypeList");
        JSONObject jsonObject = JSON.parseObject(ret);
        PayTypeListResponse response = JSON.toJavaObject(jsonObject, PayTypeListResponse.class);
        if (response != null) {
            payTypes = response.getResult();
            if (payTypes != null && !payTypes.isEmpty()) {
                PayTypeInfo typeInfo = new PayTypeInfo();
                PosPayHeadModel model = new PosPayHeadModel();
                model.setTvTotal("0");
                model.setTvName1("已退款");
                model.setTvPaid("0");
                model.setTvName2("还需退款");
                model.setTvNeedPay("0");
                model.setTvName3("找零");
                model.setTvChange("0");
                // An empty billNumber means a fresh refund order, and only then is the whole-order
                // discount entry made visible.
                model.setShow(TextUtils.isEmpty(billNumber));
                model.setTvName4("整单优惠");
                typeInfo.setPosPayHeadModel(model);
                payWayList = new ArrayList<>();
                payWayList.add(typeInfo);
                payWayList.addAll(payTypes);
                includesJh = OrderUtils.inspectPayTypes(payWayList).isInclueJH();
                // This uses getView() while the else branches below use the cached view field,
                // which submitThirdPartyPay must already have set.
                getView().afterLoadPayList();

            } else {
                view.showToast("支付方式为空");
            }
        } else {
            view.showToast("支付方式为空");
        }
    }


    @Override
    public void applyPayment(String payNum, String maxAmount, final PayTypeInfo payType) {
        // Converts the typed amount to hundredths, so "12.34" becomes 1234. maxAmount is compared
        // without conversion, so callers must already pass it in hundredths.
        pendingAmount = new MoneyDecimal(payNum).multiply(new MoneyDecimal("100"));
        // The XJ type may exceed the refundable maximum. Every other type is rejected when the
        // entered amount is above it: with maxAmount "1000", the input "12.34" gives 1234, and a
        // toast is shown.
        if (!TextUtils.equals(PayType.XJ.INTERFACE_TYPE, payType.getInterface_code())) {
            if (pendingAmount.compareTo(new MoneyDecimal(maxAmount)) > 0) {
                view.showToast("输入金额大于退款金额");
                return;
            }
        }
        // Each old-payment route refunds only the first queued entry, and further entries are
        // handled later by payRecallCallback. When the matching list is empty, control falls
        // through to the direct record below.
        if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, payType.getInterface_code())) {
            if (jhOldPaids.size() > 0) {
                refundOldPaid(jhOldPaids.get(0), payType);
                return;
            }
        } else if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, payType.getInterface_code())) {
            if (wxOldPaids.size() > 0) {
                refundOldPaid(wxOldPaids.get(0), payType);
                return;
            }
        } else if (TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, payType.getInterface_code())) {
            if (alipayOldPaids.size() > 0) {
                refundOldPaid(alipayOldPaids.get(0), payType);
                return;
            }
        } else if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, payType.getInterface_code())) {
            if (qbOldPaids.size() > 0) {
                refundOldPaid(qbOldPaids.get(0), payType);
                return;
            }
        } else if (TextUtils.equals(PayType.SX.INTERFACE_TYPE, payType.getInterface_code())) {
            selectPayType(payType, payNum);
            return;
        }
        PaidListBean paidListBean = new PaidListBean();
        paidListBean.setPaymentCode(payType.getPayment_code());
        paidListBean.setInterfaceCode(payType.getInterface_code());
        paidListBean.setPayMoney(pendingAmount.intValue());
        // The trading serial is the current millisecond count followed by a random integer from 0
        // to 1000 inclusive.
        paidListBean.setTradingWaterNo("" + System.currentTimeMillis() + (int) (Math.random() * 1001D));
        paidListBean.setCardCode("");
        paidListBean.setRedMoney("0");
        paidListBean.setCenterWaterNo("");
        paidListBean.setOldcenterWaterNo("");
        paidListBean.setPayFlag("");
        // The amount is sent in hundredths, the same unit as pendingAmount.
        recallPay(paidListBean, payType);
    }

    @Override
    public void recallOldPay(int amount, final OldPaidListBean oldPaid, final PayTypeInfo info) {
        // A new out-refund number is created only when a refund starts. Query calls reuse the
        // stored number so the gateway can match them to the refund already sent.
        if (TextUtils.equals(payService, "refund")) {
            oldPaid.setOutRefundNo(OrderUtils.createOutRefundNo(billNumber));
        }
        // Starting from just(1) and building the request inside flatMap means every resubscription
        // made by retryWhen rebuilds the parameters. That is how the switch to "refundquery" takes
        // effect on the next attempt.
        Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<PayResponseModel>>() {
                    @Override
                    public ObservableSource<PayResponseModel> apply(@NonNull Integer integer) throws Exception {
                        // For a normal view in refund mode, an original serial shorter than 17
                        // characters stops the flow. The error is emitted into the stream instead
                        // of being thrown, so it reaches the error consumer below.
                        if (view.isNormal() && TextUtils.equals(payService, "refund")) {
                            if (oldPaid.getOldCenterWaterNo() == null || oldPaid.getOldCenterWaterNo().length() < 17) {
                                return Observable.error(new Throwable("请输入正确的原单流水"));
                            }
                        }
                        Map<String, String> params = buildBaseParams();
                        params.put("service", payService);
                        params.put("fee_type", "CNY");
                        params.put("store_id", PosSettingsHelper.getPosSettingModel().getDeptCode());
                        params.put("terminal_id", ContextUtils.getTerminalId(view.provideContext()));
                        params.put("operator_id", getLSLoginInfoModel().getCode());
                        params.put("operator_name", getLSLoginInfoModel().getName());
                        params.put("out_refund_no", oldPaid.getOutRefundNo());
                        if (TextUtils.equals(payService, "refund")) {
                            // With no original bill number, the deal id is cut from the old
                            // trading serial: characters 4 to 16, which is 13 characters.
                            params.put("deal_id", TextUtils.isEmpty(oldBillNumber) ? oldPaid.getOldOtherPayTradingWaterNo().substring(4, 17) : oldBillNumber);
                            params.put("refund_fee", "" + amount);
                            // total_fee is sent only when the old payment still has a positive
                            // refundable amount.
                            if (oldPaid.getCanReturnMoney() > 0) {
                                params.put("total_fee", "" + oldPaid.getCanReturnMoney());
                            }
                            // The view decides the parameter name that carries the old trading
                            // serial.
                            params.put(view.executeReturnApiParams(), oldPaid.getOldOtherPayTradingWaterNo());
                            params.put("pay_type", PayType.getByInterfaceType(info.getInterface_code()).PAYTYPE_IDENTIFY);
                            params.put("extra_param",
                                    "normal");
                        }
                        // Only the map returned by signPayParams is posted, signed with the POS
                        // pay key, so every field must be added to params before this line.
                        Map<String, String> signParams = SignUtils.signPayParams(params, PosSettingsHelper.getPosSettingModel().getPayKey());
                        // remembers the pending refund under the bill number so it can be re-queried later
                        ConfigStore.putString(billNumber, oldPaid.getOutRefundNo() + "," + oldPaid.getOldCenterWaterNo() + "," + oldPaid.getOldInterfaceCode() + "," + oldPaid.getOldpaymentCode());
                        // randid joins the current milliseconds with a random UUID, so every
                        // attempt, including retries, hits a distinct URL.
                        return api.postPayCommit(ApiPaths.REFUND + "?randid=" + System.currentTimeMillis() + UUID.randomUUID(), signParams);
                    }
                })
                .compose(new ObservableTransformer<PayResponseModel, PayResponseModel>() {
                    @Override
                    public ObservableSource<PayResponseModel> apply(@NonNull Observable<PayResponseModel> upstream) {
                        return upstream.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new ErrorConverter.Resume<>())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        // The progress bar is shown only for the first refund
                                        // call. Query attempts rely on the loading dialog opened
                                        // in retryWhen.
                                        if (isViewAttached() && TextUtils.equals("refund", payService)) {
                                            view.showLoadingProgress("正在退款,请稍等");
                                        }
                                        // Registering the disposable lets the base presenter
                                        // dispose the whole chain, polling included.
                                        addDisposable(disposable);
                                    }
                                })
                                .doOnNext(new Consumer<PayResponseModel>() {
                                    @Override
                                    public void accept(PayResponseModel model) throws Exception {
                                        if (isViewAttached()) {
                                            view.hideLoadingProgress();
                                        }
                                    }
                                })
                                .doOnNext(new Consumer<PayResponseModel>() {
                                    @Override
                                    public void accept(PayResponseModel model) throws Exception {
                                        // Turns an unsuccessful reply into a KResultException that
                                        // keeps the gateway code, so retryWhen can tell WAIT apart
                                        // from real failures. The message defaults to the "in
                                        // progress" text when the gateway sends none.
                                        if (!model.isSuccessful())
                                            throw new KResultException(model.getCode(), model.getMessage() != null ? model.getMessage() : "退款中");
                                    }
                                })
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (isViewAttached()) {
                                            view.hideLoadingProgress();
                                        }
                                    }
                                });
                    }
                })
                // a WAIT result switches to "refundquery" and polls again until maxRetryCount is reached
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                                Log.e("=applyError=", throwable.getMessage());
                                if (throwable instanceof KResultException) {
                                    KResultException resultError = (KResultException) throwable;
                                    // Only KResultException with the WAIT code is retried. Every
                                    // other error falls through to the error() return at the end
                                    // and ends the stream.
                                    if (TextUtils.equals(resultError.getCode(), PayResponseModel.WAIT)) {
                                        if (isViewAttached()) {
                                            view.hideLoadingProgress();
                                        }
                                        if (isViewAttached())
                                            if (TextUtils.equals("refund", payService)) {
                                                view.showLoadingDialog(LoadingDialog.newInstanceWithCancel("正在发起退款重查", false));
                                            } else {
                                                view.showLoadingDialog(LoadingDialog.newInstanceWithCancel("退款超时，正在重查" + retryCount + "/" + maxRetryCount, false));
                                            }
                                        // The first WAIT comes in "refund" mode and does not
                                        // count. Each WAIT in "refundquery" mode adds one, so the
                                        // progress label shows how many polls have been made.
                                        if (TextUtils.equals("refundquery", payService)) {
                                            retryCount += 1;
                                        }
                                        // Trace with the defaults (12 and 5000 ms): the first WAIT
                                        // switches to query mode and resubscribes at once. Query
                                        // WAITs 1 to 11 each wait 5 s, and the WAIT that brings
                                        // the count to 12 is passed on as an error, so there are
                                        // 12 queries in all.
                                        if (retryCount < maxRetryCount) {
                                            payService = "refundquery";
                                            if (retryCount==0){
                                                return Observable.just(1);
                                            }else {
                                                return Observable.timer(retryIntervalMs, TimeUnit.MILLISECONDS);
                                            }
                                        }
                                        if (isViewAttached()) {
                                            view.hideLoadingProgress();
                                        }
                                    }
                                }
                                // Errors that are not retried go to the error consumer, where the
                                // mode and the counter are reset.
                                return Observable.error(throwable);
                            }
                        });
                    }
                })
                .subscribe(new Consumer<PayResponseModel>() {
                               @Override
                               public void accept(PayResponseModel resultModel) throws Exception {
                                   Log.e("=acceptSuccess=", resultModel.toString());
                                   // Resets the poll state so the next refund starts in "refund"
                                   // mode with a zero count.
                                   retryCount = 0;
                                   cancelled = false;
                                   payService = "refund";
                                   PaidListBean paidListBean = new PaidListBean();
                                   paidListBean.setPaymentCode(oldPaid.getOldpaymentCode());
                                   paidListBean.setInterfaceCode(oldPaid.getOldInterfaceCode());
                                   // Records the amount the gateway confirms in refund_fee, not
                                   // the amount that was requested.
                                   paidListBean.setPayMoney(new MoneyDecimal(resultModel.getRefund_fee()).intValue());
                                   paidListBean.setTradingWaterNo("" + System.currentTimeMillis() + (int) (Math.random() * 1001D));
                                   // Using the out-refund number as the center serial lets
                                   // recallPay recognise and clear the stored pending-refund
                                   // record for this bill.
                                   paidListBean.setCenterWaterNo(oldPaid.getOutRefundNo());
                                   paidListBean.setOldcenterWaterNo(oldPaid.getOldOtherPayTradingWaterNo());
                                   paidListBean.setPayFlag(resultModel.getSub_pay_type());
                                   paidListBean.setCardCode("");
                                   paidListBean.setRedMoney("0");
                                   paidListBean.setDesc(resultModel.getMessage());
                                   recallPay(paidListBean, info);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(final Throwable throwable) throws Exception {
                                   KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.REFUND));
                                   // The poll state is reset before the view check, so it is
                                   // cleared even when the screen has gone.
                                   retryCount = 0;
                                   payService = "refund";
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   if (throwable instanceof KResultException) {
                                       String code = ((KResultException) throwable).getCode();
                                       // A WAIT here means polling ran out without a final answer,
                                       // so the cashier is asked to confirm with the customer
                                       // instead of seeing a plain toast.
                                       if (TextUtils.equals(code, PayResponseModel.WAIT)) {
                                           showRefundRecheckDialog(amount, oldPaid, info);
                                       } else {
                                           view.showToast(throwable.getMessage());
                                       }
                                   } else {
                                       view.showToast(throwable.getMessage());
                                   }
                               }
                           }

                );
    }

    /**
     * Opens the dialog that asks whether the refund arrived. It carries an INFO log event filled
     * with the bill, out-refund number, payment number, platform and operator phone, and
     * RefundQueryCallback and ReturnCloseCallback tag and send that event according to the button
     * pressed.
     */
    public final void showRefundRecheckDialog(final int amount, final OldPaidListBean oldPaid, final PayTypeInfo info) {
        KWKibanaException event = new KWKibanaException("event_pos_url_info", null, "INFO");
        event.put("billNumber", billNumber);
        event.put("out_trade_no", oldPaid.getOutRefundNo());
        event.put("paynumber", payNumber);
        event.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        event.put("phone", getLSLoginInfoModel().getMobile());
        BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("请和顾客确认退款是否到账？\n若退款成功【重查】",
                false, true,
                "取消", "重查", new RefundQueryCallback(this, event, amount, oldPaid, info));
        view.showErrorDialog(dialog);
    }

    public void queryRefund(OldPaidListBean oldPaid, PayTypeInfo info) {
        // The mode is switched before the call so recallOldPay keeps the stored out-refund number
        // and leaves out the refund-only fields. The amount is 0 because refund_fee is sent only
        // in "refund" mode.
        payService = "refundquery";
        recallOldPay(0, oldPaid, info);
    }

    /**
     * Refunds the smaller of the pending amount and what the old payment can still return. With
     * pendingAmount 5000 and canReturnMoney 3000 it sends 3000; with 2000 pending it sends 2000;
     * with nothing pending, or 0, it sends nothing.
     */
    public void refundOldPaid(OldPaidListBean oldPaidListBean, final PayTypeInfo payType) {
        if (pendingAmount == null) {
            return;
        }
        if (pendingAmount.compareTo(new MoneyDecimal(oldPaidListBean.getCanReturnMoney())) >= 0) {
            recallOldPay(oldPaidListBean.getCanReturnMoney(), oldPaidListBean, payType);
        } else {
            if (pendingAmount.compareTo(new MoneyDecimal("0")) > 0) {
                recallOldPay(pendingAmount.intValue(), oldPaidListBean, payType);
            }
        }
    }

    @Override
    public void initCashier() {
        // When either bill number is missing, the order is treated as new and confirmed. Otherwise
        // the original bill becomes the current bill, oldBillNumber is cleared and the existing
        // cashier is loaded.
        if (TextUtils.isEmpty(backupBillNumber)||TextUtils.isEmpty(oldBillNumber)){
            resultCallback.onSuccess(payWayList);
            getConfirmOrder();
        }else {
            resultCallback.onSuccess(payWayList);
            billNumber=oldBillNumber;
            oldBillNumber="";
            queryPayStatus("0", null, false);

        }
    }

    @Override
    public void refreshPayList() {
        // The same test as initCashier, but the list is delivered again only in the swap branch,
        // and oldBillNumber is set back to the backup number instead of being cleared.
        if (TextUtils.isEmpty(backupBillNumber)||TextUtils.isEmpty(oldBillNumber)){
            queryPayStatus("0", null, false);
        }else {
            resultCallback.onSuccess(payWayList);
            billNumber=oldBillNumber;
            oldBillNumber=backupBillNumber;
            queryPayStatus("0", null, false);

        }
    }


    @Override
    @SuppressLint("CheckResult")
    public Observable<BaseAppEntity<CashierPaidInfo>> observeCashierPaid() {
        if (TextUtils.isEmpty(payNumber)) {
            return Observable.error(new KResultException("-1", "paynumber为空"));
        }
        Map<String, String> params = new HashMap<>();
        String timestamp = "" + System.currentTimeMillis();
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("paynumber", payNumber);
        params.put("timestamp", timestamp);
        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setTimestamp(timestamp);
        request.setSign(SignUtils.sign(params));
        return api.postCancelPay(ApiPaths.CANCEL_CASHIER, request);
    }

    @Override
    @SuppressLint("CheckResult")
    public void queryPayStatus(final String payNum, final PayTypeInfo info, final boolean complete) {
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        // The fixed values (order source 16, order type 7, owner, bill mode 3, replacement flag 1)
        // are sent twice. The map exists only to feed SignUtils.sign, so any change to the request
        // fields must be made in both places.
        params.put("nodeCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("billNumber", billNumber);
        params.put("orderSource", "16");
        params.put("orderType", "7");
        params.put("owner", "ztxx");
        params.put("billMode", "3");
        params.put("replacementFlag", "1");
        params.put("oldbillNumber", oldBillNumber);
        params.put("timestamp", timestamp);
        params.put("posid", posId);
        params.put("companyCode", companyCode);

        LoadCashierRequest request = new LoadCashierRequest();
        request.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        request.setNodeCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setBillNumber(billNumber);
        request.setOrderSource("16");
        request.setOrderType("7");
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setReplacementFlag("1");
        request.setOldbillNumber(oldBillNumber);
        request.setTimestamp(timestamp);
        request.setPosid(posId);
        request.setCompanyCode(companyCode);
        request.setSign(SignUtils.sign(params));

        api.postLoadCashier(ApiPaths.LOAD_CASHIER, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> entity) throws Exception {
                        if (isViewAttached()) {
                            if (entity.getContent() != null) {
                                // Keeps the payment number returned here; reloadPayList,
                                // observeCashierPaid and recallPay all need it.
                                payNumber = entity.getContent().getResult().getPaynumber();
                                getView().afterLoadCashier(entity, info, payNum);
                                // Writes the totals into the header row's model at adapter
                                // position 0, the row loadPayTypes placed first.
                                PosPayHeadModel model = ((PosPayWayAdapter) view.getRecyclerAdapter()).getDataList().get(0).getPosPayHeadModel();
                                model.setTvTotal("" + entity.getContent().getResult().getSaleMoney());
                                model.setTvPaid("" + entity.getContent().getResult().getPaidMoney());
                                model.setTvNeedPay("" + entity.getContent().getResult().getUnpaidMoney());
                                // Gives the header a fresh, empty paid list, which recallPay later
                                // refills from each recall response.
                                model.setPaidInfoList(new ArrayList<PayReportModel.PayDetails>());
                                view.getRecyclerAdapter().notifyDataSetChanged();
                                view.setResultValue(entity.getContent().getResult().getUnpaidMoney());
                                // An unpaid amount of 0 triggers the cancel-pay call only when the
                                // caller set complete. initCashier and refreshPayList pass false.
                                if (entity.getContent().getResult().getUnpaidMoney() == 0&&complete) {
                                    reloadPayList();
                                }
                                // a refund left unfinished for this bill is queried again
                                if (!TextUtils.isEmpty(ConfigStore.getString(billNumber))) {
                                    // Split back in the order recallOldPay wrote: out-refund
                                    // number, then the second field into the old trading serial,
                                    // then interface code and payment code. A record with fewer
                                    // than four fields would fail here.
                                    String[] paid = ConfigStore.getString(billNumber).split(",");
                                    OldPaidListBean oldPaidListBean = new OldPaidListBean();
                                    oldPaidListBean.setOutRefundNo(paid[0]);
                                    oldPaidListBean.setOldOtherPayTradingWaterNo(paid[1]);
                                    oldPaidListBean.setOldInterfaceCode(paid[2]);
                                    oldPaidListBean.setOldpaymentCode(paid[3]);
                                    queryRefund(oldPaidListBean, info);
                                }
                            } else {
                                view.showToast(entity.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.LOAD_CASHIER));
                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public Observable<BApiDataEntity4> observeReturnApi() {
        String storeCode = PosSettingsHelper.getPosSettingModel().getDeptCode();
        String phoneNumber = getLSLoginInfoModel().getCode();
        String phoneName = getLSLoginInfoModel().getName();
        return api.getRefundStatus(ApiPaths.CANCEL_RETURN, billNumber, custCode, storeCode, phoneNumber, phoneName);
    }

    @Override
    public void cancelAll() {
        // zip emits only when both the cashier-cancel and the return-cancel calls have answered.
        // If either source fails, for example because payNumber is empty, the whole cancel fails.
        Observable.zip(
                observeCashierPaid(),
                observeReturnApi(),
                new BiFunction<BaseAppEntity<CashierPaidInfo>, BApiDataEntity4, BApiDataEntity4>() {
                    @Override
                    public
                    @NonNull
                    BApiDataEntity4 apply(@NonNull BaseAppEntity<CashierPaidInfo> cashierPaidInfoBaseAppEntity, @NonNull BApiDataEntity4 bApiDataEntity4) throws Exception {
                        // The pair counts as cancelled only when both replies succeed. Otherwise
                        // the return-cancel reply is reused with code "-1" and a failure message.
                        if (cashierPaidInfoBaseAppEntity.isSuccessful() && bApiDataEntity4.isSuccessful()) {
                            return bApiDataEntity4;
                        }
                        bApiDataEntity4.setCode("-1");
                        bApiDataEntity4.setMessage("取消失败");
                        return bApiDataEntity4;
                    }
                }
        ).compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 stringBApiDataEntity4) throws Exception {
                        // After a full cancel, the other screens are told to cancel and
                        // re-initialise, then this screen closes.
                        EventBusHelper.post(new CancelEvent());
                        EventBusHelper.post(new ReInitEvent());
                        view.finishActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), "取消组合报错"));
                        view.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void confirmPayment(String payNum, String detail, String maxAmount, PayTypeInfo payType) {
        // detail is not forwarded, and maxAmount is passed to applyPayment unchanged.
        applyPayment(payNum, "" + maxAmount, payType);
    }

    @Override
    public void checkPayState(final String payNum, final PayTypeInfo payType, final boolean canClose) {
        Map<String, String> params = buildBaseParams();
        params.put("uid", custCode);
        params.put("refundEntityIdStr", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("refundEntityId", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("deviceId", posId);
        params.put("employeeId", getLSLoginInfoModel().getCode());
        params.put("employeeName", getLSLoginInfoModel().getName());
        params.put("dealSource", "19");
        api.postCreateAfterSale(ApiPaths.CREATE_AFTER_SALE, params)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<CreatAfterSaleResponse>, CreatAfterSaleResponse>() {
                    @Override
                    public CreatAfterSaleResponse apply(BApiDataEntity4<CreatAfterSaleResponse> entity) throws Exception {
                        // An unsuccessful reply becomes a KResultException so the error consumer
                        // shows its message.
                        if (entity.isSuccessful()) {
                            return entity.getData();
                        }
                        throw new KResultException(entity.getCode(), entity.getMessage());
                    }
                })
                .subscribe(new Consumer<CreatAfterSaleResponse>() {
                    @Override
                    public void accept(CreatAfterSaleResponse response) throws Exception {
                        if (response != null && !TextUtils.isEmpty(response.getBrefundId())) {
                            billNumber = response.getBrefundId();
                            // The new after-sale bill stands alone, so the original bill number is
                            // cleared before the cashier is loaded.
                            oldBillNumber = "";
                            queryPayStatus(payNum, payType, canClose);
                        } else {
                            // RxJava 2 sends an exception thrown in the success consumer to the
                            // error consumer, so a missing refund id ends up as a toast there.
                            throw new KResultException("1", "订单id不存在");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CREATE_AFTER_SALE));
                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void selectPayType(PayTypeInfo payType, String payNum) {
        // pendingAmount is kept when already set, so an amount entered earlier wins over payNum.
        // "5" becomes 500 only when no amount is pending.
        if (pendingAmount == null) {
            pendingAmount = new MoneyDecimal(payNum).multiply(new MoneyDecimal("100"));
        }
        // With no customer code, or one starting with "900", the cashier must pick a customer
        // first. Any other customer is settled directly with the known code and name.
        if (TextUtils.isEmpty(custCode) || custCode.startsWith("900")) {
            if (isViewAttached()) {
                view.navigationSelectClient(pendingAmount);
            }
        } else {
            ConsumerInfo consumerInfo = new ConsumerInfo();
            consumerInfo.setCust_code(custCode);
            consumerInfo.setCust_name(custName);
            settleWithConsumer(pendingAmount, consumerInfo, payType);
        }
    }

    @Override
    public void getConfirmOrder() {
        Map<String, String> params = buildBaseParams();
        params.put("renterid", getLSLoginInfoModel().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", custCode);
        api.postConfirmOrder(ApiPaths.CONFIRM_ORDER, params)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<ConfirmOrderResponse>, ConfirmOrderResponse>() {
                    @Override
                    public ConfirmOrderResponse apply(BApiDataEntity4<ConfirmOrderResponse> entity) throws Exception {
                        if (entity.isSuccessful()) {
                            return entity.getData();
                        }
                        throw new KResultException(entity.getCode(), entity.getMessage());
                    }
                }).subscribe(new Consumer<ConfirmOrderResponse>() {
            @Override
            public void accept(ConfirmOrderResponse response) throws Exception {
                if (isViewAttached()) {
                    if (response != null) {
                        setInfo(response);
                        PosPayHeadModel model = ((PosPayWayAdapter) view.getRecyclerAdapter()).getDataList().get(0).getPosPayHeadModel();
                        model.setTvTotal("" + response.getShouldPay());
                        model.setTvPaid("0");
                        model.setTvDiscount(response.getOrderRebateValue());
                        model.setTvNeedPay("" + response.getRealPay());
                        view.getRecyclerAdapter().notifyDataSetChanged();
                        // The remaining amount on the view is realPay cut to an integer by
                        // intValue.
                        view.setResultValue(new MoneyDecimal(response.getRealPay()).intValue());
                    } else {
                        view.showToast("获取订单确认失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CONFIRM_ORDER));
                if (isViewAttached()) {
                    view.showToast(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void getPrintText() {
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("billNumber", billNumber);
        params.put("platformNum", getLSLoginInfoModel().getPlatformNum());
        params.put("saleTag", "1");
        params.put("deptCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("overType", "0");
        params.put("owner", "ztxx");
        params.put("billMode", "3");
        params.put("timestamp", timestamp);
        // The bill number is saved as the last return bill before the request is sent, so it is
        // saved even when printing fails.
        ConfigStore.putString("return_last_billno", billNumber);
        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(getLSLoginInfoModel().getPlatformNum());
        request.setBillNumber(billNumber);
        request.setSaleTag(1);
        request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setOverType(0);
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setTimestamp(timestamp);
        request.setSign(SignUtils.sign(params));
        api.postPrintText(ApiPaths.PRINT_TEXT, request)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<GetPrintTextResponse>, GetPrintTextResponse>() {
                    @Override
                    public GetPrintTextResponse apply(BaseAppEntity<GetPrintTextResponse> entity) throws Exception {
                        if (entity.isSuccessful()) {
                            return entity.getContent();
                        }
                        throw new KResultException(entity.getCode(), entity.getMessage());
                    }
                })
                .subscribe(new Consumer<GetPrintTextResponse>() {
                    @Override
                    public void accept(GetPrintTextResponse response) throws Exception {
                        if (isViewAttached()) {
                            if (!TextUtils.isEmpty(response.getResult())) {
                                PrinterHolder.getPrinter().printText(response.getResult(), LocationType.LEFT, false, 24);
                                view.finishActivity();
                            } else {
                                view.showToast("获取打印内容失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PRINT_TEXT));
                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                        }
                    }
                });

    }

    @Override
    public void printReceipt(String discountAmount, String discountRatio, String scoreFlag) {
        Map<String, String> params = buildBaseParams();
        params.put("renterid", getLSLoginInfoModel().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", custCode);
        if (TextUtils.equals("0", discountAmount)) {
            params.put("discountratio", discountRatio);
        }
        if (TextUtils.equals("0", discountRatio)) {
            params.put("discountamount", discountAmount);
        }
        params.put("scoreflag", scoreFlag);
        api.postPosCheck(ApiPaths.ORDER_DISCOUNT, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {

                    @Override
                    public void accept(BApiDataEntity4 entity) throws Exception {
                        if (isViewAttached()) {
                            if (entity != null) {
                                // A non-null reply counts as applied, and the confirmation is
                                // reloaded so the header shows the discounted totals.
                                getConfirmOrder();
                            } else {
                                view.showToast("整单折扣失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.ORDER_DISCOUNT));

                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void settleWithConsumer(final BigDecimal pendingAmount, final ConsumerInfo consumerInfo, final PayTypeInfo payType) {
        CustReceiveRequest request = new CustReceiveRequest();
        request.set_platform_num(appContext.getPlatformNum());
        request.setDept_code(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setDept_name(PosSettingsHelper.getPosSettingModel().getDeptName());
        request.setBill_number(billNumber);
        request.setRece_obj("1");
        request.setCust_code(consumerInfo.getCust_code());
        request.setCust_name(consumerInfo.getCust_name());
        request.setWs_money("" + pendingAmount.intValue());
        request.setDirection("-1");
        request.setBill_type("ztxx_3_1");
        // The signature covers only the bill number and the integer amount, so those two must
        // match the values set on the request.
        request.setSign(SignUtils.signCustReceive(billNumber, "" + pendingAmount.intValue()));
        api.postCustReceive(ApiPaths.CUST_RECEIVE, request)
                .compose(handleOnlyNetworkResult("正在退款,请稍等"))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity responseModel) throws Exception {
                        // Only a successful reply is recorded; an unsuccessful one is dropped
                        // silently.
                        if (isViewAttached() && responseModel.isSuccess()) {
                            PaidListBean paidListBean = new PaidListBean();
                            paidListBean.setPaymentCode(payType.getPayment_code());
                            paidListBean.setInterfaceCode(payType.getInterface_code());
                            paidListBean.setPayMoney(pendingAmount.intValue());
                            paidListBean.setTradingWaterNo("" + System.currentTimeMillis() + (int) (Math.random() * 1001D));
                            paidListBean.setCardCode("");
                            paidListBean.setRedMoney("0");
                            paidListBean.setCenterWaterNo("");
                            paidListBean.setOldcenterWaterNo("");
                            paidListBean.setPayFlag("");
                            recallPay(paidListBean, payType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CUST_RECEIVE));

                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                        }
                    }
                });
    }


    @Override
    public void submitCashierPaid(BaseAppEntity<CashierPaidInfo> entity, PayTypeInfo info, String realPay) {
        if (TextUtils.isEmpty(oldBillNumber))
            if (info != null && !TextUtils.isEmpty(billNumber)) {
                if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, info.getInterface_code())
                        || TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, info.getInterface_code())
                        || TextUtils.equals(PayType.QB.INTERFACE_TYPE, info.getInterface_code())
                        || TextUtils.equals(PayType.UNIO.INTERFACE_TYPE, info.getInterface_code())) {
                    // The WX type also asks for the original amount, which the other serial-based
                    // types do not.
                    view.show3rdPayInfoDialog("请输入原单流水", "", info.getInterface_code(), info.getPayment_code(), realPay);
                } else if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, info.getInterface_code())) {
                    view.show3rdPayInfoDialog("请输入原订单号", "", info.getInterface_code(), info.getPayment_code(), realPay);
                } else if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, info.getInterface_code())) {
                    view.show3rdPayInfoDialog("请输入原单流水", "请输入原单金额", info.getInterface_code(), info.getPayment_code(), realPay);
                } else {
                    if (TextUtils.equals(PayType.SX.INTERFACE_TYPE, info.getInterface_code())) {
                        // pendingAmount is reset here from realPay times 100, so selectPayType
                        // uses this amount and not one left over from earlier.
                        pendingAmount = new MoneyDecimal(realPay).multiply(new MoneyDecimal("100"));
                        selectPayType(info, realPay);
                    } else {
                        PaidListBean paidListBean1 = new PaidListBean();
                        paidListBean1.setPaymentCode(info.getPayment_code());
                        paidListBean1.setInterfaceCode(info.getInterface_code());
                        // realPay passes through PriceFormatter before being cut to an integer, so
                        // its unit is whatever that formatter returns.
                        paidListBean1.setPayMoney(new MoneyDecimal(PriceFormatter.format(realPay)).intValue());
                        paidListBean1.setTradingWaterNo("" + System.currentTimeMillis() + (int) (Math.random() * 1001D));
                        paidListBean1.setCardCode("");
                        paidListBean1.setRedMoney("0");
                        paidListBean1.setCenterWaterNo("");
                        paidListBean1.setOldcenterWaterNo("");
                        paidListBean1.setPayFlag("");
                        recallPay(paidListBean1, info);
                    }

                }
            }

    }

    @Override
    @SuppressLint("CheckResult")
    public void recallPay(PaidListBean paidListBean, final PayTypeInfo info) {
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", getLSLoginInfoModel().getPlatformNum());
        params.put("paynumber", payNumber);
        // The payment line goes as JSON text in both the signed map and the body, so both hold
        // identical serialisations.
        params.put("payDetail", JSON.toJSONString(paidListBean));
        params.put("timestamp", timestamp);
        PayrecallRequest request = new PayrecallRequest();
        request.set_platform_num(getLSLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setPayDetail(JSON.toJSONString(paidListBean));
        request.setTimestamp(timestamp);
        request.setSign(SignUtils.sign(params));
        // The remark is the one last stored by payRecallByCode. It is sent but not signed.
        request.setRemark(remark);
        api.postPayRecall(ApiPaths.PAY_RECALL, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> entity) throws Exception {
                        if (isViewAttached()) {
                            // A reply without content is thrown as a KResultException, and RxJava
                            // sends it to the error consumer, where code "-1" triggers
                            // payCallBackWrite.
                            if (entity.getContent() == null) {
                                throw new KResultException(entity.getCode(), entity.getMessage());
                            }

                            // the stored pending refund is cleared once it has been recorded
                            if (!TextUtils.isEmpty(paidListBean.getCenterWaterNo()) && ConfigStore.getString(billNumber).startsWith(paidListBean.getCenterWaterNo())) {
                                ConfigStore.putString(billNumber, "");
                            }
                            PosPayHeadModel model = ((PosPayWayAdapter) view.getRecyclerAdapter()).getDataList().get(0).getPosPayHeadModel();
                            model.setTvTotal("" + entity.getContent().getResult().getSaleMoney());
                            model.setTvPaid("" + entity.getContent().getResult().getPaidMoney());
                            model.setTvNeedPay("" + entity.getContent().getResult().getUnpaidMoney());
                            // Refills the header's paid list in place from the server's paid
                            // lines. The list must already exist, which queryPayStatus ensures.
                            ArrayList<PayReportModel.PayDetails> paidList = model.getPaidInfoList();
                            paidList.clear();
                            for (PaidListBean pd : entity.getContent().getResult().getPaidList()) {
                                PayReportModel.PayDetails details = new PayReportModel.PayDetails();
                                details.setInterface_code(pd.getInterfaceCode());
                                details.setPay_money(pd.getPayMoney());
                                details.setPayment_code(pd.getPaymentCode());
                                details.setPayment_name(pd.getPaymentName());
                                paidList.add(details);
                            }
                            // Kept so getPayTypeIndex can return the unpaid amount when no bill
                            // number is set.
                            cashierResult = entity.getContent().getResult();
                            view.getRecyclerAdapter().notifyDataSetChanged();
                            view.setResultValue(entity.getContent().getResult().getUnpaidMoney());
                            view.afterPayRecall(entity, paidListBean, info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.PAY_RECALL));

                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                            if (throwable instanceof KResultException) {
                                String code = ((KResultException) throwable).getCode();
                                // Only code "-1" gives the view the failed line and message; other
                                // failures just show the toast.
                                if (TextUtils.equals("-1", code)) {
                                    view.payCallBackWrite(paidListBean, info, throwable.getMessage());
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void payRecallByCode(String payNum, String remark, String paymentName, PayTypeInfo info) {
        this.remark = remark;
        if (TextUtils.isEmpty(oldBillNumber))
            if (!TextUtils.isEmpty(billNumber)) {
                if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, info.getInterface_code())
                        || TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, info.getInterface_code())
                        || TextUtils.equals(PayType.QB.INTERFACE_TYPE, info.getInterface_code())
                        || TextUtils.equals(PayType.UNIO.INTERFACE_TYPE, info.getInterface_code())) {
                    view.show3rdPayInfoDialog("请输入原单流水", "", info.getInterface_code(), info.getPayment_code(), payNum);
                } else if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, info.getInterface_code())) {
                    view.show3rdPayInfoDialog("请输入原订单号", "", info.getInterface_code(), info.getPayment_code(), payNum);
                } else if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, info.getInterface_code())) {
                    view.show3rdPayInfoDialog("请输入原单流水", "请输入原单金额", info.getInterface_code(), info.getPayment_code(), payNum);
                } else {
                    if (TextUtils.equals(PayType.SX.INTERFACE_TYPE, info.getInterface_code())) {
                        selectPayType(info, payNum);
                    } else {
                        PaidListBean paidListBean1 = new PaidListBean();
                        paidListBean1.setPaymentCode(info.getPayment_code());
                        paidListBean1.setInterfaceCode(info.getInterface_code());
                        paidListBean1.setPayMoney(new MoneyDecimal(PriceFormatter.format(payNum)).intValue());
                        paidListBean1.setTradingWaterNo("" + System.currentTimeMillis() + (int) (Math.random() * 1001D));
                        paidListBean1.setCardCode("");
                        paidListBean1.setRedMoney("0");
                        paidListBean1.setCenterWaterNo("");
                        paidListBean1.setOldcenterWaterNo("");
                        paidListBean1.setPayFlag("");
                        recallPay(paidListBean1, info);
                    }
                }
            } else {
                checkPayState(payNum, info, false);
            }
    }

    @Override
    public void payRecallCallback(BaseAppEntity<CashierPaidInfo> entity, PaidListBean paidListBean, PayTypeInfo info) {
        if (oldPaidList == null) {
            return;
        }
        oldPaidList.clear();
        if (entity.getContent().getResult().getOldpaidList() != null && entity.getContent().getResult().getOldpaidList().size() > 0) {
            if (pendingAmount != null) {
                // Takes off what was just recorded: pending 5000 with a recorded 3000 leaves 2000,
                // which later decides whether another refund is started.
                pendingAmount = pendingAmount.subtract(new MoneyDecimal(paidListBean.getPayMoney()));
            }
            for (OldPaidListBean oldPaidListBean : entity.getContent().getResult().getOldpaidList()) {
                // Old payments with nothing left to return are dropped.
                if (oldPaidListBean.getCanReturnMoney() > 0) {
                    oldPaidList.add(oldPaidListBean);
                }
            }
            if (oldPaidList.size() > 0) {
                for (OldPaidListBean oldPaid : oldPaidList) {
                    // For interface codes not starting with "3", amounts already paid in this
                    // refund under the same interface code and payment name are taken off. An old
                    // WX payment with 5000 returnable and a 2000 line already paid leaves 3000.
                    if (!oldPaid.getOldInterfaceCode().startsWith("3")) {
                        for (PaidListBean paid : entity.getContent().getResult().getPaidList()) {
                            if (TextUtils.equals(oldPaid.getOldInterfaceCode() + oldPaid.getOldPaymentName(), paid.getInterfaceCode() + paid.getPaymentName())) {
                                oldPaid.setCanReturnMoney(oldPaid.getCanReturnMoney() - paid.getPayMoney());
                            }
                        }
                    }
                }
            }
        }
        if (oldPaidList != null && oldPaidList.size() > 0) {
            // The lists are emptied first, so the buckets hold only the entries from this
            // response.
            wxOldPaids.clear();
            alipayOldPaids.clear();
            jhOldPaids.clear();
            qbOldPaids.clear();
            unionOldPaids.clear();
            for (OldPaidListBean oldPaidListBean : oldPaidList) {
                if (includesJh) {
                    if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())
                            || TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())
                            || TextUtils.equals(PayType.JH.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())
                            || TextUtils.equals(PayType.UNIO.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())) {
                        jhOldPaids.add(oldPaidListBean);
                    } else if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())) {
                        qbOldPaids.add(oldPaidListBean);
                    }
                } else {
                    if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())) {
                        wxOldPaids.add(oldPaidListBean);
                    } else if (TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())) {
                        alipayOldPaids.add(oldPaidListBean);
                    } else if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())) {
                        jhOldPaids.add(oldPaidListBean);
                    } else if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())) {
                        qbOldPaids.add(oldPaidListBean);
                    } else if (TextUtils.equals(PayType.UNIO.INTERFACE_TYPE, oldPaidListBean.getOldInterfaceCode())) {
                        unionOldPaids.add(oldPaidListBean);
                    }
                }

            }
            // A refund starts only while pendingAmount is positive. Once it reaches 0 the chain
            // stops, even if old payments remain.
            if (jhOldPaids.size() > 0) {
                if (pendingAmount != null && pendingAmount.compareTo(new BigDecimal("0")) > 0) {
                    refundOldPaid(jhOldPaids.get(0), info);
                    return;
                }
            }
            if (wxOldPaids.size() > 0) {
                if (pendingAmount != null && pendingAmount.compareTo(new BigDecimal("0")) > 0) {
                    refundOldPaid(wxOldPaids.get(0), info);
                    return;
                }
            }
            if (alipayOldPaids.size() > 0) {
                if (pendingAmount != null && pendingAmount.compareTo(new BigDecimal("0")) > 0) {
                    refundOldPaid(alipayOldPaids.get(0), info);
                    return;
                }
            }
            if (qbOldPaids.size() > 0) {
                if (pendingAmount != null && pendingAmount.compareTo(new BigDecimal("0")) > 0) {
                    refundOldPaid(qbOldPaids.get(0), info);
                    return;
                }
            }
            if (unionOldPaids.size() > 0) {
                if (pendingAmount != null && pendingAmount.compareTo(new BigDecimal("0")) > 0) {
                    refundOldPaid(unionOldPaids.get(0), info);
                    return;
                }
            }
        }
    }


    @Override
    public void saveCashierPaid(BaseAppEntity<CashierPaidInfo> entity, PayTypeInfo payType) {
        oldPaidList = entity.getContent().getResult().getOldpaidList();
        if (oldPaidList != null && oldPaidList.size() > 0) {
            boolean first = true;
            HashSet<String> payWays = new HashSet<>();
            for (OldPaidListBean old : oldPaidList) {
                if (includesJh) {
                    if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, old.getOldInterfaceCode())
                            || TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, old.getOldInterfaceCode())
                            || TextUtils.equals(PayType.JH.INTERFACE_TYPE, old.getOldInterfaceCode())
                            || TextUtils.equals(PayType.UNIO.INTERFACE_TYPE, old.getOldInterfaceCode())) {
                        jhOldPaids.add(old);
                    } else if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, old.getOldInterfaceCode())) {
                        qbOldPaids.add(old);
                    }
                } else {
                    if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, old.getOldInterfaceCode())) {
                        wxOldPaids.add(old);
                    } else if (TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, old.getOldInterfaceCode())) {
                        alipayOldPaids.add(old);
                    } else if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, old.getOldInterfaceCode())) {
                        jhOldPaids.add(old);
                    } else if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, old.getOldInterfaceCode())) {
                        qbOldPaids.add(old);
                    } else if (TextUtils.equals(PayType.UNIO.INTERFACE_TYPE, old.getOldInterfaceCode())) {
                        unionOldPaids.add(old);
                    }
                }
                // The first CZK old payment starts the stored-value card refund path once. Later
                // CZK entries in the same list are ignored.
                if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, old.getOldInterfaceCode())) {
                    if (first) {
                        first = false;
                        PayReportModel.PayDetails payDetails = new PayReportModel.PayDetails();
                        payDetails.setInterface_code(old.getOldInterfaceCode());
                        payDetails.setPayment_code(old.getOldpaymentCode());
                        payDetails.setPayment_name(old.getOldPaymentName());
                        reportPayResult(payDetails, old.getOldCenterWaterNo());
                    }
                }
                // The key joins interface code and payment code, the same form used below to match
                // the configured payment types.
                payWays.add(old.getOldInterfaceCode() + old.getOldpaymentCode());
            }
            if (resultCallback != null) {
                List<PayTypeInfo> availablePays = new ArrayList<>();
                // The order of the resulting list follows HashSet iteration, not the order of the
                // original payments.
                for (String s : payWays) {
                    for (PayTypeInfo typeInfo : payWayList) {
                        if (TextUtils.equals(s, typeInfo.getInterface_code() + typeInfo.getPayment_code())) {
                            if (!TextUtils.equals(PayType.CZK.INTERFACE_TYPE, typeInfo.getInterface_code())) {
                                availablePays.add(typeInfo);
                            }
                        }
                    }
                }
                // The header row from loadPayTypes is always put back at position 0, so the
                // adapter finds it where it expects.
                availablePays.add(0, payWayList.get(0));
                resultCallback.onSuccess(availablePays);
            }
        } else {
            // With no old payments, only the header row is offered.
            List<PayTypeInfo> availablePays = new ArrayList<>();
            availablePays.add(0, payWayList.get(0));
            resultCallback.onSuccess(availablePays);
        }
    }

    @Override
    public void reportPayResult(final PayReportModel.PayDetails payDetails, final String oldWater) {
        Map<String, String> params = new HashMap<>();
        params.put("omsDealCode", oldBillNumber);
        params.put("omsRefundCode", billNumber);
        api.postTryRefundList(ApiPaths.TRY_REFUND, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7<ReturnTryRefundModel>>() {
                    @Override
                    public void accept(BaseDataEntity7<ReturnTryRefundModel> entity) throws Exception {
                        if (isViewAttached()) {
                            if (entity.getData().getDealCardRefundRealPay() == 0) {
                                view.showToast("无可用商品充值卡退款金额~");
                                for (PayTypeInfo payTypeInfo : ((PosPayWayAdapter) view.getRecyclerAdapter()).getDataList()) {
                                    if (payTypeInfo != null) {
                                        payTypeInfo.setSelect(false);
                                    }
                                }
                                view.getRecyclerAdapter().notifyDataSetChanged();
                            } else {
                                reportPayDetails(payDetails, oldWater);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.TRY_REFUND));
                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void reportPayDetails(final PayReportModel.PayDetails payDetails, final String oldWater) {
        JSONObject tradeEnvironment = new JSONObject();
        tradeEnvironment.put("omsDealCode", oldBillNumber);
        tradeEnvironment.put("omsRefundCode", billNumber);
        tradeEnvironment.put("createPin", getLSLoginInfoModel().getCode());
        tradeEnvironment.put("createPinName", getLSLoginInfoModel().getName());
        tradeEnvironment.put("storeCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
        tradeEnvironment.put("storeName", PosSettingsHelper.getPosSettingModel().getDeptName());
        tradeEnvironment.put("source", "1");
        Map<String, String> params = new HashMap<>();
        params.put("tradeEnvironment", tradeEnvironment.toJSONString());
        api.postTryRefundList(ApiPaths.CARD_REFUND, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7<ReturnTryRefundModel>>() {
                    @Override
                    public void accept(BaseDataEntity7<ReturnTryRefundModel> entity) throws Exception {
                        if (isViewAttached()) {
                            // A successful card refund counts as a completed refund, just as
                            // recallOldPay's success path does.
                            cancelled = false;
                            view.showToast("商品充值卡退货成功");

                            PaidListBean paidListBean = new PaidListBean();
                            paidListBean.setPaymentCode(payDetails.getPayment_code());
                            paidListBean.setInterfaceCode(payDetails.getInterface_code());
                            paidListBean.setPayMoney(entity.getData().getDealCardRefundRealPay());
                            paidListBean.setTradingWaterNo("" + System.currentTimeMillis() + (int) (Math.random() * 1001D));
                            paidListBean.setCardCode("");
                            paidListBean.setRedMoney("0");
                            paidListBean.setCenterWaterNo(billNumber);
                            paidListBean.setOldcenterWaterNo(oldWater);
                            paidListBean.setPayFlag("");
                            // No payment type is passed here, so recallPay forwards null to
                            // afterPayRecall and payCallBackWrite.
                            recallPay(paidListBean, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.CARD_REFUND));
                        if (isViewAttached()) {
                            view.showToast(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public int getPayTypeIndex(PayTypeInfo item) {
        if (billNumber != null) {
            if (oldPaidList != null && oldPaidList.size() > 0) {
                // Rows whose interface code starts with "3" skip the one-to-one match and use the
                // bucket sums below.
                if (item.getInterface_code().startsWith("3")) {

                } else {
                    for (OldPaidListBean oldBean : oldPaidList) {
                        // The first match wins, even if several old payments share the same
                        // interface code and payment name.
                        if (TextUtils.equals(oldBean.getOldInterfaceCode() + oldBean.getOldPaymentName(), item.getInterface_code() + item.getPayment_name())) {
                            return oldBean.getCanReturnMoney();
                        }
                    }
                }

            }
            // Sums every queued old payment for this type: JH entries with 1200 and 800 returnable
            // give 2000. Types with empty buckets fall through to return 0.
            int total = 0;
            if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, item.getInterface_code()) && jhOldPaids.size() > 0) {
                for (OldPaidListBean bean : jhOldPaids) {
                    total += bean.getCanReturnMoney();
                }
                return total;
            } else if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, item.getInterface_code()) && wxOldPaids.size() > 0) {
                for (OldPaidListBean bean : wxOldPaids) {
                    total += bean.getCanReturnMoney();
                }
                return total;
            } else if (TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, item.getInterface_code()) && alipayOldPaids.size() > 0) {
                for (OldPaidListBean bean : alipayOldPaids) {
                    total += bean.getCanReturnMoney();
                }
                return total;
            } else if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, item.getInterface_code()) && qbOldPaids.size() > 0) {
                for (OldPaidListBean bean : qbOldPaids) {
                    total += bean.getCanReturnMoney();
                }
                return total;
            } else if (TextUtils.equals(PayType.UNIO.INTERFACE_TYPE, item.getInterface_code()) && unionOldPaids.size() > 0) {
                for (OldPaidListBean bean : unionOldPaids) {
                    total += bean.getCanReturnMoney();
                }
                return total;
            }
        } else {
            // billNumber starts as "" and is null only if a caller passed null to
            // submitThirdPartyPay, so this branch runs only in that case.
            if (cashierResult == null) {
                if (confirmOrder != null) {
                    return new MoneyDecimal(confirmOrder.getRealPay()).intValue();
                } else {
                    return 0;
                }
            } else {
                return cashierResult.getUnpaidMoney();
            }
        }
        return 0;
    }

    @Override
    public void commitOrderSuccess() {
        EventBusHelper.post(new CancelEvent());
        EventBusHelper.post(new ReInitEvent());
        if (PosSettingsHelper.getPosSettingModel().getIs_print() == 0) {
            getPrintText();
        } else if (PosSettingsHelper.getPosSettingModel().getIs_print() == 1) {
            if (isViewAttached()) {
                view.finishActivity();
            }
        } else if (PosSettingsHelper.getPosSettingModel().getIs_print() == 2) {
            if (isViewAttached()) {
                view.showIsPrintDialog();
            }
        }

    }

    @Override
    public void submitThirdPartyPay(int ispoints, String billNumber , String oldBillNumber ,String backupBillNumber, String shopCode, String posId, String custCode, String custName, String companyCode) {
        this.adth = !TextUtils.isEmpty(billNumber);
        this.ispoints = ispoints;
        this.billNumber = billNumber;
        this.oldBillNumber = oldBillNumber;
        this.shopCode = shopCode;
        this.posId = posId;
        this.custCode = custCode;
        this.custName = custName;
        this.companyCode = companyCode;
        this.backupBillNumber=backupBillNumber;
        view = getView();
    }

    @Override
    public void submitRefund(int type, String price, String discountAmount, String discountRatio, String scoreFlag) {
        if (!TextUtils.isEmpty(ConfigStore.getString("handcheck")) && TextUtils.equals("1", ConfigStore.getString("handcheck"))) {
            Map<String, String> params = new HashMap<>();
            params.put("platformNum", getLSLoginInfoModel().getPlatformNum());
            params.put("deptCode", PosSettingsHelper.getPosSettingModel().getDeptCode());
            params.put("empCode", getLSLoginInfoModel().getCode());
            params.put("goodsCode", "");
            HandDiscountCheckRequest request = new HandDiscountCheckRequest();
            request.setPlatformNum(getLSLoginInfoModel().getPlatformNum());
            request.setDiscountType("1");
            request.setDeptCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
            request.setDiscountMode(type + "");
            request.setEmpCode(getLSLoginInfoModel().getCode());
            // Type 0 is a ratio: price "200" with ratio "85" gives 200 × 85 / 100 = 170.00,
            // rounded half-up to 2 places, so "170" is sent.
            if (type == 0) {
                request.setDiscountPrice(new MoneyDecimal(price).multiply(new MoneyDecimal(discountRatio)).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP).intValue() + "");
            } else {
                // Any other type is an amount: price "200" minus "30" gives "170".
                request.setDiscountPrice(new MoneyDecimal(price).subtract(new MoneyDecimal(discountAmount)).intValue() + "");
            }
            request.setSalePrice(price);
            request.setGoodsCode("");
            // The signature covers only the platform, department, employee and the empty goods
            // code, not the discount values.
            request.setSign(SignUtils.signHandCheck(params));
            api.postHandDiscountCheck(ApiPaths.HAND_DISCOUNT_CHECK, request)
                    .compose(handleEverythingResult())
                    .subscribe(new Consumer<BaseAppEntity<HandDiscountCheckResponse>>() {
                        @Override
                        public void accept(BaseAppEntity<HandDiscountCheckResponse> responseBaseAppEntity) throws Exception {
                            if (isViewAttached()) {
                                if (responseBaseAppEntity.getContent().getResult().isSuccess()) {
                                    printReceipt(discountAmount, discountRatio, scoreFlag);
                                } else {
                                    view.showToast(responseBaseAppEntity.getContent().getResult().getRemark());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.HAND_DISCOUNT_CHECK));
                            if (isViewAttached()) {
                                view.showToast(throwable.getMessage());
                            }
                        }
                    });
        } else {
            printReceipt(discountAmount, discountRatio, scoreFlag);

        }
    }

    public boolean isCancel() {
        return cancelled;
    }

    public ConfirmOrderResponse getInfo() {
        return confirmOrder;
    }

    public void setInfo(ConfirmOrderResponse response) {
        confirmOrder = response;
    }

    public int getIspoints() {
        return ispoints;
    }

    public boolean isAdth() {
        return adth;
    }

    public String getNewOrderId() {
        return billNumber;
    }

    public LSLoginInfoModel getLSLoginInfoModel() {
        return appContext.getLsLoginInfoModel();
    }

    /**
     * Returns a new map on each call, so callers can add fields freely. Both merchant ids are the
     * company code.
     */
    public final Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pos_ver", "1.2");
        params.put("mch_id", companyCode);
        params.put("sub_mch_id", companyCode);
        return params;
    }

}
