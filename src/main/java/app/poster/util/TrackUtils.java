/*
 * Sends click tracking reports built from a JSON tracking description. The store code is taken
 * first from the JSON's clickparam, then from the logged-in session. Only if both are empty is it
 * fetched from a server call, whose answer is saved into the session for later calls. A report
 * needs a page id and a click id from the JSON and carries the click parameters with the store
 * code and an optional share type added.
 */
package app.poster.util;

import android.text.TextUtils;

import app.login.UserSession;
import app.net.KidInternal;
import app.poster.api.PosterApi;
import app.poster.constants.PosterConstants;
import app.report2.PageReport;
import app.report2.ReportService;
import app.service.ServiceLocator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.net.bean.AppBean4Bus;
import com.daldenia.app.poster.ui.model.UserDeptCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TrackUtils {

    public static String getStoreCode(JSONObject jsonObject) {
        if (jsonObject != null) {
            // An absent clickparam key gives null, and the method then returns null.
            JSONObject jsonObj = (JSONObject) jsonObject.get("clickparam");
            if (jsonObj != null) {
                //获取门店code
                return jsonObj.getString("storecode");
            }
        }
        return null;
    }

    public static void trackClickWithDeptCode(JSONObject jsonObject, String shareType, boolean isPageClick) {
        if (jsonObject == null) {
            return;
        }
        String storeCode = getStoreCode(jsonObject);
        if (TextUtils.isEmpty(storeCode)) {
            storeCode = UserSession.getInstance().getLsLoginInfoModel().busyDeptCode;
        }
        //如果store code为空，从接口获取
        if (!TextUtils.isEmpty(storeCode)) {
            trackClick(jsonObject, shareType, isPageClick, storeCode);
            return;
        }

        // Reached only when both sources are empty, so the storeCode passed here is empty. The
        // request runs on an io thread and its result is handled on the main thread.
        ServiceLocator.getService(PosterApi.class).getUserDeptCode(PosterConstants.USER_DEPT_CODE_URL, UserSession.getInstance().getLsLoginInfoModel().getUserId(), storeCode,
                UserSession.getInstance().getLsLoginInfoModel().getPlatformNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppBean4Bus<UserDeptCode>>() {
                    @Override
                    public void accept(AppBean4Bus<UserDeptCode> bean4Bus) throws Exception {
                        // A missing data payload yields an empty code, which is still stored in
                        // the session; because it stays empty, the next call makes the request
                        // again.
                        String deptCode = bean4Bus.getData() != null ? bean4Bus.getData().getDept_code() : "";
                        UserSession.getInstance().getLsLoginInfoModel().busyDeptCode = deptCode;
                        forwardTrackClick(jsonObject, shareType, isPageClick, deptCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request still sends the report, with an empty store code.
                        forwardTrackClick(jsonObject, shareType, isPageClick, "");
                    }
                });
    }

    public static void forwardTrackClick(JSONObject jsonObject, String shareType, boolean isPageClick, String deptCode) {
        trackClick(jsonObject, shareType, isPageClick, deptCode);
    }

    public static void trackClick(JSONObject jsonObject, String shareType, boolean isPageClick, String deptCode) {
        ReportService reportService = KidInternal.getInstance().getTrackClient();
        if (jsonObject == null || reportService == null) {
            return;
        }
        String pageLevelId = jsonObject.getString("pagelevelid");
        // isPageClick selects the pageclickid key instead of clickid; without a page id and a
        // click id, nothing is sent.
        String clickId = jsonObject.getString(isPageClick ? "pageclickid" : "clickid");
        if (TextUtils.isEmpty(pageLevelId) || TextUtils.isEmpty(clickId)) {
            return;
        }
        JSONObject clickParam = (JSONObject) jsonObject.get("clickparam");
        if (clickParam == null) {
            // The clickparam object taken from the JSON is modified in place, so the caller's
            // JSONObject gains shareType and storecode.
            clickParam = new JSONObject();
        }
        if (!TextUtils.isEmpty(shareType)) {
            clickParam.put("shareType", shareType);
        }
        // storecode is always written, as an empty string when no code was found.
        clickParam.put("storecode", TextUtils.isEmpty(deptCode) ? "" : deptCode);

        PageReport report = new PageReport.Builder().setBussinessType(null)
                .setPageId2(pageLevelId)
                .setClickId2(clickId).setClickParam2(clickParam.toJSONString())
                .build();
        reportService.sendPageReport(PageReport.EventType.CLICK, report);
    }


    public static void trackClickFromJson(String json, String shareType, boolean isPageClick) {
        try {
            JSONObject object = JSON.parseObject(json);
            trackClickWithDeptCode(object, shareType, isPageClick);
        } catch (Exception e) {
            // Malformed JSON is printed and no report is sent.
            e.printStackTrace();
        }
    }
}
