/*
 * Hosts a web page inside a FrameLayout so that a full-screen custom view, such as web video, can
 * be laid over it, and forwards EventBus events into the page as JavaScript calls. Each event
 * handler checks its payload and escapes string data with escapeJsString. It then calls a page
 * function through WebViewScripts.loadJs. onShowCustomView and onHideCustomView share mCustomView
 * and mCustomViewCallback: showing adds the view and hides the page, and hiding reverses both
 * steps. A cashier-success event closes the hosting activity when its id matches.
 */
package com.quarinex.common.h5;

import app.h5.H5Callbacks;
import app.h5.WebViewScripts;
import app.webview2.DefaultWebCallback;
import provider.ActivityEventProvider;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.function.event.Base64ToGalleryEvent;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.function.event.LSPickToH5Event;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.CashierSuccessEvent;
import com.quarinex.component.h5.KidH5Fragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class BaseH5Fragment extends KidH5Fragment {

    /**
     * The view built by the parent fragment. It is hidden while a custom view is shown and made
     * visible again when that view is dismissed.
     */
    private View mChildView;
    private View mCustomView;
    /**
     * The root returned from onCreateView. The custom view show and hide methods use it and
     * mChildView without null checks, so onCreateView must run first.
     */
    private FrameLayout mFrameLayout;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * A null bundle leaves the fragment's arguments unset rather than setting an empty bundle.
     */
    public static BaseH5Fragment getInstance(Bundle bundle) {
        BaseH5Fragment fragment = new BaseH5Fragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);

        // The page takes focus only when its URL carries the flag webviewfocus=y anywhere in it.
        if (getCurrentUrl() != null && getCurrentUrl().contains("webviewfocus=y")) {
            getWebView().requestFocus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mChildView = super.onCreateView(inflater, container, savedInstanceState);
        mFrameLayout = new FrameLayout(inflater.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The parent's view fills the wrapper, and custom views are added later as siblings drawn
        // above it.
        mFrameLayout.addView(mChildView, params);
        return mFrameLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventMainThread(LSPickToH5Event event) {
        // A null event, a missing goods list or an empty goods list sends nothing to the page.
        if (event == null || event.getGoodList() == null || event.getGoodList().size() <= 0) {
            return;
        }
        // The goods list is serialized to JSON with fastjson, escaped, and passed as one
        // single-quoted string argument to H5LSGC_3rd_products.
        WebViewScripts.loadJs(String.format("javascript:H5LSGC_3rd_products('%s')", escapeJsString(JSON.toJSONString(event.getGoodList()))), getWebView());
    }

    public static BaseH5Fragment getInstance(Bundle bundle, H5Callbacks callbacks) {
        BaseH5Fragment fragment = new BaseH5Fragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // A null callbacks argument is replaced by a DefaultWebCallback, so a listener is always
        // set.
        fragment.setOnWebViewListener(callbacks == null ? new DefaultWebCallback() : callbacks);
        return fragment;
    }

    @Override
    public void onHideCustomView() {
        // The page view is made visible before the null check, so it also reappears when no custom
        // view is active.
        mChildView.setVisibility(View.VISIBLE);
        if (mCustomView == null) {
            return;
        }

        mCustomView.setVisibility(View.GONE);
        mFrameLayout.removeView(mCustomView);
        // Tells the WebView that the custom view it supplied in onShowCustomView is gone.
        mCustomViewCallback.onCustomViewHidden();

        mCustomView = null;
        super.onHideCustomView();
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // While one custom view is active, any further request is refused at once by telling its
        // own callback that it is hidden.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mFrameLayout.addView(mCustomView);
        mCustomViewCallback = callback;
        mChildView.setVisibility(View.GONE);
        super.onShowCustomView(view, callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventMainThread(LSScanToH5Event event) {
        if (event == null || TextUtils.isEmpty(event.getScanResult())) {
            return;
        }
        String h5callback = event.getH5CallBack();
        // Uses the event's callback name when one is set and falls back to LSGC_H5_SCAN otherwise.
        // Only the scan result is escaped.
        WebViewScripts.loadJs(String.format("javascript:" + (TextUtils.isEmpty(h5callback) ? "LSGC_H5_SCAN" : h5callback) + "('%s')",
                escapeJsString(event.getScanResult())), getWebView());
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPageRefreshEvent event) {
        // Any page-refresh event reloads this page, whatever the event holds.
        onReload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMenuAddEvent event) {
        if (TextUtils.isEmpty(event.getH5CallBack())) {
            return;
        }

        // With no params the callback is called with no arguments. Otherwise the escaped params
        // are passed as a single string.
        if (TextUtils.isEmpty(event.getParams())) {
            WebViewScripts.loadJs("javascript:" + event.getH5CallBack() + "()", getWebView());
        } else {
            WebViewScripts.loadJs(String.format("javascript:" + event.getH5CallBack() + "('%s')",
                    escapeJsString(event.getParams())), getWebView());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Base64ToGalleryEvent event) {
        if (event == null || TextUtils.isEmpty(event.getH5CallBack())) {
            return;
        }
        // The first argument is "1" when a saved path exists and "0" otherwise. The second is the
        // escaped path, which is empty when the path is null.
        WebViewScripts.loadJs(String.format("javascript:" + event.getH5CallBack() + "('%s', '%s')",
                TextUtils.isEmpty(event.getPath()) ? "0" : "1", escapeJsString(event.getPath())), getWebView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashierSuccessEvent event) {
        Activity activity = getActivity();
        // The activity closes only when it implements ActivityEventProvider and its id equals the
        // event id, so events meant for other screens are ignored.
        if (activity instanceof ActivityEventProvider &&
                event.getEventid() == ((ActivityEventProvider) activity).provideId()) {
            activity.finish();
        }
    }

}
