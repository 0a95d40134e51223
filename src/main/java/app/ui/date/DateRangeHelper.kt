/*
 * Date and number helpers for choosing and showing a date range: preset ranges that end now, year
 * boundaries built from the current year, and writing a start/end pair into two text views. Each
 * getter and method reads the clock afresh on every call and keeps no state.
 */
package app.ui.date

import android.widget.TextView
import util.DateUtils
import java.util.Calendar
import java.util.Date

object DateRangeHelper {

    /**
     * 去掉相关的0
     */
    fun trimLeadingZeros(text: String?): String {
        // These exact strings return "0" directly; without this check the loop below would strip
        // "0" down to an empty string.
        if (listOf("0", "0.0", "0.00").contains(text)) {
            return "0"
        }
        val buffer = StringBuffer(text ?: "")
        // Drops zeros until a "0." prefix or a non-zero character leads, e.g. "007" -> "7" and
        // "00.5" -> "0.5". "000" is not in the list above and ends up empty.
        while (buffer.startsWith("0") && !buffer.startsWith("0.")) {
            buffer.deleteCharAt(0)
        }
        return buffer.toString()
    }

    fun getLastWeek(): Array<Date> {
        val endDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = endDate
        // The start is exactly seven days before the current instant, at the same time of day; the
        // end is that instant.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        return arrayOf(calendar.time, endDate)
    }

    fun getLastMonth(): Array<Date> {
        val endDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = endDate
        calendar.add(Calendar.MONTH, -1)
        return arrayOf(calendar.time, endDate)
    }

    val currYearFirst: Calendar
        /**
         * 获取上年第一天
         *
         */
        get() {
            // 获取当前年份
            val currCal = Calendar.getInstance()
            val currentYear = currCal[Calendar.YEAR]
            // 获取上年的开始时间
            val cal = Calendar.getInstance()
            cal.clear()
            cal[Calendar.YEAR] = currentYear
            // clear() leaves only the year set, so cal is 00:00 on 1 January; subtracting one year
            // gives 1 January of the previous year.
            cal.add(Calendar.YEAR, -1)
            return cal
        }
    val currBeforeYearLast: Calendar
        /**
         * 获取本年最后一天
         *
         */
        get() {
            // 获取当前年份
            val currCal = Calendar.getInstance()
            val currentYear = currCal[Calendar.YEAR]
            // 获取本年的开始时间
            val cal = Calendar.getInstance()
            cal.clear()
            cal[Calendar.YEAR] = currentYear
            // Rolling day 1 back by one wraps to the year's last day without changing the year,
            // e.g. 2024 gives 31 December 2024 at 00:00.
            cal.roll(Calendar.DAY_OF_YEAR, -1)
            return cal
        }
    val currYear: Int
        /**
         * 获取当前年份
         *
         *
         */
        get() {
            val currCal = Calendar.getInstance()
            return currCal[Calendar.YEAR]
        }

    /**
     * 设置起止时间
     */
    fun setRangeText(
        time: Array<Long>?,
        startTimeTextView: TextView,
        endTimeTextView: TextView
    ) {
        time?.let {
            // A non-null array needs at least two elements; a null array leaves both views
            // unchanged.
            startTimeTextView.text = DateUtils.formatDate(time[0])
            endTimeTextView.text = DateUtils.formatDate(time[1])
        }
    }
}
