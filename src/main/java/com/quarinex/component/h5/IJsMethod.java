package com.quarinex.component.h5;

import android.content.Context;
import android.os.Bundle;

/**
 * The native methods an H5 page may call through the JS bridge: each gets the calling context and the
 * page's parameters (a Bundle), and the getters answer the page with a string.
 */
public interface IJsMethod {

    void clearActivityID(Object context, Bundle bundle);

    void controlCopyText(Object context, Bundle bundle);

    void controlFunction(Object context, Bundle bundle);

    void controlRightAction(Object context, Bundle bundle);

    String getActivityID(Object context, Bundle bundle);

    String getBabyInfo(Object context, Bundle bundle);

    String getItem(Object context, Bundle bundle);

    String getPhoneNavibarHeight(Object context, Bundle bundle);

    String getPhoneNotchHeight(Object context, Bundle bundle);

    void hideNavigationBar(Object context, Bundle bundle);

    void initiateRefresh(Object context, Bundle bundle);

    void invokeAppShare(Object context);

    String invokeKnowledgeLibrary(Object context, Bundle bundle);

    void kwCallPhone(Object context, Bundle bundle);

    void kwControlLeftButton(Object context, Bundle bundle);

    void kwOpenAr(Object context, Bundle bundle);

    void kwWebViewScreenshot(Object context);

    void openKnowledgeBox(Object context, Bundle bundle);

    void openMiniProgramWithUserName(Object context, Bundle bundle);

    void openWeiXin(Object context, Bundle bundle);

    void saveHistoryPoolID(Object context, Bundle bundle);

    void selectStore(Object context, Bundle bundle);

    void setChannelConfig(Object context, Bundle bundle);

    void setItem(Object context, Bundle bundle);

    void transmitInfo(Object context, Bundle bundle);

    void closeSelf(Object context);

    void controlCalendar(Context context, Bundle bundle);

    void invokeNativeEvent(Context context, Bundle bundle);

    String invokeNativeEventSync(Context context, Bundle bundle);

    void kwDownloadPic(Context context, Bundle bundle);

    void kwInsertTrackRecord(Context context, Bundle bundle);

    void kwLogout(Object context);

    void kwRefreshStoreCookie(Object context, Bundle bundle);

    void openInterrupter(Object context, Bundle bundle);

    void openRouter(Context context, Bundle bundle);

    void postRealNameInfoUpdate(Object context);

    void kwLocalNotification(Object context, Bundle bundle);

    void kwSaveImageWithBase64(Object context, Bundle bundle);

    void invokeAppShare(Object context, Bundle bundle);

    void getgps(Object context, Bundle bundle);
}
