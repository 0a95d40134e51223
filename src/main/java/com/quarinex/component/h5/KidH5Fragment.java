/*
 * Hosts an H5 page in a WebView inside a fragment and bridges calls both ways between the page and
 * native code. The start URL comes from the arguments and is rewritten by transformUrl.
 * doLazyRequest loads it into a WebView that initView configures, gives a "localjs" JavaScript
 * interface, and fits with the WebViewClient and WebChromeClient built near the end. Most calls
 * from the page (the IJsMethod and WebViewCallbacks methods) go to the optional H5Callbacks host
 * listener, with local behaviour when it is null. Native-to-page traffic runs through
 * WebViewScripts.loadJs, usually posted on mHandler, and EventBus events feed more scripts in.
 * initView hands mPresenter, which init creates, to the interface, so init must run first;
 * onDestroyView releases the WebView and onDestroy clears the handler and presenter.
 */
package com.quarinex.component.h5;

import app.h5.DefaultJsMethodHandler;
import app.h5.H5Callbacks;
import app.h5.H5WebViewProvider;
import app.h5.H5CookieHelper;
import app.h5.WebViewCapture;
import app.h5.WebViewScripts;
import app.h5.presenter.WebViewCallbacks;
import app.h5.presenter.WebViewProxy;
import app.common2.DeviceUtils;
import app.common2.ImageWithBarBean;
import app.common2.MediaUtils;
import app.common2.PrefsStore;
import util.PushSettings;
import app.event.EventBusHelper;
import app.net.KidInternal;
import app.net2.TextTransformer;
import app.report2.ReportService;
import share2.ShareBuilder;
import route2.WebParams;
import notify.MsgNotifyConfig;
import push3.AlarmMessage;
import permission.PermissionConstants;
import permission.PermissionRequester;
import ui.ToastUtils2;
import image.BitmapSaver;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.AuthEventH5;
import com.quarinex.component.eventbus.CalendarResultEvent;
import com.quarinex.component.eventbus.H5RefreshEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.OrderInvoiceEvent;
import com.quarinex.component.eventbus.QRCodeEvent;
import com.quarinex.component.eventbus.ShareResultEvent;
import com.quarinex.component.h5.event.H52NativeEventManager;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.component.view.WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 公共 H5 WebView 页面。
 * <p>
 * 页面层行为通过 {@link WebViewCallbacks} 与 {@link IJsMethod} 暴露。
 * </p>
 */
public class KidH5Fragment extends KidBaseFragment implements WebView.OnLoadCompleteListener, View.OnTouchListener, WebViewCallbacks, IJsMethod {

    /**
     * Mirrors the last value given to setEnableRefresh and is what webViewEnableRefresh reports;
     * it starts true, before any page has loaded.
     */
    private boolean mEnableRefresh = true;
    /**
     * Becomes true once the page takes control of refresh through controlFunction, disableRefresh
     * or enableRefresh(); nothing in this class sets it back, so from then on page finishes no
     * longer change refresh from the URL.
     */
    private boolean mControlRefreshFromJs;
    /**
     * Set only by controlFunction; once true, enableShare(url) stops deriving the share button
     * from each started URL.
     */
    private boolean mControlShareFromJs;
    /**
     * Start URL after transformUrl; doLazyRequest loads it, onReload falls back to it and
     * getCurrentUrl returns it until a page has finished.
     */
    protected String mUrl;

    protected WebView mWebView;
    protected ProgressBar mProgressBar;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Taken from view.getUrl() in onPageFinished, so after a redirect it can differ from the URL
     * that was requested; reporting and Native2H5Event filtering rely on it.
     */
    protected String mCurrentUrl;
    /**
     * Latest title from onReceivedTitle; it is the key into mPageResumeReportedMap.
     */
    protected String mCurrentTitle;
    /**
     * Set in enableShare at each page start: false only when the URL has shareType=2, true
     * otherwise, and left unchanged for an empty URL.
     */
    protected boolean mShowWxShare;
    /**
     * Optional host listener; nearly every method checks it for null and either forwards to it or
     * falls back to a local default.
     */
    protected H5Callbacks mWebViewListener;
    protected LocalJavaScriptInterface mLocalJavaScriptInterface;
    protected View mEmptyView;
    /**
     * Name of the page function that an OrderInvoiceEvent with id 0 calls with true; it is set
     * from outside through setWxInsertCardMethodName.
     */
    private String mWxInsertCardMethodName;
    /**
     * Maps a page title to true while a page-enter report has been sent and no matching page-leave
     * has followed yet; pages that share a title share one entry.
     */
    protected Map<String, Boolean> mPageResumeReportedMap = new HashMap<>(5);
    /** 是否用新窗口打开H5 */
    protected boolean mNewWindow;

    /**
     * Created in init on the looper of the thread that runs init, and set to null in onDestroy.
     * Every method that posts checks it first, so calls that arrive after destroy do nothing.
     */
    protected Handler mHandler;
    /**
     * Receives this fragment as its callbacks in init; scroll changes and JS alerts are routed
     * through it, and onDestroy clears it.
     */
    protected WebViewProxy mPresenter;
    /**
     * Target of setPageBackground, found in initView.
     */
    private View rootView;

    /**
     * 返回键默认行为：JS 桥不存在时通过 alert 通知关闭页面；页面禁止返回时关闭页面；
     * 存在 {@code window.goback()} 时交给 JS，否则走原生返回。
     */
    private Runnable mBackRunnable = new Runnable() {
        @Override
        public void run() {
            // Without the bridge, the script raises an alert that carries the finish marker
            // string. The chrome client's onJsAlert recognises that marker and calls
            // mPresenter.gofinish(), so the page closes even when window.localjs is absent.
            WebViewScripts.loadJs(
                    "javascript:if(typeof(window.localjs)=='undefined'){alert('com.daldenia.app.action.finish')}" +
                            "else if(typeof(canGoback)!='undefined'&&window.canGoback==false){window.localjs.gofinish()}" +
                            "else if(typeof(goback)!='undefined'){window.goback()}else{window.localjs.goBackDefault()}",
                    mWebView);
        }
    };

    /**
     * When the host answers true, onPause and onResume skip WebView pause/resume and the
     * viewDisappear/viewAppear scripts.
     */
    private boolean blockInvokeWebViewMethod() {
        return mWebViewListener != null && mWebViewListener.blockInvokeWebviewMethod();
    }

    /**
     * 宿主可通过实现 {@link H5Callbacks#enableRefresh(String)} 或在 URL 携带 {@code refresh=no}
     * 来动态控制是否可以下拉刷新。
     */
    private void enableRefresh(String webUrl) {
        // Returns early once the page controls refresh itself, so a later page finish cannot undo
        // what the page set.
        if (mControlRefreshFromJs) {
            return;
        }
        setEnableRefresh(mWebViewListener == null
                ? !TextUtils.isEmpty(webUrl) && !webUrl.contains("refresh=no")
                : mWebViewListener.enableRefresh(webUrl));
    }

    /**
     * Called at each page start to decide whether the host shows a share action, unless the page
     * has already taken share control.
     */
    private void enableShare(String url) {
        if (mControlShareFromJs) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Example: ...?cmd=share&shareType=1 gives shouldShowShare true and mShowWxShare true;
        // shareType=2 gives false and false; a URL with no shareType gives false and true, because
        // equals(null, "2") is false.
        String cmd = MediaUtils.getQueryParamValue(url, "cmd");
        String shareType = MediaUtils.getQueryParamValue(url, "shareType");
        boolean shouldShowShare = TextUtils.equals(cmd, "share") && TextUtils.equals(shareType, "1");
        mShowWxShare = !TextUtils.equals(shareType, "2");
        if (mWebViewListener != null) {
            mWebViewListener.enableShare(url, shouldShowShare);
        }
    }

    /**
     * A null bundle leaves the fragment without arguments, so init leaves mUrl null. The listener
     * is stored at once, before any view exists, so initView can read it.
     */
    public static KidH5Fragment getInstance(Bundle bundle, H5Callbacks listener) {
        KidH5Fragment f = new KidH5Fragment();
        if (bundle != null) {
            f.setArguments(bundle);
        }
        f.setOnWebViewListener(listener);
        return f;
    }

    private void init() {
        // The no-argument Handler binds to the current thread's looper; every later post runs
        // there.
        mHandler = new Handler();

        Bundle args = this.getArguments();
        if (args != null) {
            String url = args.getString("key_web_url");
            // Prefers the key_web_url argument and uses the other key only when that one is empty.
            // Either value passes through transformUrl.
            mUrl = TextUtils.isEmpty(url) ? transformUrl(args.getString("UkFXX1BBVEg")) : transformUrl(url);
            mNewWindow = args.getBoolean("new_h5_window");
        }
        mPresenter = new WebViewProxy();
        // The proxy calls back into this fragment's WebViewCallbacks methods, so it must exist
        // before initView passes it to LocalJavaScriptInterface.
        mPresenter.setCallbacks(this);

        // Registration is what makes the @Subscribe methods below receive events; onDestroy
        // unregisters.
        EventBusHelper.registerSafely(this);
    }

