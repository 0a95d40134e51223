/*
 * Drives the cashier's refund screen. On refresh it registers the terminal, fetches the payment
 * signing key and a new bill number, then loads the payment methods behind a header row that
 * tracks the refunded, still-to-refund and change figures. It also fetches the original order's
 * plain payments into payList and its card-style payments, which it sorts into one queue per
 * channel. payByType sends a refund down one of three routes: a local deduction from payList, a
 * chain of gateway refunds that works through a channel's queue until remainingAmount is used up,
 * or the SX route through saveConsumerInfo. Each successful refund updates the header through
 * updatePaidInfo, and refreshPay reports the collected paid list and card details; all of these
 * share fields that asynchronous callbacks write.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.adapter.PosPayWayAdapter;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.IsIncluePayType;
import com.quarinex.pos.model.OrderModel;
import com.quarinex.pos.model.PayCreditResultResponse;
import com.quarinex.pos.model.PayInfoRequest;
import com.quarinex.pos.model.PayListRequest;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayResultResponse;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PosPayHeadModel;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.StringResultResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pos.api.PosApiService;
import app.callback2.ResultCallback;
import config.ApiPaths;
import crypto.HashUtils;
import app.login.UserSession;
import app.service.ServiceLocator;
import pos.util.ContextUtils;
import pos.util.MoneyDecimal;
import pos.util.OrderUtils;
import pos.util.PayType;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

public class PosCashierReturnPresenter extends BaseRecyclerRefreshPresenter<PosCashierReturnContract.View, PayTypeInfo> implements PosCashierReturnContract.ReturnPresenter {
    /**
     * Original order passed in through setOrderModel; its order_fee drives the header totals, and
     * loadPayTypesPage later overwrites its order id with the newly issued bill number.
     */
    public OrderModel orderModel;
    /**
     * Keeps the original order id captured in setOrderModel, because orderModel's id is replaced
     * by the new bill number; payment queries sign with this value and refreshPay reports it as
     * old_bill_number.
     */
    public String orderId = "";
    /**
     * Sent to the deal-type endpoint to obtain a bill number, and parsed with Integer.parseInt in
     * refreshPay, so it must hold a numeric string by then.
     */
    public String dealType;
    public PosApiService payApi;
    /**
     * Set from the result of OrderUtils.buildPayTypeList in loadPayTypes; jhIncluded changes how
     * getCreditCardPayInfo files WX and ALIPAY results, and the other two decide whether
     * updatePaidInfo keeps supplied pay details.
     */
    public boolean jhIncluded;
    public boolean wxIncluded;
    public boolean alipayIncluded;
    /**
     * Non-card payments of the original order, filled by getAllPayInfo and null until that
     * response arrives; each entry's pay_money is lowered in place as local refunds are applied.
     */
    public List<PayResultResponse.ResultBean.PaylistBean> payList;
    /**
     * Raw card-style payment results; indexOfPayType treats a non-null value as the sign that the
     * per-channel queues have been loaded.
     */
    public List<PayCreditResultResponse.ResultBean> creditResults;
    /**
     * Per-channel refund queues whose head item is the next transaction to refund;
     * recordCardRefund removes the head when it is fully refunded or shrinks its amount when
     * partly refunded.
     */
    public List<PayCreditResultResponse.ResultBean> jhCreditList;
    public List<PayCreditResultResponse.ResultBean> wxCreditList;
    public List<PayCreditResultResponse.ResultBean> alipayCreditList;
    public List<PayCreditResultResponse.ResultBean> qbCreditList;
    /**
     * One detail record per card-style refund, collected by recordCardRefund and sent as the
     * credit-card list in refreshPay.
     */
    public List<PayReportModel.PayCardDetails> cardDetailList;
    /**
     * Amount still to refund in the current payByType call, in the entered amount times 100;
     * recordCardRefund lowers it after each gateway success, and while it is null refundCreditItem
     * does nothing.
     */
    public BigDecimal remainingAmount;
    /**
     * Payment method chosen in the last payByType call; handlePayResult and updatePaidInfo read it
     * after their network responses arrive.
     */
    public PayTypeInfo currentPayType;

    /**
     * Creates the refund queues and card list up front, so later size() checks and adds need no
     * null test; payList and creditResults stay null until their responses arrive.
     */
    public PosCashierReturnPresenter() {
        // 初始化
        payApi = ServiceLocator.getService(PosApiService.class);
        jhCreditList = new ArrayList<PayCreditResultResponse.ResultBean>();
        wxCreditList = new ArrayList<PayCreditResultResponse.ResultBean>();
        alipayCreditList = new ArrayList<PayCreditResultResponse.ResultBean>();
        qbCreditList = new ArrayList<PayCreditResultResponse.ResultBean>();
        cardDetailList = new ArrayList<PayReportModel.PayCardDetails>();
    }

    @Override
    public void onRefresh(ResultCallback<PayTypeInfo> callback) {
        // Refresh and load-more are turned off because the list is loaded once as a single page.
        getView().setEnableRefresh(false);
        getView().setEnableLoadMore(false);
        // The terminal id from the context goes in as the MAC address; the three requests run at
        // the same time, and only loadPayTypesPage calls back with the list.
        queryPayType(ContextUtils.getTerminalId(getView().provideContext())); // 根据mac地址注册设备
        getPayKey();
        loadPayTypesPage(callback);
    }

    @Override
    public void onLoadMore(ResultCallback<PayTypeInfo> callback) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void queryPayType(String macAddress) {
        // The signature hashes the platform number, department code and MAC address joined in this
        // order with a key suffix, so the server must rebuild the same string to check it.
        final String _platform_num = UserSession.getInstance().getPlatformNum();
        String deptCode = PosSettingsHelper.getPosSettingModel().getDeptCode();
        String str = "_platform_num=" + _platform_num + "&deptCode=" +
                deptCode + "&macAddress=" + macAddress
                + "&key=YOUR_SIGN_KEY";
        final String sign = HashUtils.hash(str);
        payApi.getRegisterDevice(ApiPaths.REGISTER_DEVICE, _platform_num, deptCode, macAddress, sign)
                .compose(this.<BaseAppEntity<RegisterDeviceResponse>>handleEverythingResult(false)).map(new Function<BaseAppEntity<RegisterDeviceResponse>, RegisterDeviceResponse>() {
            @Override
            public RegisterDeviceResponse apply(BaseAppEntity<RegisterDeviceResponse> lsLoginInfoModelBaseResponseList) throws Exception {
                return lsLoginInfoModelBaseResponseList.getContent();
            }
        }).map(new Function<RegisterDeviceResponse, RegisterDeviceModel>() {
            @Override
            public RegisterDeviceModel apply(RegisterDeviceResponse response) throws Exception {
                return response.getResult();
            }
        }).subscribe(new Consumer<RegisterDeviceModel>() {
            @Override
            public void accept(RegisterDeviceModel model) throws Exception {
                // Registration counts as successful only when a company code comes back; anything
                // else, including a null model, shows a failure toast.
                if (model != null && !TextUtils.isEmpty(model.getCompanyCode())) {
                    PosSettingModel posSettingModel = PosSettingsHelper.getPosSettingModel();
                    // Makes sure a settings model exists, creating an empty one if none was
                    // stored, before saving it back and reporting the company code to the view.
                    if (posSettingModel == null) {
                        posSettingModel = new PosSettingModel();
                    }
                    PosSettingsHelper.setPosSettingModel(posSettingModel);
                    getView().registerDeviceSuccess(model.getCompanyCode());
                } else {
                    getView().showToast("设备注册失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPayTypes(final ResultCallback<PayTypeInfo> callback) {
        // 获取支付方式列表
        Map<String, String> map = new HashMap();
        map.put("_platform_num", UserSession.getInstance().getPlatformNum());
        map.put("replacement_flag", "0");
        PayListRequest payListRequest = new PayListRequest();
        payListRequest.set_platform_num(UserSession.getInstance().getPlatformNum());
        payListRequest.setReplacement_flag("0");
        payListRequest.setSign(SignUtils.signMap(map));
        payApi.postPayTypeList(ApiPaths.PAY_TYPE_LIST, payListRequest)
                .compose(this.<BaseAppEntity<PayTypeListResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<PayTypeListResponse>, PayTypeListResponse>() {
                    @Override
                    public PayTypeListResponse apply(BaseAppEntity<PayTypeListResponse> payTypeListResponseBaseResponse) throws Exception {
                        return payTypeListResponseBaseResponse.getContent();
                    }
                })
                .map(new Function<PayTypeListResponse, List<PayTypeInfo>>() {
                    @Override
                    public List<PayTypeInfo> apply(PayTypeListResponse payTypeListResponse) throws Exception {
                        return payTypeListResponse.getResult();
                    }
                }).subscribe(new Consumer<List<PayTypeInfo>>() {
            @Override
            public void accept(List<PayTypeInfo> infos) throws Exception {
                // A null or empty list shows a toast and never calls back, so the screen stays
                // without rows.
                if (infos != null && !infos.isEmpty()) {
                    // Builds a synthetic header item that stays at index 0 of the list. For an
                    // order_fee of 2500 it shows total 2500, refunded 0, still to refund 2500 and
                    // change 0.
                    PayTypeInfo payTypeInfo = new PayTypeInfo();
                    PosPayHeadModel posPayHeadModel = new PosPayHeadModel();
                    posPayHeadModel.setTvTotal(getOrderModel().getOrder_fee() + "");
                    posPayHeadModel.setTvName1("已退款");
                    posPayHeadModel.setTvPaid("0");
                    posPayHeadModel.setTvName2("还需退款");
                    posPayHeadModel.setTvNeedPay(getOrderModel().getOrder_fee() + "");
                    posPayHeadModel.setTvName3("找零");
                    posPayHeadModel.setTvChange("0");
                    payTypeInfo.setPosPayHeadModel(posPayHeadModel);
                    List<PayTypeInfo> headList = new ArrayList<>();
                    headList.add(payTypeInfo);
                    // Adds the payment methods after the header and reports which of the JH, WX
                    // and ALIPAY channels are present; updatePaidInfo and refreshPay both expect
                    // the header to stay first.
                    IsIncluePayType isIncluePayType = OrderUtils.buildPayTypeList(infos, headList, true);
                    jhIncluded = isIncluePayType.isInclueJH();
                    wxIncluded = isIncluePayType.isInclueWX();
                    alipayIncluded = isIncluePayType.isInclueAL();
                    // Starts both payment queries only after the channel flags are set, because
                    // getCreditCardPayInfo reads jhIncluded when it sorts the results.
                    getAllPayInfo();
                    getCreditCardPayInfo();
                    callback.onSuccess(headList);
                } else {
                    getView().showToast("未获取到支付方式");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void saveConsumerInfo(final BigDecimal payMoney, final ConsumerInfo consumerInfo) {
        CustReceiveRequest request = new CustReceiveRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDept_code(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setDept_name(PosSettingsHelper.getPosSettingModel().getDeptName());
        request.setBill_number(getOrderModel().getOrderId());
        request.setRece_obj("1");
        request.setCust_code(consumerInfo.getCust_code());
        request.setCust_name(consumerInfo.getCust_name());
        request.setWs_money(payMoney.toPlainString());
        request.setDirection("-1");
        request.setBill_type("ztxx-3-1");
        // The signature covers the bill number and the plain-string amount, matching the values
        // set on the request.
        request.setSign(SignUtils.signCustReceive(getOrderModel().getOrderId(), payMoney.toPlainString()));
        payApi.postCustReceive(ApiPaths.CUST_RECEIVE, request)
                .compose(this.handleOnlyNetworkResult("正在退款,请稍等"))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity payInfoResponse) throws Exception {
                        // Only a successful response changes the local state: every SX entry in
                        // payList is reduced, then the header records the refund.
                        if (payInfoResponse.isSuccess()) {
                            for (PayResultResponse.ResultBean.PaylistBean paylistBean : payList) {
                                if (TextUtils.equals(paylistBean.getInterface_code(), PayType.SX.INTERFACE_TYPE)) {
                                    // Subtracts the refunded amount and keeps only the integer
                                    // part, e.g. pay_money 3000 minus 1000 gives 2000.
                                    BigDecimal moneyDecimal = new MoneyDecimal("" + paylistBean.getPay_money());
                                    moneyDecimal = moneyDecimal.subtract(payMoney);
                                    paylistBean.setPay_money(moneyDecimal.intValue());
                                }
                            }
                            // Passing null details makes updatePaidInfo book the amount under
                            // currentPayType, which payByType set to the SX method.
                            updatePaidInfo(payMoney, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void payByType(String orderTotalMoney, String refundMoney, PayTypeInfo payTypeInfo) {
        this.currentPayType = payTypeInfo;
        // Converts the entered amount to hundredths, e.g. "12.50" becomes 1250, and stores it as
        // remainingAmount before the check below, so a rejected amount still leaves it set.
        BigDecimal inputMoney = new MoneyDecimal(orderTotalMoney).multiply(new MoneyDecimal("100"));
        remainingAmount = inputMoney;
        if (inputMoney.compareTo(new MoneyDecimal(refundMoney)) > 0) {
            getView().showToast("输入金额大于退款金额");
            return;
        }
        // Methods that do not need a separate refund are settled locally, with no network call:
        // matching payList entries are reduced and the header is updated straight away.
        if (!OrderUtils.needsSeparateRefund(currentPayType)) {
            for (PayResultResponse.ResultBean.PaylistBean paylistBean : payList) {
                if (TextUtils.equals(paylistBean.getInterface_code(), payTypeInfo.getInterface_code())) {
                    BigDecimal moneyDecimal = new MoneyDecimal(paylistBean.getPay_money() + "");
                    moneyDecimal = moneyDecimal.subtract(inputMoney);
                    paylistBean.setPay_money(moneyDecimal.intValue());
                }
            }
            updatePaidInfo(inputMoney, null);
        }
        // Each card-style channel starts with the head of its queue; later items are refunded one
        // by one as recordCardRefund chains on after each gateway success.
        if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, payTypeInfo.getInterface_code()) && jhCreditList.size() > 0) {
            refundCreditItem(jhCreditList.get(0));
        }
        if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, payTypeInfo.getInterface_code()) && wxCreditList.size() > 0) {
            refundCreditItem(wxCreditList.get(0));
        }
        if (TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, payTypeInfo.getInterface_code()) && alipayCreditList.size() > 0) {
            refundCreditItem(alipayCreditList.get(0));
        }
        if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, payTypeInfo.getInterface_code()) && qbCreditList.size() > 0) {
            refundCreditItem(qbCreditList.get(0));
        }
        if (TextUtils.equals(PayType.SX.INTERFACE_TYPE, payTypeInfo.getInterface_code())) {
            // An empty member id, or one starting with "900", sends the view to customer selection
            // with the amount; otherwise the receivable is saved at once with an empty
            // ConsumerInfo.
            if (TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getMemberId())
                    || PosSettingsHelper.getPosSettingModel().getMemberId().startsWith("900")) {
                // 会员ID为空或以900开头时需要选择消费者
                getView().navigationSelectClient(inputMoney);
            } else {
                ConsumerInfo consumerInfo = new ConsumerInfo();
                saveConsumerInfo(inputMoney, consumerInfo);
            }
        }
    }

    /**
     * Chooses a full or partial refund of one queued transaction. With remainingAmount at 1500 and
     * an item of 1000, it refunds 1000 in full; the 500 left then partly refunds a next item of
     * 800.
     */
    public void refundCreditItem(PayCreditResultResponse.ResultBean resultBean) {
        // A null remainingAmount means payByType has not run, so there is nothing to refund.
        if (remainingAmount == null) {
            return;
        }
        if (remainingAmount.compareTo(new MoneyDecimal(resultBean.getPayment_money())) >= 0) {
            handlePayResult(resultBean.getPayment_money(), resultBean, true);
        } else {
            // Once nothing remains the chain stops here without sending a request.
            if (remainingAmount.compareTo(new MoneyDecimal("0")) > 0) {
                handlePayResult(remainingAmount.intValue(), resultBean, false);
            }
        }
    }

    /**
     * Records one gateway refund of the queue's head item, updates remainingAmount and the queue,
     * then moves on to the next queued item if any are left.
     */
    public void recordCardRefund(List<PayCreditResultResponse.ResultBean> list, int refundMoney, boolean isAllRefund) {
        // 记录退款信息
        if (list.size() > 0) {
            PayReportModel.PayCardDetails payCardDetails = new PayReportModel.PayCardDetails();
            payCardDetails.setPos_no(ContextUtils.getTerminalId(getView().provideContext()));
            payCardDetails.setTrading_code(list.get(0).getTrading_code());
            payCardDetails.setOther_pay_trading_water_no(list.get(0).getOther_pay_trading_water_no());
            payCardDetails.setCenter_water_no(list.get(0).getCenter_water_no());
            payCardDetails.setCancel_water_no(list.get(0).getCancel_water_no());
            payCardDetails.setPayment_mode_code(list.get(0).getPayment_mode_code());
            payCardDetails.setPayment_mode_name(list.get(0).getPayment_mode_name());
            payCardDetails.setCard_code(list.get(0).getCard_code());
            payCardDetails.setAcc_date(list.get(0).getAcc_date());
            payCardDetails.setTrading_time(list.get(0).getTrading_time());
            // A full refund reports the item's whole payment, a partial one only the amount sent
            // to the gateway.
            payCardDetails.setPayment_money(isAllRefund ? list.get(0).getPayment_money() + "" : refundMoney + "");
            payCardDetails.setOld_trading_water_no(list.get(0).getOld_trading_water_no());
            payCardDetails.setOther_pay_trading_water_no(list.get(0).getOther_pay_trading_water_no());
            payCardDetails.setOld_center_water_no(list.get(0).getOld_center_water_no());
            payCardDetails.setOld_cancel_water_no(list.get(0).getOld_cancel_water_no());
            payCardDetails.setOld_trading_date(list.get(0).getOld_trading_date());
            payCardDetails.setTrading_code(list.get(0).getTrading_code());
            payCardDetails.setTrading_return_str(list.get(0).getTrading_return_str());
            payCardDetails.setCard_balance(list.get(0).getCard_balance() + "");
            cardDetailList.add(payCardDetails);
            if (isAllRefund) {
                // A fully refunded item is taken out of remainingAmount and removed from the
                // queue, so the next item becomes the head.
                remainingAmount = remainingAmount.subtract(new MoneyDecimal(list.get(0).getPayment_money()));
                //记录消耗了
                list.remove(0);
            } else {
                //记录退款并未消耗完
                remainingAmount = new MoneyDecimal("0");
                // A partial refund uses up all of remainingAmount and leaves only the unrefunded
                // rest on the head item, e.g. 800 minus 500 leaves 300 for a later refund.
                int leftMoney = list.get(0).getPayment_money() - refundMoney;
                list.get(0).setPayment_money(leftMoney);
            }
            // Goes on with the new head; after a partial refund remainingAmount is zero, so
            // refundCreditItem stops without another request.
            if (list.size() > 0) {
                // 剩余金额未退完时继续退下一笔
                refundCreditItem(list.get(0));
            }
        }

    }

    /**
     * Returns a new map on each call, holding the fixed pos_ver field that every gateway request
     * carries.
     */
    public final Map<String, String> baseRefundParams() {
        Map<String, String> map = new HashMap<>();
        map.put("pos_ver", "20190916");
        return map;
    }

    @Override
    public void handlePayResult(final int refundMoney, final PayCreditResultResponse.ResultBean paylistBean, final boolean isAllMoney) {
        final PayType payType = PayType.getByInterfaceType(currentPayType.getInterface_code());
        // A fresh refund number is made from the current bill id on each call, so every queued
        // item gets its own.
        final String outRefundNo = OrderUtils.createOutRefundNo(getOrderModel().getOrderId());
        // Stores the original transaction's trade number on the order model before the request
        // goes out.
        getOrderModel().setOut_trade_no(paylistBean.getOther_pay_trading_water_no());
        //退款
        Map<String, String> map = baseRefundParams();
        map.put("service", "refund");
        map.put("store_id", PosSettingsHelper.getPosSettingModel().getDeptCode());
        map.put("terminal_id", ContextUtils.getTerminalId(getView().provideContext()));
        map.put("operator_id", UserSession.getInstance().getLsLoginInfoModel().getUserId());
        map.put("operator_name", UserSession.getInstance().getLsLoginInfoModel().getName());
        map.put("deal_id", paylistBean.getBill_number());
        map.put("out_trade_no", paylistBean.getOther_pay_trading_water_no());
        map.put("out_refund_no", outRefundNo);
        // refund_fee can be less than total_fee, which is the full original payment of that
        // transaction, so the gateway can refund part of it.
        map.put("refund_fee", refundMoney + "");
        map.put("total_fee", paylistBean.getPayment_money() + "");
        map.put("pay_type", payType.PAYTYPE_IDENTIFY);
        map.put("extra_param", "normal");
        // Signs the parameters with the pay key that getPayKey stored in the settings, so that key
        // must be loaded before any card-style refund.
        final Map<String, String> refundMap = SignUtils.signWithKey(map, PosSettingsHelper.getPosSettingModel().getPayKey());
        payApi.postPayCheck("https://pay.example/payapipublic/gateway.php", refundMap)
                .compose(this.<PayResponseModel>handleOnlyNetworkResult("正在退款,请稍等"))
                .filter(new Predicate<PayResponseModel>() {
                    @Override
                    public boolean test(PayResponseModel payResponseModel) throws Exception {
                        // An unsuccessful response is turned into a KResultException, which
                        // reaches the error consumer and shows its message as a toast.
                        if (!payResponseModel.isSuccessful()) {
                            throw new KResultException(payResponseModel.getCode(), payResponseModel.getMessage());
                        }
                        // A WAIT code is dropped here, so nothing is booked, no detail is recorded
                        // and the chain does not move on.
                        return !PayResponseModel.WAIT.equals(payResponseModel.getCode());
                    }
                })
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel payResposeModel) throws Exception {
                        // For JH the booked details take the queued item's own interface code and
                        // payment mode, because in JH mode that queue also holds WX and ALIPAY
                        // transactions.
                        if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, currentPayType.getInterface_code())) {
                            PayReportModel.PayDetails payDetails = new PayReportModel.PayDetails();
                            payDetails.setPay_money(refundMoney);
                            payDetails.setInterface_code(paylistBean.getInterface_code());
                            payDetails.setPayment_code(paylistBean.getPayment_mode_code());
                            payDetails.setPayment_name(paylistBean.getPayment_mode_name());
                            updatePaidInfo(new MoneyDecimal(refundMoney), payDetails);
                            // Called after the header update, because recordCardRefund may start
                            // the next refund request right away.
                            recordCardRefund(jhCreditList, refundMoney, isAllMoney);
                        }
                        if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, currentPayType.getInterface_code())) {
                            updatePaidInfo(new MoneyDecimal(refundMoney), null);
                            recordCardRefund(wxCreditList, refundMoney, isAllMoney);
                        }
                        if (TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, currentPayType.getInterface_code())) {
                            updatePaidInfo(new MoneyDecimal(refundMoney), null);
                            recordCardRefund(alipayCreditList, refundMoney, isAllMoney);
                        }
                        if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, currentPayType.getInterface_code())) {
                            updatePaidInfo(new MoneyDecimal(refundMoney), null);
                            recordCardRefund(qbCreditList, refundMoney, isAllMoney);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Adds a refunded amount to the header's paid list, merging it with an entry of the same
     * interface code, then recomputes refunded, still-to-refund and change.
     */
    public void updatePaidInfo(BigDecimal currentMoney, PayReportModel.PayDetails payDetails1) {
        // 更新付款信息
        List<PayTypeInfo> list = ((PosPayWayAdapter) getView().getRecyclerAdapter()).getDataList();
        if (list == null || list.size() <= 0) {
            return;
        }
        PosPayHeadModel posPayHeadModel = list.get(0).getPosPayHeadModel();
        ArrayList<PayReportModel.PayDetails> paidList = posPayHeadModel.getPaidInfoList();
        // If the header has no paid list yet, a new one is made here and stored on the header at
        // the end.
        if (paidList == null) {
            paidList = new ArrayList<>();
        }
        boolean shouldAdd = true;
        // Merges by the supplied details' interface code, or by the current payment method's code
        // when no details are given.
        String interface_code = payDetails1 == null ? currentPayType.getInterface_code() : payDetails1.getInterface_code();
        // 已有相同支付方式时累加金额
        for (PayReportModel.PayDetails payDetails : paidList) {
            if (TextUtils.equals(interface_code, payDetails.getInterface_code())) {
                BigDecimal moneyDecimal = new MoneyDecimal(payDetails.getPay_money() + "");
                moneyDecimal = moneyDecimal.add(currentMoney);
                payDetails.setPay_money(moneyDecimal.intValue());
                shouldAdd = false;
                continue;
            }
        }
        // A new code adds an entry. Supplied details are kept as they are only for WX or ALIPAY
        // while that channel is included; otherwise an entry is built from currentPayType.
        if (shouldAdd) {
            if (payDetails1 == null) {
                paidList.add(new PayReportModel.PayDetails(currentPayType.getPayment_code(), currentPayType.getPayment_name(), currentPayType.getInterface_code(), currentMoney.intValue()));
            } else {
                if ((wxIncluded && TextUtils.equals(payDetails1.getInterface_code(), PayType.WX.INTERFACE_TYPE)) ||
                        (alipayIncluded && TextUtils.equals(payDetails1.getInterface_code(), PayType.ALIPAY.INTERFACE_TYPE))) {
                    paidList.add(payDetails1);
                } else {
                    paidList.add(new PayReportModel.PayDetails(currentPayType.getPayment_code(), currentPayType.getPayment_name(), currentPayType.getInterface_code(), currentMoney.intValue()));
                }
            }
        }
        // Totals every paid entry. With order_fee 2500 and 1000 paid, still to refund is 1500 and
        // change 0; with 3000 paid, still to refund is 0 and change 500.
        int total = 0;
        if (paidList.size() > 0) {
            total = 0;
            for (PayReportModel.PayDetails payDetails : paidList) {
                total += payDetails.getPay_money();
            }
        }
        posPayHeadModel.setTvPaid(total + "");
        posPayHeadModel.setTvNeedPay((getOrderModel().getOrder_fee() - total > 0 ? (getOrderModel().getOrder_fee() - total) : 0) + "");
        posPayHeadModel.setTvChange((total - getOrderModel().getOrder_fee() > 0 ? (total - getOrderModel().getOrder_fee()) : 0) + "");
        posPayHeadModel.setPaidInfoList(paidList);
        getView().getRecyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadPayTypesPage(final ResultCallback<PayTypeInfo> callback) {
        // 获取订单号
        payApi.getDealTypeValue(ApiPaths.DEAL_TYPE, dealType)
                .compose(this.<BaseDataEntity6<String>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity6<String>>() {
                    @Override
                    public void accept(BaseDataEntity6<String> stringBaseResponse) throws Exception {
                        if (stringBaseResponse.isSuccessful()) {
                            loadPayTypes(callback);
                            // Runs before the asynchronous loadPayTypes response arrives, so the
                            // new id is in place by the time any refund runs.
                            getOrderModel().setOrderId(stringBaseResponse.getData());
                        } else {
                            getView().showToast("获取单号失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        getView().showToast("获取单号失败");
                    }
                });
    }

    @Override
    public void getAllPayInfo() {
        // 获取所有已支付金额
        if (PosSettingsHelper.getPosSettingModel() == null) {
            return;
        }
        // Signs with the original orderId, because the payments being refunded belong to the
        // original order.
        final String sign = SignUtils.signOrder(orderId);
        PayInfoRequest payInfoRequest = new PayInfoRequest(UserSession.getInstance().getPlatformNum(), PosSettingsHelper.getPosSettingModel().getDeptCode(), orderId, sign);
        payApi.postPayResult(ApiPaths.PAY_RESULT, payInfoRequest)
                .compose(this.<BaseAppEntity<PayResultResponse>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<PayResultResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<PayResultResponse> payInfoResponse) throws Exception {
                        // If any part of the response is missing, payList keeps its old value,
                        // which stays null if nothing was loaded before.
                        if (payInfoResponse.getContent() == null
                                || payInfoResponse.getContent().getResult() == null
                                || payInfoResponse.getContent().getResult().getPaylist() == null) {
                            return;
                        }
                        payList = payInfoResponse.getContent().getResult().getPaylist();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        getView().showToast("获取单号失败");
                    }
                });
    }

    @Override
    public void getCreditCardPayInfo() {
        // 获取所有已支付信用卡信息
        if (PosSettingsHelper.getPosSettingModel() == null) {
            return;
        }
        final String sign = SignUtils.signOrder(orderId);
        PayInfoRequest payInfoRequest = new PayInfoRequest(UserSession.getInstance().getPlatformNum(), PosSettingsHelper.getPosSettingModel().getDeptCode(), orderId, sign);
        payApi.postPayCredit(ApiPaths.PAY_CREDIT, payInfoRequest)
                .compose(this.<BaseAppEntity<PayCreditResultResponse>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<PayCreditResultResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<PayCreditResultResponse> payInfoResponse) throws Exception {
                        if (payInfoResponse.getContent() != null
                                && payInfoResponse.getContent().getResult() != null) {
                            creditResults = payInfoResponse.getContent().getResult();
                        }
                        if (creditResults != null && creditResults.size() > 0) {
                            for (PayCreditResultResponse.ResultBean resultBean : creditResults) {
                                // With JH included, WX, ALIPAY and JH transactions all go into the
                                // JH queue so they are refunded through the JH route, and QB keeps
                                // its own queue.
                                if (jhIncluded) {
                                    if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, resultBean.getInterface_code())
                                            || TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, resultBean.getInterface_code())
                                            || TextUtils.equals(PayType.JH.INTERFACE_TYPE, resultBean.getInterface_code())) {
                                        jhCreditList.add(resultBean);
                                    } else if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, resultBean.getInterface_code())) {
                                        qbCreditList.add(resultBean);
                                    }
                                } else {
                                    // Without JH, each of the four channels has its own queue.
                                    if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, resultBean.getInterface_code())) {
                                        wxCreditList.add(resultBean);
                                    } else if (TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, resultBean.getInterface_code())) {
                                        alipayCreditList.add(resultBean);
                                    } else if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, resultBean.getInterface_code())) {
                                        jhCreditList.add(resultBean);
                                    } else if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, resultBean.getInterface_code())) {
                                        qbCreditList.add(resultBean);
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        getView().showToast("获取单号失败");
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPayKey() {
        // 获取支付密钥
        GetKeyRequest request = new GetKeyRequest();
        // Sends an empty platform number when no login model exists, while the signed map below
        // always reads the platform number.
        request.set_platform_num(UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getPlatformNum());
        request.setNonce_str(SignUtils.generateNonceStr());
        // The signature covers the platform number and the same nonce placed on the request.
        Map<String, String> map = new HashMap();
        map.put("_platform_num", UserSession.getInstance().getPlatformNum());
        map.put("nonce_str", request.getNonce_str());
        String sign = SignUtils.signNonceMap(map);
        request.setSign(sign);
        payApi.postKeyCheck(ApiPaths.PAY_KEY, request)
                .compose(this.<BaseAppEntity<StringResultResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<StringResultResponse>, StringResultResponse>() {
                    @Override
                    public StringResultResponse apply(BaseAppEntity<StringResultResponse> payTypeListResponseBaseResponse) throws Exception {
                        return payTypeListResponseBaseResponse.getContent();
                    }
                })
                .subscribe(new Consumer<StringResultResponse>() {
                    @Override
                    public void accept(StringResultResponse stringResultResponse) throws Exception {
                        // Only a non-empty result replaces the stored key; otherwise the old key
                        // stays and a toast is shown.
                        if (stringResultResponse != null && !TextUtils.isEmpty(stringResultResponse.getResult())) {
                            PosSettingModel posSettingModel = PosSettingsHelper.getPosSettingModel();
                            posSettingModel.setPayKey(stringResultResponse.getResult());
                            PosSettingsHelper.setPosSettingModel(posSettingModel);
                        } else {
                            getView().showToast("未获取到支付秘钥");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Has no body; refreshPay calls it after a successful report, so anything added here runs at
     * that point.
     */
    @Override
    public void cancelPay() {
    }

    /**
     * Reports the finished refund: the new bill number with the original as old_bill_number, the
     * header's paid list and every recorded card refund.
     */
    @Override
    public void refreshPay() {
        final String sign = SignUtils.signOrder(orderId);
        PayReportModel payReportModel = new PayReportModel();
        payReportModel.set_platform_num(UserSession.getInstance().getPlatformNum());
        payReportModel.setSign(sign);
        payReportModel.setDept_code(PosSettingsHelper.getPosSettingModel().getDeptCode());
        payReportModel.setBill_number(getOrderModel().getOrderId());
        payReportModel.setCashier_code(UserSession.getInstance().getLsLoginInfoModel().getUserId());
        payReportModel.setCashier_name(UserSession.getInstance().getLsLoginInfoModel().getName());
        payReportModel.setReplacement_flag(1);
        payReportModel.setAgio_money(0);
        payReportModel.setHand_rebate(0);
        payReportModel.setRedPackFee(0);
        payReportModel.setOld_bill_number(orderId);
        payReportModel.setUid("1009052021");
        // Integer.parseInt throws if dealType is null or not numeric, so setDealtype must have
        // been given a numeric value.
        payReportModel.setOrderType(Integer.parseInt(dealType));
        // Reads the paid list from the header at index 0, so the list must have been loaded before
        // reporting.
        payReportModel.setPaylist(((PosPayWayAdapter) getView().getRecyclerAdapter()).getDataList().get(0).getPosPayHeadModel().getPaidInfoList());
        payReportModel.setCreditcardPayList(cardDetailList);
        payApi.postPayReport(ApiPaths.PAY_REPORT, payReportModel)
                .compose(this.<BaseAppEntity>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity payInfoResponse) throws Exception {
                        getView().showToast("支付上报成功");
                        cancelPay();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    @Override
    public void setOrderModel(OrderModel o) {
        this.orderModel = o;
        this.orderId = o.getOrderId();
    }

    /**
     * Returns a new empty model when none is set; that model is not stored, so changes made to it
     * are lost.
     */
    public OrderModel getOrderModel() {
        return orderModel == null ? new OrderModel() : orderModel;
    }

    @Override
    public int indexOfPayType(PayTypeInfo payTypeInfo) {
        if (payList != null && payList.size() > 0 && !OrderUtils.isCardPayType(payTypeInfo)) {
            for (PayResultResponse.ResultBean.PaylistBean paylistBean : payList) {
                if (TextUtils.equals(paylistBean.getInterface_code(), payTypeInfo.getInterface_code())) {
                    return paylistBean.getPay_money();
                }
            }
        }
        // If the card results have not loaded yet the result is 0; unmatched codes, and WX or
        // ALIPAY while JH holds their items, also sum to 0.
        if (creditResults != null) {
            int total = 0;
            if (TextUtils.equals(PayType.WX.INTERFACE_TYPE, payTypeInfo.getInterface_code())) {
                for (PayCreditResultResponse.ResultBean resultBean : wxCreditList) {
                    total += resultBean.getPayment_money();
                }
            }
            if (TextUtils.equals(PayType.ALIPAY.INTERFACE_TYPE, payTypeInfo.getInterface_code())) {
                for (PayCreditResultResponse.ResultBean resultBean : alipayCreditList) {
                    total += resultBean.getPayment_money();
                }
            }
            if (TextUtils.equals(PayType.JH.INTERFACE_TYPE, payTypeInfo.getInterface_code())) {
                for (PayCreditResultResponse.ResultBean resultBean : jhCreditList) {
                    total += resultBean.getPayment_money();
                }
            }
            if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, payTypeInfo.getInterface_code())) {
                for (PayCreditResultResponse.ResultBean resultBean : qbCreditList) {
                    total += resultBean.getPayment_money();
                }
            }
            return total;
        }
        return 0;
    }

    @Override
    public void setDealtype(String dealtype) {
        this.dealType = dealtype;
    }
}
