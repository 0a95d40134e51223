package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The day of a date as the server sends it ("2024-05-06 10:20:30", "2024-05-06" or a millisecond time), shown as
 * "2024-05-06". Text that is none of these is shown as it is; null or blank shows "".
 */
public final class DateFormatter {
    private static final String DAY = "yyyy-MM-dd";

    private DateFormatter() {
    }

    public static String formatDate(String date) {
        if (date == null || date.trim().isEmpty() || "null".equals(date.trim())) {
            return "";
        }
        String text = date.trim();
        if (text.matches("\\d{10,}")) {
            return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date(Long.parseLong(text)));
        }
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return text.substring(0, 10);
        }
        return text;
    }

    public static String toDateString(String date) {
        return formatDate(date);
    }

    public static String format(String date) {
        return formatDate(date);
    }
}
