/*
 * Answers app-wide settings questions through static methods. Most of them read one ConfigStore
 * key, and some fall back to a fixed default when the stored value is empty. Others mix in the
 * login state held by UserSession (store code, platform number, cookie domains). Some join stored
 * paths with URL templates and base hosts from ApiUrls, PayUrls and HostConfig. A few return fixed
 * data, such as the CCS default JSON and cookie domain lists. The class has no fields, so every
 * answer reflects the stores at call time.
 */
package app.config4;

import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.daldenia.component.R;

import app.config3.ApiUrls;
import app.config3.HostEnv;
import app.config3.PayUrls;
import app.host.HostConfig;
import app.login.UserSession;
import config.ConfigStore;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * For an online-tab login, a non-empty online mall replaces the given code: first the
     * session's mall, then the stored "onlineStoreCode". A result that is still empty falls back
     * to the login's department code, or "" with no login info. Example: an offline login with an
     * empty argument and department "D01" returns "D01". An online login whose session mall is
     * "M9" returns "M9" whatever the argument was.
     */
    public static String resolveStoreCode(String storeCode) {
        LSLoginInfoModel lsLoginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
        if (lsLoginInfoModel != null && lsLoginInfoModel.isOnlineTabType()) {
            String onlineMall = UserSession.getInstance().getOnlineMall();
            if (TextUtils.isEmpty(onlineMall)) {
                onlineMall = ConfigStore.getString("onlineStoreCode");
            }
            if (!TextUtils.isEmpty(onlineMall)) {
                storeCode = onlineMall;
            }
        }
        if (TextUtils.isEmpty(storeCode)) {
            storeCode = lsLoginInfoModel != null ? lsLoginInfoModel.getDeptCode() : "";
        }
        return storeCode;
    }

    /** A value of the settings store. */
    public static String getValue(String key) {
        return ConfigStore.getString(key);
    }

    /** The logged-in merchant's info (MerchantService's, kept for the process unless refreshed). */
    public static io.reactivex.Observable<com.daldenia.component.busi.api.model.MerChantInfoResponse> getMerchantInfo(
            android.content.Context context, boolean refresh) {
        return app.merchant.MerchantService.getMerchantInfo(context, refresh);
    }

    public static int getAppIcon() {
        return R.mipmap.ic_launcher;
    }

    public static String getAppName() {
        return ConfigStore.getString("build_appName");
    }

    public static String getAppCode() {
        return ConfigStore.getString("build_appCode");
    }

    /**
     * Each isXxxApp check compares a fixed literal with the stored build app code. Calling equals
     * on the literal makes a missing (null) code give false rather than throw.
     */
    public static boolean isLSGCApp() {
        return "appru".equals(getAppCode());
    }
    public static boolean isTlrApp() {
        return "apptlr".equals(getAppCode());
    }

    public static boolean isThbApp() {
        return "appthb".equals(getAppCode());
    }

    public static boolean isLkerApp() {
        return "applker".equals(getAppCode());
    }

    public static String getVersionName() {
        return ConfigStore.getString("build_versionName");
    }

    public static String getVersionCode() {
        return ConfigStore.getString("build_versionCode");
    }

    /**
     * An empty setting gives the site-999 scan file under cmsBase. A stored value is instead
     * treated as a path and appended to miniApiCmsBase, a different base.
     */
    public static String getScanUrl() {
        String url = ConfigStore.getString("cms_scanConfig");
        if (TextUtils.isEmpty(url)) {
            return ApiUrls.HostUrls.cmsBase + "publish/999/scan.json";
        }
        return ApiUrls.HostUrls.miniApiCmsBase + url;
    }

    /**
     * With convergence on, the platform number is fixed at 100100. Otherwise it comes from the
     * login, and with no login info it is "", so the URL ends in "_platform_num=".
     */
    public static String buildScanUrl(boolean isConvergenceOn) {
        if (isConvergenceOn) {
            return ApiUrls.HostUrls.miniApiCmsBase + "publish/998/scan.json?_platform_num=100100";
        } else {
            return ApiUrls.HostUrls.miniApiCmsBase + "publish/998/scan.json?_platform_num=" + getPlatformNum();
        }
    }

    /**
     * The session is read twice, once for the null check and once for the value.
     */
    public static String getPlatformNum() {
        if (UserSession.getInstance().getLsLoginInfoModel() != null) {
            return UserSession.getInstance().getLsLoginInfoModel().getPlatformNum();
        }
        return "";
    }

    public static String getTabTextColor() {
        return ConfigStore.getString("style_tabTextColor");
    }

    public static String getTabLayoutColor() {
        return ConfigStore.getString("style_homeTabLayoutColor");
    }

    public static String getTitleBarTextColor() {
        return ConfigStore.getString("style_titleBarTextColor");
    }

    public static String getTitleBarSystemDark() {
        return ConfigStore.getString("style_titleBarSystemDark");
    }

    /**
     * The web view's user agent is exactly the build app code, with nothing added.
     */
    public static String getWebViewUserAgent() {
        return getAppCode();
    }

    /**
     * A stored value starting with "http" is used as a full address. Any other value, null
     * included, goes through ApiUrls.publishTemplate.
     */
    public static String getCheckVersionUrl() {
        String url = ConfigStore.getString("cms_appVersionCheck");
        if (url != null && url.startsWith("http")) {
            return url;
        }
        return String.format(ApiUrls.publishTemplate, url);
    }

    public static String getAppCmsUrlTag() {
        return ConfigStore.getString("build_appFlag");
    }

    /**
     * Falls back to "emp" when the setting is null or empty.
     */
    public static String getCommentListBusinessParty() {
        String key = "emp";
        String value = ConfigStore.getString("commentListBusinessParty");
        if (TextUtils.isEmpty(value)) {
            return key;
        } else {
            return value;
        }
    }

    /**
     * Unlike getScanUrl, a stored value here is used as the whole URL, with no base prepended.
     */
    public static String getToolsHomeUrl() {
        String url = ConfigStore.getString("cms_toolsHomeUrl");
        if (TextUtils.isEmpty(url)) {
            return ApiUrls.HostUrls.cmsBase + "publish/998/tools_home_lsgc.json";
        } else {
            return url;
        }
    }

    public static String getTrackApplication() {
        return ConfigStore.getString("trackAppId");
    }

    /**
     * Reads from the app metadata object rather than from the plain settings strings, as
     * getSharePosterStyleUrl also does.
     */
    public static boolean getSettingPrintShow() {
        return ConfigStore.getAppMetaData().optBoolean("print_showSetting");
    }

    public static String getSharePosterStyleUrl() {
        return ConfigStore.getAppMetaData().optString("share_posterStyleUrl");
    }

    /**
     * The stored page wins. The default joins the front host with the common download path.
     */
    public static String getUpgradePageUrl() {
        return ConfigStore.getStringOrDefault("appUpgradePage", HostConfig.getFrontHost() + "lsgc/common/download");
    }

    public static String getOnlineStoreName() {
        return ConfigStore.getString("onlineStoreName");
    }

    /**
     * Groups lookups of third-party identifiers, each read from a settings key with the "third_"
     * prefix.
     */
    public static class ThirdPartyKeys {
        public static String getWxAppId() {
            return ConfigStore.getString("third_wxAppId");
        }

        public static String getWeWorkSchema() {
            return ConfigStore.getString("third_weWorkSchema");
        }

        public static String getWeWorkAgentId() {
            return ConfigStore.getString("third_weWorkAgentId");
        }

        public static String getWeWorkCorpId() {
            return ConfigStore.getString("third_weWorkCorpId");
        }

        public static String getQqAppId() {
            return ConfigStore.getString("third_qqAppId");
        }

        public static String getSinaAppId() {
            return ConfigStore.getString("third_sinaAppId");
        }

        /**
         * Debug builds read the separate debug key, so the two environments can report to
         * different app ids.
         */
        public static String getBuglyAppId() {
            return UVBaseApplication.Companion.isDebug() ?
                    ConfigStore.getString("third_buglyAppKeyDebug") :
                    ConfigStore.getString("third_buglyAppKey");
        }

        public static String getLiteAVLicenceKey() {
            return ConfigStore.getString("third_liteavKey");
        }

        public static String getLiteAVLicence() {
            return ConfigStore.getString("third_liteavLicence");
        }
    }

    /**
     * Copies the session's list into a new one, so a caller can change the result without touching
     * the session's list. A null session list yields an empty list.
     */
    public static List<String> getCookieDomainList2() {
        List<String> list = new ArrayList<>();
        List<String> cookieDomainList = UserSession.getInstance().getCookieDomainList();
        if (cookieDomainList != null) {
            list.addAll(cookieDomainList);
        }
        return list;
    }

    /**
     * Picks one of four environments: the test or release host setting combined with the
     * "domain_convergenceOff" flag, which defaults to false when unset.
     */
    public static HostEnv getDomainEnvironment() {
        boolean isConvergenceOff = ConfigStore.getBoolean("domain_convergenceOff", false);
        if (HostConfig.isTestEvn()) {
            return isConvergenceOff ? HostEnv.DEBUG_CONVERGENCE_OFF : HostEnv.DEBUG;
        } else {
            return isConvergenceOff ? HostEnv.RELEASE_CONVERGENCE_OFF : HostEnv.RELEASE;
        }
    }

    /**
     * True only when the stored text is exactly "true". TextUtils.equals gives false for a null
     * value.
     */
    public static boolean isHideSettingVoiceSwitch() {
        return TextUtils.equals(ConfigStore.getString("hideSettingVoiceSwitch"), "true");
    }

    /**
     * Falls back to "user" when the setting is null or empty.
     */
    public static String getQueryMemberParamOfCrosstab() {
        String value = ConfigStore.getString("queryMemberCrossTab");
        if (TextUtils.isEmpty(value)) {
            return "user";
        } else {
            return value;
        }
    }

    /**
     * The stored CCS path is formatted into ApiUrls.publishTemplateAlt. The pay cashier path below
     * goes into PayUrls.configUrlTemplate the same way.
     */
    public static String getCCSConfigUrl() {
        return String.format(ApiUrls.publishTemplateAlt, ConfigStore.getString("cms_ccsConfig"));
    }

    public static String getPayCashierConfigUrl() {
        return String.format(PayUrls.configUrlTemplate, ConfigStore.getString("cms_payCashier"));
    }

    /**
     * Fixed fallback CCS document: a monitor section with blocked and request domain lists,
     * logging switches, and for each domain the response field holding the code and the codes that
     * count as success. The AB list and the risk object are empty.
     */
    public static String getCCSDefaultJson() {
        return "{" +
                "    \"siteId\": 998," +
                "    \"pageId\": 11605," +
                "    \"data\": {" +
                "      \"monitor\": {" +
                "        \"valid\": \"1\"," +
                "        \"android_valid\": \"1\"," +
                "        \"crash\": \"1\"," +
                "        \"blackDomain\": [\"track.shop-main.example\", \"track.shop-alt.example\", \"app.commerce-api.example/umsg\"," +
                "\"cms.shop-alt.example\", \"cms.shop-main.example\", \"st.shop-main.example\", \"st.shop-alt.example\", \"item.shop-main.example\", " +
                "\"item.shop-alt.example\", \"activity.shop-alt.example\", \"activity.shop-main.example\", \"prism.commerce-api.example\"," +
                " \"sxcq.commerce-api.example/track\",\"sxcq.commerce-api.example/cms\"]," +
                "        \"reqDomain\": [\"bapi\", \"b\", \"ssogateway\", \"retailApp-web\", \"rec\", \"msg\"]," +
                "        \"grain\": {" +
                "          \"wholeLog\": \"0\"," +
                "          \"scanPath\": \"0\"," +
                "          \"requestLog\": \"\"," +
                "          \"exceptionLog\": \"1\"" +
                "        }," +
                "        \"domainConfig\": {" +
                "          \"appcloud\": {" +
                "            \"codekey\": \"code\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }," +
                "          \"omscloud\": {" +
                "            \"codekey\": \"errno\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }," +
                "          \"cartcloud\": {" +
                "            \"codekey\": \"errno\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }," +
                "          \"user\": {" +
                "            \"codekey\": \"errno\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }," +
                "          \"mart\": {" +
                "            \"codekey\": \"return_code\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }," +
                "          \"vc\": {" +
                "            \"codekey\": \"errno\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }," +
                "          \"verifycode\": {" +
                "            \"codekey\": \"errorCode\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }," +
                "          \"payapipublic\": {" +
                "            \"codekey\": \"return_code\"," +
                "            \"codes\": [\"SUCCESS\"]" +
                "          }," +
                "          \"aftersales\": {" +
                "            \"codekey\": \"errno\"," +
                "            \"codes\": [\"0\", \"1008\"]" +
                "          }" +
                "        }" +
                "      }," +
                "      \"AB\": []," +
                "      \"risk\": {}" +
                "    }," +
                "    \"errmsg\": []," +
                "    \"start\": 0," +
                "    \"expires\": 2016928036000," +
                "    \"code\": 0," +
                "    \"message\": \"成功\"" +
                "  }";
    }

    /**
     * Always starts with three fixed domains and adds exactly one more. That is the cookie-domain
     * setting for the current environment (test or release key) when present. Otherwise it is
     * derived from "build_host": a host containing the health-store domain collapses to that
     * domain, and a leading dot is stripped. Example: ".shop-x.example" gives "shop-x.example".
     */
    public static List<String> getDefaultCookieDomains() {
        List<String> list = new ArrayList<>();
        list.add("shop-main.example");
        list.add("shop-alt.example");
        list.add("partner-store.example");
        String domain = ConfigStore.getString(HostConfig.isTestEvn() ? "domain_testCookieDomain" : "domain_cookieDomain");
        if (!TextUtils.isEmpty(domain)) {
            list.add(domain);
        } else {
            String buildDomain;
            buildDomain = ConfigStore.getString("build_host");
            if (buildDomain.contains("health-store.example")) {
                list.add("health-store.example");
            } else if (buildDomain.startsWith(".")) {
                list.add(buildDomain.substring(1));
            } else {
                list.add(buildDomain);
            }
        }
        return list;
    }

    /**
     * Builds a new single-entry list on each call, so callers may change it freely.
     */
    public static List<String> getDisableRefreshDomains() {
        ArrayList<String> list = new ArrayList<>();
        list.add("203.0.113.48");
        return list;
    }

    /** Cookie domains beyond the app's own that the settings name ("extraCookieDomains"). */
    public static List<String> getExtraCookieDomains() {
        return ConfigStore.getStringList("extraCookieDomains");
    }

    /**
     * The list comes straight from ConfigStore, with no filtering or copy.
     */
    public static List<String> getInterceptUrlList() {
        List<String> list = ConfigStore.getStringList("interceptUrlList");
        return list;
    }
}
