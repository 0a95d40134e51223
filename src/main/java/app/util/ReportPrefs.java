/*
 * Stores reporting bookkeeping: end times and an expose log in the default shared preferences, and
 * event-track data in KvCache. Every accessor is synchronized on the class, so reads and writes
 * from different threads don't interleave, and the setters use commit, which writes to disk before
 * returning.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.kvcache.KvCache;

public class ReportPrefs {
    /**
     * Cached after the first getPrefs call; later contexts are ignored once it is set.
     */
    public static SharedPreferences prefs;
    public static String pagePointKey = "key_page_point";

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public static synchronized long getEventTrackEndTime(Context context) {
        // Returns 0 when no end time has been saved.
        return getPrefs(context).getLong("report_event_track_end_time", 0);
    }

    public static synchronized String getExposeLogEndTime(Context context) {
        // Returns null rather than an empty string when nothing has been saved.
        return getPrefs(context).getString("report_expose_log_end_time", null);
    }


    public static synchronized String getExposeLog(Context context) {
        return getPrefs(context).getString("report_expose_log", null);
    }


    public static synchronized void setEventTrackEndTime(Context context, long endTime) {
        getPrefs(context).edit().putLong("report_event_track_end_time", endTime).commit();
    }

    public static synchronized void setExposeLogEndTime(Context context, String endTime) {
        getPrefs(context).edit().putString("report_expose_log_end_time", endTime).commit();
    }


    public static synchronized void setExposeLog(Context context, String log) {
        getPrefs(context).edit().putString("report_expose_log", log).commit();
    }


    public static synchronized String getReportLog() {
        return KvCache.getString(null, "report_event_track_data", true);
    }

    public static synchronized void setReportLog(String log) {
        KvCache.putString(null, "report_event_track_data", log, true);
    }
}
