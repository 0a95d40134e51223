/*
 * Shows an H5 page in a titled web fragment and bridges native events into the page. The parent's
 * view is wrapped in a FrameLayout so that a full-screen custom view from the page, such as a
 * video, can be laid over it and later removed. EventBus events arrive on the main thread and
 * become javascript: calls through WebViewScripts.loadJs, with string arguments run through
 * escapeJsString so they stay inside single quotes. onCreateView must run before onShowCustomView
 * or onHideCustomView, because both use the frame and child view it stores.
 * shouldOverrideUrlLoading reads markers in a URL's query to decide whether a link goes to
 * handleUrl, the home route, the same WebView or the default loader.
 */
package com.quarinex.common.h5;

import app.h5.WebViewScripts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.common.function.event.Base64ToGalleryEvent;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.function.event.LSPickToH5Event;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.CashierSuccessEvent;
import com.quarinex.component.h5.KidH5FragmentWithTitle;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import route2.WebParams;

import app.common2.MediaUtils;

import provider.ActivityEventProvider;

public class BaseH5FragmentWithTitleV2 extends KidH5FragmentWithTitle {

    /**
     * Root view returned from onCreateView; it holds the parent's view and, while one is shown,
     * the custom view on top of it.
     */
    private FrameLayout mFrameLayout;
    /**
     * The parent's content view, hidden while a custom view is shown.
     */
    private View mChildView;
    /**
     * The custom view now on screen, or null; while it is non-null, a second custom view is
     * refused.
     */
    private View mCustomView;
    /**
     * Callback of the shown custom view, told when that view is hidden.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * 根据文件类型创建AlbumMediaOptions
     * @param acceptTypes 文件类型数组
     * @return AlbumMediaOptions 配置对象
     */
    private AlbumMediaOptions createAlbumOptions(String[] acceptTypes) {
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        
        // A null or empty accept list allows both photos and videos, with the camera offered.
        if (acceptTypes == null || acceptTypes.length == 0) {
            builder.selectPhotoAndVideo();
            builder.setShowCamera();
            return builder.build();
        }
        
        // 分析文件类型
        boolean hasImage = false;
        boolean hasVideo = false;
        boolean hasAll = false;
        
        for (String acceptType : acceptTypes) {
            if (TextUtils.isEmpty(acceptType) || TextUtils.equals(acceptType, "*/*")) {
                hasAll = true;
                break;
            }
            
            // 检查是否为图片类型
            if (acceptType.startsWith("image/")) {
                hasImage = true;
            }
            // 检查是否为视频类型
            if (acceptType.startsWith("video/")) {
                hasVideo = true;
            }
        }
        
        // 根据检测到的类型设置选择模式
        if (hasAll || (hasImage && hasVideo)) {
            // 选择全部或混合类型
            builder.selectPhotoAndVideo();
            builder.setShowCamera();
        } else if (hasImage) {
            // 只选择图片
            builder.selectPhotoOnly();
            builder.setShowCamera();
        } else if (hasVideo) {
            // 只选择视频
            builder.selectVideoOnly();
        } else {
            // 其他文件类型，使用全部选择模式
            builder.selectPhotoAndVideo();
            builder.setShowCamera();
        }
        
        return builder.build();
    }