    /**
     * Tells the page how a share ended by calling appShareSuccess or appShareFail, but only if the
     * page defines it; after releaseWebView the WebView is null and nothing is sent.
     */
    private void kwShareSuccess(boolean res) {
        if (getWebView() != null) {
            if (res) {
                String shareSuccessJs = "javascript:if(typeof(appShareSuccess)!='undefined'){appShareSuccess()}";
                WebViewScripts.loadJs(shareSuccessJs, getWebView());
            } else {
                String shareFailJs = "javascript:if(typeof(appShareFail)!='undefined'){appShareFail()}";
                WebViewScripts.loadJs(shareFailJs, getWebView());
            }
        }
    }

    private void onCreateContextMenuExecute() {
        final Activity activity = getActivity();
        // A dialog must not be shown on an activity that is finishing or destroyed, so long
        // presses then do nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        android.webkit.WebView.HitTestResult result = mWebView.getHitTestResult();
        if (null == result) {
            return;
        }
        String url = result.getExtra();
        // Images with blob URLs cannot be downloaded by URL, so they get no save menu.
        if (url != null && url.startsWith("blob")) {
            return;
        }
        // Only image hits, plain or inside a link, get the one-item "save" dialog; other long
        // presses are ignored.
        if (result.getType() == android.webkit.WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(null);
            builder.setItems(new String[]{getString(R.string.base_save)}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reads the URL again at click time from the captured hit result, then saves
                    // it through kwSaveImagesWithQr, which keeps only the first item of the list.
                    String imageUrl = result.getExtra();
                    List<ImageWithBarBean> array = new ArrayList<ImageWithBarBean>();
                    array.add(new ImageWithBarBean(imageUrl));
                    kwSaveImagesWithQr(array);
                }
            });
            builder.show();
        }
    }

    /**
     * Stores the flag even while refreshLayout is still null, so webViewEnableRefresh always
     * reports the last request.
     */
    private void setEnableRefresh(boolean enableRefresh) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enableRefresh);
        }
        mEnableRefresh = enableRefresh;
    }

    /**
     * 先交给 CCS 管理器变换，结果为空时回退到入参；再由 {@link H5WebViewProvider} 处理。
     * 处理出错时返回原始 url。
     */
    private String transformUrl(String url) {
        // With no CCS manager the input comes back untouched, and the web-view provider step is
        // skipped as well.
        TextTransformer ccsManager = KidInternal.getInstance().getCcsManager();
        if (ccsManager == null) {
            return url;
        }
        String result = ccsManager.encode(url);
        // A null or blank encoding falls back to the input. Example: encode returns "  ", so
        // result is the original url, which then goes through getLocalPath and getUrlWithParams.
        if (result == null || result.trim().isEmpty()) {
            result = url;
        }
        try {
            H5WebViewProvider webViewProvider = KidInternal.getInstance().getWebViewProvider();
            // When the host says to ignore HTTPS, the encoded URL gets its parameters without the
            // getLocalPath mapping.
            if (mWebViewListener != null && mWebViewListener.ignoreHttps()) {
                return webViewProvider.getUrlWithParams(result, true);
            }
            return webViewProvider.getUrlWithParams(webViewProvider.getLocalPath(result), true);
        } catch (Exception e) {
            // Any exception from the provider, including a null provider, returns the raw input
            // and drops the encoded form too.
            return url;
        }
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Lets the host know the fragment exists once the base class has bound its data.
        if (mWebViewListener != null) {
            mWebViewListener.onFragmentCreated();
        }
    }

    /**
     * Posts window.<callBackName>(true|false) to the page. The name is put into the script
     * unquoted, so it must be a plain JS function name.
     */
    public void callBackForWxInstall(final boolean isInstall, final String callBackName) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String js = "javascript:window." + callBackName + "(" + isInstall + ")";
                    WebViewScripts.loadJs(js, mWebView);
                }
            });
        }
    }

    /**
     * Returns false once the WebView has been released.
     */
    public boolean canGoBack() {
        if (getWebView() != null) {
            return getWebView().canGoBack();
        }
        return false;
    }

    @Override
    public void clearActivityID(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            // Only the "activityID" value of the bundle is passed on.
            mWebViewListener.clearActivityID(bundle.getString("activityID"));
        }
    }

    /**
     * Calls the page's onGPSComplete, if defined, with the given text as a single-quoted JS string
     * argument.
     */
    public void commitGps(final String js) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String js1 = "javascript:if(typeof(onGPSComplete)!='undefined'){onGPSComplete('" + js + "')}";
                    WebViewScripts.loadJs(js1, getWebView());
                }
            });
        }
    }

    @Override
    public void controlCopyText(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Reads the text and optional success/fail messages from the "content", "success" and
        // "fail" keys and hands them to copyText.
        String copyTextStr = bundle.getString("content");
        String success = bundle.getString("success");
        String fail = bundle.getString("fail");
        copyText(copyTextStr, success, fail);
    }

    @Override
    public void controlFunction(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Both flags stay set from here on, so enableRefresh(url) and enableShare(url) stop
        // reacting to later page loads.
        mControlRefreshFromJs = true;
        mControlShareFromJs = true;
        String canRefresh = bundle.getString("canRefresh");
        // Only the string "1" enables refresh; a missing or other value disables it.
        setEnableRefresh(TextUtils.equals(canRefresh, "1"));
        boolean canShare = TextUtils.equals(bundle.getString("canShare"), "1");
        if (mWebViewListener != null) {
            // An empty URL is passed because the decision comes from the page, not from a URL.
            mWebViewListener.enableShare("", canShare);
        }
    }

    @Override
    public void controlRightAction(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            mWebViewListener.controlRightAction(bundle);
        }
    }

    @Override
    public void copyText(final String copyTextStr) {
        // Null messages make the local path show the default copy-success text.
        copyText(copyTextStr, null, null);
    }

    @Override
    public void disableRefresh() {
        if (mHandler != null) {
            // Posting runs the flag change and the layout update on the handler's thread, whatever
            // thread the call comes from.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControlRefreshFromJs = true;
                    setEnableRefresh(false);
                }
            });
        }
    }

    @Override
    public void enableScroll(final int flag) {
        if (mHandler != null) {
            mHandler.post(() -> {
                // The post may run after the fragment is detached, so isAdded guards the hook;
                // enableSroll is empty here and is meant to be overridden.
                if (isAdded()) {
                    KidH5Fragment.this.enableSroll(flag);
                }
            });
        }
    }

    @Override
    public String fetchIMGroupMemberInfo(String groupId) {
        if (mWebViewListener != null) {
            return mWebViewListener.fetchIMGroupMemberInfo(groupId);
        }
        // Null tells the caller that no host listener can answer.
        return null;
    }

    @Override
    public String getActivityID(Object context, Bundle bundle) {
        if (mWebViewListener != null) {
            return mWebViewListener.getActivityID();
        }
        // An empty string, not null, is returned when there is no host listener.
        return "";
    }

    @Override
    public String getBabyInfo(Object context, Bundle bundle) {
        if (mWebViewListener != null) {
            return mWebViewListener.getBabyInfo();
        }
        return "";
    }

    @Override
    public int getCheckInState() {
        if (mWebViewListener != null) {
            return mWebViewListener.getCheckInState();
        } else {
            // Zero is the check-in state reported when there is no host listener.
            return 0;
        }
    }

    @Override
    public String getItem(Object context, final Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        final String key = bundle.getString("key");
        if (mWebViewListener != null) {
            // The host's key-value store is used when present, otherwise the local
            // kwQueryValueByKey hook, which returns null in this class.
            return mWebViewListener.kwQueryValueByKey(key);
        } else {
            return kwQueryValueByKey(key);
        }
    }

    @Override
    public boolean getKwDanMuStatus() {
        if (mWebViewListener != null) {
            return mWebViewListener.getKwDanMuStatus();
        } else {
            // Without a host, the danmu switch is read from local preferences.
            return PrefsStore.isDanmuSwitchOn(getActivity());
        }
    }

    @Override
    public String getKwGps() {
        if (mWebViewListener != null) {
            return mWebViewListener.getKwGps();
        } else {
            return "";
        }
    }

    @Override
    public String getPhoneNavibarHeight(Object context, Bundle bundle) {
        if (mWebViewListener != null) {
            float density = getResources().getDisplayMetrics().density;
            // Converts the host's title bar height from pixels to dp. Example: 144 px at density
            // 3.0 gives "48.0". Without a host the answer is "0".
            return String.valueOf(mWebViewListener.getTitleBarHeight() / density);
        }
        return "0";
    }

    @Override
    public String getPhoneNotchHeight(Object context, Bundle bundle) {
        float density = getResources().getDisplayMetrics().density;
        // Same conversion for the status bar height. Example: 84 px at density 3.0 gives "28.0".
        return String.valueOf(DeviceUtils.getStatusBarHeight() / density);
    }

    @Override
    public void getgps() {
        if (mWebViewListener != null) {
            mWebViewListener.getgps();
        }
    }

    @Override
    public String getscribekillArrayStr(String flag) {
        if (mWebViewListener != null) {
            return mWebViewListener.getscribekillArrayStr(flag);
        } else {
            return null;
        }
    }

    @Override
    public void goBack() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Calls window.goback() directly, without checking that the page defines it,
                    // unlike mBackRunnable.
                    WebViewScripts.loadJs("javascript:window.goback()", mWebView);
                }
            });
        }
    }

    @Override
    public void goBackDefault() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Steps back in WebView history when possible, otherwise finishes the host
                    // activity.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void gofinish() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The activity is fetched inside the post because the fragment may be detached
                    // by the time it runs.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }

    @Override
    public void gotoAppSet() {
        // The activity is captured before posting; the Intent opens this app's details screen in
        // system settings, using a package: URI built from its package name.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void hideNavigationBar(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            // Only the "hide" string is passed on; what it means is up to the host.
            mWebViewListener.hideNavigationBar(bundle.getString("hide"));
        }
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // Runs after the base class so the arguments are available; this is where mHandler, mUrl
        // and mPresenter are created.
        init();
    }

    @Override
    public void initView(@Nullable View contentView) {
        super.initView(contentView);
        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        // Pull-to-refresh ends in onRefresh, which reloads the current URL.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                KidH5Fragment.this.onRefresh();
            }
        });
        rootView = contentView.findViewById(R.id.root_view);
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pb_webProgress);
        mWebView = (WebView) contentView.findViewById(R.id.wv_webview);
        mEmptyView = contentView.findViewById(R.id.empty_view);
        // Gives the custom WebView a back-reference to this fragment; releaseWebView clears it.
        mWebView.setKidH5Fragment(this);
        // Lets the WebView draw the whole document and not only the visible part, which full-page
        // capture in kwWebViewScreenshot needs.
        android.webkit.WebView.enableSlowWholeDocumentDraw();
        // Remote debugging of page contents is on only in debug builds.
        android.webkit.WebView.setWebContentsDebuggingEnabled(UVBaseApplication.Companion.isDebug());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Holds back network images so text renders first; onLoadComplete lifts the block.
        webSettings.setBlockNetworkImage(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation permission data goes to a private "database" directory of the app.
        webSettings.setGeolocationDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);
        // The app's own user-agent part is put in front of the system default string, not in its
        // place.
        webSettings.setUserAgentString(WebViewScripts.getUserAgent(getActivity()) + webSettings.getUserAgentString());
        webSettings.setLoadsImagesAutomatically(true);
        // 移除系统注入的 Js 接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Pages loaded from file URLs may not reach content from any origin.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets the WebView load some insecure subresources on HTTPS pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setWebViewClient(createWebViewClient());
        mWebView.setWebChromeClient(createWebChromeClient());
        mWebView.setDownloadListener(createDownloadListener());

        // Long-press image saving needs a host listener that asks for it, and it is read only
        // here, so a listener set later has no effect on it.
        if (mWebViewListener != null) {
            //是否给WebView添加长按保存图片监听
            boolean enableLongListener = mWebViewListener.enableLongListener();
            if (enableLongListener) {
                mWebView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                        onCreateContextMenuExecute();
                    }
                });
            }
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setOnTouchListener(this);
        mWebView.setLoadCompleteListener(this);

        mLocalJavaScriptInterface = new LocalJavaScriptInterface(this, mPresenter, mWebViewListener);
        // Exposes the bridge as window.localjs, the name used by the scripts in mBackRunnable,
        // openShare and sendMessage; releaseWebView removes it.
        mWebView.addJavascriptInterface(mLocalJavaScriptInterface, "localjs");
        // Both the reached-top callback and the general scroll callback pass the same four values
        // to the presenter.
        mWebView.setOnScrollChangeListener(new WebView.ScrollChangeListener() {
            @Override
            public void onScrollAtTop(int newScrollX, int newScrollY, int oldScrollX, int oldScrollY) {
                if (mPresenter != null) {
                    mPresenter.onScrollChanged(newScrollX, newScrollY, oldScrollX, oldScrollY);
                }
            }

            @Override
            public void onScrollChanged(int newScrollX, int newScrollY, int oldScrollX, int oldScrollY) {
                if (mPresenter != null) {
                    mPresenter.onScrollChanged(newScrollX, newScrollY, oldScrollX, oldScrollY);
                }
            }
        });

        // Based on the overridable showProgressBar, which is true in this class.
        mProgressBar.setVisibility(showProgressBar() ? View.VISIBLE : View.GONE);
        // No page has finished yet, so getCurrentUrl returns mUrl and cookies are synced for the
        // start URL before the first load.
        setWebCookie();
    }

    @Override
    public void initiateRefresh(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            // Only the "url" value is passed on.
            mWebViewListener.initiateRefresh(bundle.getString("url"));
        }
    }

    /**
     * 交给全局拦截器处理，拦截器不存在或不支持时视为未拦截。
     */
    public boolean intercept(String scheme, String url) {
        try {
            if (KidInternal.getInstance() != null && KidInternal.getInstance().getInterceptor() != null) {
                // Called from shouldOverrideUrlLoading with the target URL in the scheme position
                // and the current page URL second.
                return KidInternal.getInstance().getInterceptor().intercept(this, scheme, url, null);
            }
        } catch (UnsupportedOperationException e) {
            // 拦截器不支持时视为未拦截
        }
        return false;
    }

    @Override
    public void invokeAppShare(Object context) {
        // A share with no bundle goes through the channel-less path, which uses channel 0.
        invokeAppShare(context, null);
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void invokeAppShareInner(final int channel) {
        // openShare therefore runs on the main thread; errors are ignored.
        Observable.just(channel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer channel) {
                        openShare(channel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @Override
    public String invokeKnowledgeLibrary(Object context, Bundle bundle) {
        if (bundle == null) {
            // The string "false" is the answer for a missing bundle or host listener.
            return "false";
        }
        if (mWebViewListener != null) {
            return mWebViewListener.invokeKnowledgeLibrary(bundle.getString("url"));
        }
        return "false";
    }

    @Override
    public void invokeMethod(final String methodName) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The result of the native call is discarded; kwInvokeNativeSyncMethod is the
                    // variant that returns it.
                    kwInvokeNativeSyncMethod(methodName);
                }
            });
        }
    }

    public boolean isBlank(String url) {
        // True for every URL if the fragment was opened with new_h5_window; otherwise only for
        // URLs carrying kwtarget=blank. The URL must not be null.
        return mNewWindow || url.contains("kwtarget=blank");
    }

    @Override
    public void kwCallPhone(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Uri uri = Uri.parse("tel:" + bundle.getString("phone"));
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Override
    public void kwControlLeftButton(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            // The whole bundle goes to the host unchanged.
            mWebViewListener.controlLeftAction(bundle);
        }
    }

    @Override
    public String kwDiskConfigLocal() {
        if (mWebViewListener != null) {
            // Null means no local disk config is available without a host.
            return mWebViewListener.kwDiskConfigLocal();
        }
        return null;
    }

    @Override
    public void kwDiskConfigRemote(String config) {
        if (mWebViewListener != null) {
            mWebViewListener.kwDiskConfigRemote(config);
        }
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void kwExecShare(JSONObject json) {
        // With no KidInternal instance or no share builder the method returns at once, and the
        // page gets neither a dialog nor a success/fail callback.
        if (KidInternal.getInstance() == null) {
            return;
        }
        ShareBuilder share = KidInternal.getInstance().getShare();
        if (share == null) {
            return;
        }

        // kwOptString treats an empty value and the literal "undefined" as missing. The title then
        // falls back to the host's share title for the current URL, and the link falls back to the
        // current URL.
        String title = kwOptString(json, "title",
                mWebViewListener != null ? mWebViewListener.getShareTitle(getCurrentUrl()) : null);
        String desc = kwOptString(json, "desc");
        String thumbUrl = kwOptString(json, "image");
        String shareUrl = kwOptString(json, "link", getCurrentUrl());
        String copyFlag = kwOptString(json, "copyFlag");
        String price = kwOptString(json, "promotion");
        String subtext = kwOptString(json, "subtext");
        String label = kwOptString(json, "label");
        String priceLabel = kwOptString(json, "priceLabel");
        String promotionLabel = kwOptString(json, "promotionLabel");
        String linkType = kwOptString(json, "linktype");
        String linkId = kwOptString(json, "linkid");
        String userName = kwOptString(json, "userName");
        // Missing or non-boolean values give false.
        boolean isNoCoverUserName = kwOptBoolean(json, "isNoCoverUserName");
        String path = kwOptString(json, "path");
        String videoUrl = kwOptString(json, "page");
        String empId = kwOptString(json, "scene");
        // The mp* fields fall back to their regular counterparts, so a page that sends only title,
        // desc and image still fills the applet fields.
        String webpageUrl = kwOptString(json, "webpageUrl", shareUrl);
        String mpTitle = kwOptString(json, "mpTitle", title);
        String mpDesc = kwOptString(json, "mpDescription", desc);
        String mpThumbUrl = kwOptString(json, "thumbUrl", thumbUrl);
        String mpType = kwOptString(json, "mpType");
        String imageByte = kwOptString(json, "imageByte");
        String mChannel = kwOptString(json, "channel");
        String bizType = kwOptString(json, "bizType");
        String imInfo = kwOptString(json, "iminfo");
        String secondType = kwOptString(json, "secondtype");
        // Accepts boolean true or the text "1". Example: {"dp":1} gives false from optBoolean but
        // "1" from optString, so dp becomes true.
        boolean dp = json.optBoolean("dp", false) || "1".equals(json.optString("dp", ""));
        String dpInfo = kwOptString(json, "dpinfo");
        String shareEarnTimeInfo = kwOptString(json, "shareEarnTimeInfo");
        String shareEarnInfo = kwOptString(json, "shareEarnInfo");
        String wipeFlag = kwOptString(json, "wipeflag");
        String programMark = kwOptString(json, "programMark");
        String track = kwOptString(json, "track");
        boolean isB2c = TextUtils.equals(bizType, "b2c");
        // Applet mode needs both userName and path. Example: userName "x" with path "" is not
        // applet mode, and the regular fields are used.
        boolean isWeiXinApplet = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path);
        Bundle share_extras = new Bundle();

        // In applet mode the large image is the regular image and the thumbnail is mpThumbUrl;
        // otherwise there is no large image and the regular image serves as thumbnail.
        share.setTitle(isWeiXinApplet ? mpTitle : title)
                .setDescription(isWeiXinApplet ? mpDesc : desc)
                .setPriceLabel(price)
                .setImage(isWeiXinApplet ? thumbUrl : null)
                .setThumbUrl(isWeiXinApplet ? mpThumbUrl : thumbUrl)
                .setLink2(isWeiXinApplet ? webpageUrl : shareUrl)
                .setSubtext(subtext)
                .setLabel(label)
                .setLinkType2(linkType)
                .setLinkId2(linkId)
                .setSecondType2(secondType)
                .setTrack(track)
                .setChannel(mChannel);
        // Earn info is passed only when both of its parts are present.
        if (!TextUtils.isEmpty(shareEarnTimeInfo) && !TextUtils.isEmpty(shareEarnInfo)) {
            share_extras.putString("key_share_share_earn_info", shareEarnInfo);
            share_extras.putString("key_share_share_earn_time_info", shareEarnTimeInfo);
        }
        if (!TextUtils.isEmpty(priceLabel)) {
            share_extras.putString("share_price_label", priceLabel);
        }
        if (!TextUtils.isEmpty(promotionLabel)) {
            share_extras.putString("share_promotion_label", promotionLabel);
        }
        if (!TextUtils.isEmpty(imInfo)) {
            share_extras.putString("share_key_im_info", imInfo);
        }
        // These two flags are always set, whatever the page sent.
        share_extras.putBoolean("h5open", dp);
        share_extras.putBoolean("share_is_h5", true);
        if (!TextUtils.isEmpty(dpInfo)) {
            share_extras.putString("server_params", dpInfo);
        }
        if (!TextUtils.isEmpty(wipeFlag)) {
            share_extras.putString("key_share_h5_wipe_flag", wipeFlag);
        }
        if (!TextUtils.isEmpty(programMark)) {
            share_extras.putString("key_share_h5_program_mark", programMark);
        }
        if (isWeiXinApplet) {
            share.setCopyFlag(isNoCoverUserName)
                    .setUserName(userName)
                    .setPath(path)
                    .setMiniProgramType(TextUtils.isEmpty(mpType) ? 0 : Integer.parseInt(mpType));
        }
        // The video URL and empId need both page and scene, and are used only in applet mode.
        boolean isLive = !TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(empId);
        if (isLive && isWeiXinApplet) {
            share.setVideoUrl(videoUrl)
                    .setEmpId(empId);
        }
        if (!TextUtils.isEmpty(imageByte)) {
            // Base64.decode throws IllegalArgumentException on malformed input, which also ends
            // the method before the dialog.
            share.setImageData(Base64.decode(imageByte, Base64.DEFAULT));
        }
        // openShare sends isActiveFlag as the page's isActivePage() result; a value of 1 reads as
        // "1" and asks for the poster to come first, both in the extras and on the builder.
        if (TextUtils.equals(kwOptString(json, "isActiveFlag"), "1")) {
            share_extras.putBoolean("share_poster_first_when_wechat_circle", true);
            share.setPosterFirst();
        }
        share.setCallbackListener(new ShareBuilder.ShareListener() {
            @Override
            public void onResult(String channel, String msg) {
                // Every channel result, whatever its channel or message, posts the
                // h5InvokeShareEvent to the page side through EventBus.
                EventBusHelper.post(new Native2H5Event("h5InvokeShareEvent"));
            }
        });
        // The dialog is shown on the parent fragment manager; a result of 1 reports success to the
        // page, any other result reports failure, and errors are ignored.
        share.addDefaultChannels()
                .addExtraChannels()
                .addOtherChannels()
                .setExtras(share_extras)
                .showDialogAsync(getParentFragmentManager())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) throws Exception {
                        kwShareSuccess(result == 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    public String kwInvokeNativeSyncMethod(String method) {
        // Only String results are passed back; any other type, or null, gives null.
        Object result = HZWJsHandler.handleJs(this, getActivity(), method);
        if (result instanceof String) {
            return String.valueOf(result);
        }
        return null;
    }

    @Override
    @SuppressLint({"CheckResult", "AutoDispose"})
    public void kwLocalNotification(Object context, Bundle bundle) {
        // Parsing runs on an IO thread and scheduling on the main thread, bound to the fragment
        // lifecycle so it is dropped when the fragment goes away.
        Observable.just(bundle).map(new Function<Bundle, AlarmMessage>() {
                    @Override
                    public AlarmMessage apply(Bundle bundleTmp) throws Exception {
                        String pushContent = bundleTmp.getString("pushContent");// 推送内容
                        String jumpType = bundleTmp.getString("jumpType");// 点击通知的跳转方式
                        String webLink = bundleTmp.getString("jumpUrl");// 跳转地址
                        String alarmTime = bundleTmp.getString("alarmTime");// 通知时间
                        String alarmInterval = bundleTmp.getString("alarmInterval");// 重复间隔
                        String repeat = bundleTmp.getString("repeat");// 是否重复通知，1：重复；其他：不重复
                        String type = bundleTmp.getString("type");// 推送类型
                        String isReplace = bundleTmp.getString("replace");// 是否替换，1：替换
                        AlarmMessage localMsg = new AlarmMessage();
                        localMsg.setPushContent(pushContent);
                        // The interval is parsed only for repeating alarms (repeat "1"). Otherwise
                        // it stays unset.
                        if (TextUtils.equals("1", repeat)) {
                            localMsg.setAlarmInterval(Long.parseLong(alarmInterval));
                        }
                        // A missing or non-numeric alarmTime makes Long.parseLong throw; the empty
                        // error consumer swallows it and no notification is scheduled.
                        localMsg.setAlarmTime(Long.parseLong(alarmTime));
                        localMsg.setType(type);
                        localMsg.setJumpType(jumpType);
                        localMsg.setJumpUrl(webLink);
                        // Only "1" makes the alarm replace an existing one.
                        localMsg.setReplace(TextUtils.equals("1", isReplace));
                        return localMsg;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AlarmMessage>bindToLifecycle())
                .subscribe(new Consumer<AlarmMessage>() {
                    @Override
                    public void accept(AlarmMessage localMsg) throws Exception {
                        MsgNotifyConfig.createLocalMsgWarn(getActivity()).schedule(localMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void kwOpenAr(Object context, Bundle bundle) {
        if (mWebViewListener != null) {
            mWebViewListener.kwOpenAr(context, bundle);
        }
    }


    public String kwOptString(JSONObject obj, String key) {
        // Null is the default, so callers can tell a missing value from a present one.
        return kwOptString(obj, key, null);
    }

    @Override
    public void kwReportPointOnPause() {
        // Nothing is reported until both the current URL and the title are known.
        if (!TextUtils.isEmpty(mCurrentUrl) && !TextUtils.isEmpty(mCurrentTitle)) {
            Boolean toReport = mPageResumeReportedMap.get(mCurrentTitle);
            // A leave is sent only if an enter is still open for this title; removing the entry
            // makes a second pause without a resume report nothing.
            if (toReport != null && toReport) {
                mPageResumeReportedMap.remove(mCurrentTitle);
                ReportService trackClient = KidInternal.getInstance().getTrackClient();
                if (trackClient != null) {
                    trackClient.reportPageLeave(mCurrentUrl, mCurrentTitle, mWebView);
                }
            }
        }
    }

    @Override
    public void kwReportPointOnResume() {
        if (!TextUtils.isEmpty(mCurrentUrl) && !TextUtils.isEmpty(mCurrentTitle)) {
            Boolean isReported = mPageResumeReportedMap.get(mCurrentTitle);
            // An enter is sent once per title until a pause removes the entry. Example: resume on
            // "A" reports enter and stores {A:true}; a second resume does nothing; a pause reports
            // leave and empties the map.
            if (isReported == null || !isReported) {
                mPageResumeReportedMap.put(mCurrentTitle, true);
                ReportService trackClient = KidInternal.getInstance().getTrackClient();
                if (trackClient != null) {
                    trackClient.reportPageEnter(mCurrentUrl, mCurrentTitle, mWebView);
                }
            }
        }
    }

    @Override
    @SuppressLint({"CheckResult", "AutoDispose"})
    public void kwSaveImageWithBase64(Object context, final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Reading the "bytes" key, Base64 decoding, bitmap decoding and saving all run on an IO
        // thread; only the toast runs on the main thread.
        Observable.just(bundle).map(new Function<Bundle, String>() {
            @Override
            public String apply(Bundle bundleTmp) throws Exception {
                return bundle.getString("bytes");
            }
        }).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) throws Exception {
                byte[] bitmapArray = Base64.decode(s, Base64.DEFAULT);
                // An undecodable array gives a null bitmap. RxJava does not allow null in map, so
                // the chain ends in the empty error consumer and no toast appears.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                return bitmap;
            }
        }).map(new Function<Bitmap, Boolean>() {
            @Override
            public Boolean apply(Bitmap bitmap) throws Exception {
                return MediaUtils.isBitmapSaved(getActivity(), bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // A successful save shows the page's "success" text or the default. A
                        // failed save shows the page's "fail" text or the default failure text.
                        // The successStr variable carries whichever message applies.
                        String successStr = bundle.getString("success");
                        String failStr = bundle.getString("fail");
                        if (success) {
                            if (TextUtils.isEmpty(successStr)) {
                                successStr = getString(R.string.base_save_success);
                            }
                        } else {
                            if (TextUtils.isEmpty(failStr)) {
                                successStr = getString(R.string.base_save_fail);
                            } else {
                                successStr = failStr;
                            }
                        }
                        MediaUtils.showToastMessage(getActivity(), successStr);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Downloads the first image's URL with BitmapSaver and shows the saved file path in a toast;
     * download errors are silent.
     */
    @SuppressLint("CheckResult")
    public void kwSaveImagesWithQr(List<ImageWithBarBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // 仅保存第一张图片
        BitmapSaver.downloadImage(mContext, null, list.get(0).getImageurl(), new BitmapSaver.SaveCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(String filePath) {
                ToastUtils2.show(mContext, "图片保存至：" + filePath);
            }
        });
    }

    @Override
    public void kwWebViewScreenshot(Object context) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Captures at the scale that onScaleChanged last stored in
                    // WebViewCapture.defaultScale, then goes through the permission request before
                    // anything is saved.
                    Bitmap bitmap = WebViewCapture.captureSafely(mWebView, WebViewCapture.defaultScale);
                    onWebViewScreenshot(bitmap);
                }
            });
        }
    }

    @Override
    public void loadAgain() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        // autoRefresh starts the pull-to-refresh, which through the listener set
                        // in initView ends in onRefresh.
                        refreshLayout.autoRefresh();
                    }
                }
            });
        }
    }

    public void loadUrl(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The host gets the first chance and returns true when it has loaded the URL itself;
        // otherwise the WebView loads it directly. A null WebView or empty URL is ignored.
        if (mWebViewListener == null || !mWebViewListener.loadUrl(webView, url)) {
            webView.loadUrl(url);
        }
    }

    public void onBackPressed() {
        if (mHandler != null && mBackRunnable != null) {
            // After onDestroy both are null, so back presses then do nothing.
            mHandler.post(mBackRunnable);
        }
    }


    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops every pending post so no queued script runs against the released WebView;
            // nulling mHandler makes later post attempts no-ops.
            mHandler.removeCallbacksAndMessages(null);
            mBackRunnable = null;
            mHandler = null;
        }
        if (mLocalJavaScriptInterface != null) {
            mLocalJavaScriptInterface.clear();
        }
        // Relies on init having created the presenter.
        mPresenter.clearCallbacks();
        mPresenter = null;
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down before the base view is destroyed.
        releaseWebView();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final H5RefreshEvent event) {
        // Every instance subscribed to EventBus handles this event; there is no id check.
        // Non-empty jsCode is loaded as a URL into the current page; otherwise a pull-to-refresh
        // is started.
        final String jsCode = event.getJsCode();
        if (!TextUtils.isEmpty(jsCode)) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WebView webView = getWebView();
                        if (webView != null) {
                            webView.loadUrl(jsCode);
                        }
                    }
                });
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    public void onHideCustomView() {
        if (mWebViewListener != null) {
            // Leaving fullscreen custom view is handled entirely by the host.
            mWebViewListener.onHideCustomView();
        }
    }

    public void onHideKeyboard() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's onHideKeyboard only if it is defined.
                    String js = "javascript:if(typeof(onHideKeyboard)!='undefined'){onHideKeyboard()}";
                    WebViewScripts.loadJs(js, getWebView());
                }
            });
        }
    }

    @Override
    public void onJsAlert(final String message) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    final Activity activity = getActivity();
                    // No dialog is shown once the activity is finishing or destroyed; the message
                    // is then dropped.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // The dialog can only be closed with its confirm button, since it is not
                    // cancelable.
                    new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setPositiveButton(R.string.base_confirm,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .setCancelable(false).create().show();
                }
            });
        }
    }

    @Override
    public void onLoadComplete(WebView webView) {
        WebSettings webSettings = mWebView.getSettings();
        // Lifts the network-image block that initView set, so images load once the page is
        // complete.
        webSettings.setBlockNetworkImage(false);
        if (!webSettings.getLoadsImagesAutomatically()) {
            webSettings.setLoadsImagesAutomatically(true);
        }
        if (mWebViewListener != null) {
            mWebViewListener.onLoadComplete(webView);
        }
    }

    @Override
    public void onPause() {
        // The base class pauses first; then, unless the host blocks it, the WebView is paused and
        // the page's viewDisappear hook runs.
        super.onPause();

        if (blockInvokeWebViewMethod()) {
            return;
        }

        if (mWebView != null) {
            mWebView.onPause();
            WebViewScripts.loadJs("javascript:if(typeof(window.viewDisappear)!='undefined'){window.viewDisappear()}",
                    mWebView);
        }

    }

    public void onRefresh() {
        if (mWebView != null) {
            // With nothing loaded the refresh ends at once; otherwise cookies are synced again and
            // the current URL is reloaded.
            if (TextUtils.isEmpty(mWebView.getUrl())) {
                refreshLayout.finishRefresh();
                return;
            } else {
                setWebCookie();
                mWebView.loadUrl(mWebView.getUrl());
            }
        }
        if (refreshLayout != null) {
            // finishRefresh(1000) keeps the refresh indicator for 1000 ms after the reload starts.
            // A null WebView reaches this line without reloading.
            refreshLayout.finishRefresh(1000);
        }
    }

    public void onReload() {
        if (mWebView == null) {
            return;
        }
        if (showProgressBar()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        setWebCookie();
        // No original URL means nothing has loaded yet, so history is cleared and mUrl is loaded;
        // otherwise the current page reloads with fresh cookies.
        if (TextUtils.isEmpty(mWebView.getOriginalUrl())) {
            mWebView.clearHistory();
            mWebView.loadUrl(mUrl);
        } else {
            mWebView.reload();
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause: resume the WebView and call the page's viewAppear hook, unless the host
        // blocks it.
        super.onResume();

        if (blockInvokeWebViewMethod()) {
            return;
        }

        if (mWebView != null) {
            mWebView.onResume();
            WebViewScripts.loadJs("javascript:if(typeof(window.viewAppear)!='undefined'){window.viewAppear()}",
                    mWebView);
        }
    }

    @Override
    public void onScrollChanged(int newScrollX, int newScrollY, int oldScrollX, int oldScrollY) {
        if (mWebViewListener != null) {
            // Scroll positions are passed on to the host as they arrive.
            mWebViewListener.onScrollChanged(newScrollX, newScrollY, oldScrollX, oldScrollY);
        }
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (mWebViewListener != null) {
            mWebViewListener.onShowCustomView(view, customViewCallback);
        }
    }

    public void onShowKeyboard(final int keyHeight) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The keyboard height is inserted as a number argument.
                    String js = "javascript:if(typeof(onShowKeyboard)!='undefined'){onShowKeyboard(" + keyHeight + ")}";
                    WebViewScripts.loadJs(js, getWebView());
                }
            });
        }
    }

    public void onTitleReceived(String title) {
        // 上报数据埋点
        if (!TextUtils.isEmpty(mCurrentTitle) && !TextUtils.equals(mCurrentTitle, title)) {
            kwReportPointOnPause();
        }
        mCurrentTitle = title;
        // If mCurrentUrl is still empty, nothing is reported and nothing is recorded for this
        // title.
        kwReportPointOnResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Gives the WebView focus on touch down or up if it lacks it; returning false
                // leaves the touch to the WebView.
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // The visibility is passed to the page's onVisibleChanged hook as a literal true or false.
        WebViewScripts.loadJs("javascript:if(typeof(onVisibleChanged)!='undefined'){onVisibleChanged(" + isVisibleToUser + ")}", mWebView);
    }

    public void onWebViewScreenshot(final Bitmap bitmap) {
        // Storage permission comes first. A grant saves the bitmap and, when a path comes back,
        // calls the page's screenShotSuccess and shows a success toast. A denial or an empty path
        // shows the failure toast.
        PermissionRequester.requestAll(mContext, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                String path = BitmapSaver.saveBitmap(mContext, bitmap);
                if (!TextUtils.isEmpty(path)) {
                    WebViewScripts.loadJs("javascript:screenShotSuccess()", getWebView());
                    ToastUtils2.show(getContext(), "截图成功");
                } else {
                    ToastUtils2.show(getContext(), "截图失败");
                }
            }

            @Override
            public void onDenied() {
                ToastUtils2.show(getContext(), "截图失败");
            }
        }, PermissionConstants.getPictureVideoStoragePermission());
    }

    @Override
    public void openKnowledgeBox(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only the null check uses the bundle; the host is called with no arguments.
        if (mWebViewListener != null) {
            mWebViewListener.openKnowledgeBox();
        }
    }

    @Override
    public void openMiniProgramWithUserName(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            // The whole bundle goes to the host.
            mWebViewListener.openMiniProgramWithUserName(bundle);
        }
    }

    public void openShare(final int channel) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebView webView = getWebView();
                    if (webView != null) {
                        // First tells the page that share was tapped, then asks it for its share
                        // data.
                        String shareClickJs = "javascript:if(typeof(appShareClick)!='undefined'){appShareClick()}";
                        WebViewScripts.loadJs(shareClickJs, webView);
                        // The page's getAppShareInfo result is renamed into the keys kwExecShare
                        // reads, for example imgUrl arrives as image and kwsharescenetype as
                        // linktype, and is sent back as JSON to localjs.invokeShare. A page
                        // without getAppShareInfo gets shareDefault instead.
                        String getShareInfo = "javascript:if(window.getAppShareInfo) {" +
                                "var isActive = 0;" +
                                "if(window.isActivePage) {" +
                                "isActive = window.isActivePage()" +
                                "} " +
                                "var data = window.getAppShareInfo();" +
                                "window.localjs.invokeShare(JSON.stringify({" +
                                "title:data.title," +
                                "desc:data.desc," +
                                "image:data.imgUrl," +
                                "link:data.link," +
                                "promotion:data.promotion," +
                                "linktype:data.kwsharescenetype," +
                                "linkid:data.linkid," +
                                "subtext:data.subtext," +
                                "label:data.label," +
                                "priceLabel:data.priceLabel," +
                                "copyFlag:data.copyFlag," +
                                "promotionLabel:data.promotionLabel," +
                                "webpageUrl:data.webpageUrl," +
                                "userName:data.userName," +
                                "path:data.path," +
                                "page:data.page," +
                                "scene:data.scene," +
                                "mpTitle:data.mpTitle," +
                                "mpDescription:data.mpDescription," +
                                "thumbUrl:data.thumbUrl," +
                                "mpType:data.mpType," +
                                "iminfo:data.iminfo," +
                                "bizType:data.bizType," +
                                "dp:data.dp," +
                                "dpinfo:data.dpinfo," +
                                "shareEarnInfo:data.shareEarnInfo," +
                                "shareEarnTimeInfo:data.shareEarnTimeInfo," +
                                "secondtype:data.secondtype," +
                                "wipeflag:data.wipeflag," +
                                "programMark:data.programMark," +
                                "channel:((typeof(data.channel)!='undefined' && data.channel >0)?data.channel:" + channel + ")," +
                                "track:data.track," +
                                "isActiveFlag:isActive," +
                                "imageByte:data.imageByte," +
                                "imageShare:typeof window.createshareimage" +
                                "}));} else {window.localjs.shareDefault();}";
                        WebViewScripts.loadJs(getShareInfo, webView);
                    }
                }
            });
        }
    }

    @Override
    public void openWeiXin(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            // Only the "url" value is passed on.
            mWebViewListener.openWeiXin(bundle.getString("url"));
        }
    }

    public void releaseWebView() {
        if (mWebView != null) {
            try {
                // The bridge and all listeners are removed first, so no callbacks reach this
                // fragment during teardown.
                mWebView.removeJavascriptInterface("localjs");
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                mWebView.setOnCreateContextMenuListener(null);
                mWebView.setDownloadListener(null);
                mWebView.setOnTouchListener(null);
                mWebView.setLoadCompleteListener(null);
                mWebView.setOnScrollChangeListener((WebView.ScrollChangeListener) null);
                // A blank page replaces the content and JavaScript is switched off before history
                // is cleared and the WebView is destroyed.
                mWebView.loadDataWithBaseURL("about:blank", "<html></html>", "text/html", "UTF-8", null);
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.stopLoading();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView.setKidH5Fragment(null);
                // The destroyed WebView is detached from its parent so the layout no longer holds
                // it.
                ViewParent viewController = mWebView.getParent();
                if (viewController instanceof ViewGroup) {
                    ((ViewGroup) viewController).removeView(mWebView);
                }
                mWebView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveHistoryPoolID(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            // refresh is true only for "1"; the activity id is passed with it.
            mWebViewListener.saveHistoryPoolID(TextUtils.equals(bundle.getString("refresh"), "1"),
                    bundle.getString("activityID"));
        }
    }

    @Override
    public void saveImageWithBase64(String string) {
        if (mWebViewListener != null) {
            // The base64 string goes to the host unchanged; without a host nothing happens.
            mWebViewListener.saveImageWithBase64(string);
        }
    }

    @Override
    public void scanCartNumChanged(final int cartNum) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // onCartNumChanged is an empty hook here and runs only while the fragment is
                    // added.
                    if (isAdded()) {
                        onCartNumChanged(cartNum);
                    }
                }
            });
        }
    }

    @Override
    public void selectStore(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (mWebViewListener != null) {
            // Store code and name come from the "code" and "name" keys.
            mWebViewListener.kwSelectStore(bundle.getString("code"),
                    bundle.getString("name"));
        }
    }

    public void sendMessage() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Asks the page for IM info through getImInfo and sends it as JSON to
                    // localjs.invokeSendMessage, or sends "{}" when the page does not define it.
                    String sendMessageJs = "javascript:if(window.getImInfo) {" +
                            "var data = window.getImInfo();" +
                            "window.localjs.invokeSendMessage(JSON.stringify({" +
                            "title:data.title," +
                            "desc:data.desc," +
                            "image:data.imgUrl," +
                            "link:data.link" +
                            "}));" +
                            "}" +
                            "else {window.localjs.invokeSendMessage(\"{}\")}";
                    WebViewScripts.loadJs(sendMessageJs, getWebView());
                }
            });
        }
    }

    @Override
    public void setChannelConfig(Object context, Bundle bundle) {
        if (mPresenter != null) {
            // The "content" string goes to the presenter.
            mPresenter.setChannelConfig(bundle.getString("content"));
        }
    }

    @Override
    public void setCheckInState(int checkInState) {
        if (mWebViewListener != null) {
            mWebViewListener.setCheckInState(checkInState);
        }
    }

    @Override
    public void setItem(Object context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final String key = bundle.getString("key");
        final String value = bundle.getString("value");
        // An empty key or an empty value is ignored, so an empty string can never be stored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (mWebViewListener != null) {
            // The host store is used when present, otherwise the local kwSetKeyAndValue hook,
            // which does nothing here.
            mWebViewListener.kwSetKeyAndValue(key, value);
        } else {
            kwSetKeyAndValue(key, value);
        }
    }

    public void setPadding(int top) {
        View view = getView();
        if (view != null) {
            // Only the top padding is set; the other sides become 0.
            view.setPadding(0, top, 0, 0);
        }
    }

    public void setPageBackground(@ColorInt int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    @Override
    public void setTitleConfig(String titleConfig) {
        if (mWebViewListener != null) {
            mWebViewListener.setTitleConfig(titleConfig);
        }
    }


    @Override
    public void subscribekill(String startTime, String skuId, String status) {
        if (mWebViewListener != null) {
            mWebViewListener.subscribekill(startTime, skuId, status);
        }
    }


    @Override
    public void transmitInfo(Object context, Bundle bundle) {
        if (mWebViewListener != null) {
            // The "type" and "content" values go to the host as two strings.
            String type = bundle.getString("type");
            String content = bundle.getString("content");
            mWebViewListener.transmitInfo(type, content);
        }
    }

    @Override
    public void unsubscribekill(String startTime, String skuId, String status) {
        if (mWebViewListener != null) {
            mWebViewListener.unsubscribekill(startTime, skuId, status);
        }
    }

    public void copyText(String copyTextStr, String success, String fail) {
        // A host listener takes over completely, including any messages.
        if (mWebViewListener != null) {
            mWebViewListener.copyText(copyTextStr, success, fail);
            return;
        }

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }

        // The copied text is used both as the clip label and as its content.
        ClipData textCd = ClipData.newPlainText(copyTextStr, copyTextStr);
        clipboardManager.setPrimaryClip(textCd);
        // The toast shows the caller's success text or the default copy-success string.
        MediaUtils.showToastMessage(getActivity(), TextUtils.isEmpty(success) ? getString(R.string.text_copy_success) : success);
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    @Override
    public void invokeAppShare(Object context, Bundle bundle) {
        // A null bundle shares on channel 0 without parsing anything.
        if (bundle == null) {
            invokeAppShareInner(0);
            return;
        }
        Observable.just(bundle)
                .map(new Function<Bundle, Integer>() {
                    @Override
                    public Integer apply(Bundle bundle) throws NumberFormatException {
                        // Runs synchronously. A missing or non-numeric "channel" makes
                        // Integer.valueOf throw NumberFormatException, which the error consumer
                        // turns into channel 0. Example: "2" gives 2, "abc" gives 0.
                        return Integer.valueOf(bundle.getString("channel"));
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer channel) {
                        invokeAppShareInner(channel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        invokeAppShareInner(0);
                    }
                });
    }

    public String kwOptString(JSONObject obj, String key, String defaultValue) {
        // optString returns "" for a missing key and turns other types into text. Example:
        // {"title":5} gives "5"; {"title":"undefined"} gives the default.
        String str = obj.optString(key);
        if (!TextUtils.isEmpty(str) && !TextUtils.equals("undefined", str)) {
            return str;
        }
        return defaultValue;
    }

    public void commitGps(final String js, final String result) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Calls the page function named by js, if it exists, with result as a
                    // single-quoted string.
                    String js1 = "javascript:if(typeof(" + js + ")!='undefined'){" + js + "('" + result + "')}";
                    WebViewScripts.loadJs(js1, getWebView());
                }
            });
        }
    }

    @Override
    public void getgps(Object context, Bundle bundle) {
        if (mWebViewListener != null) {
            // Passes the page's success and fail callback names so the host can answer through
            // them.
            mWebViewListener.getgps(bundle.getString("success"), bundle.getString("fail"));
        }
    }

    @Override
    public void sendMessage(String message) {
        if (mWebViewListener != null) {
            // The message goes to the host's onMessageReceived.
            mWebViewListener.onMessageReceived(message);
        }
    }

    @Override
    public void enableRefresh() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted like disableRefresh; it takes over refresh control from the URL and
                    // turns refresh on.
                    mControlRefreshFromJs = true;
                    setEnableRefresh(true);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Native2H5Event event) {
        // Global events that carry this fragment's own provideId are skipped, so a fragment does
        // not get its own events back.
        if (event.isGlobalEvent() && event.getEventid() == provideId()) {
            return;
        }
        if (!TextUtils.isEmpty(mCurrentUrl) && (TextUtils.isEmpty(event.urlPath) || mCurrentUrl.contains(event.urlPath))) {
            WebViewScripts.sendEventToH5(event, getWebView());
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // A login triggers onReload, which syncs cookies again before reloading.
        onReload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OrderInvoiceEvent event) {
        // Only eventid 0 is acted on. The page function is the name set through
        // setWxInsertCardMethodName, called with true.
        if (event.getEventid() == 0) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String js = "javascript:window." + mWxInsertCardMethodName + "(true)";
                        WebViewScripts.loadJs(js, mWebView);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareResultEvent event) {
        // Only results for this fragment's own id are passed to the page.
        if (event.getEventid() != provideId()) {
            return;
        }
        final boolean success = event.success;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    kwShareSuccess(success);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QRCodeEvent event) {
        // Only scans requested by this fragment, matched by provideId, are delivered.
        if (event.getEventid() != provideId()) {
            return;
        }
        final String content = event.getContent();
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 扫码内容作为 JS 字符串字面量传入，避免注入
                    String js = "javascript:if(typeof(onQrcodeReceived)!='undefined'){onQrcodeReceived("
                            + JSONObject.quote(content) + ")}";
                    WebViewScripts.loadJs(js, getWebView());
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CalendarResultEvent event) {
        // A toast is shown only on success; a failure shows nothing.
        if (event.success) {
            MediaUtils.showToastMessage(getContext(), getString(R.string.add_success));
        }
    }

    private DownloadListener createDownloadListener() {
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads go to any app that can view the URL; if none resolves, the download is
                // silently ignored.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        };
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
                // When the system has no poster, a blank 100×100 bitmap is returned.
                return defaultVideoPoster == null ? Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444) : defaultVideoPoster;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // With a host listener the host decides; the existing comment covers the case
                // without one.
                if (mWebViewListener != null) {
                    mWebViewListener.onGeolocationPermissionsShowPrompt(origin, callback);
                } else {
                    // 未设置宿主监听时拒绝定位请求
                    callback.invoke(origin, false, false);
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                KidH5Fragment.this.onHideCustomView();
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
                // Every alert is consumed here, so the WebView never shows its own dialog. An
                // empty message or a missing presenter cancels it.
                if (TextUtils.isEmpty(message) || mPresenter == null) {
                    result.cancel();
                    return true;
                }
                // The finish marker raised by mBackRunnable closes the page through the presenter;
                // any other text goes to the presenter's onJsAlert.
                if (TextUtils.equals(message, "com.daldenia.app.action.finish")) {
                    mPresenter.gofinish();
                    result.confirm();
                    return true;
                } else {
                    mPresenter.onJsAlert(message);
                }
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                // With a host, the prompt and its result belong entirely to the host, and its
                // return value is used.
                if (mWebViewListener != null) {
                    return mWebViewListener.onJsPrompt(view, message, result);
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null && showProgressBar()) {
                    // The bar hides at 100 and shows with the current value below that.
                    mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    // The empty view is hidden once loading reaches 100, even if the bar is not
                    // used.
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Reporting uses the new title before the host hears of it.
                onTitleReceived(title);
                if (mWebViewListener != null) {
                    mWebViewListener.onReceivedTitle(view, title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                KidH5Fragment.this.onShowCustomView(view, callback);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                boolean onShowFileChooser = false;
                if (mWebViewListener != null) {
                    onShowFileChooser = mWebViewListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                // The default chooser runs only if the host does not handle the request.
                return onShowFileChooser || super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            // <input type=file> 文件上传回调
            @Deprecated
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (mWebViewListener != null) {
                    mWebViewListener.openFileChooser(uploadMsg, acceptType, null);
                }
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // Drops the requested orientation and uses the two-argument handler, which also
                // tells the host.
                onShowCustomView(view, callback);
            }

            @Deprecated
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (mWebViewListener != null) {
                    mWebViewListener.openFileChooser(uploadMsg, null, null);
                }
            }

            @Deprecated
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (mWebViewListener != null) {
                    mWebViewListener.openFileChooser(uploadMsg, acceptType, capture);
                }
            }
        };
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (mWebViewListener != null) {
                    // The host can ask for history to be wiped after each visit, so back
                    // navigation cannot reach earlier pages.
                    if (mWebViewListener.cleanWebViewHistory()) {
                        view.clearHistory();
                    }
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                // Refresh is decided from the requested URL, while mCurrentUrl takes the WebView's
                // own URL; after that the host is told and the page's onappload hook runs.
                enableRefresh(url);
                mCurrentUrl = view.getUrl();
                if (mWebViewListener != null) {
                    mWebViewListener.onPageFinished(view, url);
                }
                // JS onAppLoad function.
                String js = "javascript:if(typeof(window.onappload)!='undefined'){window.onappload()}";
                WebViewScripts.loadJs(js, view);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String startUrl, Bitmap favicon) {
                super.onPageStarted(view, startUrl, favicon);
                // Share visibility is decided as soon as a page starts.
                enableShare(startUrl);
                if (mWebViewListener != null) {
                    mWebViewListener.onPageStarted(view, startUrl);
                }
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Reports the error code, URL and description when both are present.
                if (error != null && request.getUrl() != null) {
                    kwReportWebCrash(error.getErrorCode(), request.getUrl().toString(), error.getDescription());
                }
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP errors are reported with the status code and reason phrase.
                if (request.getUrl() != null) {
                    kwReportWebCrash(errorResponse.getStatusCode(), request.getUrl().toString(), errorResponse.getReasonPhrase());
                }
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                if (error != null) {
                    H5WebViewProvider webViewProvider = null;
                    if (KidInternal.getInstance() != null) {
                        webViewProvider = KidInternal.getInstance().getWebViewProvider();
                    }
                    // URLs on the provider's whitelist are cancelled here and return early; all
                    // other errors go to the default handling.
                    if (webViewProvider != null && webViewProvider.isWhiteListed(error.getUrl())) {
                        handler.cancel();
                        return;
                    }
                }
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                // Stored in a static field, so the next screenshot from any fragment uses this
                // scale.
                WebViewCapture.defaultScale = newScale;
            }

            /**
             * 各方法的截获顺序：
             * 1. 宿主优先（{@link H5WebViewProvider#interceptUrl} + {@link H5Callbacks#shouldOverrideUrlLoading}）；
             * 2. 内置处理（{@link #kwShouldOverrideUrlLoading}）；
             * 3. 全局拦截器（{@link #intercept}）；
             * 4. 需要新窗口（{@link #isBlank}）或非 http 地址，由宿主 Router 或系统 Intent 代办；
             * 5. 都未截获时显示进度条。
             */
            @Override
            public boolean shouldOverrideUrlLoading(final android.webkit.WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                boolean overrideUrlLoading = false;
                // Assumes KidInternal.getInstance() is non-null here, unlike intercept and the
                // later checks.
                H5WebViewProvider webViewProvider = KidInternal.getInstance().getWebViewProvider();
                if (webViewProvider != null) {
                    overrideUrlLoading = webViewProvider.interceptUrl(getActivity(), view, url);
                }
                if (!overrideUrlLoading && mWebViewListener != null) {
                    overrideUrlLoading = mWebViewListener.shouldOverrideUrlLoading(view, url);
                }
                if (!overrideUrlLoading) {
                    overrideUrlLoading = kwShouldOverrideUrlLoading(view, url);
                }
                if (!overrideUrlLoading) {
                    // Tab fragments append "fromhometab" directly to store-choice URLs. Example:
                    // ...?newchoosestore=1 becomes ...?newchoosestore=1fromhometab before the
                    // global interceptor sees it.
                    if (isTabFragment() && url.contains("newchoosestore=1")) {
                        url = url + "fromhometab";
                    }
                    overrideUrlLoading = intercept(url, view.getUrl());
                }
                // The "http" prefix test matches https too. New-window web URLs are opened as a
                // fresh kwh5 route and not in this WebView.
                if (!overrideUrlLoading && isBlank(url) && url.startsWith("http")
                        && KidInternal.getInstance() != null && KidInternal.getInstance().getRouter() != null) {
                    WebParams webParams = new WebParams();
                    webParams.setUrl(url);
                    KidInternal.getInstance().getRouter().kwOpenRouter(getActivity(), "kwh5", webParams.toBundle());
                    overrideUrlLoading = true;
                }
                // Non-http schemes are handed to the system and counted as handled even when no
                // app resolves them, so the WebView never tries to load them.
                if (!overrideUrlLoading && !url.startsWith("http") && getActivity() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    overrideUrlLoading = true;
                }
                // The bar is shown only when the WebView itself will load the URL.
                if (!overrideUrlLoading && showProgressBar()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                return overrideUrlLoading || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Network-level failures such as host lookup, connect, SSL handshake or timeout
                // replace the page with the bundled index.html asset.
                if (errorCode == ERROR_UNSUPPORTED_SCHEME || errorCode == ERROR_HOST_LOOKUP
                        || errorCode == ERROR_CONNECT || errorCode == ERROR_FAILED_SSL_HANDSHAKE
                        || errorCode == ERROR_TIMEOUT || errorCode == ERROR_PROXY_AUTHENTICATION) {
                    view.loadUrl("file:///android_asset/index.html");
                }
                kwReportWebCrash(errorCode, failingUrl, description);
            }
        };
    }

    private void kwReportWebCrash(int errorCode, String url, CharSequence description) {
    }

    private void setWebCookie() {
        // Cookies are synced for the finished page's URL or, before any page has finished, for
        // mUrl.
        H5CookieHelper.syncCookies(getCurrentUrl(), mWebView);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_h5_page;
    }

    @Override
    public void closeSelf(Object context) {
        // A null context is ignored; otherwise the activity finishes through gofinish.
        if (context == null) {
            return;
        }
        this.gofinish();
    }

    @Override
    public void controlCalendar(Context context, Bundle bundle) {

    }

    @Override
    public void doLazyRequest() {
        // The first load goes through loadUrl, so the host can still take it over.
        loadUrl(mWebView, mUrl);
    }

    public void enableSroll(final int flag) {
    }

    public String getCurrentUrl() {
        // Falls back to the start URL until onPageFinished has stored a URL.
        return TextUtils.isEmpty(mCurrentUrl) ? mUrl : mCurrentUrl;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public String getOriginalUrl() {
        return mUrl;
    }

    @Override
    public String getPushStatus() {
        // "1" when notifications are enabled for the app, otherwise "0".
        return PushSettings.isNotificationEnabled(getContext()) ? "1" : "0";
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void invokeNativeEvent(Context context, Bundle bundle) {
        try {
            // The context is cast to AppCompatActivity, so a different context type throws
            // ClassCastException; a JSONException from the conversion is only printed.
            H52NativeEventManager.dispatchEvent((AppCompatActivity) context, DefaultJsMethodHandler.toEvent(bundle), getWebView());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String invokeNativeEventSync(Context context, Bundle bundle) {
        // Handled synchronously, and the handler's string is passed back to the caller.
        return DefaultJsMethodHandler.handleJsMethod(this, context, bundle);
    }

    public boolean isTabFragment() {
        // Overridable hook that changes the store-choice URL handling in shouldOverrideUrlLoading.
        return false;
    }

    @Override
    public void kwDownloadPic(Context context, Bundle bundle) {
    }

    public String kwGetFixAddress() {
        return null;
    }

    @Override
    public void kwInsertTrackRecord(Context context, Bundle bundle) {
    }

    @Override
    public void kwLogout(Object context) {
    }

    public boolean kwOptBoolean(JSONObject obj, String key) {
        // optBoolean gives false for a missing key.
        return obj.optBoolean(key);
    }

    @Deprecated
    public boolean kwShouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        // Always false here, so the built-in step never handles a URL unless overridden.
        return false;
    }

    public String kwQueryValueByKey(String key) {
        return null;
    }

    @Override
    public void kwRefreshStoreCookie(Object context, Bundle bundle) {

    }

    public void kwSaveFixAddress(String address) {
    }

    public void kwSetKeyAndValue(String key, String value) {
    }

    public void onCartNumChanged(int cartNum) {
    }

    @Override
    public void openInterrupter(Object context, Bundle bundle) {

    }

    @Override
    public void openRouter(Context context, Bundle bundle) {
        String url = bundle.getString("url");
        KidInternal.getInstance().getRouter().kwOpenRouter(context, TextUtils.isEmpty(url) ? bundle.getString("cmd") : url, bundle);
    }

    @Override
    public void postRealNameInfoUpdate(Object context) {
        EventBusHelper.post(new AuthEventH5(0, true));
    }

    /**
     * The listener must be set before initView for the bridge and the long-press choice to see it,
     * because both read it only there.
     */
    public void setOnWebViewListener(H5Callbacks listener) {
        mWebViewListener = listener;
    }

    public void setWxInsertCardMethodName(String wxInsertCardMethodName) {
        mWxInsertCardMethodName = wxInsertCardMethodName;
    }

    public boolean showProgressBar() {
        // Overridable; true makes every progress path show the bar.
        return true;
    }

    public boolean webViewEnableRefresh() {
        // Reports the last value passed to setEnableRefresh.
        return mEnableRefresh;
    }
}
