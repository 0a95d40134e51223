/*
 * Builds the socket auth JSON from the current AppInfoProvider, the stored socket key and the
 * device id. Without a provider, or when the user id does not give a positive number, mid and
 * tenant are 0, the room is empty and the token is null. The accepts list is sent empty, and the
 * login source is fixed at 2.
 */
package com.quarinex.kidgroupchat.external;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.common2.DeviceUtils;
import app.common2.MediaUtils;

public class SocketAuthJsonFactory {
    public static String buildAuthJson(Context context) {
        String token = null;
        String roomId = "";
        String platform = "";
        int mid = 0;
        int tenant = 0;
        GroupSocketManager.AppInfoProvider appInfoProvider = GroupSocketManager.getInstance().appInfoProvider;
        if (appInfoProvider != null) {
            int uid = MediaUtils.parseIntSafe(appInfoProvider.getUserId(), 0);
            if (uid > 0){
                tenant = MediaUtils.parseIntSafe(appInfoProvider.getPlatformNum(), 0);
            }
            if (uid > 0){
                token = appInfoProvider.getToken();
            }
            if (uid > 0){
                roomId = "platform://" + appInfoProvider.getPlatformNum();
            }
            // Platform and mid are set whenever a provider exists, even when the uid is 0.
            platform = appInfoProvider.getAppCode();
            mid = uid;
        }
        GoSocketAuthParam param = new GoSocketAuthParam();
        GoSocketAuthParam.GoimAuthEntity goimAuth = new GoSocketAuthParam.GoimAuthEntity();
        param.setGoim_auth(goimAuth);
        goimAuth.setMid(mid);
        goimAuth.setKey(GroupSocketManager.getInstance().getSocketKey());
        goimAuth.setRoom_id(roomId);
        goimAuth.setPlatform(platform);
        goimAuth.emptyAccepts();

        GoSocketAuthParam.AuthExtendEntity auth_extend = new GoSocketAuthParam.AuthExtendEntity();
        param.setAuth_extend(auth_extend);
        auth_extend.setTenant_id(tenant);
        GoSocketAuthParam.AuthExtendEntity.Login login = new GoSocketAuthParam.AuthExtendEntity.Login();
        auth_extend.setLogin(login);
        login.setSource(2);
        login.setUid(mid);
        login.setToken(token);
        login.setDevice_id(DeviceUtils.getDeviceId(context));
        return JSON.toJSONString(param);
    }
}
