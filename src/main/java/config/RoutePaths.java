package config;

import app.config3.ApiUrls.HostUrls;

/**
 * The login calls' addresses (and the forgotten password's code and reset), on the app host that the settings
 * point at.
 */
public class RoutePaths {
    public static final String URL_LOGIN = HostUrls.appBase + "ssogateway/sso-gateway/login/login.do";
    public static final String URL_QUERY_LS_PWD_EXPIRY = HostUrls.appBase + "ssogateway/sso-gateway/login/queryPwdExpire.do";
    public static final String URL_RESET_LOGIN = HostUrls.appBase + "ssogateway/sso-gateway/login/resetLogin.do";
    public static final String VERIFY_CODE = HostUrls.appBase + "ssogateway/sso-gateway/login/sendVerifyCode.do";
    public static final String RESET_PASSWORD = HostUrls.appBase + "ssogateway/sso-gateway/login/resetPassword.do";
    public static final String USER_DETAIL_INFO = HostUrls.appBase + "ssogateway/sso-gateway/user/getUserDetail.do";
}
