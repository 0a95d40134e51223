/*
 * Runs a scanner screen that charges a customer's payment code for an amount passed in the
 * launching intent. onCreate checks the partner, store and price extras, sets up the view and
 * prefetches the result-page config quietly. Each scan goes through handleScanText. If both result
 * URLs are already known, the code is submitted at once; otherwise the config is fetched first and
 * the submit follows on success. The micropay response selects the success or failure page, which
 * gets the trade details in its query before navigation. Request subscriptions are gathered in
 * disposables3 and disposed in onDestroy.
 */
package com.quarinex.home.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity5;
import com.quarinex.home.R;
import com.quarinex.home.model.ScanCodePayCmsModel;
import com.quarinex.router.Router;
import com.quarinex.ss.util.encryption.KWKeyUtils;

import app.common.MoneyFormatUtils;
import app.login.UserSession;
import app.service.ServiceLocator;
import home.api.HomeService;
import urls.ApiUrls;
import ui.PriceFormatter;
import ui.ToastUtils2;

import com.google.zxing.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import router.Route;

@Route(path = "scancodepay")
public class LSScanPayActivity extends CommonCaptureActivity {

    /**
     * Partner id of the config entry used as the fallback when no entry matches partnerId.
     */
    public static final String DEFAULT_PARTNER_ID = "default";


    /**
     * Set from the "partnerid" extra; must be non-empty or onCreate finishes the screen.
     */
    public String partnerId;
    public String storeId;
    /**
     * Raw "price" extra, accepted only if it parses as a long greater than zero; sent as total_fee
     * and appended to result pages as payPrice.
     */
    public String price;
    public TextView moneyView;
    public TextView tipView2;
    public HomeService payApi;
    /**
     * Filled from the config by fetchPayConfig; once this and successUrl are both non-empty, scans
     * skip the config request.
     */
    public String failureUrl;
    public String successUrl;
    /**
     * Collects request subscriptions; onDestroy disposes it so pending callbacks no longer reach
     * the screen.
     */
    public CompositeDisposable disposables3;
    public String unusedText;

    public String extraUrl;
    /**
     * Only the value "1" makes the screen finish after navigating to a result page.
     */
    public String closePage;

    @Override
    public void handleDecodedResult(Result rawResult) {
        // A null decode submits nothing; the preview restarts after 500 ms so scanning continues.
        if (rawResult == null) {
            restartPreviewAfterDelay(500L);
            return;
        }
        String result = rawResult.getText();
        handleScanText(result);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it immediately, so a fresh one
        // is created before adding.
        if (disposables3 == null || disposables3.isDisposed()) {
            disposables3 = new CompositeDisposable();
        }
        disposables3.add(disposable);
    }

    @Override
    public void handleResult(String result) {
        // Empty text is handled like a null decode.
        if (TextUtils.isEmpty(result)) {
            restartPreviewAfterDelay(500L);
            return;
        }
        handleScanText(result);
    }

    public final void handleScanText(String result) {

        // Both result pages are needed to route the response, so a missing one sends the scan
        // through the config fetch first.
        if (!TextUtils.isEmpty(successUrl) && !TextUtils.isEmpty(failureUrl)) {

            submitMicropay(result);

        } else {
            fetchPayConfig(false, result);
        }
    }

