/*
 * String constants, some naming stored entries and some single-character delimiters.
 */
package report.tracking;

public class TrackingKeys {
    /**
     * A two-character string, so it compares as text, not as the number 2.
     */
    public static final String KEY_VERSION = "02";
    public static final String SEPARATOR_DASH = "-";
    public static final String JSON_OPEN = "{";
    public static final String JSON_CLOSE = "}";
    public static final String SEPARATOR_PIPE = "|";
    public static final String EVENT_TRACK_DATA_KEY = "report_event_track_data";
    /**
     * This key and the expose log key each have a companion key with an _end_time suffix.
     */
    public static final String EVENT_TRACK_END_TIME_KEY = "report_event_track_end_time";
    //存储关注门店信息
    public static final String ATTENTION_STORE_KEY = "nb_attention_store";
    public static final String EXPOSE_LOG_KEY = "report_expose_log";
    public static final String EXPOSE_LOG_END_TIME_KEY = "report_expose_log_end_time";
}