    public static BaseH5FragmentWithTitleV2 getInstance(String url) {
        return getInstance(url, false);
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        // Null arguments become an empty Bundle, so the lookups below return null instead of
        // throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String hideTitle = null;
        // 处理url隐藏标题
        if (TextUtils.equals("kwh5", args.getString("UkFXX1BBVEg")) || !isH5Activity()) {
            hideTitle = MediaUtils.getQueryParamValue(mUrl, "hideTitle");
            richText = MediaUtils.getQueryParamValue(mUrl, "richText");
        } else {
            hideTitle = args.getString("hideTitle");
            richText = args.getString("richText");
        }
        hideTitle(hideTitle);

        // A current URL containing "webviewfocus=y" asks the WebView to take focus.
        if(getCurrentUrl() != null && getCurrentUrl().contains("webviewfocus=y")){
            getWebView().requestFocus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent's view is kept as mChildView and placed in a new frame, so custom views can
        // be added beside it; the frame, not the child, is what the fragment shows.
        mChildView = super.onCreateView(inflater, container, savedInstanceState);
        mFrameLayout = new FrameLayout(inflater.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout.addView(mChildView, lp);
        return mFrameLayout;
    }

    public static BaseH5FragmentWithTitleV2 getInstance(String url, boolean newWindow) {
        WebParams params = new WebParams();
        params.setUrl(url);
        Bundle bundle = params.toBundle();
        // The flag is stored next to the WebParams values in the same Bundle, which becomes the
        // fragment's arguments.
        bundle.putBoolean("new_h5_window", newWindow);
        return getInstance(bundle);
    }

    public static BaseH5FragmentWithTitleV2 getInstance(Bundle bundle) {
        BaseH5FragmentWithTitleV2 fragment = new BaseH5FragmentWithTitleV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPageRefreshEvent event) {
        onReload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMenuAddEvent event) {
        // Without a callback name nothing runs; with no params the callback is called with no
        // arguments, otherwise with one escaped string argument.
        if (!TextUtils.isEmpty(event.getH5CallBack())) {
            if (TextUtils.isEmpty(event.getParams())) {
                WebViewScripts.loadJs("javascript:" + event.getH5CallBack() + "()", getWebView());
            } else {
                WebViewScripts.loadJs(String.format("javascript:" + event.getH5CallBack() + "('%s')", escapeJsString(event.getParams())), getWebView());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventMainThread(LSScanToH5Event event) {
        if (event != null && !TextUtils.isEmpty(event.getScanResult())) {
            String methodName = event.getH5CallBack();
            // An empty scan result sends nothing; a missing callback name falls back to
            // "LSGC_H5_SCAN".
            methodName = TextUtils.isEmpty(methodName) ? "LSGC_H5_SCAN" : methodName;
            WebViewScripts.loadJs(String.format("javascript:" + methodName + "('%s')", escapeJsString(event.getScanResult())), getWebView());
        }
    }

    // 转义后放入JS单引号字符串中，防止传入内容被当作脚本执行
    private static String escapeJsString(String value) {
        // Backslashes are doubled first, so the backslashes added by the later steps are not
        // doubled again; for example a'b becomes a\'b. U+2028 and U+2029 end a line inside a
        // JavaScript string literal, so they are escaped as well. The input must not be null.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Base64ToGalleryEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getH5CallBack())) {
            String methodName = event.getH5CallBack();
            // The first argument is "1" when the path is non-empty and "0" otherwise; a null path
            // reaches the page as the text "null" because of String.valueOf.
            WebViewScripts.loadJs(String.format("javascript:" + methodName + "('%s', '%s')", !TextUtils.isEmpty(event.getPath()) ? "1" : "0", escapeJsString(String.valueOf(event.getPath()))), getWebView());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventMainThread(LSPickToH5Event event) {
        // Only a non-empty list is sent: fastjson turns it into a JSON string, which is escaped
        // and passed to the fixed function H5LSGC_3rd_products.
        if (event != null && event.getGoodList() != null && event.getGoodList().size() > 0) {
            WebViewScripts.loadJs(String.format("javascript:H5LSGC_3rd_products('%s')", escapeJsString(JSON.toJSONString(event.getGoodList()))), getWebView());
        }
    }

    @Override
    public void onHideCustomView() {

        // The page view is shown again before the null check, so it comes back even when no custom
        // view is tracked.
        mChildView.setVisibility(View.VISIBLE);
        if (mCustomView == null) {
            return;
        }
        // Hide the custom view.
        mCustomView.setVisibility(View.GONE);
        // Remove the custom view from its container.
        mFrameLayout.removeView(mCustomView);
        // The page's callback is told the view is gone, and mCustomView is cleared so that the
        // next onShowCustomView is accepted.
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
        }
        mCustomView = null;

        super.onHideCustomView();
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if there is already a custom view, destroy it.
        if (mCustomView != null) {
            // A second custom view is refused: its callback is told at once that it is hidden, and
            // the current view stays.
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        // Added after the child, it draws on top, and with FrameLayout's default layout params it
        // fills the frame.
        mFrameLayout.addView(view);
        mCustomViewCallback = callback;
        mChildView.setVisibility(View.GONE);

        super.onShowCustomView(view, callback);
    }

    @Override
    public void openAlbum(String[] acceptTypes) {
        // The picker opens with request code 2, and its result comes back through resultForAlbum.
        AlbumManager.newSelectionCreator()
                .setOptions(createAlbumOptions(acceptTypes))
                .openAlbum(getActivity(), 2);
    }

    @Override
    public Uri resultForAlbum(Intent dataIntent) {
        // A null intent or no selected photo gives null; otherwise the id-based media URI is
        // preferred, and the path-based one is the fallback.
        Photo photo=dataIntent!=null?AlbumManager.getFirstPhoto(dataIntent):null;
        Uri result=null;
        if(photo!=null){
            result = photo.getMediaUriOfId()!=null ? photo.getMediaUriOfId() : photo.getMediaUriOfPath();
        }
        return result;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // handleUrl runs for a non-empty URL without "kwtarget=blank" whose cmd is missing or
        // "share", and it does not decide the return value. For example, a URL with cmd=share goes
        // to handleUrl and then returns false, so the WebView loads it. A URL with cmd=lshome
        // skips handleUrl and opens the home route.
        String cmd = MediaUtils.getQueryParamValue(url, "cmd");
        if (!TextUtils.isEmpty(url) && !url.contains("kwtarget=blank") && (TextUtils.isEmpty(cmd) || TextUtils.equals(cmd, "share"))) {
            handleUrl(url);
        }

        Activity activity = getActivity();

        // The home route opens only from a live activity; the URL is then consumed and not loaded.
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(url) && url.contains("cmd=lshome")) {
            Router.getInstance().build("main")
                    .withBoolean("isHome", true)
                    .navigation(activity);
            return true;
        }
        // "kwtarget=self" loads the URL in this same WebView and consumes it; any other URL
        // returns false.
        if (getWebView() != null && !TextUtils.isEmpty(url) && url.contains("kwtarget=self")) {
            getWebView().loadUrl(url);
            return true;
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashierSuccessEvent event) {
        Activity activity = getActivity();
        // Only a host that is an ActivityEventProvider, and whose provideId equals the event id,
        // is finished; any other host ignores the event.
        if (activity instanceof ActivityEventProvider) {
            if (event.getEventid() == ((ActivityEventProvider) activity).provideId()) {
                activity.finish();
            }
        }
    }
}
