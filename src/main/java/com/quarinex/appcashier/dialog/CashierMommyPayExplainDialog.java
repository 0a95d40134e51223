/*
 * Bottom sheet that shows a help page in a WebView with a close control. initView finds the views
 * and sets up the WebView with JavaScript on and zoom off. initData looks up an optional
 * ICashierMommyPayExplainDialogCallback when arguments exist, which Builder.build always supplies.
 * bindData notifies that callback, loads the fixed page and wires the close view to dismiss.
 */
package com.quarinex.appcashier.dialog;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.quarinex.appcashier.R;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.view.WebView;

public class CashierMommyPayExplainDialog extends BaseBottomSheetDialog {
    private View mCloseView;
    private WebView mWebView;
    ICashierMommyPayExplainDialogCallback mCallback;

    @Override
    public int getLayoutId() {
        return R.layout.cashier_mommy_pay_explain_dialog;
    }

    @Override
    public void initView(View view) {
        mCloseView = view.findViewById(R.id.view_close);

        mWebView = view.findViewById(R.id.web_view);
        // The client overrides only the SSL error hook and defers to the default handling.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        //进行webview的一些属性设置
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);//调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");//编码方式
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);//不显示webview缩放按钮
    }

    @Override
    public void initData(Bundle data) {
        if (getArguments() != null) {
            // The lookup may give null; bindData checks for that before calling it.
            mCallback = KidDialogFragment.getDialogListener(CashierMommyPayExplainDialog.this, ICashierMommyPayExplainDialogCallback.class);
        }
    }

    @Override
    public void bindData(Bundle data) {
        if (mCallback != null) {
            // The host is notified each time bindData runs, before the page starts loading.
            mCallback.onCashierMommyPayExplainDialogCallback();
        }
        mWebView.loadUrl("https://cashier.example/cms/publish/999/payhelp.html");
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The bundle stays empty but non-null, so initData always finds arguments on a dialog built
     * here.
     */
    public static final class Builder {
        Bundle bundle = new Bundle();

        public CashierMommyPayExplainDialog build() {

            CashierMommyPayExplainDialog dialog = new CashierMommyPayExplainDialog();
            dialog.setArguments(bundle);
            return dialog;
        }

    }

    public interface ICashierMommyPayExplainDialogCallback {
        void onCashierMommyPayExplainDialogCallback();
    }
}
