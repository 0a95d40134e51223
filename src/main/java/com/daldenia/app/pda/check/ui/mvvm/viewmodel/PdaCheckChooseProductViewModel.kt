/*
 * Holds the state for a product-picking list: a search string bound to the view, list contents and
 * a change flag as LiveData, and one request object that getRequests hands to the base class.
 */
package com.daldenia.app.pda.check.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.check.ui.mvvm.request.PdaCheckChooseProductRequest
import jp.lorronia.ListDataModel

class PdaCheckChooseProductViewModel : JPBaseViewModel() {

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    /**
     * No initial value is set here, so observers receive nothing until a value is posted.
     */
    val listData = MutableLiveData<ListDataModel>()

    val request = PdaCheckChooseProductRequest(this)
    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    val searchStr= ObservableField<String?>()

}
