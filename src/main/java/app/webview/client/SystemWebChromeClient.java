/*
 * Extends the platform WebChromeClient base to pass page progress and filtered titles to
 * listeners. When the matching params flags are on, it also sends file-chooser and geolocation
 * requests through app-side helpers, and it runs a full-screen mode for custom views such as
 * video. All settings come from the WebViewParams given to the constructor. The activity is held
 * weakly, so each path that needs it checks it first and skips or denies when it is gone.
 * onShowCustomView records in savedWindowFlags the window flags it turns on, and onHideCustomView
 * clears exactly those, shows the page again and notifies the WebView.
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
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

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

public class SystemWebChromeClient extends BaseWebChromeClient implements WebViewHook {
    /**
     * 全屏托管View
     */
    public View customView = null;
    /**
     * Inflated once, on the first full-screen entry, and attached to the decor view. Later hides
     * only set it GONE, so the same container is reused instead of being added again.
     */
    public ViewGroup customViewContainer = null;

    public WebViewBuilder.WebViewParams params;
    public ProgressListener progressListener;
    public CustomViewCallback customViewCallback;
    /**
     * Held weakly so this client does not keep the activity alive; get() can return null once the
     * activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Each pair is (flag mask, value to restore). For example, (FLAG_KEEP_SCREEN_ON, 0) is stored
     * when that flag was off before full screen, and onHideCustomView calls setFlags(0,
     * FLAG_KEEP_SCREEN_ON) to clear it. Flags that were already on are never recorded, so they
     * stay on after exit.
     */
    public Set<Pair<Integer, Integer>> savedWindowFlags;
    public TitleListener titleListener;
    /**
     * Last title accepted by onReceivedTitle. It starts empty and keeps its old value when a new
     * title is filtered out.
     */
    public String title;

    public SystemWebChromeClient(WebViewBuilder.WebViewParams params) {
        this.params = params;
        this.progressListener = params.progressListener;
        this.activityRef = new WeakReference<>(params.activity);
        savedWindowFlags = new HashSet<>();
        title = "";
    }

    /**
     * Does nothing when the activity is gone, so no chooser opens for that request.
     */
    public final void dispatchFileChooser(FileChooserRequest fileChooserRequest){
        if (null != activityRef && null != activityRef.get()) {
            FileUploader fileUploader = new FileUploader(fileChooserRequest,activityRef.get());
            fileUploader.openChooser(params.uploadTitle);
        }
    }

    @Override
    @RequiresApi(api = 21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // With the feature off, the base handling decides and its result is returned unchanged.
        if(!params.fileChooserEnabled){
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // The base method still runs but its result is ignored. Returning true tells the WebView
        // that this client has taken filePathCallback and will answer it through the chooser.
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        // The first argument is null because this path only has the multi-file Uri[] callback.
        dispatchFileChooser(new FileChooserRequest(null, filePathCallback, fileChooserParams.getAcceptTypes()));
        return true;
    }

    /**
     * GPS权限回调
     *
     * @param origin   当前消息来源的域名of the message.
     * @param callback 回调接口
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // 如果未开启location权限控制，则不做处理，走系统默认的定位权限流程
        if (!params.locationEnabled) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }

        //校验Activity是否可用
        if (null == activityRef || null == activityRef.get()) {
            // There is no activity to host the permission check, so the request is denied at once.
            // The last argument, false, means the answer is not retained.
            callback.invoke(origin, false, false);
            return;
        }

        //设置监听
        PermissionMiddleActivity.setPermissionListener(new PermissionMiddleActivity.PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                // Both branches pass retain=false, so the page is asked again on its next request
                // instead of reusing this answer.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onDenied(String permission) {
                callback.invoke(origin, false, false);
            }
        });

        //启动权限校验代理Activity
        PermissionMiddleActivity.startCheckPermission(activityRef.get(), PermissionConstants.LOCATION);
        // The base handler is still called after the permission check has been started.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // The listener is optional; without one, progress goes only to the base class.
        if(progressListener!=null){
            progressListener.onProgress(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if(titleListener!=null && !TextUtils.isEmpty(title) && !title.equals("h5-sdk-fe") && !title.startsWith("http")){
                this.title=title;
            titleListener.onReceiveTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Activity activity = activityRef.get();
        // Without a live activity, nothing changes and the callback is not stored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Forces landscape; onHideCustomView later sets portrait rather than restoring the earlier
        // orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Window window = activity.getWindow();
        // 检查当前FLAG_KEEP_SCREEN_ON属性是否设置，若未设置则设置
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Recorded only because the flag was off, so exiting full screen clears it again.
            savedWindowFlags.add(pair);
        }

        // 检查当前FLAG_HARDWARE_ACCELERATED属性是否设置，若未设置则设置
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
            Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            savedWindowFlags.add(pair);
        }


        // A view is already being shown, so the new one is turned away by reporting it hidden at
        // once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // webView is inherited from the base class. The page is hidden so that only the
        // full-screen view shows.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        // Add the custom view to its container.
        if (customViewContainer == null) {
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            // Inflated without a parent and then added to the decor view, so it covers the whole
            // window.
            customViewContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_full_screen_video_, null);
            customViewContainer.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout's back control leaves full screen the same way handleBackPressed
                    // does.
                    onHideCustomView();
                }
            });
            decorView.addView(customViewContainer);
        }

        // Kept so that onHideCustomView can tell the WebView when this view is gone.
        customViewCallback = callback;
        customViewContainer.addView(view);
        customView = view;


        customViewContainer.setVisibility(View.VISIBLE);
        super.onShowCustomView(view, callback);
    }


    @Override
    public void onHideCustomView() {
        // When nothing is shown, the method returns early, so repeated calls from the back control
        // or the back key have no effect.
        if (customView == null) {
            return;
        }
        if (activityRef != null && activityRef.get() != null) {
            if (activityRef.get().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


        // Clears only the flags that onShowCustomView turned on, then empties the set so the next
        // entry starts from nothing.
        if (!savedWindowFlags.isEmpty()) {
            for (Pair<Integer, Integer> pair : savedWindowFlags) {
                activityRef.get().getWindow().setFlags(pair.second, pair.first);
            }
            savedWindowFlags.clear();
        }

        // hide custom view and container.
        customView.setVisibility(View.GONE);
        if (customViewContainer != null && customView != null) {
            customViewContainer.removeView(customView);
        }
        if (customViewContainer != null) {
            customViewContainer.setVisibility(View.GONE);
        }

        // notify callback.
        if (customViewCallback != null) {
            // Tells the WebView that the custom view has been hidden.
            customViewCallback.onCustomViewHidden();
        }

        // clear the custom view.
        customView = null;

        // Shows the page again, undoing the hide done in onShowCustomView.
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
        // Returns true when the back press was used to leave full screen, and false so that the
        // caller handles back as usual.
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


}
