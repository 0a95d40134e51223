package util

import java.util.Calendar

/**
 * The date picker's date helper: today's year, month (1-12) and day; the year, month and day of a date
 * written with its numbers in that order ("2024-03-07", "2024 - 03 - 07", "2024/3/7 10:00"), today's
 * where the date lacks one; and the days of a month.
 */
object Ping {
    val currentYear: Int get() = Calendar.getInstance().get(Calendar.YEAR)
    val currentMonth: Int get() = Calendar.getInstance().get(Calendar.MONTH) + 1
    val currentDay: Int get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    fun parseYear(time: String): Int = part(time, 0) ?: currentYear

    fun parseMonth(time: String): Int = part(time, 1) ?: currentMonth

    fun parseDay(time: String): Int = part(time, 2) ?: currentDay

    /** The days of the month (1-12) in the year; none for a month outside 1-12. */
    fun getDaysOfMonth(year: Int, month: Int): Int {
        if (month !in 1..12) return 0
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun part(time: String, index: Int): Int? =
        Regex("\\d+").findAll(time).elementAtOrNull(index)?.value?.toIntOrNull()
}
