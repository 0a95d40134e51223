/*
 * Sends click and page-view tracking events through the track client of the KidInternal singleton,
 * building a PageReport from the given ids and parameters.
 */
package app.common2;

import androidx.annotation.NonNull;

import app.net.KidInternal;
import app.report2.PageReport;

public class TrackHelper2 {

    public static void trackClick(@NonNull String pageId, @NonNull String busType,
                                  @NonNull String viewId, String viewParam,
                                  @NonNull String clickId, String clickParam) {
        // Both methods drop the event silently when the singleton or its track client is absent.
        if (KidInternal.getInstance() == null) {
            return;
        }
        if (KidInternal.getInstance().getTrackClient() == null) {
            return;
        }
        PageReport report = new PageReport.Builder().setPageId2(pageId).setViewId2(viewId).setViewParam2(viewParam)
                .setClickId2(clickId).setClickParam2(clickParam).setBussinessType(busType).build();
        KidInternal.getInstance().getTrackClient().track(PageReport.EventType.CLICK, report);
    }

    public static void trackPageView(@NonNull String pageId, @NonNull String busType, @NonNull String viewId, String viewParam) {
        if (KidInternal.getInstance() == null) {
            return;
        }
        if (KidInternal.getInstance().getTrackClient() == null) {
            return;
        }
        // Builds the same report as a click minus the click id and parameter, and sends it as a
        // PAGE event.
        PageReport report = new PageReport.Builder().setPageId2(pageId).setViewId2(viewId).setViewParam2(viewParam)
                .setBussinessType(busType).build();
        KidInternal.getInstance().getTrackClient().track(PageReport.EventType.PAGE, report);
    }
}