    public final void submitMicropay(String result) {

        // An empty code or a missing login returns without a request or a preview restart.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        LSLoginInfoModel lsLoginInfoModel = UserSession.getInstance().getLsLoginInfoModel();

        if (lsLoginInfoModel == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("service", "mix_micropay");
        map.put("uid", lsLoginInfoModel.getUserId());
        map.put("token", lsLoginInfoModel.getToken());
        map.put("partner_id", partnerId);
        map.put("store_id", storeId);
        // Built from partner, store and the current millis, e.g. "p1", "s9" and 12345 give
        // "p1s912345".
        map.put("out_trade_no", partnerId + storeId + System.currentTimeMillis());
        map.put("total_fee", price);
        map.put("auth_code", result);
        map.put("client_ver", "1601");

        String tmp = "" + System.currentTimeMillis();
        // nonce_str is computed from the map before it is added, so it is derived from every other
        // field plus the timestamp string.
        String nonceStr = KWKeyUtils.getNetworkKey(map, tmp, false);
        map.put("nonce_str", nonceStr);

        // Runs on the io scheduler and delivers on the main thread; doOnSubscribe registers the
        // subscription so onDestroy can cancel it.
        payApi.postSaleQuery(ApiUrls.MICROPAY_URL, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity5>() {
                    @Override
                    public void accept(BaseDataEntity5 baseDataEntity5) throws Exception {

                        // A null or unsuccessful response counts as a network failure: a toast,
                        // then scanning resumes after 2 s.
                        if (baseDataEntity5 != null && baseDataEntity5.isSuccessful()) {


                            // result_code "SUCCESS" opens the success page.
                            if (TextUtils.equals(baseDataEntity5.getResult_code(), "SUCCESS")) {
                                String successPage = withTrade(successUrl, baseDataEntity5);

                                Router.getInstance().build(successPage).navigation(mContext);
                                if (TextUtils.equals("1", closePage)) {
                                    finish();
                                }
                            } else if (TextUtils.equals(baseDataEntity5.getResult_code(), "FAIL")) {

                                // A FAIL whose err_code is "USERPAYING" still opens the success
                                // page, carrying err_code=USERPAYING in its query.
                                if (TextUtils.equals(baseDataEntity5.getErr_code(), "USERPAYING")) {

                                    String successPage = withTrade(successUrl, baseDataEntity5);

                                    Router.getInstance().build(successPage).navigation(mContext);
                                    if (TextUtils.equals("1", closePage)) {
                                        finish();
                                    }

                                } else {
                                    // Any other FAIL err_code opens the failure page.
                                    String failurePage = withTrade(failureUrl, baseDataEntity5);

                                    Router.getInstance().build(failurePage).navigation(mContext);
                                    if (TextUtils.equals("1", closePage)) {
                                        finish();
                                    }
                                }

                            } else {

                                // A result_code other than SUCCESS or FAIL also opens the failure
                                // page.
                                String failurePage = withTrade(failureUrl, baseDataEntity5);

                                Router.getInstance().build(failurePage).navigation(mContext);
                                if (TextUtils.equals("1", closePage)) {
                                    finish();
                                }
                            }
                        } else {
                            ToastUtils2.show(mContext, "网络请求失败");
                            restartPreviewAfterDelay(2000L);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error is handled like an unsuccessful response.
                        ToastUtils2.show(mContext, "网络请求失败");
                        restartPreviewAfterDelay(2000L);
                    }
                });

    }


    /**
     * isFirst is true only for the prefetch in onCreate, which stays silent on failure and submits
     * nothing; scan-triggered calls pass false and the scanned code.
     */
    public final void fetchPayConfig(final boolean isFirst, final String result) {
        payApi.fetchScanCodeCms(ApiUrls.SCAN_PAY_CONFIG_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<ScanCodePayCmsModel>>() {
                    @Override
                    public void accept(BaseDataEntity<ScanCodePayCmsModel> scanCodePayCmsModelBaseDataEntity) throws Exception {

                        // The config counts as usable only when the response, its data and a
                        // non-empty config list are all present.
                        if (scanCodePayCmsModelBaseDataEntity != null && scanCodePayCmsModelBaseDataEntity.getData() != null && scanCodePayCmsModelBaseDataEntity.getData().getConfig() != null && scanCodePayCmsModelBaseDataEntity.getData().getConfig().size() != 0) {

                            List<ScanCodePayCmsModel.ConfigBean> list = scanCodePayCmsModelBaseDataEntity.getData().getConfig();
                            // An entry for this partner wins over the default entry.
                            for (ScanCodePayCmsModel.ConfigBean configBean : list) {

                                // The break stops later entries from overwriting; a default entry
                                // read earlier is still overwritten, e.g. [default, p1] with
                                // partnerId "p1" ends on p1's pages. With no match, the last
                                // default entry sets the pages.
                                if (TextUtils.equals(configBean.getPartnerId(), partnerId)) {
                                    failureUrl = configBean.getFailure();
                                    successUrl = configBean.getSuccess();
                                    break;
                                } else if (TextUtils.equals(configBean.getPartnerId(), DEFAULT_PARTNER_ID)) {
                                    failureUrl = configBean.getFailure();
                                    successUrl = configBean.getSuccess();
                                }
                            }

                            // Only a scan-triggered fetch goes on to submit; the prefetch just
                            // stores the pages.
                            if (!isFirst && result != null) {
                                submitMicropay(result);
                            }

                        } else if (!isFirst) {
                            ToastUtils2.show(mContext, "获取成功跳转链接失败");
                            restartPreviewAfterDelay(2000L);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Errors follow the same rule: silent for the prefetch, toast and a 2 s
                        // restart for a scan.
                        if (!isFirst) {
                            ToastUtils2.show(mContext, "获取成功跳转链接失败");
                            restartPreviewAfterDelay(2000L);
                        }

                    }
                });
    }


    /** The result page with the trade's details in its query. */
    private String withTrade(String page, BaseDataEntity5 trade) {
        // Appends trade_no, out_trade_no, payType and err_code from the response, then payPrice
        // from the activity's own price rather than from the response.
        page = MoneyFormatUtils.appendQuery(page, "trade_no", trade.getTrade_no());
        page = MoneyFormatUtils.appendQuery(page, "out_trade_no", trade.getOut_trade_no());
        page = MoneyFormatUtils.appendQuery(page, "payType", trade.getPay_type());
        page = MoneyFormatUtils.appendQuery(page, "err_code", trade.getErr_code());
        return MoneyFormatUtils.appendQuery(page, "payPrice", price);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        price = getIntent().getStringExtra("price");
        partnerId = getIntent().getStringExtra("partnerid");
        storeId = getIntent().getStringExtra("storeid");
        closePage = getIntent().getStringExtra("closepage");

        // Missing partner or store ends the screen before any view setup or request.
        if (TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(storeId)) {
            ToastUtils2.show(mContext, "参数错误");
            finish();
            return;
        } else {

            try {
                // "100" passes, "0" ends with the must-be-positive toast, and "1.50" or a null
                // extra throw NumberFormatException and end with the invalid-amount toast.
                long _price = Long.parseLong(price);
                if (_price <= 0L) {
                    ToastUtils2.show(mContext, "金额必须大于0");
                    finish();
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils2.show(mContext, "金额非法");
                finish();
                return;
            }

        }

        // Hides the edit and barcode areas and shows the amount, prefixed with ¥, above the scan
        // preview.
        previewSurfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        findViewById(R.id.edit_fl).setVisibility(View.GONE);
        findViewById(R.id.barcode_ll).setVisibility(View.GONE);
        moneyView = (TextView) findViewById(R.id.tv_money);
        moneyView.setVisibility(View.VISIBLE);
        tipView2 = (TextView) findViewById(R.id.tv_tip);
        tipView2.setText("请扫描消费者的付款码完成收款");
        moneyView.setText("¥" + PriceFormatter.format(price));

        titleTextView.setText("扫码付款");

        // payApi must be set before fetchPayConfig below, since both requests go through it.
        payApi = ServiceLocator.getService(HomeService.class);

        findViewById(com.quarinex.scan.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Prefetch so that a later scan can go straight to micropay.
        fetchPayConfig(true, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks cannot toast, navigate or finish after
        // destruction.
        if (disposables3 != null) {
            disposables3.dispose();
        }
    }


}
