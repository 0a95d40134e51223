/*
 * Forwards cashier analytics events to KidInternal's track client. Each method does nothing when
 * KidInternal or its track client is null. All calls except click reports target
 * ReportService.ReportTarget.SELF, while click reports use sendReport with empty strings as its
 * third and fourth arguments.
 */
package com.quarinex.appcashier.util;

import android.util.ArrayMap;

import app.net.KidInternal;
import app.report2.ReportService;

import java.util.Map;

public class StatisticsForCashier {

    public static void reportClickToServer(String viewId, String itemId, String ubcItemCode, String ubcItemName) {
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getTrackClient() != null) {
            KidInternal.getInstance().getTrackClient().sendReport(viewId,itemId,"","",ubcItemCode,ubcItemName);
        }
    }

    public static void reportOnResume(String keyCollect, String keyPage, String ubcResume, String ubcPage) {
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getTrackClient() != null) {

            KidInternal.getInstance().getTrackClient().sendCustomReport(ReportService.ReportTarget.SELF,null,keyCollect,ubcResume,ubcPage,keyPage);
        }
    }

    public static void reportPageOnPause(String pageStay, String keyStay, String eventStay, String jsonStay) {
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getTrackClient() != null) {

            KidInternal.getInstance().getTrackClient().sendHeader(ReportService.ReportTarget.SELF,null);
        }
    }

    /**
     * Delegates with a null second argument, so the sent map holds the key param with a null
     * value.
     */
    public static void reportEventRorMall(String event) {
        reportEventRorMall(event, null);
    }

    /**
     * The first argument becomes sendWithParams's third argument, and the second is what gets
     * stored under the key param.
     */
    public static void reportEventRorMall(String param, String event) {
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getTrackClient() != null) {
            Map<String,Object> params = new ArrayMap<>();
            params.put("param",event);
            KidInternal.getInstance().getTrackClient().sendWithParams(ReportService.ReportTarget.SELF,null,param,params);
        }
    }

}
