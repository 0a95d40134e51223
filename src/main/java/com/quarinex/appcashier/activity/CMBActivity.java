/*
 * Runs an external payment page in the shared H5 web screen and returns the outcome to the
 * launching activity as a pay_result extra of "success" or "cancel" with RESULT_OK. Success is
 * detected from a redirect to a /success/ page on one of two cashier hosts, or from a current URL
 * containing MB_EUserP_PayOK; other links go first to the CMBKeyboardFunc helper created in
 * onCreate and then to the base class.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import cmb.pb.util.CMBKeyboardFunc;

import com.quarinex.appcashier.R;
import com.quarinex.component.h5.KidH5Activity;

import route2.WebParams;

public class CMBActivity extends KidH5Activity {
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, CMBActivity.class);
        WebParams params = new WebParams();
        params.setUrl(url);
        intent.putExtras(params.toBundle());
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE);
    }

    private static final int REQUEST_CODE = 0x21;

    private CMBKeyboardFunc mKbFunc;

    /**
     * Used by the cancel button; the result depends on whether the current URL contains
     * MB_EUserP_PayOK, so closing after payment still reports success.
     */
    private void jump() {
        String url = getCurrentUrl();
        Intent intent = new Intent();
        if (url != null && url.contains("MB_EUserP_PayOK")) {
            intent.putExtra("pay_result", "success");
        } else {
            intent.putExtra("pay_result", "cancel");
        }
        setResult(Activity.RESULT_OK,intent);

        finish();
    }

    @Override
    public void enableShare(boolean enableShare) {
        super.enableShare(false);
    }

    @Override
    public boolean loadUrl(WebView webview, String url) {
        if (webview != null && (!TextUtils.isEmpty(url))) {
            // The url argument is loaded as HTML markup and true is returned without calling
            // super, so the base class's loading is skipped.
            webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        String url = getCurrentUrl();
        WebView webView = getWebview();
        if (url != null && url.contains("MB_EUserP_PayOK")) {
            Intent intent = new Intent();
            intent.putExtra("pay_result", "success");
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else {
            // Outside the success page, back walks the WebView history first and reports "cancel"
            // only when there is none left.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                Intent intent = new Intent();
                intent.putExtra("pay_result", "cancel");
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_h5_cancel) {
            jump();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean blockInvokeWebviewMethod() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before any link is intercepted, since shouldOverrideUrlLoading calls it for
        // every non-success URL.
        mKbFunc = new CMBKeyboardFunc(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, shouldOverrideUrlLoading meets a null helper, which the catch there turns
        // into false.
        mKbFunc = null;
    }
    @Override
    public boolean enableRefresh(String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isPageOf(url, "cashier.mall.example", "/success/") || isPageOf(url, "cashier.store.example", "/success/")) {
            Intent intent = new Intent();
            intent.putExtra("pay_result", "success");
            setResult(Activity.RESULT_OK,intent);
            finish();
            return true;
        }
        boolean OverrideUrlLoading = false;
        try {
            // true means the helper or the base class took the link, so the WebView will not load
            // it.
            OverrideUrlLoading = mKbFunc.HandleUrlCall(view, url);
            OverrideUrlLoading = OverrideUrlLoading || super.shouldOverrideUrlLoading(view, url);
        } catch (Exception e) {
            // Any exception, including one from a null helper, lets the WebView load the URL
            // itself.
            OverrideUrlLoading = false;
        }
        return OverrideUrlLoading;
    }

    @Override
    public boolean supportSwipeback() {
        return true;
    }

    private static boolean isPageOf(String url, String host, String pathPrefix) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(uri.getHost())
                && path != null && path.startsWith(pathPrefix);
    }
}
