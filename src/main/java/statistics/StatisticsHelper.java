package statistics;

import app.net.KidInternal;
import app.report2.ReportService;

/**
 * A named event with its parameters, sent through the app's tracker (nothing when none is set).
 */
public class StatisticsHelper {

    public static void report(String event, Object params) {
        ReportService tracker = KidInternal.getInstance().getTrackClient();
        if (tracker != null) {
            tracker.sendEvent(event, params == null ? "" : params.toString(), "");
        }
    }
}
