/*
 * Declares the native actions an H5 page can request. Each action takes the host Context and a
 * Bundle of page-supplied string values. LSBaseJsHandler below implements every one of them.
 */
package com.quarinex.lsgc.ui.h5.handler;

import android.content.Context;
import android.os.Bundle;

import params.JsParam;

public interface ILSJSMethod extends JsParam {
    void updateCookie(Context ctx, Bundle bd);
    void updateCookies(Context ctx, Bundle bd);
    void richTextNotify(Context ctx, Bundle bd);
    void getAppRichData(Context ctx, Bundle bd);
    void getH5PosterData(Context ctx, Bundle bd);
    void getH5PosterDataV2(Context ctx, Bundle bd);
    void saveImageWithCallBackH5Api(Context ctx, Bundle bd);
    void print(Context ctx, Bundle bd);
    void hideFeedback(Context ctx, Bundle bd);
    void goHome(Context ctx, Bundle bd);
    void printString(Context ctx, Bundle bd);
    /**
     * The four String-returning methods hand their answer straight back to the caller. The void
     * ones answer through events, navigation or a callback name instead.
     */
    String getLocalUserInfo(Context ctx, Bundle bd);
    void goToComment(Context ctx, Bundle bd);
    String getNetWorkState(Context ctx, Bundle bd);
    String getPrinterWidth(Context ctx, Bundle bd);
    void goRechEditorWithResult(Context ctx, Bundle bd);
    void addScanResult(Context ctx, Bundle bd);
    /**
     * Takes a plain Object and no Bundle; the implementation ignores it.
     */
    void refreshPage(Object ctx);
    // 控制软键盘弹框。入参:show 0/1 0闭键盘，1开键盘
    void controlSoftKeyboard(Context ctx, Bundle bd);
    /**
     * Takes only the Context, with no page arguments.
     */
    void onActivityBarBuildSuccess(Context ctx);
    void getPosterH5QCode(Context ctx, Bundle bd);
    void chooseMarketItem(Context ctx, Bundle bd);
    void playAudio(Context ctx, Bundle bd);
    String jsCanExecuteNativeSyncHandle(Context ctx, Bundle bd);
}
