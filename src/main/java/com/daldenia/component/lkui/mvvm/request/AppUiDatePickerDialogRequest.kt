/*
 * Fills the year, month and day lists of a date-range picker view model and keeps its start and
 * end selections and date strings in step with them. The start and end bounds come from the view
 * model's startTime and endTime strings through Ping. refreshSelection must run first, because the
 * select and change handlers index into lists it builds. The change handlers rebuild the single
 * shared day list, move the selection, reset the day and then rewrite the matching date text.
 */
package com.daldenia.component.lkui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.component.lkui.mvvm.viewmodel.AppUiDatePickerDialogViewModel
import util.Ping

class AppUiDatePickerDialogRequest constructor(
    private val viewModel: AppUiDatePickerDialogViewModel
) : JPBaseRequest() {
    /**
     * Each bound is computed once, on first read, and then cached, so later changes to startTime
     * or endTime are not seen; a null or blank string falls back to Ping's current year, month or
     * day.
     */
    private val startYear by lazy {
        viewModel.startTime?.let { time ->
            if (time.isNullOrBlank()) Ping.currentYear else Ping.parseYear(time)
        } ?: Ping.currentYear
    }
    private val startMonth by lazy {
        viewModel.startTime?.let { time ->
            if (time.isNullOrBlank()) Ping.currentMonth else Ping.parseMonth(time)
        }?: Ping.currentMonth
    }
    private val startDay by lazy {
        viewModel.startTime?.let { time ->
            if (time.isNullOrBlank()) Ping.currentDay else Ping.parseDay(time)
        }?: Ping.currentDay
    }
    private val endYear by lazy {
        viewModel.endTime?.let { time ->
            if (time.isNullOrBlank()) Ping.currentYear else Ping.parseYear(time)
        }?: Ping.currentYear
    }
    private val endMonth by lazy {
        viewModel.endTime?.let { time ->
            if (time.isNullOrBlank()) Ping.currentMonth else Ping.parseMonth(time)
        }?: Ping.currentMonth
    }
    private val endDay by lazy {
        viewModel.endTime?.let { time ->
            if (time.isNullOrBlank()) Ping.currentDay else Ping.parseDay(time)
        }?: Ping.currentDay
    }

    @SuppressLint("CheckResult")
    fun refreshSelection() {
        buildYearArray()
        buildMonthArray()
        // Only one day list is kept, sized by the start month; the end day is matched against a
        // list built for the end month before it.
        buildDayArray(Ping.getDaysOfMonth(startYear, startMonth))

        // Selections are matched by the number in each triple's second slot, not by position; a
        // value absent from its list, such as a year outside the built range, leaves the selection
        // null.
        viewModel.currentYear.value = viewModel.yearArray.value?.firstOrNull { it.second == startYear }
        viewModel.currentMonth.value = viewModel.monthArray.value?.firstOrNull { it.second == startMonth }
        viewModel.currentDay.value = viewModel.dayArray.value?.firstOrNull { it.second == startDay }

        viewModel.currentYearEnd.value = viewModel.yearArray.value?.firstOrNull { it.second == endYear }
        viewModel.currentMonthEnd.value = viewModel.monthArray.value?.firstOrNull { it.second == endMonth }
        // Example: an end date of 2024-02-29 needs a list built for that February to find day 29;
        // the following rebuild then restores the start month's list for the picker.
        buildDayArray(Ping.getDaysOfMonth(endYear, endMonth))
        viewModel.currentDayEnd.value = viewModel.dayArray.value?.firstOrNull { it.second == endDay }
        buildDayArray(Ping.getDaysOfMonth(startYear, startMonth))

        updateDateText(true)
        updateDateText(false)
    }

    /**
     * The index must lie within the current list or get throws; if the list was never built, the
     * selection becomes null.
     */
    fun selectDay(index: Int, isStart: Boolean) {
        if (isStart) viewModel.currentDay.value = viewModel.dayArray.value?.get(index)
        else viewModel.currentDayEnd.value = viewModel.dayArray.value?.get(index)
    }

    fun selectMonth(index: Int, isStart: Boolean) {
        if (isStart) viewModel.currentMonth.value = viewModel.monthArray.value?.get(index)
        else viewModel.currentMonthEnd.value = viewModel.monthArray.value?.get(index)
    }

    /**
     * Builds "year - MM - DD" with zero padding: year 2024, month 3 and day 7 give "2024 - 03 -
     * 07", and a missing month or day shows as 00.
     */
    fun updateDateText(isStart: Boolean) {
        if (isStart) {
            val month = viewModel.currentMonth.value?.second ?: 0
            val monthStr = if (month < 10) "0$month" else month.toString()
            val day = viewModel.currentDay.value?.second ?: 0
            val dayStr = if (day < 10) "0$day" else day.toString()
            viewModel.currentStartDate.value =
                "${viewModel.currentYear.value?.second} - $monthStr - $dayStr"
        } else {
            val month = viewModel.currentMonthEnd.value?.second ?: 0
            val monthStr = if (month < 10) "0$month" else month.toString()
            val day = viewModel.currentDayEnd.value?.second ?: 0
            val dayStr = if (day < 10) "0$day" else day.toString()
            viewModel.currentEndDate.value =
                "${viewModel.currentYearEnd.value?.second} - $monthStr - $dayStr"
        }
    }

    fun selectYear(index: Int, isStart: Boolean) {
        if (isStart) viewModel.currentYear.value = viewModel.yearArray.value?.get(index)
        else viewModel.currentYearEnd.value = viewModel.yearArray.value?.get(index)
    }

    fun onDayChanged(index: Int, isStart: Boolean) {
        selectDay(index, isStart)
        updateDateText(isStart)
    }

    /**
     * The day list is rebuilt for the new month before the day resets to its first entry, so day
     * 31 cannot remain after moving to a 30-day month; the list is shared, so an end-month change
     * also replaces the list the start side reads.
     */
    fun onMonthChanged(index: Int, isStart: Boolean) {
        if (isStart) {
            val y: Int = viewModel.currentYear.value?.second ?: 0
            val m: Int = viewModel.monthArray.value?.get(index)?.second ?: 0
            buildDayArray(Ping.getDaysOfMonth(y, m))
        } else {
            val y: Int = viewModel.currentYearEnd.value?.second ?: 0
            val m: Int = viewModel.monthArray.value?.get(index)?.second ?: 0
            buildDayArray(Ping.getDaysOfMonth(y, m))
        }
        selectMonth(index, isStart)
        selectDay(0, isStart)
        updateDateText(isStart)
    }

    /**
     * This follows the same rebuild-then-reset order as onMonthChanged, because the day count
     * depends on the year as well as the month.
     */
    fun onYearChanged(index: Int, isStart: Boolean) {
        if (isStart) {
            val y: Int = viewModel.yearArray.value?.get(index)?.second ?: 0
            val m: Int = viewModel.currentMonth.value?.second ?: 0
            buildDayArray(Ping.getDaysOfMonth(y, m))
        } else {
            val y: Int = viewModel.yearArray.value?.get(index)?.second ?: 0
            val m: Int = viewModel.currentMonthEnd.value?.second ?: 0
            buildDayArray(Ping.getDaysOfMonth(y, m))
        }
        selectYear(index, isStart)
        selectDay(0, isStart)
        updateDateText(isStart)
    }

    /**
     * Each entry is (zero-based position, day number, label): maxDay 30 gives positions 0..29 for
     * days 1..30, and a maxDay below 1 gives an empty list.
     */
    fun buildDayArray(maxDay: Int) {
        val tempArray = mutableListOf<Triple<Int, Int, String>>()
        (1..maxDay).withIndex().forEach {
            tempArray.add(Triple(it.index, it.value, "${it.value}日 "))
        }
        viewModel.dayArray.value = tempArray
    }

    fun buildMonthArray() {
        val tempArray = mutableListOf<Triple<Int, Int, String>>()
        (1..12).withIndex().forEach {
            tempArray.add(Triple(it.index, it.value, "${it.value}月"))
        }
        viewModel.monthArray.value = tempArray
    }

    fun buildYearArray() {
        val tempArray = mutableListOf<Triple<Int, Int, String>>()
        // Only non-null is checked, so a blank string still counts as configured while its year
        // falls back to the current one; 2020 to 2022 gives three entries, and an end year below
        // the start year gives none.
        if (viewModel.startTime != null && viewModel.endTime != null) {
            (startYear..endYear).withIndex().forEach {
                tempArray.add(Triple(it.index, it.value, "${it.value}年"))
            }
        } else {
            // Without a configured range, offer five years either side of the start year
            (startYear - 5..startYear + 5).withIndex().forEach {
                // Example: a start year of 2024 gives 2019 through 2029, eleven entries.
                tempArray.add(Triple(it.index, it.value, "${it.value}年"))
            }
        }

        viewModel.yearArray.value = tempArray
    }
}
