/*
 * Builds the shared request parameter map from device, app, session, config store and login data.
 * It also derives signed and tracking variants from that map. A single instance is reached through
 * a lazy holder, and its two mutable maps feed every later build. setLoginField fills extraParams
 * or the cached login model, and addExtraParam fills trackParams. Each buildCommonParams call
 * starts a fresh map and merges both maps at the end, but only when a login model exists.
 */
package requestparams;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.ss.util.encryption.KWKeyUtils;

import app.net.KidInternal;

import app.common2.AppInfoHelper;
import app.common2.DeviceUtils;

import app.report2.ReportService;

import app.login.UserSession;

import app.config4.AppConfig;


import config.ConfigStore;
import cache.ModelCache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestParamsBuilder {
    /**
     * 不能被修改的key
     */
    public final List<String> requiredKeys = Arrays.asList("version", "source", "guid",
            "channel", "appcode", "signtimestamp", "signature", "scene", "businessType");
    /**
     * Filled by setLoginField for keys that are not login model fields; copied into each common
     * map after the login fields, so it overrides them.
     */
    public final Map<String, String> extraParams = new HashMap<>();
    /**
     * 单独设置的埋点参数
     */
    public final Map<String, String> trackParams = new HashMap<>();

    public RequestParamsBuilder() {

    }


    public static class ParamsHolder {
        /**
         * Created when ParamsHolder is first loaded, that is on the first getInstance call.
         */
        public static RequestParamsBuilder INSTANCE = new RequestParamsBuilder();
    }

    public static RequestParamsBuilder getInstance() {
        return ParamsHolder.INSTANCE;
    }

    /**
     * A null or empty value is stored as an empty string; otherwise it is URL-encoded as UTF-8, so
     * "a b" becomes "a+b". If encoding throws, the key is not added.
     */
    public static void putEncoded(Map<String, String> map, String key, String val) {
        try {
            String encodedStr = TextUtils.isEmpty(val) ? "" : URLEncoder.encode(val, StandardCharsets.UTF_8.displayName());
            map.put(key, encodedStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加纯字符串值的key value，不对值进行URLEncoder；{@link #putEncoded(Map, String, String)}
     * 会对值进行URLEncoder
     */
    public static void putPlain(Map<String, String> map, String key, String val) {
        // Null or empty values become an empty string, so the key is always present.
        String encodedStr = TextUtils.isEmpty(val) ? "" : val;
        map.put(key, encodedStr);
    }

    /**
     * 构建公共参数，加入了必要参数(version，source，guid，channel，mUid，roleType，appcode，roles，idaas，sso等)
     * 并集成 {@link LSLoginInfoModel}
     */
    public final Map<String, String> buildCommonParams() {
        UVBaseApplication ctx = UVBaseApplication.instance;
        Map<String, String> params = new HashMap<>();
        try {
            putPlain(params, "source", "android");
            putPlain(params, "guid", DeviceUtils.getGuid(ctx));
            putPlain(params, "channel", AppInfoHelper.getMetaValue(ctx, "APP_CHANNEL"));

            putPlain(params, "version", AppInfoHelper.getVersionName2(ctx));
            putPlain(params, "version_code", String.valueOf(AppInfoHelper.getVersionCode2(ctx)));
            putPlain(params, "appcode", AppConfig.getAppCode());
            putPlain(params, "device_os", String.valueOf(Build.VERSION.SDK_INT));
            putPlain(params, "s_version", "1");
            putPlain(params, "s_source", "1");
            putPlain(params, "scene", "b");

            putPlain(params, "_platform_num", UserSession.getInstance().getPlatformNum());
            String auth2PlatFormName = KidInternal.getInstance().getAuthAccount().getPlatformName();
            putEncoded(params, "_platform_name", auth2PlatFormName);

            // Stored with put, not putPlain, so a null value from these sources stays null instead
            // of becoming empty.
            params.put("onlinestorecode", AppConfig.resolveStoreCode(""));
            params.put("roles", UserSession.getInstance().getUserRoleDept());

            // isAll is set only when storeCode exists in the store: an empty code gives "1" and no
            // store_code, any other code gives "0" plus store_code.
            if (ConfigStore.contains("storeCode")) {
                String storeCode = ConfigStore.getString("storeCode");
                if (TextUtils.isEmpty(storeCode)) {
                    putPlain(params, "isAll", "1");
                } else {
                    putPlain(params, "isAll", "0");
                    putPlain(params, "store_code", storeCode);
                }
            }

            LSLoginInfoModel loginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
            if (loginInfoModel == null) {
                // Without a login model the map is returned here, with no login fields,
                // extraParams or trackParams.
                return params;
            }
            if (ConfigStore.getBoolean("build_isNewApp", false)) {
                //集团idaas
                putPlain(params, "idaas_at", loginInfoModel.getIdaasAt());
                putPlain(params, "idaas_env", loginInfoModel.getIdaasEnv());
                putPlain(params, "idaas_ac", loginInfoModel.getIdaasAc());
                putPlain(params, "empCode", loginInfoModel.getEmpId());
            }
            //sso
            putPlain(params, "sso_user_id", loginInfoModel.getSso_user_id());
            putPlain(params, "sso_user_name", loginInfoModel.getSso_user_name());
            putPlain(params, "sso_login_name", loginInfoModel.getSso_login_name());
            putPlain(params, "sso_token", loginInfoModel.getSso_token());
            putPlain(params, "sso_env", ConfigStore.getString("trackEnvNum"));
            if (AppConfig.isLSGCApp()) {
                // This value and username are URL-encoded; the other login fields go in as plain
                // values.
                params.put("employeetitle", URLEncoder.encode(UserSession.getInstance().getEmployeeTitle(), "UTF-8"));
                params.put("tenantProdTypeCode",
                        !TextUtils.isEmpty(loginInfoModel.getTenantProdTypeCode()) ? loginInfoModel.getTenantProdTypeCode() : "");
                params.put("Application", AppConfig.getTrackApplication());
            }

            putPlain(params, "userId", loginInfoModel.getUserId());
            putPlain(params, "token", loginInfoModel.getToken());
            putPlain(params, "deptCode", loginInfoModel.getDeptCode());
            putPlain(params, "code", loginInfoModel.getCode());
            putPlain(params, "roleType", loginInfoModel.getRoleType());
            putPlain(params, "sysnoid", loginInfoModel.getPlatformNum());
            putPlain(params, "prid", loginInfoModel.getPrid());
            putPlain(params, "mUid", loginInfoModel.getMUid());
            putPlain(params, "cUid", loginInfoModel.getcUid());
            putPlain(params, "phone", loginInfoModel.getMobile());
            putPlain(params, "businessType", loginInfoModel.getBusinessType());
            putPlain(params, "miniAppType", Integer.toString(loginInfoModel.getMiniAppType()));
            String roleCode = loginInfoModel.getRoleCode();
            // If the login model lacks a role code, the cached RoleInfo code is used and written
            // back to the model, so later builds find it directly.
            if (TextUtils.isEmpty(roleCode)) {
                RoleInfo roleInfo = ModelCache.getModel(RoleInfo.class);
                if (roleInfo != null) {
                    roleCode = roleInfo.getRoleCode();
                    loginInfoModel.setRoleCode(roleCode);
                }
            }
            putPlain(params, "roleCode", roleCode);
            if (!TextUtils.isEmpty(loginInfoModel.getName())) {
                putPlain(params, "username", URLEncoder.encode(loginInfoModel.getName(), "UTF-8"));
            }
            putPlain(params, "wxappid", loginInfoModel.getMiniProgressAppId());
            // extraParams are applied before trackParams, so trackParams win when both hold the
            // same key.
            params.putAll(extraParams);
            mergeNonEmpty(trackParams, params);
        } catch (Exception e) {
        }
        // If any step above threw, the map is returned with only the entries added before that
        // step.
        return params;
    }

    public void addExtraParam(String key, String value) {
        // Writes to trackParams, so a null or empty value later removes that key from every common
        // map.
        trackParams.put(key, value);
    }

    /**
     * 非空的参数进行覆盖，空的参数会移除同名参数
     */
    public final void mergeNonEmpty(Map<String, String> src, Map<String, String> dst) {
        // With src {a:"", b:"x"} and dst {a:"1", c:"2"}, dst becomes {b:"x", c:"2"}.
        if (src == null) {
            return;
        }
        for (String key : src.keySet()) {
            //当设置的值是空时，清除掉common param中同名的值
            if (TextUtils.isEmpty(src.get(key))) {
                dst.remove(key);
                continue;
            }
            dst.put(key, src.get(key));
        }
    }

    /**
     * 构建生成通用的请求参数,用于网络请求(包含加密信息)
     *
     * @param params 参与签名的接口参数
     * @return map 公共参数+签名参数
     */
    public Map<String, String> buildSignedParams(Map<String, String> params) {
        // Works on a copy, so adding guid does not change the caller's map.
        Map<String, String> newParams = new HashMap<>();
        if (params != null) {
            newParams.putAll(params);
        }
        Map<String, String> common = buildCommonParams();
        int version = 1;
        // Whole seconds: 12345678 ms gives "12345".
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        String signature = "";
        try {
            // If the key utility class cannot be loaded, signing is skipped and signature stays
            // empty.
            Class.forName("com.quarinex.ss.util.encryption.KWKeyUtils");
            newParams.put("guid", common.get("guid"));
            // The signature is "1_" followed by the key computed from the request params, guid and
            // timestamp.
            signature = String.valueOf(version).concat("_").concat(KWKeyUtils.getNetworkKey(newParams, timestamp, UVBaseApplication.Companion.isDebug()));
        } catch (ClassNotFoundException e) {
        }
        // The result holds the common params plus the timestamp and signature; the caller's params
        // are only used for signing and are not included.
        common.put("signtimestamp", timestamp);
        common.put("signature", signature);
        return common;
    }

    /**
     * 构建生成统计需要的请求param
     */
    public Map<String, String> buildTrackParams() {
        Map<String, String> commons = buildCommonParams();
        ReportService reportService = KidInternal.getInstance().getTrackClient();

        if (reportService != null) {
            // tracksessionid goes through putPlain and turns null into empty, while sessionid and
            // pvid are stored as returned.
            putPlain(commons, "tracksessionid", reportService.getSessionId());
            commons.put("sessionid", reportService.getSessionId());
            commons.put("pvid", reportService.getPVId());
        }

        putPlain(commons, "trackappid", ConfigStore.getString("trackAppId")); // 存储trackappId
        putPlain(commons, "trackplatform", "02"); // 统计配置平台
        return commons;
    }

    /**
     * 设置登录参数
     * <p>注意：设置的参数要在 {@link RequestParamsBuilder#requiredKeys} 列表外</p>
     * <p>不建议使用这个方法</p>
     *
     * @param key   参数key
     * @param value 参数value
     */
    @Deprecated
    public void setLoginField(String key, String value) {
        // With no cached login model, a new one flagged as externally created is used as the
        // template.
        LSLoginInfoModel cacheModel = UserSession.getInstance().getLsLoginInfoModel();
        if (cacheModel == null) {
            cacheModel = new LSLoginInfoModel();
            cacheModel.setExternalCreate(true);
        }
        try {
            // serializeNulls makes even null fields appear as JSON keys, so has(key) matches every
            // model field.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String modelJson = gson.toJson(cacheModel);
            JSONObject modelJsonObj = new JSONObject(modelJson);

            if (requiredKeys.contains(key)) {
                return;
            }

            // A key that matches a model field rebuilds the model from the edited JSON and caches
            // it; any other key goes to extraParams; null becomes an empty string either way.
            if (modelJsonObj.has(key)) {
                modelJsonObj.put(key, value == null ? "" : value);
                Gson gson2 = new GsonBuilder().create();
                LSLoginInfoModel model = gson2.fromJson(modelJsonObj.toString(), LSLoginInfoModel.class);
                UserSession.getInstance().setCacheLoginInfo(model);
            } else {
                extraParams.put(key, value == null ? "" : value);
            }
        } catch (Exception ignore) {
        }
    }
}
