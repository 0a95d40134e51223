/*
 * Runs the in-app cashier page in the shared H5 web screen and returns its outcome through
 * setResult as a pay_result extra. The page reports through the localjs bridge: cashierPay(1)
 * gives "success", gotoCashier gives "walletOpen" and cashierBind(1) gives "bind" without closing.
 * Leaving with no history left gives "cancel" unless a bind result is already set, which mBind
 * tracks.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.quarinex.component.h5.KidH5Activity;

import route2.WebParams;

public class CashH5Activity extends KidH5Activity {
    private static final String mLocalJs = "localjs";
    /**
     * Set by cashierBind on the main thread; while true, cancelPay keeps the "bind" result instead
     * of replacing it with "cancel".
     */
    private boolean mBind;
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, CashH5Activity.class);
        WebParams params = new WebParams();
        params.setUrl(url);
        intent.putExtras(params.toBundle());
        ((Activity)context).startActivityForResult(intent, 0x20);
    }

    @Override
    public void enableShare(boolean enableShare) {
        super.enableShare(false);
    }

    @Override
    public boolean loadUrl(WebView webview, String url) {
        if (webview != null && (!TextUtils.isEmpty(url))) {
            // The bridge is added before super loads the page, since WebView exposes added
            // interfaces to pages loaded after the call.
            webview.addJavascriptInterface(new PFJavascriptInterface(), mLocalJs);
            return super.loadUrl(webview, url);
        }
        return false;
    }

    @Override
    public boolean enableRefresh(String url) {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (getWebview() != null) {
            if (getWebview().canGoBack()) {
                getWebview().goBack();
            } else {
                // No history is left, so the screen closes through cancelPay.
                cancelPay();
            }
        } else {
            cancelPay();
        }
    }

    @Override
    public boolean supportSwipeback() {
        return true;
    }

    private void cancelPay(){
        if (!mBind) {
            Intent intent = new Intent();
            intent.putExtra("pay_result","cancel");
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    public class PFJavascriptInterface {
        private PFJavascriptInterface() {
        }
        @JavascriptInterface
        public void cashierBind(final int flag) {
            // Bridge methods run on a WebView background thread, so each posts its work to the
            // main looper before setting the result or finishing.
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (flag == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("pay_result","bind");
                                setResult(Activity.RESULT_OK, intent);
                                mBind = true;
                            } else {
                                // Any flag other than 1 clears mBind, so a later cancel overwrites
                                // an earlier "bind" result; for example cashierBind(1), then
                                // cashierBind(0), then back yields "cancel".
                                mBind = false;
                            }
                        }
                    }
            );
        }

        @JavascriptInterface
        public void cashierPay(final int flag) {
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Other flag values are ignored and the screen stays open.
                            if (flag == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("pay_result","success");
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
            );
        }

        @JavascriptInterface
        public void gotoCashier() {
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Overwrites any earlier result, including "bind", and closes the
                            // screen.
                            Intent intent = new Intent();
                            intent.putExtra("pay_result","walletOpen");
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
            );
        }
    }
}
