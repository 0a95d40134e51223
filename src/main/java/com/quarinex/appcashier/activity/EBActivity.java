/*
 * Shows an external payment page in the shared H5 web screen and returns the outcome through
 * setResult as a pay_result extra. The page can finish directly: a /success/ redirect gives
 * "success" and the localjs cancelPay bridge gives "cancel". When the screen resumes after a
 * pause, for example after the user switched to another app, a ConfirmDialog asks whether payment
 * is done; on confirmation CashierPresenter looks up the order by order_code and partner_id and
 * answers through the IOrderViews callbacks, ending in getOrderState.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.common2.MediaUtils;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.mvp.IOrderViews;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.h5.KidH5Activity;

import route2.WebParams;

public class EBActivity extends KidH5Activity implements IOrderViews {
    private static final String mLocalJs = "localjs";
    /**
     * The order code and partner id travel as extras so onResume can read them back for the
     * order-state query.
     */
    public static void startActivity(Context context, String url, String orderCode,String partnerid) {
        Intent intent = new Intent(context, EBActivity.class);
        WebParams params = new WebParams();
        params.setUrl(url);
        intent.putExtras(params.toBundle());
        intent.putExtra("order_code",orderCode);
        intent.putExtra("partner_id",partnerid);
        ((Activity)context).startActivityForResult(intent, 0x22);
    }
    private CashierPresenter mCashierPresenter;
    private String mOrderCode;
    private String mPartnerid;
    /**
     * Set on every pause and cleared only by the success and cancel paths, so each later resume
     * shows the confirm dialog again.
     */
    private boolean mGoResume;

    @Override
    public void enableShare(boolean enableShare) {
        super.enableShare(false);
    }

    @Override
    public void getOrderState(int orderState, String msg) {
        Intent intent = new Intent();
        // state 2 means the order has been paid
        if (orderState == 2) {
            intent.putExtra("pay_result","success");
        } else {
            intent.putExtra("pay_result","eb_fail");
            // Any state other than 2 reports "eb_fail" and shows the presenter's message; the
            // screen closes either way.
            MediaUtils.showToastMessage(this,msg);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean loadUrl(WebView webview, String url) {
        if (webview != null && (!TextUtils.isEmpty(url))) {
            // The url argument is loaded as HTML markup and true is returned without calling
            // super; the bridge lets the page's script call localjs.cancelPay.
            webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            webview.addJavascriptInterface(new PFJavascriptInterface(), mLocalJs);
            return true;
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
            // Back never closes the screen directly: doSubmit runs if the page defines it,
            // otherwise cancelPay closes with "cancel".
            getWebview().loadUrl("javascript:if(typeof(doSubmit)!='undefined'){doSubmit()}else{window.localjs.cancelPay()}");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashierPresenter = new CashierPresenter();
        // Paired with detach in onDestroy.
        mCashierPresenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mCashierPresenter != null) {
            mCashierPresenter.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mGoResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Extras are re-read from the current intent on each resume, just before the dialog may
        // use them.
        if (mGoResume) {
            Intent intent = getIntent();
            mOrderCode = intent.getStringExtra("order_code");
            mPartnerid = intent.getStringExtra("partner_id");
            ConfirmDialog.ofResMessageBoth(R.string.eb_alert, R.string.pay_re, null, R.string.pay_done, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The answer arrives later through getOrderState, which sets the result and
                    // finishes.
                    mCashierPresenter.getOrderState(mOrderCode, mPartnerid);
                }
            }
            ).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isPageOf(url, "cashier.mall.example", "/success/") || isPageOf(url, "cashier.store.example", "/success/")) {
            Intent intent = new Intent();
            intent.putExtra("pay_result", "success");
            setResult(Activity.RESULT_OK,intent);
            mGoResume = false;
            finish();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean supportSwipeback() {
        return true;
    }

    private static boolean isPageOf(String url, String host, String pathPrefix) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        // Requires http or https, a host equal to host ignoring case and a path starting with
        // pathPrefix; a URL without a path returns false.
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(uri.getHost())
                && path != null && path.startsWith(pathPrefix);
    }

    @Override
    public void hideLoading() {
        hideLoadingProgress();
    }

    @Override
    public void showErrorInfo(String msg) {
        MediaUtils.showToastMessage(this,msg);
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    public class PFJavascriptInterface {
        private PFJavascriptInterface() {
        }
        @JavascriptInterface
        public void cancelPay() {
            // Posted to the main looper because bridge calls arrive on a WebView background
            // thread.
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("pay_result", "cancel");
                            setResult(Activity.RESULT_OK,intent);
                            mGoResume = false;
                            finish();
                        }
                    }
            );
        }
    }
}
