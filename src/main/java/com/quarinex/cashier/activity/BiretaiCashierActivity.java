/*
 * Runs one payment attempt and reports its outcome to the caller exactly once. start() checks the
 * input, stores it in extras and wraps the caller's PublishSubject in a ResultReceiver. initData
 * parses the JSON content and, by pay type, hands it to the fused-pay SDK, the Swiftpass PayPlugin
 * or the H5 bank page. A result can arrive in three ways: the SDK's intent through onNewIntent and
 * onResponse, a PayResult event on EventBus, or a status query that onResume sends when the user
 * comes back. Each of these paths goes through payResult, which sends the result through the
 * receiver and closes the activity.
 */
package com.quarinex.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.event.EventBusHelper;
import app.service.ServiceLocator;

import com.quarinex.appcashier.util.Utils;
import com.quarinex.cashier.model.Response;
import com.quarinex.component.base.KidBaseActivity;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;
import com.kuaiqian.fusedpay.utils.LogUtil;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import config.ApiPaths;
import api.CashierApi;

import ui.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.HttpRetryException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import router.Route;

import app.rx.RetryWithDelay;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import wxpay.PayResult;

@Route(path = "biretaiCashier")
public class BiretaiCashierActivity extends KidBaseActivity implements IFusedPayEventHandler {
    /**
     * These are the intent extra keys that start() and this activity share. KEY_FINISHER holds the
     * ResultReceiver, and KEY_RESULT is the boolean that payResult puts in the bundle it sends.
     */
    public static final String KEY_CONTENT = "key_content";
    public static final String KEY_PAY_TYPE = "key_pay_type";
    public static final String KEY_PARTNERID = "key_partnerid";
    public static final String KEY_ORDER_ID = "key_orderId";// 订单号
    public static final String KEY_FINISHER = "key_finisher";
    public static final String KEY_RESULT = "result";
    /**
     * onResponse treats these two fused-pay statuses as success and every other status as failure.
     */
    public static final String RESULT_FFAN_PAY_OK = "100";
    public static final String RESULT_WECHAT_PAY_OK = "0";
    /**
     * isAlipay and isH5 decide whether onResume queries the server for the order status.
     */
    private boolean isAlipay;
    private JSONObject mContentJsonObject;
    private boolean isFused;
    private boolean isH5;
    /**
     * This is a one-shot flag: once a payment is launched, the next onResume clears it instead of
     * querying.
     */
    private boolean isPayed;
    private String mPartnerId;
    private String mOrderId;
    /**
     * This is set on the first payResult call so that later calls, and any later SDK intents, are
     * ignored.
     */
    private boolean isFinished;

    /**
     * If the content is empty or is not valid JSON, failure is reported at once. Pay type 45 or 44
     * goes to the fused-pay SDK: 45 uses platform "2" and sets isAlipay, and 44 uses platform "3".
     * Type 63 goes to Swiftpass and type 41 goes to the H5 page. Any other value launches nothing.
     */
    private void initData() {
        String content = getIntent().getStringExtra(KEY_CONTENT);
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.show(this, "支付数据不能为空");
            payResult(false);
            return;
        }

        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mPartnerId = getIntent().getStringExtra(KEY_PARTNERID);
        isFused = false;
        try {
            mContentJsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            payResult(false);
            return;
        }


