/*
 * Handles each decoded scan in one of two ways. If the launching intent carried a callbackName,
 * the text is posted as an LSScanToH5Event and the screen closes. Otherwise the text goes to the
 * aggregate-scan endpoint together with the session's platform number. The response holds either a
 * message to show (type "101") or a route; before navigation, every ${host} placeholder in the
 * route, plain or URL-encoded, is replaced with the current basic host. Failures end either in a
 * non-cancelable confirm dialog, whose confirm button resumes the preview after 500 ms, or in a
 * toast followed by a 500 ms preview restart.
 */
package com.quarinex.home.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventBusHelper;

import urls.ApiUrls;

import callback.ConfirmCallback;


import app.login.UserSession;

import router.Route;

import app.service.ServiceLocator;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.home.model.ScannerCategory;
import com.quarinex.router.Router;

import home.api.HomeService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ui.ToastUtils2;

/**
 * description:扫码界面
 */
@Route(path = "aggregatescan")
public class B2BCommonCaptureActivityV2 extends CommonCaptureActivity {

    /**
     * Fetched from ServiceLocator in onCreate and null before that, so requestScan must not run
     * earlier.
     */
    public HomeService scanService;
    // ${host} 占位符
    public String hostPattern="\\$\\{host\\}";
    /**
     * Read from the "callbackName" intent extra in onCreate. When it is non-empty, handleResult
     * skips the server and hands the text back through an event.
     */
    public String callbackName;
    // URL 编码后的 ${host} 占位符
    public String encodedHostPattern="\\$%7Bhost%7D";
    public ScannerCategory category;
    /**
     * The request runs on the IO scheduler and its result is handled on the main thread. The
     * subscription is passed to addDisposable. The loading dialog opens on subscribe, and both the
     * success consumer and the error consumer hide it first.
     */
    @SuppressLint("CheckResult")
    public final void requestScan(String text){
        // The scanned text is sent unchanged, with the platform number from the current
        // UserSession.
        scanService.fetchScanAggregate(ApiUrls.aggregateScanUrl,text, UserSession.getInstance().getPlatformNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity3<AppAggregateScanMode>>() {
                    @Override
                    public void accept(BaseDataEntity3<AppAggregateScanMode> response) throws Exception {
                        hideLoadingProgress();
                        if(response != null){
                            // "1001" is the only code handled as success. Any other code shows the
                            // server message, or "该二维码无法识别" when that message is empty.
                            if(TextUtils.equals(response.getCode(),"1001")){
                                if(response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())){
                                    // For type "101" the url field is text to display, not a
                                    // route. The preview stays paused until the dialog's confirm
                                    // button is tapped.
                                    if("101".equals(response.getData().getType())){
                                        showMessage(B2BCommonCaptureActivityV2.this,response.getData().getUrl());
                                    } else {
                                        // This does the same substitution as
                                        // replaceHostPlaceholders. For example, "${host}/a" and
                                        // "$%7Bhost%7D/a" both become basicHost + "/a".
                                        String route =response.getData().getUrl().replaceAll(hostPattern, ApiUrls.hostEnv.basicHost).replaceAll(encodedHostPattern,ApiUrls.hostEnv.basicHost);
                                        Router.getInstance().build(route).navigation(getNavigationContext(B2BCommonCaptureActivityV2.this));
                                        // Unlike the message path, this path needs no user action:
                                        // scanning resumes 500 ms after navigation starts.
                                        restartPreviewAfterDelay(500);
                                    }
                                }else{
                                    showMessage(B2BCommonCaptureActivityV2.this,!TextUtils.isEmpty(response.getMessage())?response.getMessage():"该二维码无法识别");
                                }
                            }else{
                                showMessage(B2BCommonCaptureActivityV2.this, !TextUtils.isEmpty(response.getMessage())?response.getMessage():"该二维码无法识别");
                            }
                        }else {
                            showMessage(B2BCommonCaptureActivityV2.this, "扫码失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        // A thrown error shows only a toast, with no dialog, and the preview
                        // resumes on its own.
                        ToastUtils2.show(getErrorContext(B2BCommonCaptureActivityV2.this), "扫码失败");
                        restartPreviewAfterDelay(500);
                    }
                });
    }

    /**
     * A null or empty url is returned as is. Otherwise both the plain and the URL-encoded
     * placeholder are replaced with ApiUrls.hostEnv.basicHost.
     */
    public final String replaceHostPlaceholders(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.replaceAll(hostPattern, ApiUrls.hostEnv.basicHost).replaceAll(encodedHostPattern, ApiUrls.hostEnv.basicHost);
        }
        return url;
    }

    /**
     * An empty message shows nothing, and the preview is not restarted from here. The dialog
     * cannot be cancelled by back or by an outside touch. Cancel leaves the preview paused, and
     * confirm restarts it after 500 ms.
     */
    public final void showConfirmDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new BaseConfirmDialog.Builder()
                .setTitle("扫码提示")
                .setMessage(message)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new ConfirmCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        restartPreviewAfterDelay(500);
                    }
                }).build().show(getSupportFragmentManager(), null);
    }

    @Override
    public void handleResult(String text) {
        // An empty decode shows nothing and just resumes the camera after 500 ms.
        if(TextUtils.isEmpty(text)){
            restartPreviewAfterDelay(500);
            return ;
        }
        if(!TextUtils.isEmpty(callbackName)){
            // The event carries provideId() and callbackName along with the raw text. The screen
            // then closes without contacting the server.
            EventBusHelper.post(new LSScanToH5Event(provideId(), text,callbackName));
            finish();
        }else {
            requestScan(text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanService = ServiceLocator.getService(HomeService.class);
        if(getIntent() != null){
            // If the extra is absent, callbackName stays null and every scan goes to requestScan.
            callbackName = getIntent().getStringExtra("callbackName");
        }
    }

    @Override
    public void showLoadingProgress() {
        // A new loading dialog instance is built for every request.
        showLoadingDialog(BaseLoadingDialog.newInstance(null));
    }

    /**
     * These static helpers are called from the anonymous consumers and only forward to the given
     * instance's showConfirmDialog or mContext.
     */
    public static void showMessage(B2BCommonCaptureActivityV2 forward, String message) {
        forward.showConfirmDialog(message);
    }

    public static Context getNavigationContext(B2BCommonCaptureActivityV2 forward) {
        return forward.mContext;
    }

    public static Context getErrorContext(B2BCommonCaptureActivityV2 forward) {
        return forward.mContext;
    }
}
