/*
 * Runs an external payment page in the shared H5 web screen and reports the outcome through
 * EventBusHelper as a CcbPayEvent: code 0 when a return page or a non-empty CCBPARAM extra
 * arrives, code 2 when the user cancels. Back presses are handed to the page's script, which
 * handles them itself or calls the localjs bridge; the bridge then goes back in history or
 * cancels, based on canGoBack recorded just before. Links with the mbspay scheme go to an external
 * app instead of the WebView.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.event.EventBusHelper;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.eventbus.CcbPayEvent;
import com.quarinex.component.h5.KidH5Activity;

import route2.WebParams;

public class CCBActivity extends KidH5Activity {
    private static final String mLocalJs = "localjs";
    private static final int MSG_GO_BACK = 0;
    /**
     * Captured in onBackPressed and read later by cancelPay, so it reflects the history at the
     * moment back was pressed.
     */
    private boolean canGoBack = false;
    /**
     * Created with the activity on the main thread, so goBack runs there; onDestroy drops any
     * pending message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GO_BACK) {
                if(getWebview() != null){
                    getWebview().goBack();
                }
            }
        }
    };

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, CCBActivity.class);
        WebParams params = new WebParams();
        params.setUrl(url);
        intent.putExtras(params.toBundle());
        ((Activity)context).startActivityForResult(intent, 0x23);
    }

    @Override
    public boolean loadUrl(WebView webview, String url) {
        if (webview != null && (!TextUtils.isEmpty(url))) {
            // The url argument is handed to the WebView as HTML markup with no base URL, not
            // fetched as an address.
            webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            // Registered as localjs, the name the script injected by onBackPressed calls as
            // window.localjs.cancelPay.
            webview.addJavascriptInterface(new PFJavascriptInterface(), mLocalJs);
            return super.loadUrl(webview, url);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (getWebview() != null) {
            canGoBack = getWebview().canGoBack();
            // super is not called, so back never closes the screen directly; informMerchant runs
            // if the page defines it, otherwise cancelPay.
            getWebview().loadUrl("javascript:if(typeof(informMerchant)!='undefined'){informMerchant()}else{window.localjs.cancelPay()}");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_h5_cancel) {
            EventBusHelper.post(new CcbPayEvent(2));
            finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_GO_BACK);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A null intent is treated like a missing extra, so both post code 2.
        String param = intent != null ? intent.getStringExtra("CCBPARAM") : "";
        if (TextUtils.isEmpty(param)) {
            EventBusHelper.post(new CcbPayEvent(2));
        } else {
            EventBusHelper.post(new CcbPayEvent(0));
        }
        finish();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mbspay:")) {
            // The external app is started only when a launch intent exists for that package; true
            // is returned either way, so the WebView never loads the mbspay link.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.chinamworld.main");
            if (launchIntent != null) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
            return true;
        }
        if (isPageOf(url, "paytest.store.example", "/dev.unipay_return.php") || isPageOf(url, "pay.store.example", "/unipay_return.php")) {
            EventBusHelper.post(new CcbPayEvent(0));
            finish();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void enableShare(boolean enableShare) {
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

    private static boolean isPageOf(String url, String host, String pathPrefix) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        // Accepts only http or https, compares the host ignoring case and requires the path to
        // start with pathPrefix; a URL with no path or another scheme gives false.
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(uri.getHost())
                && path != null && path.startsWith(pathPrefix);
    }

    public class PFJavascriptInterface {
        private PFJavascriptInterface() {
        }

        @JavascriptInterface
        public void cancelPay() {
            // JavaScript bridge calls arrive on a WebView background thread, so the work is posted
            // to the main thread before touching the WebView or finishing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(canGoBack){
                        mHandler.sendEmptyMessage(MSG_GO_BACK);
                    } else {
                        EventBusHelper.post(new CcbPayEvent(2));
                        finish();
                    }
                }
            });
        }
    }
}
