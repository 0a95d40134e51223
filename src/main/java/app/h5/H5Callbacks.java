/*
 * Declares the host operations an H5 page can reach through the app. It covers WebView client
 * hooks (page start and finish, URL overriding, prompts, file choosers, custom views, geolocation
 * prompts). It covers page chrome such as title, navigation bar, refresh and share. It also covers
 * a set of app features, including city and store choice, GPS, image saving, activity ID storage
 * and key-value lookups. The interface holds no state; an implementation supplies each behavior.
 */
package app.h5;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.List;

import app.common2.ImageWithBarBean;

public interface H5Callbacks {

    void initiateRefresh(String url);


    void onFragmentCreated();

    int getTitleBarHeight();

    /**
     * 设置默认地址
     * @param defaultCity  默认名字
     * @param defaultCode  默认编码
     */
    void chooseCity(String defaultCity,String defaultCode);


    boolean ignoreHttps();



    void getgps();
    /**
     * Overload that takes the coordinates as strings, beside the no-argument form.
     */
    void getgps(String lat, String lng);


    /**
     * 设置标题
     * @param param 标题参数
     */
    void setTitleConfig(String param);

    /**
     * 拷贝文字
     * @param param  拷贝的文字内容
     */
    void copyText(String param,String param1,String param2);


    /**启动零级订阅杀进程方法*/
    void subscribekill(String callBackName,String targetPackageName,String targetPackageClass);

    /**停止零级订阅杀进程方法*/
     void unsubscribekill(String callBackName,String targetPackageName,String targetPackageClass);

    boolean loadUrl(WebView view, String url);


    /**
     * Under WebView rules, when this returns true the implementation must confirm or cancel
     * result, or the page's prompt call never returns.
     */
    boolean onJsPrompt(WebView view, String url, JsPromptResult result);


    /**
     * Under WebChromeClient rules, returning true obliges the implementation to call
     * filePathCallback exactly once, with null on cancel, or later choosers stop opening.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    String getActivityID();

    /**
     * 获取宝宝信息
     */
    String getBabyInfo();

    /**
     * 存储ID
     */
    void saveHistoryPoolID(boolean isClearLogin,String activityId);

    /**
     * 清除存储的ID
     */
    void clearActivityID(String id);

    void controlLeftAction(Bundle param);

    void controlRightAction(Bundle param);

    void onHideCustomView();

    /**
     * Under WebChromeClient rules, customViewCallback must be called when the custom view is
     * dismissed, which pairs with onHideCustomView.
     */
    void onShowCustomView(View customView, WebChromeClient.CustomViewCallback customViewCallback);

    /**方法连接知识库*/
    void openKnowledgeBox();

    void saveImageWithBase64(String base64Content);

    void saveImagesWithQr(List<ImageWithBarBean> picStrList);

    /**
     * The callback decides whether the origin in paramString may use geolocation; under WebView
     * rules it has to be invoked.
     */
    void onGeolocationPermissionsShowPrompt(String paramString, GeolocationPermissions.Callback paramCallback);

    void onReceivedTitle(WebView view,String paramString);

    void onLoadComplete(WebView view);


    /**开启AR*/
    void kwOpenAr(Object activityOrFragment, Bundle bundler);
    /**
     * Paired with setCheckInState; the meaning of each int value is left to the implementation.
     */
    int getCheckInState();

    void setCheckInState(int state);

    String invokeKnowledgeLibrary(String kbExt);


    void hideNavigationBar(String isNavBar);

    void onMessageReceived(String data);


    void openMiniProgramWithUserName(Bundle param);

    boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString);

    /**
     * 环境配置本地
     */
    String kwDiskConfigLocal();

    /**
     * 环境配置远程
     */
    void kwDiskConfigRemote(String baseData);

    boolean getKwDanMuStatus();

    String getKwGps();


    void onPageStarted(WebView view, String url);


    /**
     * Arguments follow View.onScrollChanged: new left and top first, then old left and top.
     */
    void onScrollChanged(int l, int t, int oldl, int oldt);

    String fetchIMGroupMemberInfo(String imUserNo);

    String kwQueryValueByKey(String key);

    void transmitInfo(String fromFlag, String key);

    void kwSelectStore(String initLatitude,String initLongitude);

    void kwSetKeyAndValue(String initCouponMessage,String initCouponColor);

    boolean enableLongListener();

    void onPageFinished(WebView view,String url);

    void enableShare(String enableShare,boolean isShowRight);

    boolean cleanWebViewHistory();


    void openWeiXin(String url);


    /**
     * Takes a single Uri callback, unlike onShowFileChooser's Uri array.
     */
    @Deprecated
    void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture);

    boolean enableRefresh(String enableRefresh);


    String getShareTitle(String param);

    String getscribekillArrayStr(String targetPackage);

    boolean blockInvokeWebviewMethod();
}
