/*
 * Declares the calls a host screen must implement for web page content: navigation, refresh and
 * scroll control, clipboard and image saving, status queries and configuration strings in and out.
 * Payloads pass as plain strings, ints and booleans, so any parsing of JSON or other formats falls
 * to the implementer. WebViewProxy forwards each of its methods to one method here.
 */
package app.h5.presenter;

/**
 * WebView 回调桥
 */
public interface WebViewCallbacks {

    void invokeMethod(String configs);

    void enableScroll(int direction);

    void getgps();

    void copyText(String copyTextStr);

    boolean getKwDanMuStatus();

    void loadAgain();

    void saveImageWithBase64(String base64ImageStr);

    String fetchIMGroupMemberInfo(String id);

    void onJsAlert(String msg);

    void sendMessage(String json);

    void disableRefresh();

    void enableRefresh();

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void subscribekill(String time, String skuid, String name);

    void unsubscribekill(String time, String skuid, String name);

    /**
     * Returns its result as a single string that the implementer builds for the given time value.
     */
    String getscribekillArrayStr(String time);

    String getPushStatus();

    void gotoAppSet();

    int getCheckInState();

    void setCheckInState(int checkInState);

    String kwDiskConfigLocal();

    void kwDiskConfigRemote(String configs);

    void goBack();

    void gofinish();

    void goBackDefault();

    void setTitleConfig(String configs);

    String getKwGps();

    void scanCartNumChanged(int scanCartNum);
}
