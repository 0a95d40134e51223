/*
 * Keeps allocation search inputs and issues no requests of its own. These are a two-element time
 * array starting at 0 and 0, bill number, goods and remark text, an index starting at 0, and out
 * and in departments.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.model.PdaDepartment

class PdaAllocateSearchViewModel : JPBaseViewModel() {

    val time = MutableLiveData<Array<Long>>()

    init {
        time.value = arrayOf(0, 0)
    }

    val billNum = MutableLiveData<String>()
    val goods = MutableLiveData<String>()
    val remark = MutableLiveData<String>()
    val index = ObservableField<Int>()

    init {
        index.set(0)
    }

    val outDepartment = MutableLiveData<PdaDepartment>()
    val inDepartment = MutableLiveData<PdaDepartment>()

    override fun getRequests(): List<JPBaseRequest> {
        return emptyList()
    }

}
