/*
 * Requests a share key from the server, building the request body from session data and a common
 * set of default key-info fields. Each public entry point builds a ShareKeyRequest from a bus
 * code, the platform number, source type 0 and key info. requestShareKey then picks the endpoint,
 * posts through the ShareKeyApi obtained from ServiceLocator and validates the reply in
 * checkResponse. Any failure is turned into an empty response, so callers get a response rather
 * than an error and must check its content for a result.
 */
package app.sharekey;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyRequest;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.router.Router;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

import app.service.ServiceLocator;
import app.log.Logger;
import app.config3.ApiUrls;
import app.config4.AppConfig;
import app.login.UserSession;
import app.notice.NoticeHelper;
import tracking2.ReportTracker;

public class ShareKeyRepository {

    public Observable<BaseAppEntity<ShareKeyResponse>> fetchShareKey(String busCode) {
        return this.fetchShareKeyWithInfo("0018", new HashMap<String, Object>());
    }

    /**
     * Caller entries are merged over the defaults, so a key present in both keeps the caller's
     * value; for example, passing pagelevelid "p1" replaces the current page id.
     */
    public Observable<BaseAppEntity<ShareKeyResponse>> fetchShareKeyWithInfo(
            String busCode, Map<String, Object> keyInfo) {
        ShareKeyRequest shareKeyRequest = new ShareKeyRequest();
        shareKeyRequest.setBusCode(busCode);
        shareKeyRequest.set_platform_num(UserSession.getInstance().getPlatformNum());
        shareKeyRequest.setSourceType(ShareKeyConstants.ShareSourceTypes.sourceType0);
        // getDefaultKeyInfo returns a new map on each call, so putAll here alters no shared state.
        Map<String, Object> defaultKeyinfo = this.getDefaultKeyInfo();
        defaultKeyinfo.putAll(keyInfo);
        shareKeyRequest.setKeyInfo(defaultKeyinfo);

        return requestShareKey(shareKeyRequest);
    }

    private Observable<BaseAppEntity<ShareKeyResponse>> requestShareKey(ShareKeyRequest shareKeyRequest) {
        String relativePath = ApiUrls.oneKeyUrl;
        // Apps whose package name starts with this prefix post to shareKeyUrl, and all others post
        // to oneKeyUrl.
        if (AppUtils.getAppPackageName().startsWith("com.daldenia.")) {
            relativePath = ApiUrls.shareKeyUrl;
        }
        return ServiceLocator.getService(ShareKeyApi.class)
                .postShareKey(relativePath, shareKeyRequest)
                .filter(new Predicate<BaseAppEntity<ShareKeyResponse>>() {
                    @Override
                    public boolean test(BaseAppEntity<ShareKeyResponse> response) throws Exception {
                        return checkResponse(response);
                    }
                })
                .onErrorReturn(new Function<Throwable, BaseAppEntity<ShareKeyResponse>>() {
                    @Override
                    public BaseAppEntity<ShareKeyResponse> apply(Throwable throwable) throws Exception {
                        Logger.error("getShareKey", throwable);
                        BaseAppEntity<ShareKeyResponse> bean = new BaseAppEntity<>();
                        ShareKeyResponse shareKeyResponse = new ShareKeyResponse();
                        bean.setContent(shareKeyResponse);
                        return bean;
                    }
                });
    }

