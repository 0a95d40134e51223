package timeutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A time in milliseconds as the server's date-time text, "yyyy-MM-dd HH:mm:ss"; a time in seconds as milliseconds.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** A time in seconds (ten digits or fewer) or milliseconds, as milliseconds. */
    public static long toMillis(long time) {
        return time < 10_000_000_000L ? time * 1000L : time;
    }

    public static String formatMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
