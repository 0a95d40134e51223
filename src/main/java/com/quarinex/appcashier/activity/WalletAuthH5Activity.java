/*
 * Runs a wallet authorization page in a WebView and tells the launcher whether the cashier should
 * react. Page scripts call the "localjs" bridge. refreshCashier only raises the needRefresh flag,
 * while gotoCashier closes the screen at once with a "walletAuth" result. When the user leaves by
 * back or the cancel icon, that result is set only if the flag was raised; otherwise no result is
 * set here. Bridge calls are posted to the main thread, so the flag is read and written only on
 * the main thread.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quarinex.appcashier.R;
import com.quarinex.component.h5.KidH5Activity;

import route2.WebParams;

public class WalletAuthH5Activity extends KidH5Activity {

    private final static String mLocalJs = "localjs";
    /**
     * Raised by the page through refreshCashier and cleared whenever a "walletAuth" result is set,
     * so a raised flag is reported at most once.
     */
    private boolean needRefresh = false;

    private void cancelPay(){
        needToRefresh();
        finish();
    }

    /**
     * Sets the "walletAuth" result only when the flag is raised. Callers still have to finish the
     * activity themselves.
     */
    private void needToRefresh(){
        if(needRefresh){
            needRefresh = false;
            Intent intent = new Intent();
            intent.putExtra("pay_result", "walletAuth");
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to start this screen for a result
     * with request code 0.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WalletAuthH5Activity.class);
        WebParams params = new WebParams();
        params.setUrl(url);
        Bundle bundle = params.toBundle();
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, 0);
    }

    @Override
    public void enableShare(String url, boolean enable) {
        // Sharing is turned off for the password-add page or for any URL carrying shareType=0. The
        // enableShare(false) call below reaches the superclass through the one-argument override,
        // which always passes false.
        if(!TextUtils.isEmpty(url)
                && (url.contains("app.wallet-site.example/b/m/account/paypwd/add")
                ||url.contains("shareType=0")
                )){
            enableShare(false);
        }else{
            super.enableShare(url, enable);
        }
    }

    @Override
    public boolean loadUrl(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // The bridge is registered before the URL is handed unchanged to the superclass loader, so
        // page scripts can call localjs.
        webView.addJavascriptInterface(new PFJavascriptInterface(),mLocalJs);
        return super.loadUrl(webView, url);
    }

    @Override
    public void onBackPressed() {
        // A pending refresh takes priority over history: back closes the screen with "walletAuth"
        // at once, even if the page could go back.
        if (needRefresh) {
            needRefresh = false;
            Intent intent = new Intent();
            intent.putExtra("pay_result", "walletAuth");
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        if (getWebview() != null) {
            // With no pending refresh, back walks page history. The screen closes without a result
            // only once history is empty or there is no WebView.
            if (getWebview().canGoBack()) {
                getWebview().goBack();
            } else {
                cancelPay();
            }
        }else{
            cancelPay();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_h5_cancel){
            needToRefresh();
            finish();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void enableShare(boolean enable) {
        super.enableShare(false);
    }

    @Override
    public boolean enableRefresh(String url) {
        return false;
    }

    @Override
    public boolean supportSwipeback() {
        return true;
    }

    public class PFJavascriptInterface {

        private PFJavascriptInterface() {}

        @android.webkit.JavascriptInterface
        public void gotoCashier() {
            // Bridge methods run on a WebView background thread, so the flag change and finish are
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The result below is set whatever the flag holds, so the flag is cleared to
                    // match.
                    needRefresh = false;
                    Intent intent = new Intent();
                    intent.putExtra("pay_result", "walletAuth");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void refreshCashier() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    needRefresh = true;
                }
            });
        }
    }

}
