/*
 * Hosts a web page inside a KidH5Fragment and manages the native title bar around it. The naviType
 * query parameter of the start URL picks one of three title-bar modes before any layout is chosen,
 * and that mode decides the layout, the status-bar setup, how style configs are applied and
 * whether the bar fades on scroll. The page drives the bar through H5Callbacks: titles come from
 * onReceivedTitle, right-hand buttons from JSON descriptions, and colors from a style config.
 * Share, refresh, back, GPS results and WeChat callbacks are forwarded to the one fragment found
 * by FRAGMENT_TAG. Many callbacks have empty bodies or return fixed values.
 */
package com.quarinex.component.h5;

import app.h5.H5Callbacks;
import app.h5.TitleBarStyle;

import app.common2.DensityUtil;
import app.common2.DeviceUtils;
import app.common2.ImageWithBarBean;
import app.common2.MediaUtils;
import app.common2.PrefsStore;
import statusbar.StatusBarUtils;
import app.common2.UrlUtils;

import app.intercept.Interceptor2;

import app.net.KidInternal;

import route2.WebParams;

import wechat.WxApiFactory;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class KidH5Activity extends KidBaseActivity implements View.OnClickListener, H5Callbacks {


    /**
     * The three mode values are only ever compared for equality, never combined as bits;
     * statusState holds exactly one of them, set once in initStatusState.
     */
    protected static final int TITLE_STATE_NORMAL = 0x01;
    protected static final int TITLE_STATE_GRADUALLY = 0x10;
    protected static final int TITLE_STATE_FULL_PAGE = 0x11;

    /**
     * Present only in some layouts. In full-page mode it is sized to the status bar plus tab
     * height, and it becomes the fading layer in onScrollChanged when setStatusConfig sets
     * hideTitleView.
     */
    private View fakeView;
    private View titleView;
    private View divider;

    /**
     * titleView 是否隐藏
     */
    private boolean hideTitleView;

    /**
     * showTitleText 是否显示TitleText
     */
    private boolean showTitleText = true;

    /**
     * 标题栏的一些状态
     */
    private int statusState;

    private ImageView mIvClose;
    private ImageView mIvRight0;
    private ImageView mIvRight1;
    private ImageView mIvRight2;
    private ImageView mIvBack;
    private TextView mTvRight0;
    private TextView mTvRight1;
    private TextView mTvRight2;
    private TextView mTvTitle;
    /**
     * Maps a page URL to the last title onReceivedTitle reported for it. onPageFinished uses it to
     * restore the title when returning to a known URL, and getShareTitle reads it. It is created
     * in init, before the fragment is added, so callbacks never see it null.
     */
    private Map<String, String> mTitleMap;

    private String mTitle;
    /**
     * Raw key_web_url extra; this class reads it only for its naviType parameter.
     */
    private String mOriginalUrl;

    /**
     * Every forwarding method looks the content fragment up by this tag instead of holding a
     * reference, so a fragment restored after the activity is recreated is still found.
     */
    private final String FRAGMENT_TAG = "h5_fragment_tag";

    /**
     * The extras go unchanged to the new activity, where onCreate reads key_web_url from them and
     * initView hands them to the inner fragment.
     */
    public static void startActivity(Context context, Bundle extras) {
        final Intent intent = new Intent(context, KidH5Activity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void initStatusBar() {
        // Only full-page mode changes the status bar here; the other modes leave it alone.
        if (isTitleSpecial()) {
            StatusBarUtils.setStatusBar(this, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The mode is computed before super.onCreate, so isTitleSpecial already reflects the URL
        // when initStatusBar and createContentView consult it.
        mOriginalUrl = getIntent().getStringExtra("key_web_url");
        initStatusState();

        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before initView's findViewById calls, and init
        // must create mTitleMap before initView adds the fragment that reports titles.
        setContentView(createContentView());
        init();
        initView();
    }

    /**
     * 初始化标题栏状态
     */
    private void initStatusState() {
        try {
            // naviType "1" gives normal, "2" gradual and "3" full page. A missing parameter, any
            // other value such as "4", or an exception while parsing falls back to gradual mode.
            String naviType = UrlUtils.getQueryParameter(mOriginalUrl, "naviType");
            if (TextUtils.equals("1", naviType)) { //标题栏为正常模式
                statusState = TITLE_STATE_NORMAL;
            } else if (TextUtils.equals("2", naviType)) { //标题栏为渐变模式
                statusState = TITLE_STATE_GRADUALLY;
            } else if (TextUtils.equals("3", naviType)) { //标题栏为全屏沉浸模式
                statusState = TITLE_STATE_FULL_PAGE;
            } else {
                statusState = TITLE_STATE_GRADUALLY;
            }
        } catch (Exception e) {
            statusState = TITLE_STATE_GRADUALLY;
        }
    }

    public boolean isTitleSpecial() {
        return statusState == TITLE_STATE_FULL_PAGE;
    }

    public int createContentView() {
        if (isTitleSpecial()) {
            // Only full-page mode uses a different layout; normal and gradual share the default
            // one.
            return R.layout.activity_h5_full_page;//设置全屏带状态栏
        }
        return R.layout.activity_h5_page;//默认导航栏
    }

    private void init() {
        mTitleMap = new HashMap<>();
    }

    public Fragment createInnerFragment(Bundle extras) {
        // The fragment gets the same extras this activity was started with, and this activity as
        // its callback target.
        return KidH5Fragment.getInstance(extras, this);
    }

    public void initView() {


        // Some layouts lack these views. A null titleView or divider throws inside the try, and
        // the catch lets the remaining setup continue.
        try {
            //初始化状态栏和标题栏
            fakeView = findViewById(R.id.fake_view);
            titleView = findViewById(R.id.title_view);
            divider = findViewById(R.id.title_bottom_line);

            if (isTitleSpecial()) {

                // In full-page mode the bar starts fully transparent; onScrollChanged raises its
                // alpha as the page scrolls.
                titleView.setAlpha(0);
                if (null != fakeView) {
                    fakeView.setAlpha(0);

                    //设置tab高度和状态栏高度一致
                    ConstraintLayout.LayoutParams layoutParams =
                            new ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils
                                    .getStatusBarHeight() + getResources()
                                    .getDimensionPixelOffset(
                                            R.dimen.main_tab_height));

                    fakeView.setLayoutParams(layoutParams);

                }
            } else {
                // Only gradual mode hides the bottom divider; normal mode keeps it.
                if (statusState == TITLE_STATE_GRADUALLY) {
                    divider.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            //这步操作可能有的布局里面没有
        }

        mTvTitle = findViewById(R.id.tv_h5_title);
        mIvClose = findViewById(R.id.iv_h5_cancel);
        mTvRight0 = findViewById(R.id.iv_h5_right_tv);
        mTvRight1 = findViewById(R.id.iv_h5_right_tv_1);
        mTvRight2 = findViewById(R.id.iv_h5_right_tv_2);
        mIvRight0 = findViewById(R.id.iv_h5_share);
        mIvRight1 = findViewById(R.id.iv_h5_right_1);
        mIvRight2 = findViewById(R.id.iv_h5_right_2);

        // Only the share, close and back buttons get this listener here; the two extra right-hand
        // slots receive their listeners from controlRightAction.
        mIvRight0.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mIvBack = findViewById(R.id.iv_h5_back);
        mIvBack.setOnClickListener(this);


        // After recreation the fragment manager restores the old fragment under the same tag, so a
        // second copy is not added. The restored instance is re-pointed at this activity instead.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (restored == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, createInnerFragment(getIntent().getExtras()), FRAGMENT_TAG)
                    .addToBackStack(null).commitAllowingStateLoss();
        } else if (restored instanceof KidH5Fragment) {
            // A page restored with the saved state reports to this new activity.
            ((KidH5Fragment) restored).setOnWebViewListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_h5_share) {//分享
            openShare();

        } else if (id == R.id.iv_h5_cancel) {//关闭
            // Closing needs confirmation: "yes" dismisses the dialog and finishes the activity,
            // "no" only dismisses it.
            ConfirmDialog.ofTextMessageBoth("是否关闭当前页面？", "是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }, "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show(getSupportFragmentManager(), null);

        } else if (id == R.id.iv_h5_back) {//返回
            // The back arrow goes through onBackPressed so the fragment gets the first chance to
            // handle it.
            onBackPressed();

        }
    }

    public void enableShare(boolean show) {
        // The message argument is passed as an empty string; the two-argument overload does not
        // read it.
        enableShare("", show);
    }

    @Override
    public void enableShare(String shareMsg, boolean show) {
        if (mIvRight0 != null) {
            // Hiding also removes the listener, so a hidden share button can't fire; showing it
            // again rebinds this activity.
            mIvRight0.setOnClickListener(show ? this : null);
            mIvRight0.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void kwSetKeyAndValue(String key, String value) {
        // The key selects the native action. For wx_is_install the value is a callback name; for
        // wx_insert_card it is a "cardUrl,callbackName" pair.
        if (TextUtils.equals("wx_is_install", key)) {//value：回调执行方法
            queryWxIsInstall(value);

        } else if (TextUtils.equals("wx_insert_card", key)) {//通知app打开微信 "插入"优惠券指令
            insertWxCard(value);

        }
    }

    private void insertWxCard(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Exactly two comma-separated parts are required. Java's split drops trailing empty
        // strings, so "url," yields one part and is rejected. A URL that itself contains a comma
        // yields three parts and is also rejected.
        String[] result = value.split(",");
        if (result.length != 2) {
            return;
        }
        // The callback name is registered even when the card URL is empty. For example, ",cb"
        // registers cb and then returns without sending any request.
        if (!TextUtils.isEmpty(result[1])) {//回调方法名
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment instanceof KidH5Fragment) {
                ((KidH5Fragment) fragment).setWxInsertCardMethodName(result[1]);
            }

        }
        if (TextUtils.isEmpty(result[0])) {//卡券信息
            return;
        }
        // The card URL becomes the url of a WeChat invoice-authorization insert request sent
        // through the shared API instance.
        IWXAPI iwxapi = WxApiFactory.getApi(false);
        WXInvoiceAuthInsert.Req req = new WXInvoiceAuthInsert.Req();
        req.url = result[0];
        iwxapi.sendReq(req);

    }

    private void openShare() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).openShare(0);
        }
    }

    private void queryWxIsInstall(String methodName) {
        // The install check result goes back to the page through the fragment, using the callback
        // name the page supplied.
        IWXAPI api = WxApiFactory.getApi(true);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).callBackForWxInstall(api.isWXAppInstalled(), methodName);
        }

    }

    @Override
    public void controlLeftAction(Bundle bundle) {
        //"关闭按钮"是否显示  值为1时显示，否则隐藏
        boolean enable = TextUtils.equals("1", bundle.getString("visiable"));
        // Only "1" shows the close button; any other or missing value hides it. onPageFinished
        // later overrides this from the WebView's back history.
        if (mIvClose != null) {
            mIvClose.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void controlRightAction(Bundle result) {
        // The page's button0 fills slot 1 and button1 fills slot 2. Slot 0, the share button, is
        // never changed here. A missing or empty description leaves its slot exactly as it was.
        String button0 = result.getString("button0");
        String button1 = result.getString("button1");
        controlRightAction(mTvRight1, mIvRight1, button0);
        controlRightAction(mTvRight2, mIvRight2, button1);
    }

    private void controlRightAction(TextView textView, ImageView im, String rightAction) {
        if (TextUtils.isEmpty(rightAction)) {
            return;
        }
        if (textView == null || im == null) {
            return;
        }
        try {
            // Expected JSON fields are title, titleColor, icon, link, method and methodAlways;
            // optString turns any missing field into an empty string.
            JSONObject jsonObject = new JSONObject(rightAction);
            String title = jsonObject.optString("title");
            String titleColor = jsonObject.optString("titleColor");
            String icon = jsonObject.optString("icon");
            final String link = jsonObject.optString("link");
            final String method = jsonObject.optString("method");
            final String methodAlways = jsonObject.optString("methodAlways");

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A link takes priority over method, and only one of them runs. methodAlways
                    // runs after either one, or on its own.
                    if (!TextUtils.isEmpty(link)) {
                        KidInternal.getInstance().getInterceptor().intercept(KidH5Activity.this, link, null,
                                new Interceptor2() {
                                    @Override
                                    public boolean intercept(InterceptorProvider params, String url, String clickTrackerUrl,
                                            Interceptor2 callback) {
                                        WebParams webParams = new WebParams();
                                        webParams.setUrl(url);
                                        // The handler passed to the interceptor wraps the URL in
                                        // WebParams and opens it through the router under "kwh5",
                                        // reporting the link as handled.
                                        KidInternal.getInstance().getRouter().kwOpenRouter(params.provideContext(), "kwh5", webParams.toBundle());
                                        return true;
                                    }
                                });
                    } else if (!TextUtils.isEmpty(method)) {
                        // Method strings are handed directly to the current WebView's loadUrl.
                        getWebview().loadUrl(method);
                    }

                    if (!TextUtils.isEmpty(methodAlways)) {
                        getWebview().loadUrl(methodAlways);
                    }
                }
            };


            if (!TextUtils.isEmpty(title)) {
                // Titles longer than six characters are cut. For example, "abcdefg" (7) shows as
                // "abcde...", while a six-character title is shown whole.
                textView.setText((title.length() > 6) ? (title.substring(0, 5) + "...") : title);
                if (!TextUtils.isEmpty(titleColor)) {
                    try {
                        // A color string Color.parseColor rejects is only logged; the text keeps
                        // its previous color.
                        textView.setTextColor(Color.parseColor(titleColor));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                textView.setOnClickListener(onClickListener);
                textView.setVisibility(View.VISIBLE);
                im.setOnClickListener(null);
                // Text wins over icon: the image view in the same slot is hidden and unbound so
                // only one control responds.
                im.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(icon)) {
                // The old image is cleared first because setImageView loads the new icon
                // asynchronously, and a stale icon would otherwise show until the load finishes.
                im.setImageResource(0);
                im.setVisibility(View.VISIBLE);
                im.setOnClickListener(onClickListener);
                setImageView(icon, im);
                textView.setOnClickListener(null);
                textView.setVisibility(View.GONE);
            } else {
                // With neither title nor icon, both controls in the slot are hidden and unbound.
                im.setOnClickListener(null);
                im.setVisibility(View.GONE);
                textView.setOnClickListener(null);
                textView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the slot keeps its previous state.
            e.printStackTrace();
        }
    }

    @Override
    public void setTitleConfig(String bgStyleConfig) {
        if (!TextUtils.isEmpty(bgStyleConfig)) {
            try {
                // Both the fastjson parse and setStatusConfig run inside this try, so an invalid
                // color string met partway through leaves the style partly applied and raises no
                // error.
                TitleBarStyle titleBgConfig = JSON.parseObject(bgStyleConfig, TitleBarStyle.class);
                setStatusConfig(titleBgConfig);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Like many callbacks below, this does nothing on this screen.
     */
    @Override
    public void openKnowledgeBox() {

    }

    @Override
    public String invokeKnowledgeLibrary(String type) {
        // Returns the string "false", not a boolean.
        return "false";
    }

    @Override
    public void getgps() {

    }

    @Override
    public void getgps(String successCallBackName, String failureCallBackName) {

    }

    /**
     * GPS results are pushed to the page through the fragment under the given success callback
     * name.
     */
    public void commitGps(String successCallBackName, String gpsInfo) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).commitGps(successCallBackName, gpsInfo);
        }
    }

    @Override
    public String kwQueryValueByKey(String type) {
        return null;
    }

    @Override
    public void openWeiXin(String json) {

    }

    /**
     * Returns null when the content fragment is missing or of another type.
     */
    public String getCurrentUrl() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            return ((KidH5Fragment) fragment).getCurrentUrl();
        }
        return null;
    }

    @Override
    public boolean cleanWebViewHistory() {
        return false;
    }

    @Override
    public void openMiniProgramWithUserName(Bundle params) {

    }

    @Override
    public String getActivityID() {
        return "";
    }

    @Override
    public void saveHistoryPoolID(boolean saveCurrent, String ids) {

    }

    @Override
    public void clearActivityID(String key) {

    }

    @Override
    public String getBabyInfo() {
        return "";
    }

    @Override
    public boolean loadUrl(WebView view, String url) {
        return false;
    }

    @Override
    public int getCheckInState() {
        return 0;
    }

    @Override
    public void setCheckInState(int state) {

    }

    @Override
    public String kwDiskConfigLocal() {
        return null;
    }

    @Override
    public void kwDiskConfigRemote(String kwH5CacheConfig) {

    }

    @Override
    public String fetchIMGroupMemberInfo(String data) {
        return null;
    }

    @Override
    public void subscribekill(String shoppingid, String shoptimeid, String subscribeType) {

    }

    @Override
    public void unsubscribekill(String shoppingid, String shoptimeid, String type) {

    }

    @Override
    public String getscribekillArrayStr(String empty) {
        return null;
    }

    @Override
    public void kwOpenAr(Object arSdk, Bundle args) {

    }

    @Override
    public void onMessageReceived(String p) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> t, String g, String acceptType) {

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        return true;
    }

    @Override
    public void chooseCity(String p, String c) {

    }

    @Override
    public void hideNavigationBar(String cmd) {

    }

    @Override
    public void onPageStarted(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Revisiting a URL whose title was recorded earlier restores that title, even if the page
        // does not report it again.
        if (mTitleMap.containsKey(url)) {
            mTitle = mTitleMap.get(url);
            setTitleText(mTitle);
        }
        // The close button is visible exactly when the WebView has back history, overriding
        // whatever controlLeftAction set.
        mIvClose.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        mTitle = title;
        // The title is keyed by the WebView's current URL, so a later title for the same URL
        // replaces the earlier one.
        mTitleMap.put(webView.getUrl(), title);
        setTitleText(title);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, JsPromptResult jsPromptResult) {
        return false;
    }

    private void setTitleText(String text) {
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    @Override
    public void onLoadComplete(WebView webView) {
        // Share is enabled only when the load completes; nothing in this class disables it.
        if (mIvRight0 != null) {
            mIvRight0.setEnabled(true);
        }
    }

    @Override
    public void saveImageWithBase64(String content) {

    }

    @Override
    public void saveImagesWithQr(List<ImageWithBarBean> results) {

    }

    @Override
    public void transmitInfo(String funName, String token) {

    }

    @Override
    public boolean enableRefresh(String url) {
        // A null URL skips the domain filter and then fails the empty check below, so refresh is
        // off.
        if (url != null) {
            if (KidInternal.getInstance() != null && KidInternal.getInstance().getWebViewProvider() != null) {
                List<String> filters = KidInternal.getInstance().getWebViewProvider().getDisableRefreshDomains();
                if (filters != null) {
                    for (String item : filters) {
                        if (url.contains(item)) {
                            return false;
                        }
                    }
                }
            }
        }
        return !TextUtils.isEmpty(url) && !url.contains("refresh=no");
    }

    @Override
    public void initiateRefresh(String clickTrackerUrl) {

    }

    @Override
    public String getShareTitle(String currentUrl) {
        // Falls back to some recorded title when the current URL has none. HashMap iteration order
        // is unspecified, so which title is used is not defined. With an empty map, the result is
        // null.
        String shareTitle = mTitleMap.get(currentUrl);
        if (TextUtils.isEmpty(shareTitle) && !mTitleMap.isEmpty()) {
            Collection<String> collection = mTitleMap.values();
            if (!collection.isEmpty()) {
                Iterator<String> iterator = collection.iterator();
                if (iterator.hasNext()) {
                    shareTitle = iterator.next();
                }
            }
        }
        return shareTitle;
    }

    public void disableRefresh() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).disableRefresh();
        }

    }

    public Fragment getH5ContentFragment() {
        Fragment fragment = null;
        try {
            // Any exception from the lookup is logged and reported as a missing fragment,
            // returning null.
            fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public Fragment getCurrentFragment() {
        return getH5ContentFragment();
    }

    @Override
    public void onFragmentCreated() {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void copyText(String copyTextStr, String successMsg, String failureMsg) {
        // Empty text copies nothing and shows no toast.
        if (TextUtils.isEmpty(copyTextStr)) {
            return;
        }

        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text also serves as the clip's label.
            ClipData cd = ClipData.newPlainText(copyTextStr, copyTextStr);
            cm.setPrimaryClip(cd);
            // Empty success or failure messages fall back to the built-in string resources. Any
            // Throwable while copying shows the failure message instead.
            MediaUtils
                    .showToastMessage(mContext, TextUtils.isEmpty(successMsg) ? getString(R.string.text_copy_success) : successMsg);
        } catch (Throwable throwable) {
            MediaUtils.showToastMessage(mContext, TextUtils.isEmpty(failureMsg) ? getString(R.string.text_copy_fail) : failureMsg);
        }
    }

    @Override
    public boolean enableLongListener() {
        return true;
    }

    @Override
    public boolean blockInvokeWebviewMethod() {
        return false;
    }

    @Override
    public void kwSelectStore(String s, String s1) {

    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {

    }

    @Override
    public boolean ignoreHttps() {
        return false;
    }

    public int getStatusState() {
        return statusState;
    }

    @Override
    public int getTitleBarHeight() {
        // Reports 0 before layout, because getHeight is 0 then, or when the layout has no title
        // view.
        return titleView != null ? titleView.getHeight() : 0;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public boolean getKwDanMuStatus() {
        // Reads the user's danmu switch from stored preferences.
        return PrefsStore.isDanmuSwitchOn(this);
    }

    @Override
    public String getKwGps() {
        return null;
    }

    private void setStatusConfig(TitleBarStyle titleBgStyle) {
        // Without a title view nothing is styled, not even the button colors.
        if (titleView == null) {
            return;
        }
        // Button and title colors apply in every mode, before the mode-specific background.
        setTitleBtnColor(titleBgStyle.getMainColor());

        //标题栏为正常模式
        if (statusState == TITLE_STATE_NORMAL) {
            // Normal mode uses only defaultBgColor; the gradient and gradual colors are ignored.
            if (!TextUtils.isEmpty(titleBgStyle.getDefaultBgColor())) {
                titleView.setBackgroundColor(Color.parseColor(titleBgStyle.getDefaultBgColor()));
            }
            //标题栏为渐变模式
        } else if (statusState == TITLE_STATE_GRADUALLY) {
            if (!TextUtils.isEmpty(titleBgStyle.getStartBgColor())
                    && !TextUtils.isEmpty(titleBgStyle.getEndBgColor())) {
                // The gradient runs left to right from startBgColor to endBgColor, and both must
                // be present for it to be applied.
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor(titleBgStyle.getStartBgColor()),
                                Color.parseColor(titleBgStyle.getEndBgColor()), });
                titleView.setBackground(gradientDrawable);
            }
            //标题栏为全屏沉浸模式
        } else if (statusState == TITLE_STATE_FULL_PAGE) {
            // In full-page mode, a missing gradualBgColor leaves the background unchanged after
            // the button colors are set.
            if (TextUtils.isEmpty(titleBgStyle.getGradualBgColor())) {
                return;
            }
            titleView.setBackgroundColor(Color.parseColor(titleBgStyle.getGradualBgColor()));
            // Without hide or show options, the colored bar stays transparent and onScrollChanged
            // fades the bar itself in.
            titleView.setAlpha(0f);

            //隐藏标题栏全屏显示网页内容
            if (titleBgStyle.isHideTitle() && null != fakeView) {
                // The color moves to fakeView, which fades instead, while the now-transparent bar
                // stays opaque so its buttons remain visible over the page. With hideTitle the
                // title text stays hidden at the top. If both flags are set, hideTitle wins
                // because it is checked first.
                fakeView.setAlpha(0f);
                fakeView.setBackgroundColor(Color.parseColor(titleBgStyle.getGradualBgColor()));
                hideTitleView = true;
                showTitleText = false;
                titleView.setBackgroundColor(ContextCompat.getColor(this,
                        android.R.color.transparent));
                titleView.setAlpha(1f);
                mTvTitle.setVisibility(View.GONE);

                //显示标题栏功能
            } else if (titleBgStyle.isShowTitle() && null != fakeView) {
                // Same as above, but showTitleText stays true, so the title text is not hidden
                // when the page scrolls back to the top.
                fakeView.setAlpha(0f);
                fakeView.setBackgroundColor(Color.parseColor(titleBgStyle.getGradualBgColor()));
                hideTitleView = true;
                showTitleText = true;

                titleView.setBackgroundColor(ContextCompat.getColor(this,
                        android.R.color.transparent));
                titleView.setAlpha(1f);
            }
        }
    }

    private void setTitleBtnColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }

        // Color.parseColor throws on an unparsable string, and setTitleConfig's catch absorbs the
        // exception. The nine title-bar views are then colored in one pass.
        int mainColor = Color.parseColor(colorStr);
        mTvTitle.setTextColor(mainColor);
        mIvBack.setColorFilter(mainColor);
        mIvClose.setColorFilter(mainColor);
        mIvRight2.setColorFilter(mainColor);
        mTvRight2.setTextColor(mainColor);
        mIvRight1.setColorFilter(mainColor);
        mTvRight1.setTextColor(mainColor);
        mIvRight0.setColorFilter(mainColor);
        mTvRight0.setTextColor(mainColor);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Fading happens only in full-page mode; other modes ignore scroll.
        if (titleView != null) {
            if (statusState == TITLE_STATE_FULL_PAGE) {
                // Above 300px the layer is fully shown and below 20px fully hidden. Between 20 and
                // 300 inclusive, alpha is t/300; for example, t=150 gives 0.5.
                if (t > 300) {
                    if (hideTitleView && null != fakeView) {
                        mTvTitle.setVisibility(View.VISIBLE);
                        fakeView.setAlpha(1f);
                    } else {
                        titleView.setAlpha(1f);
                    }
                } else if (t < 20) {
                    if (hideTitleView && null != fakeView) {
                        if (!showTitleText) {
                            mTvTitle.setVisibility(View.GONE);
                        }
                        fakeView.setAlpha(0f);
                    } else {
                        titleView.setAlpha(0f);
                    }
                } else {
                    if (hideTitleView && null != fakeView) {
                        mTvTitle.setVisibility(View.VISIBLE);
                        // The title text becomes visible as soon as fading begins, so a scroll
                        // jump straight into this band still shows it.
                        fakeView.setAlpha(t * 1.0f / 300);
                    } else {
                        titleView.setAlpha(t * 1.0f / 300);
                    }
                }
            }
        }
    }

    public void onRefresh() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).onRefresh();
        }
    }

    public TextView getRightTv() {
        return mTvRight0;
    }

    public ImageView getRightIv0() {
        return mIvRight0;
    }

    public ImageView getRightIv1() {
        return mIvRight1;
    }

    public ImageView getRightIv2() {
        return mIvRight2;
    }

    public WebView getWebview() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            return ((KidH5Fragment) fragment).getWebView();
        }

        return null;
    }


    public void kidSendMessage() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).sendMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed with the activity through the fragment's WebView.
        getWebview().onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        getWebview().onResume();

    }


    @Override
    public void onBackPressed() {
        // Back is fully delegated to the content fragment when it is present; the activity's
        // default back runs only without it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof KidH5Fragment) {
            ((KidH5Fragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    public void setImageView(final String link, final ImageView view) {

        // The icon is loaded as a bitmap into a custom target so the view can be resized to match
        // the image before it is shown.
        com.bumptech.glide.Glide.
                with(mContext).asBitmap().load(link).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                // A result that arrives after the activity started finishing is dropped, so the
                // views are not changed.
                if (isFinishing() || resource == null) {
                    return;
                }

                int height = DensityUtil.dipToPx(mContext, 46);
                int width = DensityUtil.dipToPx(mContext, 28);

                // 按图片高度缩放到 width 后的宽度
                float ratio = width * 1.0f / resource.getHeight();
                // With width W, a 60x30 bitmap gives ratio W/30 and scaleWidth 2W.
                int scaleWidth = (int) (resource.getWidth() * ratio);

                int result = 0;
                // The view's width is the larger of the fixed height value and the scaled width,
                // so narrow icons never get a width below that value.
                if (height > scaleWidth) {
                    result = height;
                } else {
                    result = scaleWidth;
                }


                ViewGroup.LayoutParams p = view.getLayoutParams();
                p.width = result;
                p.height = height;
                view.setLayoutParams(p);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setImageBitmap(resource);

            }

            // Nothing is undone when the load is cleared; the last bitmap stays on the view.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }


}
