package com.quarinex.kidgroupchat.external;

import app.config4.AppConfig;
import app.login.UserSession;

/**
 * What the group socket asks of the app (GroupSocketManager.AppInfoProvider: the socket service's notification
 * and the auth message), read from the signed-in user's session and the app's settings.
 */
public class SessionAppInfoProvider implements GroupSocketManager.AppInfoProvider {

    @Override
    public String getToken() {
        return UserSession.getInstance().getLsLoginInfoModel() == null ? null : UserSession.getInstance().getLsLoginInfoModel().getToken();
    }

    @Override
    public boolean isLoggedIn() {
        return UserSession.getInstance().getLsLoginInfoModel() != null && UserSession.getInstance().isLogin();
    }

    @Override
    public String getPlatformNum() {
        return UserSession.getInstance().getPlatformNum();
    }

    @Override
    public String getUserId() {
        return UserSession.getInstance().getLsLoginInfoModel() == null ? null : UserSession.getInstance().getLsLoginInfoModel().getUserId();
    }

    @Override
    public String getAppCode() {
        return AppConfig.getAppCode();
    }

    @Override
    public String getAppName() {
        return AppConfig.getAppName();
    }
}