        int payType = getIntent().getIntExtra(KEY_PAY_TYPE, 0);
        if (payType == 45 || payType == 44) {
            // 快钱聚合支付
            isFused = true;
            String platform = "2";
            if (payType == 45) {
                platform = "2";
                isAlipay = true;
            } else if (payType == 44) {
                platform = "3";
            }
            startFusedPay(platform);
        } else if (payType == 63) {
            startSwiftpay();
        } else if (payType == 41) {
            initH5Bank();
        }
    }

    private void initH5Bank() {
        try {
            // The "html" field holds page markup, which FastBankActivity loads in place of a URL.
            // If the field is missing, getString throws before the flags are set, and failure is
            // reported.
            FastBankActivity.start(this, mContentJsonObject.getString("html"));
            isPayed = true;
            isH5 = true;
        } catch (Exception e) {
            e.printStackTrace();
            payResult(false);
        }
    }

    /**
     * SDK支付
     */
    private void invokeFusedPaySDK(String platform, String mpayInfo, String merchantId, String idBiz) {
        FusedPayRequest request = new FusedPayRequest();
        request.setPlatform(platform);
        request.setMpayInfo(mpayInfo);
        request.setMerchantId(merchantId);
        request.setIdBiz(idBiz);
        // The callback scheme id names this class. The SDK's answer then comes back to
        // onNewIntent, whose handleIntent call invokes onResponse.
        request.setCallbackSchemeId("com.quarinex.cashier.activity.BiretaiCashierActivity");
        FusedPayApiFactory.createPayApi(this).pay(request);
        // This is set after the pay call so that the onResume following onCreate skips the status
        // query.
        isPayed = true;
    }

    /**
     * Swiftpass SDK支付
     */
    private void invokeSwiftpassPaySDK(String tokenId, String appId) {
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(tokenId); // 微信支付需要传的参数
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId(appId);
        PayPlugin.unifiedAppPay(this, msg);
        // As with the fused-pay flow, this makes the first onResume skip the status query.
        isPayed = true;
    }


    /**
     * The activity opens only when the pay type is 45, 41 or 63 and both the content and the order
     * id are non-empty. The subject then receives 1 on success, 2 on failure, or 3 when the input
     * is rejected, and completes afterwards.
     */
    public static void start(final Activity activity, String orderId, String partnerId, String content, int payType, final PublishSubject<Integer> subject) {
        if (((payType == 45 ||
                payType == 41 ||
                payType == 63) && !TextUtils.isEmpty(content)) && !TextUtils.isEmpty(orderId)) {
            Intent intent = new Intent(activity, BiretaiCashierActivity.class);
            intent.putExtra(KEY_CONTENT, content);
            intent.putExtra(KEY_PAY_TYPE, payType);
            intent.putExtra(KEY_PARTNERID, partnerId);
            intent.putExtra(KEY_ORDER_ID, orderId);
            // Because the handler is null, onReceiveResult runs on whatever thread calls send. A
            // null bundle leaves the subject untouched.
            intent.putExtra(KEY_FINISHER, new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    if (subject != null && resultData != null) {
                        boolean result = resultData.getBoolean(KEY_RESULT, false);
                        subject.onNext(result ? 1 : 2);
                        subject.onComplete();
                    }
                }
            });
            activity.startActivity(intent);
        } else {
            if (subject != null) {
                subject.onNext(3);
                subject.onComplete();
            }
        }
    }

    private void startFusedPay(String platform) {
        try {
            // A missing key is passed as an empty string instead of being treated as an error.
            // Only a JSONException from getString leads to a failure report.
            invokeFusedPaySDK(platform,
                    mContentJsonObject.has("mpayInfo") ? mContentJsonObject.getString("mpayInfo") : "",
                    mContentJsonObject.has("merchantId") ? mContentJsonObject.getString("merchantId") : "",
                    mContentJsonObject.has("idBiz") ? mContentJsonObject.getString("idBiz") : ""
            );
        } catch (JSONException e) {
            e.printStackTrace();
            payResult(false);
        }
    }

    private void startSwiftpay() {
        try {
            invokeSwiftpassPaySDK(
                    mContentJsonObject.has("token_id") ? mContentJsonObject.getString("token_id") : "",
                    mContentJsonObject.has("app_id") ? mContentJsonObject.getString("app_id") : ""
            );
        } catch (JSONException e) {
            e.printStackTrace();
            payResult(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before initData starts the payment lets a PayResult posted during the
        // payment reach onEventMainThread.
        EventBusHelper.registerSafely(this);
        LogUtil.isDebug = true;
        initData();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The returning intent does not carry the ResultReceiver, so it is copied over before
        // setIntent replaces the current intent. payResult reads the receiver from getIntent().
        Parcelable finisher = getIntent().getParcelableExtra(KEY_FINISHER);
        if (finisher != null) {
            intent.putExtra(KEY_FINISHER, finisher);
        }
        setIntent(intent);

        // Once a result has been reported, a late return from the SDK is no longer passed to
        // handleIntent.
        if (!isFinished) {
            FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onResponse(FusedPayResult payResult) {
        String resultStatus = payResult.getResultStatus();
        String resultMessage = payResult.getResultMessage();
        if (RESULT_FFAN_PAY_OK.equals(resultStatus) || RESULT_WECHAT_PAY_OK.equals(resultStatus)) {
            payResult(true);
        } else {
            payResult(false);
            // This toast appears only for that exact message, and only after the failure has
            // already been reported.
            if (TextUtils.equals("未安装支付宝客户端", resultMessage)) {
                ToastUtils2.show(this, resultMessage);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // For example: onCreate launches the SDK and sets isPayed, and the first onResume clears
        // it. When the user returns from the payment app, the next onResume sees isPayed as false
        // and queries the status, but only for isAlipay or isH5 flows.
        if (isPayed || isFinished) {
            isPayed = false;
        } else {
            if (isAlipay || isH5) {
                // 主动查询订单支付状态
                Map<String, String> headers = new HashMap<>();
                // A random UUID has 36 characters; removing its four dashes leaves a 32-character
                // trace id.
                headers.put("traceId", UUID.randomUUID().toString().replace("-", ""));
                Map<String, String> params = new HashMap<>();
                params.put("bizId", mPartnerId);
                params.put("bizOrderId", mOrderId);
                params.put("timestamp", System.currentTimeMillis() + "");
                // The query sends the map that Utils.makeSign returns, built from the partner id,
                // the order id and the timestamp in milliseconds.
                Map<String, String> sign = Utils.makeSign(params);
                ServiceLocator.getService(CashierApi.class)
                        .queryPayStatus(headers, ApiPaths.QUERY_PAY_STATUS, sign)
                        .flatMap(new Function<Response, ObservableSource<Response>>() {
                            @Override
                            public ObservableSource<Response> apply(Response o) throws Exception {
                                // A null or non-success response becomes an error, so that
                                // retryWhen with RetryWithDelay can resubscribe and repeat the
                                // query.
                                if (o != null && (o.isSuccess())) {
                                    return Observable.just(o);
                                }
                                return Observable.error(new HttpRetryException(null, 0));
                            }
                        })
                        .retryWhen(new RetryWithDelay(3, 1000))
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showLoadingProgress();
                            }
                        })
                        .subscribe(new Consumer<Response>() {
                            @Override
                            public void accept(Response o) throws Exception {
                                // Every path here ends with a throw, and RxJava passes it to the
                                // error consumer, which shows the message and reports failure.
                                // Status 1 and status 3 produce specific messages, and any other
                                // status keeps the generic text. For status 2, payResult(true)
                                // runs first and sets isFinished, so the later payResult(false)
                                // returns without reporting anything.
                                String errorTip = "支付失败";
                                if (o != null && o.isSuccess() && o.data != null) {
                                    switch (o.data.status) {
                                        case 1:
                                            errorTip = "订单未支付";
                                            break;
                                        case 2:
                                            payResult(true);
                                            errorTip = null;
                                            break;
                                        case 3:
                                            errorTip = "订单已完成或已取消";
                                            break;
                                    }
                                }
                                throw new RuntimeException(errorTip);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils2.show(BiretaiCashierActivity.this, throwable.getMessage());
                                payResult(false);
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                hideLoadingProgress();
                            }
                        });
            }
        }
    }

    /**
     * The isFinished guard makes sure that only the first of onResponse, the EventBus handler and
     * the status query reports a result. What goes into the bundle under KEY_RESULT is the
     * parameter, not the isPayed field, and the activity finishes after sending it.
     */
    public void payResult(boolean isPayed) {
        if (isFinished) {
            return;
        }
        isFinished = true;
        Parcelable finisher = getIntent().getParcelableExtra(KEY_FINISHER);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_RESULT, isPayed);
        ((ResultReceiver) finisher).send(1, bundle);
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResult result) {
        if (isH5) {
            // H5支付结果以onResume中查询到的订单支付状态为准
            return;
        }
        // A null event counts as failure. Only a code equal to PayResult.SUCCESS_CODE counts as
        // success.
        payResult(result != null && result.code == PayResult.SUCCESS_CODE);
    }

}
