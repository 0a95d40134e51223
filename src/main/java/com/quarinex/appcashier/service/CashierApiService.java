/*
 * Sends the cashier module's HTTP requests. Most methods choose their endpoint from the cashier
 * module returned by KWCashierApi, or from a fixed Constants.URL value when that module is null,
 * and then pass the request and the caller's callback to the inherited get, post or postJson.
 * Every postJson call also attaches a header map holding a fresh traceId. getOrderState and
 * getVeriCode first read the account from KidInternal, prefer the module account's uid, and send
 * nothing when a required value comes back empty.
 */
package com.quarinex.appcashier.service;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.quarinex.appcashier.KWCashierApi;
import com.quarinex.appcashier.util.Constants;

import app.net.ApiClientAdapter;
import app.net.AuthAccount;
import app.net.KidInternal;
import app.network2.CommonHeaders;
import app.network2.HttpService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CashierApiService extends ApiClientAdapter {

    /**
     * Builds headers for each postJson call with a new UUID under traceId. Removing the four
     * hyphens from the 36-character UUID string leaves 32 hex characters, so each request carries
     * its own id.
     */
    private CommonHeaders getHeaderOptionsBuilder() {
        Map<String, String> headers = new HashMap<>();
        headers.put("traceId", UUID.randomUUID().toString().replace("-", ""));
        return new CommonHeaders.HeadersBuilder().headers(headers).build();
    }

    // Prefers the uid of the cashier module's own account over the given one.
    private String getUid(AuthAccount account) {
        if (KWCashierApi.getInstance().kwGetModuleCashier() != null &&
                KWCashierApi.getInstance().kwGetModuleCashier().getCashierAuthAccount() != null &&
                !TextUtils.isEmpty(KWCashierApi.getInstance().kwGetModuleCashier().getCashierAuthAccount().getUid())) {
            return KWCashierApi.getInstance().kwGetModuleCashier().getCashierAuthAccount().getUid();
        }
        // This is reached when the module, its account or its uid is missing or empty. A null
        // account throws here, and both callers catch that exception.
        return account.getUid();
    }

    public void cashierNotify(Map<String, String> params, HttpService.Callback callback) {
        postJson(null,
                KWCashierApi.getInstance().kwGetModuleCashier() == null ? Constants.URL.URL_CASHIER_NOTIFY_NEW :
                        KWCashierApi.getInstance().kwGetModuleCashier().getPaySuccessNoticeUrl(),
                params, getHeaderOptionsBuilder(), callback);
    }

    public void getCashierInfo(Map<String, String> params, HttpService.Callback callback) {
        postJson(null,
                KWCashierApi.getInstance().kwGetModuleCashier() == null ? Constants.URL.URL_CASHIER_INFO_NEW :
                        KWCashierApi.getInstance().kwGetModuleCashier().getQueryUrl(),
                params, getHeaderOptionsBuilder(), callback);
    }

    /**
     * Plain GET with no parameters and no trace header.
     */
    public void getInfoAfterPay(HttpService.Callback callback) {
        get(KWCashierApi.getInstance().kwGetModuleCashier() == null ? Constants.URL.URL_PAY_SUC_BTN :
                KWCashierApi.getInstance().kwGetModuleCashier().getShareBtnAfterPayUrl(), callback);
    }

    public void getJumpUrlFromCms(HttpService.Callback callback) {
        get(KWCashierApi.getInstance().kwGetModuleCashier() == null ? Constants.URL.URL_PAY_RESULT :
                KWCashierApi.getInstance().kwGetModuleCashier().getCmsUrl(), callback);
    }

    public void getOrderState(String orderId, String partnerId, HttpService.Callback callback) {
        String uid = null;
        // Any exception while reading the account leaves uid null. The method then returns early,
        // so the callback is never invoked in that case.
        try {
            AuthAccount cashierAuthAccount = KidInternal.getInstance().getAuthAccount();
            uid = getUid(cashierAuthAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With uid u1, orderId o9 and partnerId p2, the fallback template's query becomes
        // uid=u1&orderid=o9&partnerid=p2&platformid=1. A module template must take the same three
        // %s in that order.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        get(String.format(KWCashierApi.getInstance().kwGetModuleCashier() == null ? Constants.URL.URL_ORDER_STATE :
                KWCashierApi.getInstance().kwGetModuleCashier().getQueryOrderDetailsUrl(), uid, orderId, partnerId), callback);
    }

    public void getPayInfo(Map<String, String> params, HttpService.Callback callback) {
        postJson(null,
                KWCashierApi.getInstance().kwGetModuleCashier() == null ? Constants.URL.URL_GET_PAY_INFO_NEW :
                        KWCashierApi.getInstance().kwGetModuleCashier().getPayUrl(),
                params, getHeaderOptionsBuilder(), callback);
    }

    /**
     * Always posts to the fixed URL_UNION_REQ, whether or not a cashier module is set, using plain
     * post without the trace header.
     */
    public void getPayInfoForWapUnion(ArrayMap<String, String> params, HttpService.Callback callback) {
        post(Constants.URL.URL_UNION_REQ, params, callback);
    }

    public void getRedInfo(String objId, HttpService.Callback callback) {
        Map<String,String> params = new HashMap<>();
        // The id is sent as the form field object_id, and a null objId is stored as is.
        params.put("object_id",objId);
        post(KWCashierApi.getInstance().kwGetModuleCashier() == null ? Constants.URL.URL_RED_INFO : KWCashierApi.getInstance().kwGetModuleCashier().getRedPacketInfoUrl(), params, callback);
    }

    public void getSignKey(Map<String, String> params, HttpService.Callback callback) {
        String url = Constants.URL.URL_SIGN_KEY_NEW;
        Log.e("mylog", "url " + url);
        // The module's sign URL replaces the default whenever the module exists, and both values
        // are logged around the choice.
        if (KWCashierApi.getInstance().kwGetModuleCashier() != null) {
            url = KWCashierApi.getInstance().kwGetModuleCashier().getPaySignUrl();
        }
        Log.e("mylog", "url " + url);
        postJson(null, url,
                params, getHeaderOptionsBuilder(), callback);
    }

    public void getVeriCode(String para, HttpService.Callback callback) {
        String uid = null;
        String token = null;
        try {
            AuthAccount cashierAuthAccount = KidInternal.getInstance().getAuthAccount();
            uid = getUid(cashierAuthAccount);
            // The token always comes from the KidInternal account, even when the uid was taken
            // from the module's own account.
            token = cashierAuthAccount.getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both uid and token must be non-empty; otherwise nothing is sent and the callback is not
        // called.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("skey",token);
        // para fills the template's single %s, so para a=1 turns the fallback into
        // authcode_query.php?a=1. The uid and the token, under the key skey, go in the body.
        post(String.format(KWCashierApi.getInstance().kwGetModuleCashier() == null ? Constants.URL.URL_GET_VALID_CODE :
                KWCashierApi.getInstance().kwGetModuleCashier().getBxhGetVerificationCodeUrl(),para),params,callback);
    }

}
