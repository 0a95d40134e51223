/*
 * Holds date picker state for a start date and an end date. Each date has its own day, month and
 * year LiveData plus a formatted string. yearArray, monthArray and dayArray hold the option lists.
 */
package com.daldenia.component.lkui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.component.lkui.mvvm.request.AppUiDatePickerDialogRequest

class AppUiDatePickerDialogViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
    val name: MutableLiveData<String> = MutableLiveData()
    val request = AppUiDatePickerDialogRequest(this)

    /**
     * Day, month and year values use the same Triple type as the elements of the three option
     * lists.
     */
    var currentDay: MutableLiveData<Triple<Int, Int, String>> = MutableLiveData()
    var currentMonth: MutableLiveData<Triple<Int, Int, String>> = MutableLiveData()
    var currentYear: MutableLiveData<Triple<Int, Int, String>> = MutableLiveData()
    var currentStartDate: MutableLiveData<String> = MutableLiveData()

    //结束日期
    var currentDayEnd: MutableLiveData<Triple<Int, Int, String>> = MutableLiveData()
    var currentMonthEnd: MutableLiveData<Triple<Int, Int, String>> = MutableLiveData()
    var currentYearEnd: MutableLiveData<Triple<Int, Int, String>> = MutableLiveData()
    var currentEndDate: MutableLiveData<String> = MutableLiveData()

    //开始结束
    var startTime:String?=null
    /**
     * startTime and endTime are plain nullable fields, not LiveData, so changing them notifies no
     * observer.
     */
    var endTime:String?=null

    /**
     * Each list starts with a null value until something posts one.
     */
    val yearArray = MutableLiveData<List<Triple<Int, Int, String>>>()
    val monthArray = MutableLiveData<List<Triple<Int, Int, String>>>()
    val dayArray = MutableLiveData<List<Triple<Int, Int, String>>>()

    /**
     * Starts as true, and nothing in this class changes it.
     */
    var isStart=true

    override fun getRequests(): List<JPBaseRequest> = listOf(request)

}