    /**
     * 生成默认参数
     * <p>
     * 通用 KEY:
     * appCode=> app标识
     * deptCode => 部门编号
     * userId => 用户id
     * platform => 平台信息 android => 02
     * trackerappid => 应用ID
     * pagelevelid => 当前页面ID
     *
     * @return HashMap
     */
    public Map<String, Object> getDefaultKeyInfo() {
        // Built afresh on each call from the current session, so a login change between calls
        // shows up in the next request.
        Map<String, Object> defaultKeyInfo = new HashMap<>();
        // 业务标识
        String appCode = AppConfig.getValue("build_appCode");
        defaultKeyInfo.put("appCode", appCode);
        // 渠道标识
        String platformNum = UserSession.getInstance().getPlatformNum();
        defaultKeyInfo.put("_platform_num", platformNum);
        // deptCode is added only when AppConfig.isLSGCApp returns true.
        if (AppConfig.isLSGCApp()) {
            String userCode = UserSession.getInstance().getLsLoginInfoModel().getDeptCode();
            defaultKeyInfo.put("deptCode", userCode);
        }
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        defaultKeyInfo.put("userId", userId);
        String userErpCode = UserSession.getInstance().getLsLoginInfoModel().getCode();
        defaultKeyInfo.put("", userErpCode);
        defaultKeyInfo.put("platform", "02");
        defaultKeyInfo.put("trackerappid", AppConfig.getValue("trackAppId"));
        String currentPageId = ReportTracker.currentPageId;
        // A null current page id is sent as an empty string.
        defaultKeyInfo.put("pagelevelid", null == currentPageId ? "" : currentPageId);
        return defaultKeyInfo;
    }

    /**
     * 获取分享 key
     *
     * @return 分享 key
     */
    public Observable<BaseAppEntity<ShareKeyResponse>> getShareKey() {
        // Builds the same request as fetchShareKeyWithInfo, but with bus code "0001" and only the
        // default key info.
        ShareKeyRequest shareKeyRequest = new ShareKeyRequest();
        shareKeyRequest.setBusCode(ShareKeyConstants.ShareBusCodes.busCode0001);
        shareKeyRequest.set_platform_num(UserSession.getInstance().getPlatformNum());
        shareKeyRequest.setSourceType(ShareKeyConstants.ShareSourceTypes.sourceType0);
        shareKeyRequest.setKeyInfo(getDefaultKeyInfo());

        return requestShareKey(shareKeyRequest);
    }

    /**
     * 校验响应结果是否 response.content 非空 并且 response.content.result 非空
     *
     * @return true->合法
     */
    private final boolean checkResponse(BaseAppEntity<ShareKeyResponse> response) throws Exception {
        // Code "1024" shows a notice, opens the "login" route and fails the request with the
        // server message. This check runs before the success check, so it applies whatever
        // isSuccessful would report.
        if (response != null && "1024".equals(response.getCode())) {
            NoticeHelper.show("");
            Router.getInstance().build("login").navigation(UVBaseApplication.instance);
            throw new Exception(response.getMsg());
        }
        boolean success = response.isSuccessful();
        if (!success) {
            throw new Exception("");
        }

        // Content and result are checked separately, so the exception message says which of the
        // two was missing.
        if (response.getContent() == null) {
            throw new Exception("获取ShareKey失败，content为空");
        }

        if (TextUtils.isEmpty(response.getContent().getResult())) {
            throw new Exception("获取ShareKey失败,result为空");
        }

        return true;
    }

    /**
     * 分享key
     */
    public interface ShareKeyConstants {
        /**
         * 参数来源
         */
        interface ShareSourceTypes {
            int sourceType0 = 0;
            int sourceType1 = 1;
        }

        /**
         * 分享使用场景
         */
        interface ShareBusCodes {
            String busCode0001 = "0001";
            String busCode0002 = "0002";
            String busCode0003 = "0003";
            String busCode0004 = "0004";
            String busCode0008 = "0008";
            String busCode0018 = "0018";
            String busCode0014 = "0014";
            String busCode0013 = "0013";
        }

        /**
         * 分享模块的 code 码
         */
        interface ShareChannelCodes {
            int code1 = 1;
            int code2 = 2;
            int code3 = 3;
            int code4 = 4;
            int code5 = 5;
            int code6 = 6;
            int code7 = 7;
            int code8 = 8;
            int code9 = 9;
            int code10 = 10;
            int code11 = 11;
            int code12 = 10;
            int code13 = 11;
        }
    }
}
