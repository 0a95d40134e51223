/*
 * Hosts a payment page in a WebView, opened for a result, and reports "success" or "cancel" in a
 * "pay_result" extra, always with RESULT_OK. A navigation to a success URL on one of two fixed
 * hosts counts as success. So does leaving by back or the cancel icon while the current URL
 * contains "result". Any other way of leaving is a cancel. No script bridge is registered for the
 * page.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quarinex.appcashier.R;
import com.quarinex.component.h5.KidH5Activity;

import route2.WebParams;

public class UnionActivity extends KidH5Activity {

    private static final int REQUEST_CODE = 3;

    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, UnionActivity.class);
        WebParams params = new WebParams();
        params.setUrl(url);
        Bundle bundle = params.toBundle();

        intent.putExtras(bundle);

        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public boolean loadUrl(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // The url string is loaded as HTML content with no base URL; it is not fetched as an
        // address.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        return true;
    }


    @Override
    public void onBackPressed() {
        // The test is a plain substring match anywhere in the current URL, query included. A match
        // closes the screen with success before history is considered.
        String urlString = getCurrentUrl();
        if (urlString != null && urlString.contains("result")) {
            Intent intent = new Intent();
            intent.putExtra("pay_result", "success");
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // Otherwise back steps through WebView history first. Only when no history is left does
        // the screen close with a cancel result.
        WebView webView = getWebview();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("pay_result", "cancel");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The cancel icon skips history and closes at once through jump, which applies the same
        // "result" substring test as back.
        if(v.getId() == R.id.iv_h5_cancel){
            jump();
            return;
        }
        super.onClick(v);
    }

    private void jump(){
        String urlString = getCurrentUrl();
        Intent intent = new Intent();
        if (urlString != null && urlString.contains("result")) {
            intent.putExtra("pay_result", "success");

        }else{
            intent.putExtra("pay_result", "cancel");
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(isPaySuccessUrl(url)){
            Intent intent = new Intent();
            intent.putExtra("pay_result","success");
            // -1 equals Activity.RESULT_OK. Returning true stops the WebView from loading the
            // success URL.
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
        // The path must start with "/success/", trailing slash included, and the host must equal
        // one of two fixed names ignoring case. A URL with no host, such as a javascript: URL,
        // returns false.
        if (host == null || path == null || !path.startsWith("/success/")) {
            return false;
        }
        return host.equalsIgnoreCase("cashier.store-one.example") || host.equalsIgnoreCase("cashier.store-two.example");
    }

    /**
     * Pull-to-refresh is always off, sharing is forced off whatever the caller asks, and
     * swipe-back is always on for this screen.
     */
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
}
