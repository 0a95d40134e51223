/*
 * Hosts a payment page in a WebView, opened for a result, and reports its outcome to the launcher
 * in a "pay_result" extra. loadUrl renders the given string and exposes a script bridge under
 * "localjs". A back press is handed to the page's script, which either submits or calls the
 * bridge's cancelPay. Navigation to a success URL and a cancel both end with RESULT_OK, and only
 * the extra tells them apart.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quarinex.component.h5.KidH5Activity;

import route2.WebParams;

public class PufaActivity extends KidH5Activity {

    private final static String mLocalJs = "localjs";
     private static final int REQUEST_CODE = 31;

    /**
     * The context must be an Activity, because it is cast to one to start this screen for a result
     * under REQUEST_CODE.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, PufaActivity.class);
        WebParams params = new WebParams();
        params.setUrl(url);

        Bundle bundle = params.toBundle();

        intent.putExtras(bundle);

        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public boolean loadUrl(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // The url argument is passed as the HTML content itself, with no base URL, rather than
        // being fetched as an address.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        webView.addJavascriptInterface(new PFJavascriptInterface(),mLocalJs);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getWebview() != null) {
            // Back never closes the screen directly. The page's doSubmit runs if it is defined;
            // otherwise the bridge's cancelPay closes the screen with a cancel result.
            getWebview().loadUrl("javascript:if(typeof(doSubmit)!='undefined'){doSubmit()}else{window.localjs.cancelPay()}");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(isPaySuccessUrl(url)){
            Intent intent = new Intent();
            intent.putExtra("pay_result","success");
            // -1 equals Activity.RESULT_OK. Returning true below stops the WebView from loading
            // the success URL itself.
            setResult(-1,intent);
            finish();
            return true;

        }else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private static boolean isPaySuccessUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        // For example, a path of /success/1 on either listed host passes, while /success without
        // the trailing slash, a missing host or any other host fails. Host names are compared
        // ignoring case.
        if (host == null || path == null || !path.startsWith("/success/")) {
            return false;
        }
        return host.equalsIgnoreCase("cashier.store-one.example") || host.equalsIgnoreCase("cashier.store-two.example");
    }

    @Override
    public boolean enableRefresh(String url) {
        return false;
    }

    @Override
    public void enableShare(boolean enable) {
        super.enableShare(false);
    }

    @Override
    public boolean supportSwipeback() {
        return true;
    }

    public class PFJavascriptInterface {

        private PFJavascriptInterface() {}

        @android.webkit.JavascriptInterface
        public void cancelPay() {
            // Bridge calls arrive on a WebView background thread, so setting the result and
            // finishing are posted to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("pay_result","cancel");
                    setResult(-1,intent);
                    finish();
                }
            });
        }
    }
}
