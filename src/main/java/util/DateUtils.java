/*
 * Date and time helpers built on SimpleDateFormat and Calendar: fixed-pattern formatting, parsing,
 * relative labels such as today, yesterday or this month, and period starts for week, month and
 * year. Each call builds its own SimpleDateFormat, so no formatter is shared between threads. The
 * relative labels read the current time through getCurrentTimeMillis, getCurrentCalendar or
 * getCurrentDate. Most helpers swallow errors and return "", 0 or the epoch; the two-argument
 * parse throws instead.
 */
package util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Unit sizes used by the chat-label math; one day is 24 × MILLIS_PER_HOUR.
     */
    public static final long MILLIS_PER_SECOND = 1000L;
    public static final long MILLIS_PER_MINUTE = 60000L;
    public static final long MILLIS_PER_HOUR = 3600000L;
    public static final long MILLIS_PER_DAY = 86400000L;

    /**
     * Pads one-digit values: 7 gives "07", 12 gives "12".
     */
    public static String padTwoDigits(int n) {
        return n < 10 ? "0" + n : "" + n;
    }

    /***
     * 毫秒时间戳格式化为相对日期
     * @param date
     * @return
     */
    /** The day of the time, as yyyy-MM-dd. */
    public static String format(long millis) {
        // Uses the device's default locale, unlike the pattern overloads further down, which use
        // Locale.CHINA.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateTime(long date) {
        try {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting to seconds and parsing back drops the milliseconds before the relative
            // label is built; any error gives "".
            String dateStr = myFmt.format(date);
            return formatRelativeDate(myFmt.parse(dateStr));
        } catch (Exception e) {
        }
        return "";
    }

    /***
     * @desc 日期格式化 为相对日期
     */
    public static String formatTimestampString(String timestamp) {
        // Text that is not a number of milliseconds comes back unchanged, so "abc" returns "abc".
        try {
            long date = Long.parseLong(timestamp);
            timestamp = formatDateTime(date);
        } catch (Exception e) {
        }

        return timestamp;
    }

    /***
     * @desc 格式化相对日期
     */
    public static String formatRelativeDate(Date date) {
        // Label rules: a time today gives HH:mm, yesterday gives 昨天, another day in this month
        // gives MM/dd, and anything older gives yyyy/MM/dd.
        Calendar cal = getCurrentCalendar();
        cal.setTime(date);
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DATE);

        String str = String.format("%s/%s/%s", y, padTwoDigits(m), padTwoDigits(d));

        Calendar nowCal = getCurrentCalendar();
        int nowY = nowCal.get(Calendar.YEAR);
        int nowM = nowCal.get(Calendar.MONTH) + 1;
        int nowD = nowCal.get(Calendar.DATE);
        if (y == nowY && m == nowM && d == nowD) {
            int hh = cal.get(Calendar.HOUR_OF_DAY);
            int mm = cal.get(Calendar.MINUTE);
            str = padTwoDigits(hh) + ":" + padTwoDigits(mm);
        } else {
            // Yesterday comes from Calendar.add, so the first of a month or year still finds the
            // last day of the month before.
            Calendar yesterday = getCurrentCalendar();
            yesterday.add(Calendar.DATE, -1);
            int yestodayY = yesterday.get(Calendar.YEAR);
            int yestodayM = yesterday.get(Calendar.MONTH) + 1;
            int yestodayD = yesterday.get(Calendar.DATE);
            if (y == yestodayY && m == yestodayM && d == yestodayD) {
                str = "昨天";
            } else if (y == nowY && m == nowM) {
                str = String.format("%s/%s", padTwoDigits(m), padTwoDigits(d));
            }
        }
        return str;
    }

    public static String formatRelativeDateDotted(Date date) {
        Calendar cal = getCurrentCalendar();
        cal.setTime(date);
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DATE);

        // Starts as MM.dd, so with no year shown; today gives 今天 and yesterday 昨天 instead.
        String str = String.format("%s.%s", padTwoDigits(m), padTwoDigits(d));

        Calendar nowCal = getCurrentCalendar();
        int nowY = nowCal.get(Calendar.YEAR);
        int nowM = nowCal.get(Calendar.MONTH) + 1;
        int nowD = nowCal.get(Calendar.DATE);
        if (y == nowY && m == nowM && d == nowD) {
            str = "今天";
        } else {
            Calendar yesterday = getCurrentCalendar();
            yesterday.add(Calendar.DATE, -1);
            int yestodayY = yesterday.get(Calendar.YEAR);
            int yestodayM = yesterday.get(Calendar.MONTH) + 1;
            int yestodayD = yesterday.get(Calendar.DATE);
            if (y == yestodayY && m == yestodayM && d == yestodayD) {
                str = "昨天";
            } else if (m == nowM) {
                str = String.format("%s.%s", padTwoDigits(m), padTwoDigits(d));
            }
        }
        return str;
    }

    /***
     * @desc 格式化相对时间
     */
    public static String formatRelativeTime(long date) {
        // A positive value with fewer than 13 digits is taken as seconds: a 10-digit value is
        // multiplied by 1000.
        if (date > 0) {
            if (String.valueOf(date).length() < 13) {
                date *= 1000L;
            }
        }
        long currentMs = getCurrentTimeMillis();
        // Future times are clamped to now and values of 0 or less become now, so those show as the
        // current HH:mm.
        if (date > 0) {
            if (date > currentMs) {
                date = currentMs;
            }
        } else {
            date = currentMs;
        }
        Date dateTime = new Date(date);
        Calendar calendar = getCurrentCalendar();
        calendar.setTime(dateTime);
        int dateYear = calendar.get(Calendar.YEAR);
        int dateDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(getCurrentDate());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMin = calendar.get(Calendar.MINUTE);
        int currentSec = calendar.get(Calendar.SECOND);
        return formatChatTimeLabel(currentMs, currentYear, currentDay, currentHour, currentMin,
                currentSec, date, dateYear, dateDay, dateTime);
    }

    /***
     * IM 聊天 Label 显示格式化
     */
    public static String formatChatTimeLabel(long currentMs, int currentYear, int currentDay, int currentHour, int currentMin, int currentSec, long date, int dateYear, int dateDay, Date dateTime) {
        String template = "yyyy-MM-dd HH:mm";
        SimpleDateFormat formater = new SimpleDateFormat();
        long diff = currentMs - date;
        // Less than a day old and on the same day of the month means today, shown as HH:mm.
        if (diff < MILLIS_PER_DAY && dateDay == currentDay) {
            template = "HH:mm";
            formater.applyPattern(template);
            return formater.format(dateTime);
        }
        // Subtracts the time elapsed since today's midnight plus one day. At 10:00, yesterday
        // 22:00 gives 12h - 34h < 0, so 昨天 22:00; two days ago at 23:00 gives 35h - 34h > 0, so
        // MM-dd 23:00.
        long hourMs = diff - (currentHour * MILLIS_PER_HOUR + MILLIS_PER_DAY + currentMin * MILLIS_PER_MINUTE + currentSec * MILLIS_PER_SECOND);
        if (hourMs <= 0) {
            //昨天
            template = "昨天 HH:mm";
            formater.applyPattern(template);
            return formater.format(dateTime);
        }
        // Older times drop the year when it is the current one.
        if (currentYear == dateYear) {
            template = "MM-dd HH:mm";
        } else {
            template = "yyyy-MM-dd HH:mm";
        }
        formater.applyPattern(template);
        return formater.format(dateTime);
    }

    public static String formatDateTimeString(String timecode) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The text is milliseconds; a non-number or null gives "".
            Long lcc = new Long(timecode).longValue();
            return formatter.format(new Date(lcc));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * All "now" readings go through getCurrentTimeMillis, so relative labels share one clock
     * source.
     */
    public static Calendar getCurrentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentTimeMillis());
        return calendar;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Date getCurrentDate() {
        long ms = getCurrentTimeMillis();
        return new Date(ms);
    }

    /**
     * 格式化秒级时间戳
     */
    public static String formatSecondsString(String timecode) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The text is seconds, multiplied by 1000 before formatting.
            Long lcc = new Long(timecode).longValue();
            return formatter.format(new Date(lcc * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    /***
     * 提供yyyy-MM-dd HH:mm:ss类型 转换成相对时间日期  （昨天 / 今天等）
     */
    public static String formatRelativeDateString(String dateCode) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Text that does not match yyyy-MM-dd HH:mm:ss gives "" rather than a label.
            Date date = format.parse(dateCode);
            return formatRelativeDate(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 格式化日期为 小时:分钟 模式
     */
    public static String formatHourMinute(long timestampMills) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat();
            formater.applyPattern("HH:mm");
            // SimpleDateFormat accepts the long as a Number and formats it as milliseconds.
            return formater.format(timestampMills);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 格式化日期为 yyyy - MM - dd 模式
     */
    public static String formatDate(long timestampMills) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
            return formater.format(timestampMills);
        } catch (Exception e) {
            return "";
        }
    }

    /** The given time in the given pattern, e.g. format(t, "yyyyMMdd"). */
    public static String format(long timestampMills, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestampMills));
    }

    /** yyyy-MM-dd: the 10-character date that the bill queries send. */
    public static String formatDateFromMillis10(long timestampMills) {
        return format(timestampMills, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm:ss. */
    public static String formatDateFromMillis2(long timestampMills) {
        return format(timestampMills, "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyyMM, the month of a bill. */
    public static String formatYearMonth(long timestampMills) {
        return format(timestampMills, "yyyyMM");
    }

    /** yyyy-MM-dd of a time in seconds given as text; "" when it is not a number. */
    public static String formatTimestamp(String timestampSeconds) {
        return formatTimestampWithPattern(timestampSeconds, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd of a date; "" for none. */
    public static String getDateStringFromDate(Date date) {
        return date == null ? "" : format(date.getTime(), "yyyy-MM-dd");
    }

    /** Now plus count units of unitMillis milliseconds. */
    public static Date getDateAfter(long count, long unitMillis) {
        // count may be negative for a time in the past.
        return new Date(System.currentTimeMillis() + count * unitMillis);
    }

    /** This time of day, the given number of days back. */
    public static Date getDateBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /** The start of this week (Monday 00:00) and now. */
    public static Date[] getCurrWeek() {
        Calendar calendar = startOfToday();
        // Calendar counts Sunday as 1 through Saturday as 7, so (day + 5) % 7 gives the days since
        // Monday: Monday 2 gives 0, Sunday 1 gives 6, Saturday 7 gives 5.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return new Date[]{calendar.getTime(), new Date()};
    }

    /** The first of this month (00:00) and now. */
    public static Date[] getCurrMonth() {
        Calendar calendar = startOfToday();
        // Set on a calendar already at 00:00, so the start is midnight of the first day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new Date[]{calendar.getTime(), new Date()};
    }

    /** The first of January this year (00:00) and now. */
    public static Date[] getCurrYear() {
        Calendar calendar = startOfToday();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return new Date[]{calendar.getTime(), new Date()};
    }

    /**
     * Today's date at 00:00:00.000 in the default time zone; the period helpers above build on it.
     */
    private static Calendar startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** formatDate of a time in milliseconds given as text; text that is no number gives "". */
    public static String formatDate(String timestampMills) {
        try {
            // Surrounding spaces are trimmed first; null or non-numeric text gives "".
            return formatDate(Long.parseLong(timestampMills.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化日期为 yyyy.MM.dd HH:mm:ss 模式，秒级时间戳会先转换为毫秒
     */
    public static String formatDateDotted(long timestamp) {
        // Same rule as formatRelativeTime: a positive value under 13 digits is seconds and is
        // multiplied by 1000.
        if (timestamp > 0) {
            if (String.valueOf(timestamp).length() < 13) {
                timestamp *= 1000L;
            }
        }
        SimpleDateFormat formater = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
        return formater.format(new Date(timestamp));
    }

    /**
     * The month of a Calendar.MONTH value (zero-based) as it is shown: 0 gives "1", 11 gives "12".
     */
    public static String formatMonth(int month) {
        return String.valueOf(month + 1);
    }

    /**
     * The day of the week of a date, by its Chinese name (星期一 ... 星期日).
     */
    public static String formatWeek(Date date) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    /**
     * 格式化日期为 MM-dd HH:mm 模式
     */
    public static String formatMonthDayTime(long timestampMills) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat("MM-dd HH:mm");
            return formater.format(timestampMills);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化日期为 yyyy.MM.dd HH:mm 模式
     */
    public static String formatDotDateMinute(long timestampMills) {
        try {
            SimpleDateFormat formater = new SimpleDateFormat(
                    "yyyy.MM.dd HH:mm");
            return formater.format(timestampMills);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化相对时间
     */
    public static String formatChatTimeCn(long currentMs, int currentYear, int currentDay, int currentHour, int currentMin, int currentSec, long date, int dateYear, int dateDay, Date dateTime) {
        SimpleDateFormat formater = new SimpleDateFormat();
        long diff = currentMs - date;
        // Within a minute or an hour the result is HH:mm even when midnight lies in between; the
        // later checks only run for older times.
        if (diff <= MILLIS_PER_MINUTE) {
            formater.applyPattern("HH:mm");
            return formater.format(dateTime);
        }
        if (diff <= MILLIS_PER_HOUR) {
            formater.applyPattern("HH:mm");
            return formater.format(dateTime);
        }
        if (diff < MILLIS_PER_DAY && dateDay == currentDay) {
            formater.applyPattern("HH:mm");
            return formater.format(dateTime);
        }
        // Same since-midnight-plus-a-day test as formatChatTimeLabel; here yesterday and earlier
        // days of this year share the MM月dd日 HH:mm form.
        long hourMs = diff - (currentHour * MILLIS_PER_HOUR + MILLIS_PER_DAY + currentMin * MILLIS_PER_MINUTE + currentSec * MILLIS_PER_SECOND);
        if (hourMs <= 0) {
            //昨天
            formater.applyPattern("MM月dd日 HH:mm");
            return formater.format(dateTime);
        }
        if (currentYear == dateYear) {
            formater.applyPattern("MM月dd日 HH:mm");
        } else {
            // Only a different year adds the year.
            formater.applyPattern("yyyy年MM月dd日 HH:mm");
        }
        return formater.format(dateTime);
    }

    /***
     * 解析文本解析
     */
    public static long parseDateTime(String date) {
        try {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Text that does not match gives 0, so callers cannot tell a failure from the epoch.
            Date dateTime = myFmt.parse(date);
            return dateTime.getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Text in the given pattern read as a date; throws when it doesn't match.
     */
    public static Date parse(String date, String pattern) throws java.text.ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict mode rejects out-of-range fields such as month 13 instead of rolling them into
        // the next year.
        format.setLenient(false);
        return format.parse(date);
    }

    /**
     * A date written in the given pattern.
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDotDateRelative(long date) {
        try {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            // The round trip to whole minutes drops seconds before formatRelativeDateDotted builds
            // the label; any error gives "".
            String dateStr = myFmt.format(date);

            return formatRelativeDateDotted(myFmt.parse(dateStr));
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatTimestampWithPattern(String timestamp, String pattern) {
        try {
            // The text is seconds, so it is multiplied by 1000; non-numeric text gives "".
            Long ts = Long.parseLong(timestamp);
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            String date = dateFormat.format(ts * 1000);
            return date;
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatDuration(long millis) {
        String duration;
        try {
            // Rounds to the nearest second before splitting: 59,500 ms gives 60 s, "1:00"; 125,000
            // ms gives "2:05".
            int timeInSeconds = Math.round(millis / 1000f);
            Integer minutes = timeInSeconds / 60;
            Integer seconds = timeInSeconds - (60 * minutes);
            duration = String.format("%1$d:%2$02d", minutes, seconds);
        } catch (Throwable e) {
            duration = "0:00";
        }
        return duration;
    }

    /**
     * A moment (milliseconds) as "yyyy-MM-dd HH:mm", as the activity editors show their times.
     */
    public static String formatTime(long timestampMills) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestampMills));
    }

    /**
     * Unlike formatTimestamp(String), which takes seconds and gives only the day, this takes
     * milliseconds and includes hours and minutes.
     */
    public static String formatTimestamp(long timestampMills) {
        return formatTime(timestampMills);
    }

    /**
     * A coupon's time text, "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm" or "yyyy.MM.dd", in
     * milliseconds; 0 when it reads as none of them.
     */
    public static long parseMillis(String text) {
        if (text == null) {
            return 0L;
        }
        // The longest pattern goes first because parse(String) may stop early: yyyy.MM.dd would
        // accept longer text and drop its time. Each is strict, and the first to read wins.
        for (String pattern : new String[]{"yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm", "yyyy.MM.dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text.trim()).getTime();
            } catch (Exception e) {
                // tries the next pattern
            }
        }
        return 0L;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text as a Date; the epoch when it does not read.
     */
    public static Date parse(String date) {
        // Gives the epoch Date when the text does not read.
        return new Date(parseDateTime(date));
    }

    /** A moment (milliseconds) as a Calendar. */
    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Date parseDate(String date) {
        return parse(date);
    }

    /** Text in the given pattern as milliseconds; 0 when it does not read. */
    public static long parseDate(String date, String pattern) {
        try {
            return parse(date, pattern).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long parseTimeMillis(String date) {
        return parseDateTime(date);
    }

    /**
     * A moment (milliseconds) as its day, "yyyy-MM-dd".
     */
    public static String formatTimestampDate(long timestampMills) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestampMills));
    }
}
