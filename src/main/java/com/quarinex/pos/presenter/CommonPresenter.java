/*
 * Builds and sends the shared POS requests through a PosApiService that the constructor obtains
 * once. At call time, each method reads the platform number from UserSession and, where needed,
 * the department code from PosSettingsHelper. It then fills a request object or map, attaches a
 * sign or hash for some calls, and returns the service's Observable without subscribing. Nothing
 * is cached between calls, so every call reads fresh session and settings values and builds a new
 * request.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.GetSystemParamsRequest;
import com.quarinex.pos.model.PayListRequest;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.RegisterDeviceResponse;
import com.quarinex.pos.model.StringResultResponse;
import com.quarinex.pos.model.SystemParamsResponse;

import io.reactivex.Observable;

import app.login.UserSession;
import app.pos.api.PosApiService;
import app.service.ServiceLocator;

import config.ApiPaths;

import crypto.HashUtils;

import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonPresenter extends BSBasePresenterImpl<CommonContract.View> implements CommonContract.CommonApi {

    /**
     * The field is public and reassignable, so the service can be replaced after construction;
     * each method uses whatever instance is stored here when it runs.
     */
    public PosApiService api;

    public CommonPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<BaseAppEntity<RegisterDeviceResponse>> registerDevice(String deviceNum) {
        //注册设备号
        String _platform_num = UserSession.getInstance().getPlatformNum();
        String deptCode = PosSettingsHelper.getPosSettingModel().getDeptCode();
        // The hashed text lists the platform number, department code, device number and key in
        // this exact order with & separators, for example
        // "_platform_num=P&deptCode=D&macAddress=M&key=" followed by the key literal. Changing the
        // order, a label or a separator changes the hash, and a null value is concatenated as the
        // text null.
        String key = HashUtils.hash("_platform_num=" + _platform_num + "&deptCode=" + deptCode + "&macAddress=" + deviceNum +
                "&key=" + "YOUR_SIGN_KEY");
        return api.getRegisterDevice(ApiPaths.REGISTER_DEVICE, _platform_num, deptCode, deviceNum, key);
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<BaseAppEntity<PayTypeListResponse>> getPayTypeListBySaleType(String saleType) {
        // The timestamp is read once and used in both the signed map and the request, so the
        // signed value matches the one sent; reading the clock twice could make them differ.
        String timestamp = System.currentTimeMillis() + "";
        // Only the platform number, replacement_flag and timestamp feed the sign; deptcode and
        // saleType are sent but are not part of signMap.
        Map<String, String> signMap = new HashMap<>();
        signMap.put("_platform_num", UserSession.getInstance().getPlatformNum());
        signMap.put("replacement_flag", "0");
        signMap.put("timestamp", timestamp);

        PayListRequest request = new PayListRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setReplacement_flag("0");
        request.setDeptcode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setTimestamp(timestamp);
        request.setSign(SignUtils.signPayParams(signMap));
        // saleType may be null, as it is when getPayTypeList calls this method, and it is set on
        // the request unchanged.
        request.setSaleType(saleType);
        return api.postPayTypeList(ApiPaths.PAY_TYPE_LIST, request);
    }

    @Override
    public Observable<BaseAppEntity<EmployeePosOperationResponse>> getEmployeePOSOperation() {
        Map<String, String> params = new HashMap<>();
        // A fixed appCode is the only parameter, and no sign or timestamp is added.
        params.put("appCode", "appthb");
        return api.postEmployeeOperation(ApiPaths.EMPLOYEE_POS_OPERATION, params);
    }

    /**
     * 获取加解密信息
     */
    @SuppressLint("CheckResult")
    @Override
    public Observable<BaseAppEntity<StringResultResponse>> getMemberKey() {
        GetKeyRequest request = new GetKeyRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        // The nonce is generated once, stored in the request and then read back for signMap, so
        // the signature covers the same nonce that is sent.
        request.setNonce_str(SignUtils.createNonceStr());

        Map<String, String> signMap = new HashMap<>();
        signMap.put("_platform_num", UserSession.getInstance().getPlatformNum());
        signMap.put("nonce_str", request.getNonce_str());
        request.setSign(SignUtils.signKeyParams(signMap));
        return api.postGetKey(ApiPaths.MEMBER_KEY, request);
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<BaseAppEntity<StringResultResponse>> getPayKey() {
        // Builds the same signed request as getMemberKey; only the path and the service method
        // differ.
        GetKeyRequest request = new GetKeyRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setNonce_str(SignUtils.createNonceStr());

        Map<String, String> signMap = new HashMap<>();
        signMap.put("_platform_num", UserSession.getInstance().getPlatformNum());
        signMap.put("nonce_str", request.getNonce_str());
        request.setSign(SignUtils.signKeyParams(signMap));
        return api.postKeyCheck(ApiPaths.PAY_KEY, request);
    }

    /**
     * 平台配置查询
     */
    @SuppressLint("CheckResult")
    @Override
    public Observable<BaseAppEntity<SystemParamsResponse>> getSystemParams(String paramCode) {

        // Unlike the signed requests above, this one carries no timestamp, nonce or sign.
        GetSystemParamsRequest request = new GetSystemParamsRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setParamCode(paramCode);
        return api.postSystemParams(ApiPaths.SYSTEM_PARAMS, request);
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<BApiDataEntity4<ConfirmOrderResponse>> confirmOrder(String uid, String posId) {
        // The renterid and entityid keys carry the platform number and department code. HashMap
        // accepts null, so a null posId or uid is stored as a null value.
        Map<String, String> params = newParamMap();
        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        return api.postConfirmOrder(ApiPaths.CONFIRM_ORDER, params);
    }

    /**
     * Declared final, so subclasses cannot change the map confirmOrder starts from; each call
     * returns a new empty map.
     */
    public final Map<String, String> newParamMap() {
        return new HashMap<>();
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<BaseAppEntity<PayTypeListResponse>> getPayTypeList() {
        // Delegates with a null sale type, so it sends the same signed request with saleType left
        // null.
        return getPayTypeListBySaleType(null);
    }
}
