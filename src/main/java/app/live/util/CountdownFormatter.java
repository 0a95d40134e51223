/*
 * Builds countdown text with days, hours, minutes and seconds. Each number is tinted with a color
 * span, while the unit labels keep the default text color.
 */
package app.live.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class CountdownFormatter {

    /**
     * Example: 90061 s gives "01 天01 时01 分01 秒". Each unit is split off only when seconds is
     * at least that unit, and values below 10 get a leading "0".
     */
    public static SpannableStringBuilder formatCountdown(long seconds) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Holds the start and end offsets of the four digit runs in the order day, hour, minute,
        // second; the loop at the end uses them to place the spans.
        int[][] index = new int[4][2];
        int day = 0;
        String dayStr = "00";
        if (seconds >= 24 * 3600) {
            //天数
            day = (int) (seconds / (24 * 3600));
            if (day < 10) {
                dayStr = "0" + day;
            } else {
                // Counts of 100 days or more print all their digits, so that run grows past two
                // characters.
                dayStr = day + "";
            }
            seconds %= 24 * 3600;
        }
        spannableStringBuilder.append(dayStr);
        // Trace for 3725 s: days stay "00" at offsets 0 to 2, hours 1 ("01") sit at 4 to 6 and
        // leave 125 s, minutes 2 ("02") sit at 8 to 10, and seconds "05" sit at 12 to 14.
        index[0] = new int[]{spannableStringBuilder.length() - dayStr.length(), spannableStringBuilder.length()};
        spannableStringBuilder.append(" 天");


        int hour = 0;
        String hourStr = "00";
        if (seconds >= 3600) {
            //小时
            hour = (int) (seconds / 3600);
            if (hour < 10) {
                hourStr = "0" + hour;
            } else {
                hourStr = hour + "";
            }
            seconds %= 3600;
        }
        spannableStringBuilder.append(hourStr);
        index[1] = new int[]{spannableStringBuilder.length() - hourStr.length(), spannableStringBuilder.length()};
        spannableStringBuilder.append(" 时");

        int minute = 0;
        String minuteStr = "00";
        if (seconds >= 60) {
            //分钟
            minute = (int) (seconds / 60);
            if (minute < 10) {
                minuteStr = "0" + minute;
            } else {
                minuteStr = minute + "";
            }
            seconds %= 60;
        }
        spannableStringBuilder.append(minuteStr);
        index[2] = new int[]{spannableStringBuilder.length() - minuteStr.length(), spannableStringBuilder.length()};
        spannableStringBuilder.append(" 分");
        int secondStart = spannableStringBuilder.length();

        if (seconds < 10) {
            spannableStringBuilder.append("0" + seconds);
        } else {
            spannableStringBuilder.append(seconds + "");
        }
        index[3] = new int[]{secondStart, spannableStringBuilder.length()};
        spannableStringBuilder.append(" 秒");
        for (int[] indexh : index) {
            // Each span covers only the digits. With EXCLUSIVE_INCLUSIVE, text later inserted at a
            // span's end would also take the color.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF8A0")),
                    indexh[0], indexh[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableStringBuilder;
    }

}
