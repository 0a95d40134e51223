/*
 * Sends tracking reports through the track client held by the KidInternal singleton, targeting
 * ReportService.ReportTarget.ALL. Both methods silently drop the call when the singleton or its
 * client is null.
 */
package app.common2;

import app.net.KidInternal;
import app.report2.ReportService;

public class TrackHelper {

    public static void trackEvent(Object target,String pageId,String bussinessType,String eventId,String repoParam){
        if(KidInternal.getInstance()!=null&&KidInternal.getInstance().getTrackClient()!=null)
            KidInternal.getInstance().getTrackClient().sendCustomReport(ReportService.ReportTarget.ALL,target,pageId,eventId,repoParam,bussinessType);
    }

    /**
     * Passes only the report target and the target object to sendHeader.
     */
    public static void clearTrack(Object target,String pageId,String bussinessType,String eventId,String repoParam){
        if(KidInternal.getInstance()!=null&&KidInternal.getInstance().getTrackClient()!=null)
            KidInternal.getInstance().getTrackClient().sendHeader(ReportService.ReportTarget.ALL,target);
    }
}
