/*
 * Runs one payment for one pay entity and reports the outcome through the Paylistener given to the
 * constructor. pay() first rejects a missing or empty pay info. When the module config supplies an
 * extra cashier pay type and the context is a PayActivity, pay() hands the payment to that handler
 * and waits for an Integer result on a subject. Otherwise, or when that result is neither 1 nor 2,
 * commonPay() switches on the pay type to the WeChat or Alipay SDK or to a bank page activity. The
 * Alipay path reports its own result. A parse failure or other exception inside commonPay() is
 * reported as a failed payment.
 */
package com.quarinex.appcashier.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quarinex.appcashier.KWCashierApi;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.CCBActivity;
import com.quarinex.appcashier.activity.CMBActivity;
import com.quarinex.appcashier.activity.EBActivity;
import com.quarinex.appcashier.activity.PayActivity;
import com.quarinex.appcashier.activity.PufaActivity;
import com.quarinex.appcashier.activity.UnionActivity;
import com.quarinex.appcashier.lisenner.Paylistener;
import com.quarinex.appcashier.model.PayRespModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import cashier.CashierConfig;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import org.json.JSONException;
import org.json.JSONObject;

import wechat.WxApiFactory;

import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 支付核心逻辑.
 *
 */
public class PayCore {
    private Paylistener paylistener;
    private int mPayType;
    private PayRespModel.PayEntity mPayEntity;
    private Context mContext;

    /**
     * The context comes from the listener's activity; the later casts to Activity and the
     * PayActivity check depend on it being the activity that started the payment.
     */
    public PayCore(Paylistener stub, int payType, PayRespModel.PayEntity payInfo) {
        this.paylistener = stub;
        this.mContext = stub.getActivity();
        this.mPayType = payType;
        this.mPayEntity = payInfo;
    }


    private void openAlipay() throws JSONException {
        // PayTask.pay blocks, so it runs in doInBackground, while onPostExecute maps the result on
        // the main thread where the listener is called.
        AsyncTask<String, Void, String> payTask = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                PayTask request = new PayTask((Activity) mContext);
                return request.pay(params[0], true);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                final PayResult payResult = new PayResult(result);
                final String resultStatus = payResult.getResultStatus();
                // The status string picks the outcome: "9000" reports success, "8000" waiting,
                // "6001" cancelled, "6002" network error, and any other value, including null, a
                // generic failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    paylistener.onPaySuccess();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    paylistener.onPayFail(R.string.cashier_pay_waitting);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    paylistener.onPayFail(R.string.cashier_pay_cancel);
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    paylistener.onPayFail(R.string.cashier_network_error);
                } else {
                    paylistener.onPayFail(R.string.cashier_pay_fail);
                }
            }
        };

        // The pay info is parsed before the task starts, so a malformed JSON or a missing
        // "content" key throws JSONException out to commonPay, which reports failure without
        // calling the SDK.
        JSONObject aliPayObj = new JSONObject(mPayEntity.getPayInfo());
        String orderInfo = aliPayObj.getString("content");

        payTask.execute(orderInfo);
    }


    private void openWxPay() throws JSONException {
        IWXAPI api = WxApiFactory.create(true);
        // Without the WeChat app installed the payment fails at once and no request is built.
        if (!api.isWXAppInstalled()) {
            paylistener.onPayFail(R.string.cashier_no_wx_app);
        } else {
            // Each getString throws JSONException when its key is missing, so a pay info lacking
            // any of the seven fields ends in commonPay's failure report and nothing is sent.
            JSONObject payInfo = new JSONObject(mPayEntity.getPayInfo());
            String appId = payInfo.getString("appid");
            String nonceStr = payInfo.getString("noncestr");
            String packageValue = payInfo.getString("packageValue");
            String partnerId = payInfo.getString("partnerid");
            String prepayId = payInfo.getString("prepayid");
            String timeStamp = payInfo.getString("timestamp");
            String sign = payInfo.getString("sign");

            PayReq payReq = new PayReq();
            payReq.appId = appId;
            payReq.nonceStr = nonceStr;
            payReq.packageValue = packageValue;
            payReq.partnerId = partnerId;
            payReq.prepayId = prepayId;
            payReq.timeStamp = timeStamp;
            payReq.sign = sign;
            // No listener call follows the request on this path, so success or failure is not
            // reported by this method.
            api.sendReq(payReq);
        }
    }
    /**
     * The Disposable returned by subscribe is not kept, and CheckResult is suppressed for that
     * reason; the subscription ends instead through bindUntilEvent when the activity is destroyed.
     */
    @SuppressLint("CheckResult")

    public void pay() {
        // A null entity or empty pay info fails before any config lookup or SDK call.
        if (mPayEntity == null || TextUtils.isEmpty(mPayEntity.getPayInfo())) {
            paylistener.onPayFail(R.string.cashier_pay_fail);
            return;
        }

        mPayEntity.getPayInfo();
        final CashierConfig cashierConfig = KWCashierApi.getInstance().kwGetModuleCashier();
        if (cashierConfig != null && cashierConfig.getKwExtraCashierPayType() != null && mPayEntity != null && mContext instanceof PayActivity) {
            PayActivity payActivity = (PayActivity) mContext;
            // The subscription is set up before startPayment is called because a PublishSubject
            // does not replay, so a result emitted during startPayment would otherwise be lost.
            PublishSubject<Integer> activityEventPublisher = PublishSubject.create();
            activityEventPublisher
                    .compose(payActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer result) {
                            // 1: paid, 2: failed, anything else falls back to the SDK payment
                            if (result == 1) {
                                paylistener.onPaySuccess();
                            } else if (result == 2) {
                                paylistener.onPayFail(R.string.cashier_pay_fail);
                            } else {
                                commonPay();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {


                        }
                    });
            // The external handler gets the payment id, partner id, raw pay info and pay type, and
            // reports back by emitting on the subject.
            cashierConfig.getKwExtraCashierPayType().startPayment(payActivity, paylistener.getPaymentId(), paylistener.getPartnerid(), mPayEntity.getPayInfo(), mPayType, activityEventPublisher);

        } else {
            commonPay();
        }
    }

    private void commonPay() {
        try {
            // WEIXIN and ALIAPY pay through their SDKs; the bank types open the bank's pay page (the
            // pay info is its HTML) for a result, which PayActivity reads. Any other type does
            // nothing and reports nothing.
            switch (mPayType) {
                case PayType.WEIXIN:
                    openWxPay();
                    break;
                case PayType.ALIAPY:
                    openAlipay();
                    break;
                case PayType.YINGLIAN:
                    UnionActivity.startActivity((Activity) mContext, mPayEntity.getPayInfo());
                    break;
                case PayType.PUFA_CREDIT:
                    PufaActivity.startActivity(mContext, mPayEntity.getPayInfo());
                    break;
                case PayType.CMB:
                    CMBActivity.startActivity(mContext, mPayEntity.getPayInfo());
                    break;
                case PayType.EB:
                    EBActivity.startActivity(mContext, mPayEntity.getPayInfo(), paylistener.getPaymentId(), paylistener.getPartnerid());
                    break;
                case PayType.CCB:
                    CCBActivity.startActivity(mContext, mPayEntity.getPayInfo());
                    break;
            }
        } catch (Exception e) {
            // The catch covers JSON errors from the WeChat and Alipay paths and any exception from
            // a context cast or an activity start, and reports each as a generic payment failure.
            paylistener.onPayFail(R.string.cashier_pay_fail);
        }
    }
}
