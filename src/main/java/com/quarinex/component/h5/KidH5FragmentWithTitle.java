/*
 * Hosts a web page under a native title bar and answers the page's bridge calls for file picking,
 * camera capture, location, clipboard, WX actions and configurable right-hand buttons. initData
 * reads the naviType URL parameter into statusState (normal, gradual or full-page). bindLayoutId,
 * initView, setStatusBarColor, setStatusConfig and onScrollChanged all branch on that value. Page
 * titles are cached per URL in mTitleMap by onReceivedTitle and restored by onPageFinished. A file
 * pick keeps the page's ValueCallback in a field until onActivityResult or an activity-result
 * callback hands the chosen URIs back.
 */
package com.quarinex.component.h5;

import app.h5.FileTypes;
import app.h5.H5Callbacks;
import app.h5.H5WebViewProvider;
import app.h5.TitleBarStyle;
import app.h5.WebViewScripts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.util.AppActivityResultUtil;
import com.daldenia.component.location.AppLocationManager;
import com.daldenia.component.location.model.AppLocationInfo;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.common2.DensityUtil;
import app.common2.DeviceUtils;
import app.common2.ImageWithBarBean;
import app.log.Logger;
import app.common2.MediaUtils;
import app.common2.PrefsStore;
import common.StatusBarCompat;
import app.common2.UrlUtils;

import app.net.KidInternal;

import files.AppFileUtils;

import app.intercept.Interceptor2;

import app.location2.LocationClientFactory;
import app.location2.LocationListener;

import permission.PermissionRequester;

import route2.WebParams;

import util.ScreenUtil;

import statusbar.StatusBarUtil;

import ui.ToastUtils2;

