/*
 * Scan screen whose behavior is chosen by the "type" intent extra, which defaults to "1". A
 * decoded http or https URL is opened through the router unless the type is "3". Any other text
 * goes to the handler for the type: "1" adds checkCode to a caller-supplied URL or posts a
 * QRCodeEvent, "2" checks a SKU barcode against an order and collects the accepted barcodes, "3"
 * and "5" post the text back as events and close, and "4" posts the code to a caller-supplied
 * verify path. onCreate reads every extra and calls finish when type "2" lacks an order number or
 * type "4" lacks a verify path. Collected barcodes are posted when the screen is left through
 * onBackPressed.
 */
package com.quarinex.home.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import app.common.MoneyFormatUtils;

import urls.ApiUrls;

import error.ErrorHandler;

import app.event.EventBusHelper;

import router.Route;

import com.google.zxing.Result;

import app.service.ServiceLocator;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.function.event.LSPickToH5Event;
import com.quarinex.common.function.event.LSScanEvent;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.eventbus.QRCodeEvent;
import com.quarinex.home.R;
import com.quarinex.router.Router;

import dialog2.DialogShower;

import home.api.HomeService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ui.ToastUtils2;

@Route(path = "lsscan")
public class LSCommonCaptureActivity extends CommonCaptureActivity {

    /**
     * Looked up in onCreate. All three network handlers depend on it.
     */
    public HomeService scanService;
    /**
     * From the "scanurl" extra. When it is set, type "1" navigates there with a checkCode
     * parameter; when it is empty, the code goes out as a QRCodeEvent.
     */
    public String scanUrl;
    /**
     * From the "provideId" extra, falling back to this screen's own provideId(). It addresses the
     * QRCodeEvent.
     */
    public int callerProvideId;
    /**
     * One of "1" to "5". onCreate replaces a missing or empty value with "1", so the switch in
     * dispatchScanResult never sees null once onCreate has run.
     */
    public String scanType;
    /**
     * The "cOrderNum" extra, read only for type "2" and sent with every pick query.
     */
    public String orderNumber;
    /**
     * The endpoint path for type "4", taken from the caller.
     */
    public String verifyPath;
    /**
     * A set, so a barcode accepted more than once is recorded once. onCreate replaces it with a
     * new empty set.
     */
    public Set<String> pickedBarcodes = new HashSet<>();
    /**
     * The "isZenPin" extra, default false, passed along in the type "5" event.
     */
    public boolean zenPin;
    /**
     * Read only for type "3" and sent back in the LSScanToH5Event.
     */
    public String callbackName = null;

    /**
     * Created lazily by addDisposable and disposed in onDestroy.
     */
    public CompositeDisposable disposables2;


    /**
     * A null result resumes the preview after 500 ms. Unlike handleResult, this method does not
     * filter out empty text before dispatching.
     */
    @Override
    public void handleDecodedResult(Result rawResult) {
        if (rawResult == null) {
            restartPreviewAfterDelay(500);
            return;
        }
        dispatchScanResult(rawResult.getText());
    }

    public final void navigateWithCheckCode(String code) {
        if (!TextUtils.isEmpty(scanUrl)) {
            String targetUrl;
            if (!scanUrl.contains("?")) {
                targetUrl = scanUrl + "?checkCode=" + code;
            } else {
                targetUrl = scanUrl + "&checkCode=" + code;
            }
            Router.getInstance().build(targetUrl).navigation(mContext);
        } else {
            EventBusHelper.post(new QRCodeEvent(callerProvideId, code));
            finish();
        }
    }

