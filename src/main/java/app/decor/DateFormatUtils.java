package app.decor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the activity editors: a day as "yyyy-MM-dd" (the editors append " 00:00:00" or
 * " 23:59:59" to it and parse it back) and a moment as "yyyy-MM-dd HH:mm" (the time pickers choose no
 * seconds).
 */
public class DateFormatUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return format(DAY, date);
    }

    public static String formatDay(Date date) {
        return format(DAY, date);
    }

    public static String toDateString(Date date) {
        return format(DAY, date);
    }

    public static String getTime(Date date) {
        return format(DAY, date);
    }

    public static String formatDateTime(Date date) {
        return format(DAY_TIME, date);
    }

    public static String formatDayTime(Date date) {
        return format(DAY_TIME, date);
    }

    public static String toDateTimeString(Date date) {
        return format(DAY_TIME, date);
    }

    public static String format(Date date) {
        return format(DAY_TIME, date);
    }

    public static String getTime1(Date date) {
        return format(DAY_TIME, date);
    }
}
