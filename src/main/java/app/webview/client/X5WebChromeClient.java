/*
 * Plays the same role as the platform-based client, but on the com.tencent.smtt WebChromeClient
 * types. It forwards progress and titles, handles file choosing and geolocation through app
 * helpers when params enable them, and runs a full-screen custom-view mode with a back control.
 * Unlike the platform variant, it also handles the single-file openFileChooser callback and keeps
 * titles that start with "http". It also hides download-related controls inside the shown view,
 * places that view beneath the container's other children on a black background, and answers
 * geolocation only through the permission listener. savedWindowFlags links entry and exit: show
 * records the flags it switches on, and hide clears them and empties the set.
 */
package app.webview.client;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.valvoza.shop.webcore.R;
import com.valvoza.shop.webcore.core.file.FileUploader;
import com.valvoza.shop.webcore.core.permission.PermissionMiddleActivity;
import com.valvoza.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;
import builder.WebViewBuilder;
import common.FileChooserRequest;
import permission.PermissionConstants;
import hook.WebViewHook;
import listener.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class X5WebChromeClient extends BaseX5WebChromeClient implements WebViewHook {
    /**
     * 全屏托管View
     */
    public View customView = null;
    /**
     * Created on the first full-screen entry, given a back handler and a black background, then
     * kept on the decor view and reused.
     */
    public ViewGroup customViewContainer = null;

    /**
     * Stored on show and called from onHideCustomView so the WebView learns when full screen ends.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback;


    public WebViewBuilder.WebViewParams params;
    public ProgressListener progressListener;
    public WeakReference<Activity> activityRef;
    /**
     * Pairs of (flag mask, restore value). Only flags that were off before full screen are added,
     * so only those are cleared afterwards.
     */
    public Set<Pair<Integer, Integer>> savedWindowFlags;
    public TitleListener titleListener;
    /**
     * Last accepted title; it starts empty.
     */
    public String title;

    public X5WebChromeClient(WebViewBuilder.WebViewParams params) {
        this.params = params;
        this.progressListener = params.progressListener;
        this.activityRef = new WeakReference<>(params.activity);
        savedWindowFlags = new HashSet<>();
        title = "";
    }


    public final void dispatchFileChooser(FileChooserRequest fileChooserRequest){
        // Skips the chooser entirely when the activity has been collected.
        if (null != activityRef && null != activityRef.get()) {
            FileUploader fileUploader = new FileUploader(fileChooserRequest,activityRef.get());
            fileUploader.openChooser(params.uploadTitle);
        }
    }

    @Override
    @RequiresApi(api = 21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if(!params.fileChooserEnabled){
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        // The base call's result is ignored; returning true claims valueCallback for this client's
        // chooser.
        super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        dispatchFileChooser(new FileChooserRequest(null, valueCallback, fileChooserParams.getAcceptTypes()));
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        // With the feature off, only the base handling runs.
        if(!params.fileChooserEnabled){
            super.openFileChooser(uploadFile, acceptType, captureType);
            return;
        }
        super.openFileChooser(uploadFile, acceptType, captureType);
        // Uses the single-Uri callback together with the accept type, unlike the Uri[] path above.
        dispatchFileChooser(new FileChooserRequest(uploadFile, acceptType));
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if(progressListener!=null){
            progressListener.onProgress(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if(titleListener!=null){
            // Only empty titles and the literal "h5-sdk-fe" are dropped; unlike the platform
            // client, titles starting with "http" are kept.
            if(!TextUtils.isEmpty(title) && !title.equals("h5-sdk-fe")){
                this.title=title;
                titleListener.onReceiveTitle(title);
            }
        }
    }

    /**
     * Walks the view tree depth first. When a leaf TextView's text contains either keyword, its
     * direct parent group is set GONE, which hides that control and its siblings. Because children
     * are hidden rather than removed, the childCount read at the start stays valid for the loop.
     */
    public final void hideDownloadControls(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                hideDownloadControls((ViewGroup)child);
            } else if (child instanceof TextView) {
                TextView textView = (TextView)child;
                //隐藏下载按钮
                if (textView.getText().toString().contains("下载") || textView.getText().toString().contains("缓存")) {
                    viewGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        //隐藏下载按钮
        if (view instanceof ViewGroup) {
            // Runs before the activity check, so the controls are hidden even when the rest of the
            // setup is skipped.
            hideDownloadControls((ViewGroup)view);
        }

        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Forces landscape; onHideCustomView later forces portrait rather than the previous
        // orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Window window = activity.getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Stored as (FLAG_KEEP_SCREEN_ON, 0), so exit calls setFlags(0, FLAG_KEEP_SCREEN_ON)
            // and turns the flag off again.
            savedWindowFlags.add(pair);
        }

        // 检查当前FLAG_HARDWARE_ACCELERATED属性是否设置，若未设置则设置
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
            Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            savedWindowFlags.add(pair);
        }

        // A view is already showing, so the new request is ended at once through its own callback.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        // The page is hidden while full screen is active and shown again on hide.
        if(webView!=null){
            webView.setVisibility(View.GONE);
        }


        if (customViewContainer == null) {
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            customViewContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_full_screen_video_, null);
            customViewContainer.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHideCustomView();
                }
            });
            // Opaque black fills any area that the custom view does not cover.
            customViewContainer.setBackgroundColor(0xFF000000);
            decorView.addView(customViewContainer);
        }

        this.customViewCallback = customViewCallback;
        customView = view;
        // Inserted at index 0, so it is drawn beneath the layout's own children, such as the back
        // control.
        customViewContainer.addView(customView, 0);
        customViewContainer.setVisibility(View.VISIBLE);
        super.onShowCustomView(customView, customViewCallback);
    }


    @Override
    public void onHideCustomView() {
        // Nothing is shown, so the back control and handleBackPressed have no effect here.
        if (customView == null) {
            return;
        }

        if (activityRef != null && activityRef.get() != null) {
            if (activityRef.get().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


        // Applies setFlags(0, mask) for each recorded flag, then clears the set so the next entry
        // records afresh.
        if (!savedWindowFlags.isEmpty()) {
            for (Pair<Integer, Integer> pair : savedWindowFlags) {
                activityRef.get().getWindow().setFlags(pair.second, pair.first);
            }
            savedWindowFlags.clear();
        }

        customView.setVisibility(View.GONE);
        if (customViewContainer != null && customView != null) {
            customViewContainer.removeView(customView);
        }
        if (customViewContainer != null) {
            customViewContainer.setVisibility(View.GONE);
        }

        if (customViewCallback != null) {
            // Notifies the WebView that full screen has ended.
            customViewCallback.onCustomViewHidden();
        }

        // Reset so that handleBackPressed returns false again and the next onShowCustomView is
        // accepted.
        customView = null;

        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        super.onHideCustomView();
    }


    @Override
    public void bindWebView(AgentChromeClient agentChromeClient, ICustomWebView webView) {
        super.bindWebView(agentChromeClient, webView);
    }

    @Override
    public void bindClient(WebChromeClient webChromeClient) {
        super.bindClient(webChromeClient);
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    @Override
    public boolean handleBackPressed() {
        // true means the back press was used to leave full screen; false leaves the back handling
        // to the caller.
        if(customView!=null){
            onHideCustomView();
            return true;
        }
        return false;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * 定位权限的回调
     *
     * @param origin   当前消息来源的域名of the message.
     * @param callback 回调接口 callback.invoke是否允许定位
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        // 如果未开启location权限控制，则不做处理，走系统默认的定位权限流程
        if (!params.locationEnabled) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }

        //校验Activity是否可用
        if (null == activityRef || null == activityRef.get()) {
            // No activity is available for the permission check, so the request is denied without
            // being retained.
            callback.invoke(origin, false, false);
            return;
        }

        //设置监听
        PermissionMiddleActivity.setPermissionListener(new PermissionMiddleActivity.PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                // retain=false in both branches, so the decision applies only to this request.
                // Unlike the platform client, the base handler is not called on this path.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onDenied(String permission) {
                callback.invoke(origin, false, false);
            }
        });

        //启动权限校验代理Activity
        PermissionMiddleActivity.startCheckPermission(activityRef.get(), PermissionConstants.LOCATION);
    }

    @Override
    public void onShowCustomView(View view, int i, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The int argument is passed through untouched. This client's full-screen handling runs
        // only for the two-argument overload.
        super.onShowCustomView(view, i, customViewCallback);
    }
}
