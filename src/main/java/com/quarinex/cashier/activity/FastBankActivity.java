/*
 * Shows bank payment HTML in a WebView and turns its navigation and script calls into either
 * closing the page or reporting success. start passes the markup as the WebParams URL, and loadUrl
 * renders it directly and exposes JsBridge to scripts as localjs. A back press is handed to the
 * page, which calls its own informMerchant or else cancelPay. Navigating to a URL containing
 * "paysuccess" posts a success PayResult on EventBus and closes the page, although
 * BiretaiCashierActivity ignores that event for H5 payments and relies on its status query.
 */
package com.quarinex.cashier.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.event.EventBusHelper;

import com.quarinex.appcashier.R;
import com.quarinex.component.h5.KidH5Activity;

import route2.WebParams;

import wxpay.PayResult;

public class FastBankActivity extends KidH5Activity {
    private static final String mLocalJs = "localjs";

    private static final int MSG_GO_BACK = 0;
    private boolean canGoBack = false;
    /**
     * The handler is created with the activity on the main thread, so goBack runs on the main
     * looper. onDestroy removes any go-back messages still pending.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_BACK:
                    if (getWebview() != null) {
                        getWebview().goBack();
                    }
                    break;

                default:
                    break;
            }

        }

        ;
    };

    public static void start(Context context, String content) {
        Intent i = new Intent(context, FastBankActivity.class);
        WebParams param = new WebParams();
        param.setUrl(content);
        i.putExtras(param.toBundle());
        context.startActivity(i);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 供javascript调用的接口类
     *
     */
    public class JsBridge {
        @JavascriptInterface
        public void cancelPay() {
            // JavascriptInterface methods run on a WebView background thread, so this work is
            // posted to the main looper. canGoBack was captured by onBackPressed: the page steps
            // back if it has history, and otherwise the activity closes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (canGoBack) {
                        mHandler.sendEmptyMessage(MSG_GO_BACK);
                    } else {
                        finish();
                    }
                }
            });

        }

    }

    @Override
    public boolean loadUrl(WebView webview, String url) {
        if (webview != null && !TextUtils.isEmpty(url)) {
            // The url argument holds HTML markup, so it is rendered as a document with a null base
            // URL instead of being fetched.
            webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            webview.addJavascriptInterface(new JsBridge(), mLocalJs);
            return super.loadUrl(webview, url);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (getWebview() != null) {
            canGoBack = getWebview().canGoBack();
            getWebview().loadUrl("javascript:if(typeof(informMerchant)!='undefined'){informMerchant()}else{window.localjs.cancelPay()}");
        }
    }

    @Override
    public boolean enableRefresh(String url) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_h5_cancel) {
            this.finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean supportSwipeback() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_GO_BACK);
        }

    }

    @Override
    public void enableShare(boolean enable) {
        // Sharing stays off whatever value the caller passes.
        super.enableShare(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("mylog", " onNewIntent:    ");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("mylog", " shouldOverrideUrlLoading:    "+url);
        // Returning true stops the WebView from loading the success URL once the event has been
        // posted.
        if(url.contains("paysuccess")){
            EventBusHelper.post(new wxpay.PayResult(PayResult.SUCCESS_CODE));
            finish();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