    /**
     * An empty code returns at once, without a request and without restarting the preview.
     */
    public final void verifyTicket(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // The code is posted as a one-entry map under the key "code" to the path the caller
        // supplied.
        scanService.postTicketVerify(verifyPath, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity3<LSTicketVerifyModel>>() {
                    @Override
                    public void accept(BaseDataEntity3<LSTicketVerifyModel> response) throws Exception {
                        if (response != null) {
                            // An expired login opens the "login" route. Neither this path nor a
                            // successful navigation restarts the preview.
                            if (response.isExpireLogin()) {
                                Router.getInstance().build("login").navigation(getLoginContext(LSCommonCaptureActivity.this));
                            } else {
                                if (response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
                                    Router.getInstance().build(response.getData().getUrl()).navigation(getNavigationContext(LSCommonCaptureActivity.this));
                                } else {
                                    // With no usable url, the server message is shown as a toast
                                    // and scanning resumes after 2000 ms. A null response and a
                                    // thrown error use the same delay.
                                    ToastUtils2.show(getDialogContext(LSCommonCaptureActivity.this), response.getMessage());
                                    restartPreviewAfterDelay(2000);
                                }
                            }
                        } else {
                            restartPreviewAfterDelay(2000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorHandler.handle(getDisposeContext(LSCommonCaptureActivity.this), throwable);
                        restartPreviewAfterDelay(2000);
                    }
                });
    }

    public final void dispatchScanResult(String text) {
        // URLUtil.isNetworkUrl accepts http and https text. Type "3" is excluded, so a URL is sent
        // back to the web page instead of being opened.
        if (URLUtil.isNetworkUrl(text)&&!"3".equals(scanType)) {
            Router.getInstance().openRouter(mContext, text);
        }else {
            // A type outside "1" to "5" matches no case, so nothing happens and the preview is not
            // restarted.
            switch (scanType){
                case "1":navigateWithCheckCode(text);
                    break;
                case "2":queryScanPick(text);
                    break;
                // Types "3" and "5" post the raw text with provideId() and close at once. They
                // differ only in the extra value each event carries.
                case "3":EventBusHelper.post(new LSScanToH5Event(provideId(), text,callbackName));
                    finish();
                    break;
                case "4":verifyTicket(text);
                    break;
                case "5":EventBusHelper.post(new LSScanEvent(provideId(), text,zenPin));
                    finish();
                    break;
            }
        }
    }

    /**
     * The pick flow sends the order number and the scanned barcode to scanPickUrl. The filter
     * handles every rejection itself, so only accepted responses reach the map and the subscriber,
     * and `code` is captured for the subscriber to record.
     */
    public final void queryScanPick(final String code) {
        Map<String, String> params = new HashMap<>();
        params.put("cOrderNum", orderNumber);
        params.put("skuBarCode", code);
        scanService.postScanPick(ApiUrls.scanPickUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<BaseAppEntity<LSScanPickModel>>() {
                    @Override
                    public boolean test(BaseAppEntity<LSScanPickModel> pickModelBaseAppEntity) throws Exception {
                        if (pickModelBaseAppEntity != null) {
                            // An item passes only when the code is "0" and the content has a
                            // result.
                            if (TextUtils.equals("0", pickModelBaseAppEntity.getCode()) && pickModelBaseAppEntity.getCode() != null && pickModelBaseAppEntity.getContent().getResult() != null)
                                return true;
                            else {
                                // Codes "1008" and "1002" open the "login" route. The preview is
                                // not restarted on this path.
                                if(TextUtils.equals("1008",pickModelBaseAppEntity.getCode())||TextUtils.equals("1002",pickModelBaseAppEntity.getCode())){
                                    Router.getInstance().build("login").navigation(getPickContext(LSCommonCaptureActivity.this));
                                }else {
                                    // The title falls back to "出错了～" when msg is empty. The goods
                                    // row uses the content's result when there is one. Dismissing
                                    // the dialog resumes the preview after 1000 ms.
                                    DialogShower.showDialog(LSErrorDialog.newInstance(TextUtils.isEmpty(pickModelBaseAppEntity.getMsg()) ? "出错了～" : pickModelBaseAppEntity.getMsg(), pickModelBaseAppEntity.getContent() == null ? null : pickModelBaseAppEntity.getContent().getResult(), "默默放下", R.drawable.icon_pick_error, new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            restartPreviewAfterDelay(1000);
                                        }
                                    }), getSupportFragmentManager(), "error_dialog");
                                }
                                return false;
                            }
                        } else {
                            // A null response shows no dialog and just resumes the preview.
                            restartPreviewAfterDelay(1000);
                            return false;
                        }
                    }
                })
                .map(new Function<BaseAppEntity<LSScanPickModel>, LSScanPickModel>() {
                    @Override
                    public LSScanPickModel apply(BaseAppEntity<LSScanPickModel> pickModelBaseAppEntity) throws Exception {
                        // Unwraps the content so the subscriber gets the pick model directly.
                        return pickModelBaseAppEntity.getContent();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LSScanPickModel>() {
                    @Override
                    public void accept(LSScanPickModel response) throws Exception {
                        if (response != null) {
                            // A barcode is recorded only after the server accepts it.
                            getPickedBarcodes(LSCommonCaptureActivity.this).add(code);
                            // When isLast is "1", onBackPressed posts the whole collected set and
                            // leaves the screen. Otherwise the item is shown in a bottom dialog
                            // and scanning resumes after 1000 ms.
                            if (TextUtils.equals("1", response.getResult().getIsLast())) {
                                onBackPressed();
                            } else {
                                DialogShower.showDialog(LSPickDialog
                                        .newInstance(response.getResult().getSkuName(), response.getResult().getSkuBarCode(), MoneyFormatUtils.formatFenString(response.getResult().getSkuPrice(), false), response.getResult().getSkuImg()), getSupportFragmentManager(), "dialog_pick");
                                restartPreviewAfterDelay(1000);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error shows the same error dialog, with no goods row and the
                        // fixed text "网络请求失败".
                        LSErrorDialog.newInstance("网络请求失败",null,"默默放下",R.drawable.icon_pick_error, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                restartPreviewAfterDelay(1000);
                            }
                        }).show(getSupportFragmentManager(), "error_dialog");
                    }
                });

    }

    /**
     * Subscriptions go into this class's own composite. A new composite is made when the current
     * one is already disposed, because RxJava's CompositeDisposable disposes anything added after
     * it has been disposed.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        if (disposables2 == null || disposables2.isDisposed()) {
            disposables2 = new CompositeDisposable();
        }
        disposables2.add(disposable);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanUrl = this.getIntent().getStringExtra("scanurl");
        // The caller's id is used when given; otherwise this screen's provideId() is used.
        callerProvideId = getIntent().getIntExtra("provideId", provideId());
        scanType = getIntent().getStringExtra("type");
        zenPin = getIntent().getBooleanExtra("isZenPin",false);
        // A missing or empty type falls back to "1", the checkCode flow.
        if (TextUtils.isEmpty(scanType)) {
            scanType="1";
        }

        scanService = ServiceLocator.getService(HomeService.class);
        if (TextUtils.equals("2", scanType)) {
            orderNumber = getIntent().getStringExtra("cOrderNum");
            if (TextUtils.isEmpty(orderNumber)) {
                // finish() does not end onCreate, so the remaining setup below still runs.
                ToastUtils2.show(mContext, "未读取到订单号");
                finish();
            }
        }
        if(TextUtils.equals("3", scanType)){
            callbackName = getIntent().getStringExtra("callbackName");
        }
        if(TextUtils.equals("4", scanType)){
            // The verify path is read from an intent extra under a fixed key. Type "4" cannot work
            // without it.
            verifyPath = getIntent().getStringExtra("UkFXX1BBVEg");
            if(TextUtils.isEmpty(verifyPath)){
                ToastUtils2.show(mContext,"核销接口为空");
                finish();
            }
        }
        pickedBarcodes = new HashSet<>();

        // The on-screen back view calls the same onBackPressed as the system back key, so
        // collected barcodes are posted either way.
        findViewById(com.quarinex.scan.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void handleResult(String text) {
        // An empty decode resumes the preview after 500 ms instead of being dispatched.
        if(TextUtils.isEmpty(text)){
            restartPreviewAfterDelay(500);
            return;
        }
        dispatchScanResult(text);
    }

    @Override
    public void onBackPressed() {
        // Only type "2" with at least one accepted barcode posts the set. This happens before
        // super.onBackPressed closes the screen.
        if (TextUtils.equals("2", scanType)&&pickedBarcodes!=null&&pickedBarcodes.size()>0) {
            EventBusHelper.post(new LSPickToH5Event(provideId(), pickedBarcodes));
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The composite exists only if addDisposable was called at least once.
        if(disposables2!=null){
            disposables2.dispose();
        }
    }

    /**
     * Static accessors used by the anonymous callbacks. Each returns the given activity's
     * mContext, or its pickedBarcodes for getPickedBarcodes.
     */
    public static Context getLoginContext(LSCommonCaptureActivity activity) {
        return activity.mContext;
    }

    public static Context getNavigationContext(LSCommonCaptureActivity activity) {
        return activity.mContext;
    }

    public static Context getDialogContext(LSCommonCaptureActivity activity) {
        return activity.mContext;
    }

    public static Context getDisposeContext(LSCommonCaptureActivity activity) {
        return activity.mContext;
    }

    public static Set<String> getPickedBarcodes(LSCommonCaptureActivity activity) {
        return activity.pickedBarcodes;
    }

    public static Context getPickContext(LSCommonCaptureActivity activity) {
        return activity.mContext;
    }
}
