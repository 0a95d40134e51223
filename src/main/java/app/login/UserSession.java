/*
 * Keeps the logged-in user's state as one shared instance, mixing fields held in memory with
 * values persisted through ConfigStore and PrefsHelper. Login data comes in through
 * setLsLoginInfoModel or setCacheLoginInfo and is lazily restored from the "user_info" JSON by
 * getLsLoginInfoModel, while clearLoginInfo wipes both the memory and the stored copies. The
 * platform number, taken from the login data or from its persisted copy, selects an entry in a
 * business map that is parsed from preferences and then serves getBusinessTag, getEmployeeTitle
 * and getPlatformTag. Launch and setting configs are stored as raw JSON strings and parsed again
 * on every read.
 */
package app.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.function.model.AppLaunchConfig;
import com.quarinex.common.function.model.AppSettingConfig;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.function.model.UserRoleInfo;
import com.quarinex.common.model.BusniessModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.common.PrefsHelper;
import interceptors.AppConfig;
import config.ConfigStore;

/**
 * 统一管理不同frame下用户登录状态
 */
public class UserSession {

    //在线商城地址
    public String onlineMall;
    public String weWorkShare;
    public List<UserRoleInfo> userRoleInfoList;

    /**
     * In-memory login data, null until a setter runs or getLsLoginInfoModel restores it; isLogin
     * reads only this field, so a persisted login counts only once it has been loaded here.
     */
    public LSLoginInfoModel loginInfo;

    /**
     * 清除门店编码
     */
    public void clearStoreCode() {
        ConfigStore.remove("storeCode");
    }

    public static class LoginConstants {
        public static final String LS_LOGIN_FLAG = "1";
        public static final String KID_LOGIN_FLAG = "2";
    }

    /**
     * Maps a platform number to its business info and is filled by loadBusinessInfo; it stays null
     * while nothing could be parsed, so later calls try again.
     */
    public HashMap<String, BusniessModel.BusniessInfo> businessInfoMap;