import wechat.WxApiFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KidH5FragmentWithTitle extends KidH5Fragment
        implements View.OnClickListener, H5Callbacks {
    /**
     * Request codes for startActivityForResult. onActivityResult sends TAKE_FILE results to
     * filePathCallback and TAKE_ALBUM results through resultForAlbum.
     */
    public static final int TAKE_ALBUM = 2;
    public static final int TAKE_FILE = 4;

    /**
     * Single-URI upload callback stored by openFileChooser; only the TAKE_ALBUM branch of
     * onActivityResult delivers to it.
     */
    protected ValueCallback<Uri> uploadMsg;
    /**
     * Multi-URI callback stored by onShowFileChooser. The TAKE_FILE branch clears it after
     * delivery, and openFileChooserActivity clears it when no chooser activity exists.
     */
    protected ValueCallback<Uri[]> filePathCallback;
    protected TextView mTvTitle;
    protected ImageView mIvBack;
    protected ImageView mIvRight0;
    protected TextView mTvRight0;
    protected ImageView mIvRight1;
    protected TextView mTvRight1;
    protected ImageView mIvRight2;
    protected TextView mTvRight2;
    protected ImageView mIvClose;
    protected String mTitle;
    /**
     * Titles keyed by the WebView URL they were received on. The map is created in initData, so
     * getShareTitle and onPageFinished rely on initData having run.
     */
    protected Map<String, String> mTitleMap;
    @Deprecated
    protected boolean hideTitleView;//标题栏背景是否改由fakeView渐变显示
    @Deprecated
    protected boolean showTitleText = true;//是否显示标题文本
    /**
     * Name of a JS function that is called with the string extra "data" when request code 5
     * returns.
     */
    protected String h5CallBack;
    protected String richText;
    protected View titleView;
    protected View divider;
    protected View fakeView;
    /**
     * Created on the first getLocation call, reused afterwards and released in onDestroy.
     */
    private AppLocationManager locationManager;

    /**
     * Set by hideTitle from a "1" flag. onHideCustomView reads it, so leaving full-screen video
     * does not bring back a title the page asked to hide.
     */
    protected boolean isHideTitle = false;

    /**
     * 普通模式
     */
    protected static final int TITLE_STATE_NORMAL = 1;
    /**
     * 渐变模式
     */
    protected static final int TITLE_STATE_GRADUALLY = 16;
    /**
     * 全幅模式
     */
    protected static final int TITLE_STATE_FULL_PAGE = 17;

    /**
     * One of the three TITLE_STATE values, chosen from the naviType URL parameter in
     * initStatusState.
     */
    protected int statusState;

    /**
     * Wraps a bare URL in WebParams and delegates to the Bundle variant.
     */
    public static KidH5FragmentWithTitle getInstance(String url) {
        WebParams params = new WebParams();
        params.setUrl(url);
        return getInstance(params.toBundle());
    }

    public static KidH5FragmentWithTitle getInstance(Bundle b) {
        KidH5FragmentWithTitle fragment = new KidH5FragmentWithTitle();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 获取地址信息
     */
    private void getLocation(String successCallback, String failureCallback) {
        // Each listener event answers the page through exactly one of the two callbacks. A fix
        // without coordinates is routed through onError and so reaches failureCallback. A good fix
        // is sent as JSON with lat and lng as strings from Double.toString, e.g. 31.2 becomes
        // "31.2".
        if (locationManager == null) {
            locationManager = new AppLocationManager(LocationClientFactory.LocationType2.SERVER_TEN_CENT, null);
        }
        locationManager.startLocation(new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull AppLocationInfo location) {
                if (location.getLocation() == null) {
                    onError("定位失败");
                } else {
                    ApiResponse.LocationData locationData = new ApiResponse.LocationData();
                    locationData.setLat(Double.toString(location.getLocation().getLat()));
                    locationData.setLng(Double.toString(location.getLocation().getLng()));
                    locationData.setAddress(location.getAddress());
                    commitGps(successCallback, JSON.toJSONString(locationData));
                }
            }

            @Override
            public void onError(@Nullable String errorMsg) {
                commitGps(failureCallback, errorMsg);
            }
        });
    }

    /**
     * Maps naviType "1", "2" and "3" to NORMAL, GRADUALLY and FULL_PAGE. A missing or other value,
     * e.g. "0", falls back to GRADUALLY.
     */
    private void initStatusState(String url) {
        String naviType = UrlUtils.getUrlParam(url, "naviType");
        if (TextUtils.equals("1", naviType)) {
            statusState = TITLE_STATE_NORMAL;
        } else if (TextUtils.equals("2", naviType)) {
            statusState = TITLE_STATE_GRADUALLY;
        } else if (TextUtils.equals("3", naviType)) {
            statusState = TITLE_STATE_FULL_PAGE;
        } else {
            //默认是渐变
            statusState = TITLE_STATE_GRADUALLY;
        }
    }

    /**
     * Expects "authUrl,methodName". For "A,B" the method name B is stored first, then a request
     * carrying A is sent. Any other number of comma parts, such as a URL that itself contains a
     * comma, is ignored. An empty first part stores the method but sends nothing.
     */
    private void insertWxCard(String value) {
        if (TextUtils.isEmpty(value)) return;
        String[] weChatCard = value.split(",");
        if (weChatCard.length != 2) return;
        //获取方法名
        if (!TextUtils.isEmpty(weChatCard[1])) {
            setWxInsertCardMethodName(weChatCard[1]);
        }
        //获取授权链接
        if (TextUtils.isEmpty(weChatCard[0])) return;
        IWXAPI api = WxApiFactory.getApi(false);
        WXInvoiceAuthInsert.Req req = new WXInvoiceAuthInsert.Req();
        req.url = weChatCard[0];
        api.sendReq(req);
    }

    /**
     * Launches the chooser intent built from the WebView's params. When no activity can handle it,
     * the stored callback is dropped, a toast is shown and false goes back to onShowFileChooser.
     */
    private boolean openFileChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        Intent intent;
        intent = fileChooserParams.createIntent();
        try {
            startActivityForResult(intent, TAKE_FILE);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            Toast.makeText(getActivity(), "Cannot open file chooser", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Answers the page straight away through callBackForWxInstall with the installed flag.
     */
    private void queryWxIsInstall(String callback) {
        IWXAPI api = WxApiFactory.getApi(true);
        boolean isWxInstall = api.isWXAppInstalled();
        callBackForWxInstall(isWxInstall, callback);
    }

    /**
     * Applies a page-supplied TitleBarStyle. The main color tints the title and buttons, then the
     * background follows statusState: a solid default color for NORMAL, a left-to-right two-color
     * gradient for GRADUALLY (both colors required), and for FULL_PAGE a color that starts
     * invisible and is faded in by onScrollChanged. Color.parseColor throws on a malformed value,
     * and setTitleConfig swallows that.
     */
    @Deprecated
    private void setStatusConfig(TitleBarStyle statusConfig) {
        Context context = this.mContext;
        if (context == null) return;
        if (titleView == null) return;

        setTitleViewColor(statusConfig.getMainColor());

        if (statusState == TITLE_STATE_NORMAL) {
            if (!TextUtils.isEmpty(statusConfig.getDefaultBgColor())) {
                titleView.setBackgroundColor(Color.parseColor(statusConfig.getDefaultBgColor()));
            }

        } else if (statusState == TITLE_STATE_GRADUALLY) {
            if (!TextUtils.isEmpty(statusConfig.getStartBgColor()) && !TextUtils.isEmpty(statusConfig.getEndBgColor())) {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor(statusConfig.getStartBgColor()), Color.parseColor(statusConfig.getEndBgColor())});
                titleView.setBackground(drawable);
            }
        } else if (statusState == TITLE_STATE_FULL_PAGE) {
            if (!TextUtils.isEmpty(statusConfig.getGradualBgColor())) {
                titleView.setBackgroundColor(Color.parseColor(statusConfig.getGradualBgColor()));
                //全幅模式，默认是透明的
                titleView.setAlpha(0);

                // With hideTitle, fakeView carries the fading background and the title text stays
                // hidden until scrolling. titleView gets a transparent background but alpha 1, so
                // its icons stay visible.
                if (statusConfig.isHideTitle() && fakeView != null) {
                    fakeView.setAlpha(0);
                    fakeView.setBackgroundColor(Color.parseColor(statusConfig.getGradualBgColor()));
                    hideTitleView = true;
                    //隐藏标题时不显示标题文本
                    showTitleText = false;
                    titleView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    titleView.setAlpha(1);
                    mTvTitle.setVisibility(View.GONE);
                } else if (statusConfig.isShowTitle() && fakeView != null) {
                    //显示标题，有过渡效果
                    fakeView.setAlpha(0);
                    fakeView.setBackgroundColor(Color.parseColor(statusConfig.getGradualBgColor()));
                    hideTitleView = true;
                    showTitleText = true;
                    titleView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    titleView.setAlpha(1);
                }
            }
        }
    }

    private void setTitleText(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Tints every title bar text and icon with one parsed color. An unparsable string throws at
     * parseColor, before any view is tinted.
     */
    private void setTitleViewColor(String mainColor) {
        if (TextUtils.isEmpty(mainColor)) {
            return;
        }

        try {
            int color = Color.parseColor(mainColor);
            mTvTitle.setTextColor(color);
            mIvBack.setColorFilter(color);
            mIvClose.setColorFilter(color);
            mIvRight2.setColorFilter(color);
            mTvRight2.setTextColor(color);
            mIvRight1.setColorFilter(color);
            mTvRight1.setTextColor(color);
            mIvRight0.setColorFilter(color);
            mTvRight0.setTextColor(color);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FULL_PAGE pages get the full-page layout; NORMAL and GRADUALLY share the regular one.
     */
    @Override
    public int bindLayoutId() {
        if (isTitleSpecial()) {
            return R.layout.activity_h5_full_page_with_title;
        }
        return R.layout.activity_h5_page_with_title;
    }

    /**
     * Shows the close button only when the bundle's "visiable" value is exactly "1" and
     * showBackOrCloseView allows it; any other value hides it.
     */
    @Override
    public void controlLeftAction(Bundle bundle) {
        boolean visible = TextUtils.equals("1", bundle.getString("visiable"));
        if (mIvClose != null) {
            mIvClose.setVisibility(showBackOrCloseView() && visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * button0 configures the first extra slot and button1 the second. Slot 0 stays with the share
     * icon that enableShare controls.
     */
    @Override
    public void controlRightAction(Bundle bundle) {
        String button0 = bundle.getString("button0");
        String button1 = bundle.getString("button1");
        controlRightAction(mTvRight1, mIvRight1, button0);
        controlRightAction(mTvRight2, mIvRight2, button1);
    }

    /**
     * 复制文本
     *
     * @param content     复制文本内容
     * @param copyMessage 复制成功提示文本
     * @param failMessage 复制失败提示文本
     */
    @Override
    public void copyText(String content, String copyMessage, String failMessage) {
        // Empty content is ignored without a toast, and the clip label and text are both the
        // content. Any failure while copying shows the fail message, falling back to the string
        // resource when the page supplied none.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (mContext != null) {
            try {
                ClipboardManager cm = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(content, content);
                cm.setPrimaryClip(clip);

                MediaUtils.showToastMessage(mContext, TextUtils.isEmpty(copyMessage) ? getString(R.string.text_copy_success) : copyMessage);
            } catch (Throwable e) {
                MediaUtils.showToastMessage(mContext, TextUtils.isEmpty(failMessage) ? getString(R.string.text_copy_fail) : failMessage);
            }
        }
    }

    /**
     * Refresh is off when the URL contains any domain from the provider's disable list, is empty,
     * or contains "refresh=no". Matching is a plain substring test, so a listed "a.com" also
     * matches "data.com/x".
     */
    @Override
    public boolean enableRefresh(String currentUrl) {
        H5WebViewProvider provider = KidInternal.getInstance() != null ? KidInternal.getInstance().getWebViewProvider() : null;
        if (currentUrl != null && provider != null) {
            List<String> disableRefreshDomains = provider.getDisableRefreshDomains();
            if (disableRefreshDomains != null) {
                for (String url : disableRefreshDomains) {
                    if (currentUrl.contains(url)) {
                        return false;
                    }
                }
            }
        }

        return !(TextUtils.isEmpty(currentUrl) || currentUrl.contains("refresh=no"));
    }

    /**
     * The URL is ignored; only the flag drives the share icon's visibility and click handler.
     */
    @Override
    public void enableShare(String currentUrl, boolean enableShare) {
        if (mIvRight0 != null) {
            mIvRight0.setOnClickListener(enableShare ? this : null);
            mIvRight0.setVisibility(enableShare ? View.VISIBLE : View.GONE);
        }
    }

    public void enableShare(boolean enableShare) {
        enableShare("", enableShare);
    }

    /**
     * Uses the title cached for this URL. When none is cached, it takes the first value in HashMap
     * iteration order, which is not tied to when titles were added. Returns null when the map is
     * empty and the URL is unknown.
     */
    @Override
    public String getShareTitle(String url) {
        String shareTitle = mTitleMap.get(url);
        if (TextUtils.isEmpty(shareTitle) && !mTitleMap.isEmpty()) {
            Collection<String> value = mTitleMap.values();
            if (!value.isEmpty()) {
                Iterator<String> iterator = value.iterator();
                if (iterator.hasNext()) {
                    shareTitle = iterator.next();
                }
            }
        }
        return shareTitle;
    }

    @Override
    public int getTitleBarHeight() {
        if (titleView != null) {
            return titleView.getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Asks for the LOCATION permission group first. On denial the user sees a toast and the
     * failure callback gets the same message; on grant, getLocation reports through either
     * callback. Nothing happens when the fragment is detached.
     */
    @Override
    public void getgps(String successCallback, String failureCallback) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        PermissionRequester.requestPermissions(activity, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                getLocation(successCallback, failureCallback);
            }

            @Override
            public void onDenied() {
                ToastUtils2.show(activity, "没有开启定位服务");
                commitGps(failureCallback, "没有开启定位服务");
            }
        }, "LOCATION");
    }

    /**
     * Calls hideTitle for every non-empty URL, so a URL without the hideTitle parameter shows the
     * title again.
     */
    public void handleUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String isHideTitle = MediaUtils.getQueryParamValue(url, "hideTitle");
            hideTitle(isHideTitle);
        }
    }

    /**
     * Only "1" hides the bar; null or any other value shows it and hides the divider. titleView
     * and divider are bound in initView, so this needs initView to have run.
     */
    public void hideTitle(String hide) {
        isHideTitle = TextUtils.equals(hide, "1");
        if (isHideTitle) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            //加载地址的时候隐藏分割线
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment registers itself as the web view listener before the superclass initialisation,
     * and statusState is derived from mUrl only after super.initData has run.
     */
    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        setOnWebViewListener(this);
        super.initData(bundle, savedInstanceState);

        //从url中获取状态栏样式
        initStatusState(mUrl);
        mTitleMap = new HashMap<>();
    }

    /**
     * Binds the title bar views; both layouts from bindLayoutId must contain them for the
     * unconditional listener calls below. In FULL_PAGE the title starts transparent and fakeView
     * is sized to the status bar height plus the tab height. In GRADUALLY the divider is hidden.
     * Edge-to-edge inset handling is installed only when the fragment is hosted by an H5 activity.
     */
    @Override
    public void initView(@Nullable View mRoot) {
        super.initView(mRoot);
        if (mRoot == null) return;

        fakeView = mRoot.findViewById(R.id.fake_view);
        titleView = mRoot.findViewById(R.id.ll_title_layout);
        divider = mRoot.findViewById(R.id.title_bottom_line);
        mTvTitle = mRoot.findViewById(R.id.tv_h5_title);
        mIvClose = mRoot.findViewById(R.id.iv_h5_cancel);
        mTvRight0 = mRoot.findViewById(R.id.iv_h5_right_tv);
        mTvRight1 = mRoot.findViewById(R.id.iv_h5_right_tv_1);
        mTvRight2 = mRoot.findViewById(R.id.iv_h5_right_tv_2);
        mIvRight0 = mRoot.findViewById(R.id.iv_h5_share);
        mIvRight1 = mRoot.findViewById(R.id.iv_h5_right_1);
        mIvRight2 = mRoot.findViewById(R.id.iv_h5_right_2);

        mIvRight0.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        mIvBack = mRoot.findViewById(R.id.iv_h5_back);
        mIvBack.setOnClickListener(this);

        if (isTitleSpecial()) {
            //全幅模式，标题栏初始透明
            titleView.setAlpha(0);
            if (fakeView != null) {
                fakeView.setAlpha(0);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        DeviceUtils.getStatusBarHeight()
                                + getResources().getDimensionPixelOffset(R.dimen.main_tab_height));
                fakeView.setLayoutParams(layoutParams);
            }
        } else {
            if (statusState == TITLE_STATE_GRADUALLY) {
                //渐变模式不显示分割线
                divider.setVisibility(View.GONE);
            }
        }

        mIvBack.setVisibility((showBackOrCloseView() ? View.VISIBLE : View.GONE));
        setStatusBarColor();
        if (!isH5Activity())
            return;
        ViewGroup rootView = (ViewGroup) requireActivity().findViewById(android.R.id.content);
        ViewGroup h5Layout = (ViewGroup) mRoot.findViewById(R.id.ll_h5_layout);
        if (rootView != null && h5Layout != null) {
            WindowCompat.setDecorFitsSystemWindows(KidH5FragmentWithTitle.this.requireActivity().getWindow(), false);
            View finalH5Layout = h5Layout;
            // Pads the web layout's bottom by comparing its visible bottom with the screen height.
            // Gap 0 means the layout reaches the screen edge, so it gets the bar inset minus 10dp,
            // e.g. a 90px bar at density 3 gives 60px. A gap equal to the inset means room is
            // already left, so padding is 0. Any other gap leaves the padding unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Rect rect = new Rect();
                    finalH5Layout.getGlobalVisibleRect(rect);
                    Insets statusInset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    int gap = ScreenUtil.getScreenHeight() - rect.bottom;
                    if (gap == 0) {
                        //布局延伸到屏幕底部时，为导航栏留出底部内边距
                        finalH5Layout.setPadding(0, 0, 0,
                                Math.max(0, statusInset.bottom - DensityUtil.dp2px(10)));
                    } else if (gap == statusInset.bottom) {
                        //底部已为导航栏留出空间，不需要内边距
                        finalH5Layout.setPadding(0, 0, 0,
                                0);
                    }

                    return insets;
                }
            });
        }
    }

    /**
     * Dispatches on the key. For "wx_insert_card" the callback argument carries the "url,method"
     * pair rather than a callback name. Unknown keys are ignored.
     */
    @Override
    public void kwSetKeyAndValue(String key, String callback) {
        if (TextUtils.equals("wx_is_install", key)) {
            queryWxIsInstall(callback);
        } else if (TextUtils.equals("wx_insert_card", key)) {
            insertWxCard(callback);
        }
    }

    /**
     * Each branch returns, so a request code is handled once. The file-chooser callback receives
     * parsed URIs only on RESULT_OK and null otherwise, then is cleared so it is not answered
     * twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        //文件选择回调
        if (requestCode == TAKE_FILE) {
            if (filePathCallback == null) return;
            if (resultCode == Activity.RESULT_OK) {
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                filePathCallback.onReceiveValue(results);
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
            return;
        }
        //相册回调
        if (requestCode == TAKE_ALBUM) {
            // resultForAlbum returns null in this class, so both callbacks get null unless a
            // subclass overrides it.
            uri = resultForAlbum(data);
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(uri);
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
            }
            return;
        }

        if (data != null) {
            // JSONObject.quote turns the extra into a quoted JS string literal. A result of ab"c
            // reaches the page as h5CallBack("ab\"c") instead of breaking the script, and a
            // missing extra becomes "".
            if (requestCode == 5) {
                if (!TextUtils.isEmpty(h5CallBack)) {
                    String result = data.getStringExtra("data") == null ? "" : data.getStringExtra("data");
                    //结果按字符串字面量转义后传给js
                    String format = String.format("javascript:" + h5CallBack + "(%s)",
                            JSONObject.quote(result));
                    WebViewScripts.loadJs(format, getWebView());
                }
            }
        }
    }

    /**
     * Close asks for confirmation before finishing the host activity; back delegates to
     * onBackPressed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_h5_share) {//分享
            openShare(0);
        } else if (id == R.id.iv_h5_cancel) {//X按钮
            ConfirmDialog
                    .ofTextMessageBoth("是否关闭当前页面？", "是", (dialog, which) -> {
                        //退出
                        dialog.dismiss();
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }, "否", (dialog, which) -> {
                        //取消
                        dialog.dismiss();
                    }).show(getChildFragmentManager(), null);

        } else if (id == R.id.iv_h5_back) {
            onBackPressed();
        }
    }

    /**
     * Landscape switches the window to fullscreen and portrait forces it out. Each branch clears
     * the opposite flag before adding its own.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        if (activity == null) return;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Releases the location manager created by getLocation, if any, before the superclass
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.release();
        }
        super.onDestroy();
    }


    /**
     * Undoes onShowCustomView: the title comes back unless the page hid it, and orientation is
     * locked back to portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onHideCustomView() {
        if (!isHideTitle) {
            titleView.setVisibility(View.VISIBLE);
            //加载地址的时候隐藏分割线
            divider.setVisibility(View.GONE);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Enables the share icon once the page reports a complete load.
     */
    @Override
    public void onLoadComplete(WebView view) {
        if (mIvRight0 != null) {
            mIvRight0.setEnabled(true);
        }
    }

    /**
     * Restores the title cached for the finished URL, so returning to an earlier page shows that
     * page's title. Close button visibility is recomputed on every finished load.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (mTitleMap.containsKey(url)) {
            mTitle = mTitleMap.get(url);
            setTitleText(mTitle);
        }
        mIvClose.setVisibility(showBackOrCloseView() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the title under the WebView's current URL, which is the key onPageFinished and
     * getShareTitle look up.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        mTitle = title;
        mTitleMap.put(view.getUrl(), title);
        setTitleText(title);
    }

    /**
     * Only FULL_PAGE fades the bar, by vertical offset t. Above 300 the bar is fully opaque, below
     * 20 fully transparent, and in between its alpha is t/300, e.g. t = 150 gives 0.5. When
     * setStatusConfig set hideTitleView and fakeView exists, fakeView fades and the title text
     * shows once scrolled; otherwise titleView itself fades.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (titleView == null || statusState != TITLE_STATE_FULL_PAGE) {
            return;
        }

        if (t > 300) {
            if (hideTitleView && fakeView != null) {
                mTvTitle.setVisibility(View.VISIBLE);
                fakeView.setAlpha(1);
            } else {
                titleView.setAlpha(1);
            }
        } else if (t < 20) {
            if (hideTitleView && fakeView != null) {
                if (!showTitleText) {
                    mTvTitle.setVisibility(View.GONE);
                }
                fakeView.setAlpha(0);
            } else {
                titleView.setAlpha(0);
            }
        } else {
            if (hideTitleView && fakeView != null) {
                mTvTitle.setVisibility(View.VISIBLE);
                fakeView.setAlpha(1f * t / 300);
            } else {
                titleView.setAlpha(1f * t / 300);
            }
        }
    }

    /**
     * Hides the title bar for full-screen custom views and lets the sensor pick orientation;
     * onHideCustomView reverses both.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        titleView.setVisibility(View.GONE);
        Activity activity = getActivity();
        if (isAdded() && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Takes one of three routes: capture requests open the camera, accept types matching FileTypes
     * open the system chooser, and everything else goes to openAlbum. The callback is stored
     * before branching so onActivityResult can answer it.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
        filePathCallback = callback;
        String[] acceptType = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        if (fileChooserParams != null && fileChooserParams.isCaptureEnabled()) {
            String type = fileChooserParams.getAcceptTypes().length > 0 ? fileChooserParams.getAcceptTypes()[0] : null;
            if ("video/*".equals(type)) {
                //视频
                String path = AppFileUtils.createVideoPath(mContext, null, ".mp4");
                AppActivityResultUtil.takeVideo(getActivity(), path, new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {
                        if (uri != null) {
                            Logger.log("take video uri: " + uri);
                            callback.onReceiveValue(new Uri[]{uri});
                        } else {
                            callback.onReceiveValue(null);
                        }
                    }
                });
            } else {
                //默认，图片拍照
                String path = AppFileUtils.createImagePath(mContext, null, ".jpg");
                AppActivityResultUtil.takePicture(getActivity(), path, new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {
                        if (uri != null) {
                            Logger.log("take picture uri: " + uri);
                            callback.onReceiveValue(new Uri[]{uri});
                        } else {
                            callback.onReceiveValue(null);
                        }
                    }
                });
            }

            return true;

        } else if (acceptType != null) {
            // Any accept type that contains any FileTypes entry as a substring opens the chooser,
            // and the chooser launch decides the return value.
            String[] fileTypes = FileTypes.INSTANCE.getFileType();
            for (String value : acceptType) {
                for (String type : fileTypes) {
                    if (value.contains(type)) {
                        return openFileChooserActivity(fileChooserParams);
                    }
                }
            }
        }
        //其余类型交给相册处理
        openAlbum(acceptType);
        return true;

    }

    @Override
    public boolean onJsPrompt(WebView view, String s, JsPromptResult result) {
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

    }

    /**
     * Single-file path: stores the callback and wraps the one accept type in an array for
     * openAlbum.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.uploadMsg = uploadMsg;
        openAlbum(new String[]{acceptType});
    }

    /**
     * Sizes a right-button icon to the bitmap's aspect ratio. Width is the bitmap scaled to 28dp
     * tall, but never below 46dp, and the view is 46dp tall with 15dp padding. At density 1, a
     * 100×50 bitmap gives 28/50×100 = 56px wide, while a square one gives 28, raised to 46.
     * Results arriving after the activity is finishing are dropped.
     */
    public void setImageView(final String imgUrl, final ImageView imageView) {
        Glide.with(mContext).asBitmap().load(imgUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing() && resource != null) {
                            int maxHeight = DensityUtil.dip2px(mContext, 46f);
                            int height = DensityUtil.dip2px(mContext, 28f);
                            int padding = DensityUtil.dip2px(mContext, 15f);
                            int width = (int) (height * 1.0f / resource.getHeight() * resource.getWidth());
                            width = Math.max(maxHeight, width);
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = maxHeight;
                            imageView.setPadding(padding, padding, padding, padding);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Applies the default look for statusState. NORMAL gets black icons on a white bar with a
     * light status bar, FULL_PAGE gets a transparent bar, and GRADUALLY or any other value gets
     * white icons on the gradient bar with a dark status bar. Only back, close, share and title
     * are tinted here; the extra right slots keep their colors.
     */
    public void setStatusBarColor() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (this.statusState == TITLE_STATE_NORMAL) {
            mIvClose.setColorFilter(Color.BLACK);
            mIvRight0.setColorFilter(Color.BLACK);
            mIvBack.setColorFilter(Color.BLACK);
            mTvTitle.setTextColor(Color.BLACK);
            divider.setVisibility(View.GONE);
            //白色标题栏背景
            StatusBarUtil.setLightTitleBar(activity, titleView,
                    R.drawable.titlebar_white_bg, true);
        } else if (this.statusState == TITLE_STATE_FULL_PAGE) {
            //全幅模式标题栏背景透明
            StatusBarUtil.setLightTitleBar(activity, titleView, R.drawable.titlebar_transparent_bg, true);
        } else {
            //渐变模式使用白色图标
            mIvClose.setColorFilter(Color.WHITE);
            mIvRight0.setColorFilter(Color.WHITE);
            mIvBack.setColorFilter(Color.WHITE);
            mTvTitle.setTextColor(Color.WHITE);
            divider.setVisibility(View.GONE);
            //渐变标题栏背景
            StatusBarUtil.setDarkTitleBar(activity, titleView,
                    R.drawable.titlebar_gradient_bg, true);
        }
    }

    /**
     * Parses the page's JSON into TitleBarStyle. Parse failures and color exceptions thrown from
     * setStatusConfig are both swallowed, so the bar may be left unchanged or partly styled.
     */
    @Deprecated
    @Override
    public void setTitleConfig(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return;
        try {
            TitleBarStyle statusStyle = JSON.parseObject(jsonStr, TitleBarStyle.class);
            setStatusConfig(statusStyle);
        } catch (Exception e) {
            //配置解析失败时忽略
        }
    }

    /**
     * Full-page pages also get a translucent status bar on top of the superclass setting.
     */
    @Override
    public void setTranslucentStatusBar() {
        super.setTranslucentStatusBar();
        if (getActivity() != null && isTitleSpecial()) {
            StatusBarCompat.setTranslucent(getActivity(), null);
        }
    }

    /**
     * Always returns false, so the WebView loads the URL itself; only the hideTitle flag is
     * updated. URLs opening a new target (kwtarget=blank) or carrying a cmd other than "share"
     * leave the title as it is. For example, ?cmd=share&hideTitle=1 hides it, but
     * ?cmd=pay&hideTitle=1 does not.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String cmd = MediaUtils.getQueryParamValue(url, "cmd");
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("kwtarget=blank")
                    && (TextUtils.isEmpty(cmd) || TextUtils.equals(cmd, "share"))) {
                handleUrl(url);
            }
        }
        return false;
    }

    /**
     * Checked in order: an H5 host activity, then showTitleBackView=1 in the page URL, then the
     * same key in the fragment arguments. Any other case hides back and close.
     */
    public boolean showBackOrCloseView() {
        if (isH5Activity())
            return true;
        //通过地址判定是否显示返回按钮
        if (TextUtils.equals(MediaUtils.getQueryParamValue(mUrl, "showTitleBackView"), "1")) {
            return true;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            return TextUtils.equals(bundle.getString("showTitleBackView"), "1");
        }
        return false;
    }

    /**
     * Configures one slot from JSON with title, titleColor, icon, link, method and methodAlways. A
     * title wins over an icon, and with neither the slot is hidden. Empty des or malformed JSON
     * leaves the slot unchanged.
     */
    private void controlRightAction(TextView textView, ImageView imageView, final String des) {
        if (TextUtils.isEmpty(des)) {
            return;
        }

        if (textView == null || imageView == null) {
            return;
        }

        try {
            JSONObject object = new JSONObject(des);
            String title = object.optString("title");
            String titleColor = object.optString("titleColor");
            String icon = object.optString("icon");
            final String link = object.optString("link");
            final String method = object.optString("method");
            final String methodAlways = object.optString("methodAlways");

            // On click, a link goes through the app interceptor and, if this interceptor is
            // reached, opens the kwh5 route with the full URL; otherwise method is loaded as a URL
            // in the page. methodAlways runs after either branch.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(link)) {
                        KidInternal.getInstance().getInterceptor()
                                .intercept(KidH5FragmentWithTitle.this, link, null, new Interceptor2() {
                                    @Override
                                    public boolean intercept(final Interceptor2.InterceptorProvider provider, String fullUrl, String sourceUrl, Interceptor2 i2) {
                                        WebParams params = new WebParams();
                                        params.setUrl(fullUrl);
                                        KidInternal.getInstance().getRouter().kwOpenRouter(provider.provideContext(), "kwh5", params.toBundle());
                                        return true;
                                    }
                                });

                    } else if (!TextUtils.isEmpty(method)) {
                        getWebView().loadUrl(method);

                    }
                    if (!TextUtils.isEmpty(methodAlways)) {
                        getWebView().loadUrl(methodAlways);
                    }

                }
            };

            if (!TextUtils.isEmpty(title)) {
                // Titles over 6 characters are cut to 5 plus "...", e.g. "ABCDEFG" becomes
                // "ABCDE..."; a title of exactly 6 stays whole.
                textView.setText(title.length() > 6 ? title.substring(0, 5) + "..." : title);
                if (!TextUtils.isEmpty(titleColor)) {
                    try {
                        textView.setTextColor(Color.parseColor(titleColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                textView.setOnClickListener(listener);

                textView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(null);
                imageView.setVisibility(View.GONE);

            } else if (!TextUtils.isEmpty(icon)) {
                // Clears the previous image before the asynchronous Glide load, so the slot shows
                // no old icon in the meantime.
                imageView.setImageResource(0);
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(listener);

                setImageView(icon, imageView);

                textView.setOnClickListener(null);
                textView.setVisibility(View.GONE);
            } else {
                imageView.setOnClickListener(null);
                imageView.setVisibility(View.GONE);
                textView.setOnClickListener(null);
                textView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null here. The TAKE_ALBUM branch of onActivityResult passes this result to the page,
     * so a subclass supplies the URI.
     */
    public Uri resultForAlbum(Intent data) {
        return null;
    }

    /**
     * Empty in this class. onShowFileChooser and openFileChooser send every pick that is neither a
     * capture nor a FileTypes match here.
     */
    public void openAlbum(String[] mimeTypes) {

    }

    @Override
    public boolean cleanWebViewHistory() {
        return false;
    }

    @Override
    public boolean ignoreHttps() {
        return false;
    }

    @Override
    public boolean blockInvokeWebviewMethod() {
        return false;
    }

    @Override
    public String getBabyInfo() {
        return "";
    }

    @Override
    public void onMessageReceived(String s) {

    }

    @Override
    public String fetchIMGroupMemberInfo(String groupId) {
        return null;
    }

    @Override
    public boolean loadUrl(WebView webView, String s) {
        return false;
    }

    @Override
    public void kwOpenAr(Object customer, Bundle bundle) {
    }

    @Override
    public void initiateRefresh(String redirectUrl) {
    }

    @Override
    public String kwQueryValueByKey(String key) {
        return null;
    }

    @Override
    public String kwDiskConfigLocal() {
        return null;
    }

    @Override
    public void openWeiXin(String appId) {
    }

    @Override
    public boolean enableLongListener() {
        return true;
    }

    /**
     * Reads the danmu switch from PrefsStore on each call.
     */
    @Override
    public boolean getKwDanMuStatus() {
        return PrefsStore.isDanmuSwitchOn(mContext);
    }

    @Override
    public String getKwGps() {
        return null;
    }

    @Override
    public void getgps() {
    }

    @Override
    public void kwSelectStore(String channel, String from) {
    }

    @Override
    public void chooseCity(String selectedCallBackQQQ, String backClickCallBackQQQ) {
    }

    @Override
    public void openKnowledgeBox() {
    }

    /**
     * Returns the string "false", not a boolean.
     */
    @Override
    public String invokeKnowledgeLibrary(String param) {
        return "false";
    }

    @Override
    public void kwDiskConfigRemote(String callBackJsMethodName) {
    }

    @Override
    public String getActivityID() {
        return "";
    }

    @Override
    public void clearActivityID(String callbackValue) {
    }

    @Override
    public void saveHistoryPoolID(boolean isAppend, String callbackValue) {
    }

    @Override
    public void transmitInfo(String sharedInfo, String callbackValue) {
    }

    @Override
    public void openMiniProgramWithUserName(Bundle args) {
    }

    @Override
    public void saveImagesWithQr(List<ImageWithBarBean> imgs) {
    }

    /**
     * Wraps the base64 string under the key "bytes" for kwSaveImageWithBase64.
     */
    @Override
    public void saveImageWithBase64(String base64Str) {
        Bundle bundle = new Bundle();
        bundle.putString("bytes", base64Str);
        kwSaveImageWithBase64(mContext, bundle);
    }

    /**
     * Same path as the hideTitle URL parameter: only "1" hides.
     */
    @Override
    public void hideNavigationBar(String isHide) {
        hideTitle(isHide);
    }

    @Override
    public int getCheckInState() {
        return 0;
    }

    @Override
    public void setCheckInState(int state) {
    }

    @Override
    public void subscribekill(String startTime, String skuId, String status) {
    }

    @Override
    public void unsubscribekill(String startTime, String skuId, String status) {
    }

    @Override
    public String getscribekillArrayStr(String flag) {
        return null;
    }

    /**
     * Applies the hideTitle flag at page start for every URL, including the ones
     * shouldOverrideUrlLoading skips.
     */
    @Override
    public void onPageStarted(WebView view, String url) {
        handleUrl(url);
    }

    /**
     * 是否需要上报返回埋点
     */
    @Override
    public boolean needReportPoint() {
        return false;
    }

    @Override
    public void onFragmentCreated() {}

    public TextView getTitleTextView() {
        return mTvTitle;
    }

    public ImageView getRightIv0() {
        return mIvRight0;
    }

    public TextView getRightTv() {
        return mTvRight0;
    }

    public ImageView getRightIv1() {
        return mIvRight1;
    }

    public ImageView getRightIv2() {
        return mIvRight2;
    }

    /**
     * Never returns null; an unset value becomes "".
     */
    public String getRichText() {
        return richText == null ? "" : richText;
    }

    /**
     * Sets the JS function name called when request code 5 returns.
     */
    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public int getStatusState() {
        return statusState;
    }

    /**
     * 是否为h5跳转的activity
     * @return true 表示来自 KidH5Activity 或 KidH5ActivityV2
     */
    public boolean isH5Activity() {
        return mContext instanceof KidH5Activity || mContext instanceof KidH5ActivityV2;
    }
    /**
     * True only in FULL_PAGE. It drives the layout choice, the initial transparency in initView
     * and the translucent status bar.
     */
    public boolean isTitleSpecial() {
        return statusState == TITLE_STATE_FULL_PAGE;
    }
}
