/*
 * Fills the location list view model with generated entries rather than making a network call:
 * loadLocations publishes twenty strings, "data-1" through "data-20", as a single ListDataModel.
 */
package com.daldenia.app.pda.check.ui.mvvm.request

import android.annotation.SuppressLint
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckLocationListViewModel
import jp.lorronia.ListDataModel

class PdaCheckLocationListRequest(private val viewModel: PdaCheckLocationListViewModel) : JPBaseRequest() {


    @SuppressLint("CheckResult")
    fun loadLocations(activityId: String?) {
        // Fills the list with 20 placeholder entries
        val list = mutableListOf<String>()
        for (i in 0 until 20) {
            list.add("data-${i + 1}")
        }
        viewModel.listData.value = ListDataModel(list, true)
    }


}