    /**
     * Parses the "key_business_tag" preference until one parse succeeds. An empty preference, a
     * model without data or a parse error leaves the map null, the error is swallowed, and the
     * next caller retries.
     */
    public final void loadBusinessInfo() {
        if (businessInfoMap == null) {
            try {
                String json = PrefsHelper.getString("key_business_tag");
                if (TextUtils.isEmpty(json))
                    return;

                BusniessModel model = JSON.parseObject(json, BusniessModel.class);
                if (model != null && model.getData() != null) {
                    businessInfoMap = model.getData();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holder class, so the shared instance is created when getInstance first touches it.
     */
    public static class InstanceHolder {
        public static UserSession INSTANCE = new UserSession();
    }

    public UserSession() {
    }

    public static UserSession getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 清除登录信息
     */
    public void clearLoginInfo() {
        // Writing "" rather than removing "user_info" still makes a later getLsLoginInfoModel fall
        // back to an empty model.
        loginInfo = null;
        userRoleInfoList = null;
        ConfigStore.put("user_info", "");
        ConfigStore.put("userInfo", "");
        setUserRoleDept("");
        setPlatformNum("");
    }

    public boolean hasLaunchConfig() {
        return ConfigStore.contains("ls_launch_config");
    }

    public void setAppLaunchConfig(String json) {
        ConfigStore.put("ls_launch_config", json);
    }

    public void setAppSettingConfig(String json) {
        ConfigStore.put("ls_appsetting_config", json);
    }

    /**
     * 获取AppLauch配置
     *
     * @return
     */
    public AppLaunchConfig getAppLaunchConfig() {
        // Parsed on every call from the stored string. Only a thrown parse error yields a fresh
        // empty config; any other result of parseObject is returned as is, which is why
        // isEnableMerchantEntry still checks for null.
        try {
            String jsonString = ConfigStore.getString("ls_launch_config", "");
            return JSON.parseObject(jsonString, AppLaunchConfig.class);
        } catch (Exception e) {
        }
        return new AppLaunchConfig();
    }

    /**
     * 获取app全局配置信息
     *
     * @return
     */
    public AppSettingConfig getAppSettingConfig() {
        try {
            String jsonString = ConfigStore.getString("ls_appsetting_config", "");
            return JSON.parseObject(jsonString, AppSettingConfig.class);
        } catch (Exception e) {
        }
        return new AppSettingConfig();
    }

    /**
     * 用于SPM区分业务
     *
     * @return
     */
    public String getBusinessTag() {
        // The platform number comes from the shared instance, preferring the login data over its
        // persisted copy; an empty number, or one missing from the map, gives "".
        loadBusinessInfo();
        if (businessInfoMap != null) {
            if (!TextUtils.isEmpty(getInstance().getPlatformNum())
                    && businessInfoMap.containsKey(getInstance().getPlatformNum())) {
                return businessInfoMap.get(getInstance().getPlatformNum()).getBusinesstag();
            }
        }

        return "";
    }

    /**
     * 获取当前业务类型
     *
     * @return 业务类型，默认"2"
     */
    public String getBusinessType() {
        // Calling this loads the persisted login data into loginInfo as a side effect, and isLogin
        // can then see it.
        LSLoginInfoModel loginInfoModel = getLsLoginInfoModel();
        if (loginInfoModel == null || TextUtils.isEmpty(loginInfoModel.getBusinessType())) {
            return "2";
        }
        return loginInfoModel.getBusinessType();
    }

    public List<String> getCookieDomainList() {
        try {
            // Any failure while reading the setting config or its cookie domains gives null, not
            // an empty list.
            return getAppSettingConfig().getCookie_domain();
        } catch (Exception e) {
            return null;
        }
    }

    public String getEmployeeTitle() {
        loadBusinessInfo();
        if (businessInfoMap != null) {
            if (!TextUtils.isEmpty(getInstance().getPlatformNum())
                    && businessInfoMap.containsKey(getInstance().getPlatformNum())) {
                return businessInfoMap.get(getInstance().getPlatformNum()).getEmployeetitle();
            }
        }

        return "";
    }

    /**
     * Lazy restore. An empty stored string or a null parse result gives an empty model, and a
     * parse error also deletes the stored string so that it is not parsed again.
     */
    public LSLoginInfoModel getLsLoginInfoModel() {
        if (loginInfo == null) {
            try {
                String jsonString = ConfigStore.getString("user_info", "");
                if (!TextUtils.isEmpty(jsonString)) {
                    loginInfo = JSON.parseObject(jsonString, LSLoginInfoModel.class);
                }
                if (loginInfo == null) {
                    loginInfo = new LSLoginInfoModel();
                }
            } catch (Exception e) {
                ConfigStore.remove("user_info");
                loginInfo = new LSLoginInfoModel();
            }
        }
        return loginInfo;
    }

    public String getOnlineMall() {
        if (TextUtils.isEmpty(onlineMall)) {
            onlineMall = ConfigStore.get("online_mall");
        }
        return onlineMall;
    }

    public String getPlatformNum() {
        // A platform number in the loaded login data wins over the "lsplatformnum" value that
        // setPlatformNum and clearLoginInfo write.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getPlatformNum())) {
            return loginInfo.getPlatformNum();
        }
        return ConfigStore.get("lsplatformnum");
    }

    public String getPlatformTag() {
        loadBusinessInfo();
        if (businessInfoMap != null) {
            if (!TextUtils.isEmpty(getInstance().getPlatformNum())
                    && businessInfoMap.containsKey(getInstance().getPlatformNum())) {
                return businessInfoMap.get(getInstance().getPlatformNum()).getPlatformtag();
            }
        }

        return "";
    }

    public String getSimplePwdSwitch() {
        return ConfigStore.getString("login_pwd_switch", "false");
    }

    public String getUserRoleDept() {
        return ConfigStore.get("user_role_dept");
    }

    public String getWeWorkShare() {
        return weWorkShare;
    }

    public List<UserRoleInfo> getUserRoleInfoList() {
        // Never null: with no list set, an immutable empty list is returned, so callers must not
        // add to it.
        return null != userRoleInfoList ? userRoleInfoList : Collections.emptyList();
    }

    /**
     * 是否开启商户入驻
     *
     * @return
     */
    public boolean isEnableMerchantEntry() {
        // Parses the stored launch config and reports its entry status; the result is false when
        // the config or its entry info is missing.
        AppLaunchConfig config = getAppLaunchConfig();
        if (config != null && config.getEntryInfo() != null) {
            return config.getEntryInfo().isStatus();
        }
        return false;
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Logged in means loginInfo is loaded and holds both a user id and a token; if either one
        // is empty, the user counts as logged out.
        if (loginInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(loginInfo.getUserId()) || TextUtils.isEmpty(loginInfo.getToken())) {
            return false;
        }

        return true;
    }

    /**
     * 是否lsgc应用
     *
     * @return
     */
    public boolean isLsgcApp() {
        return "com.example.lsgc".equals(AppConfig.get("build_applicationId"));
    }

    /**
     * 是否thb应用
     *
     * @return
     */
    public boolean isTHBApp() {
        return "com.example.thb".equals(AppConfig.get("build_applicationId"));
    }

    /**
     * Memory only: nothing is persisted, so this login does not survive a process restart.
     */
    public void setCacheLoginInfo(LSLoginInfoModel loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setLsLoginInfoModel(LSLoginInfoModel loginInfo) {
        this.loginInfo = loginInfo;
        // The memory copy is set first, so a failed serialization still leaves the session logged
        // in for this process while the stored copy keeps its old value.
        try {
            ConfigStore.put("user_info", JSON.toJSONString(loginInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnlineMall(String onlineMall) {
        this.onlineMall = onlineMall;
    }

    public void setPlatformNum(String platformNum) {
        ConfigStore.put("lsplatformnum", platformNum);
    }

    public void setSimplePwdSwitch(String pwdSwitch) {
        ConfigStore.put("login_pwd_switch", pwdSwitch);
    }

    public void setUserRoleDept(String userRoleDept) {
        ConfigStore.put("user_role_dept", userRoleDept);
    }

    public void setUserRoleInfoList(List<UserRoleInfo> userRoleInfoList) {
        this.userRoleInfoList = userRoleInfoList;
    }

    public void setWeWorkShare(String weWorkShare) {
        this.weWorkShare = weWorkShare;
    }
}
