/*
 * Date checks on an end time given in epoch seconds. One compares calendar days in the device's
 * default time zone, and the other compares exact seconds against the current clock.
 */
package app.decor;

import java.util.Calendar;

public class DayTimeUtils {
    /**
     * Converts endTime from seconds to milliseconds and truncates both it and now to local
     * midnight. It is true only when the end falls on an earlier calendar day. An end at 23:59
     * yesterday gives true, and any time earlier today gives false.
     */
    public static boolean isDayBeforeToday(long endTime) {
        Calendar todayStartCalendar = Calendar.getInstance();
        todayStartCalendar.setTimeInMillis(endTime * 1000);
        todayStartCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayStartCalendar.set(Calendar.MINUTE, 0);
        todayStartCalendar.set(Calendar.SECOND, 0);
        todayStartCalendar.set(Calendar.MILLISECOND, 0);

        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);

        return todayCalendar.compareTo(todayStartCalendar) > 0;
    }

    /**
     * Integer division drops the current milliseconds, so the result is already true during the
     * exact second equal to endTime.
     */
    public static boolean isTimestampPassed(long endTime) {
        return System.currentTimeMillis()/1000 >= endTime;
    }
}
