package app.webview2;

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

import app.h5.H5Callbacks;

/**
 * The web page host used when a web fragment is made without one: it does nothing for the page's
 * requests, and answers each question with false, 0 or null (the page then keeps its own behaviour).
 */
public class DefaultWebCallback implements H5Callbacks {

    @Override
    public void initiateRefresh(String url) {
    }

    @Override
    public void onFragmentCreated() {
    }

    @Override
    public int getTitleBarHeight() {
        return 0;
    }

    @Override
    public void chooseCity(String defaultCity,String defaultCode) {
    }

    @Override
    public boolean ignoreHttps() {
        return false;
    }

    @Override
    public void getgps() {
    }

    @Override
    public void getgps(String lat, String lng) {
    }

    @Override
    public void setTitleConfig(String param) {
    }

    @Override
    public void copyText(String param,String param1,String param2) {
    }

    @Override
    public void subscribekill(String callBackName,String targetPackageName,String targetPackageClass) {
    }

    @Override
    public void unsubscribekill(String callBackName,String targetPackageName,String targetPackageClass) {
    }

    @Override
    public boolean loadUrl(WebView view, String url) {
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, JsPromptResult result) {
        return false;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public String getActivityID() {
        return null;
    }

    @Override
    public String getBabyInfo() {
        return null;
    }

    @Override
    public void saveHistoryPoolID(boolean isClearLogin,String activityId) {
    }

    @Override
    public void clearActivityID(String id) {
    }

    @Override
    public void controlLeftAction(Bundle param) {
    }

    @Override
    public void controlRightAction(Bundle param) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onShowCustomView(View customView, WebChromeClient.CustomViewCallback customViewCallback) {
    }

    @Override
    public void openKnowledgeBox() {
    }

    @Override
    public void saveImageWithBase64(String base64Content) {
    }

    @Override
    public void saveImagesWithQr(List<ImageWithBarBean> picStrList) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String paramString, GeolocationPermissions.Callback paramCallback) {
    }

    @Override
    public void onReceivedTitle(WebView view,String paramString) {
    }

    @Override
    public void onLoadComplete(WebView view) {
    }

    @Override
    public void kwOpenAr(Object activityOrFragment, Bundle bundler) {
    }

    @Override
    public int getCheckInState() {
        return 0;
    }

    @Override
    public void setCheckInState(int state) {
    }

    @Override
    public String invokeKnowledgeLibrary(String kbExt) {
        return null;
    }

    @Override
    public void hideNavigationBar(String isNavBar) {
    }

    @Override
    public void onMessageReceived(String data) {
    }

    @Override
    public void openMiniProgramWithUserName(Bundle param) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        return false;
    }

    @Override
    public String kwDiskConfigLocal() {
        return null;
    }

    @Override
    public void kwDiskConfigRemote(String baseData) {
    }

    @Override
    public boolean getKwDanMuStatus() {
        return false;
    }

    @Override
    public String getKwGps() {
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public String fetchIMGroupMemberInfo(String imUserNo) {
        return null;
    }

    @Override
    public String kwQueryValueByKey(String key) {
        return null;
    }

    @Override
    public void transmitInfo(String fromFlag, String key) {
    }

    @Override
    public void kwSelectStore(String initLatitude,String initLongitude) {
    }

    @Override
    public void kwSetKeyAndValue(String initCouponMessage,String initCouponColor) {
    }

    @Override
    public boolean enableLongListener() {
        return false;
    }

    @Override
    public void onPageFinished(WebView view,String url) {
    }

    @Override
    public void enableShare(String enableShare,boolean isShowRight) {
    }

    @Override
    public boolean cleanWebViewHistory() {
        return false;
    }

    @Override
    public void openWeiXin(String url) {
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    @Override
    public boolean enableRefresh(String enableRefresh) {
        return false;
    }

    @Override
    public String getShareTitle(String param) {
        return null;
    }

    @Override
    public String getscribekillArrayStr(String targetPackage) {
        return null;
    }

    @Override
    public boolean blockInvokeWebviewMethod() {
        return false;
    }
}
