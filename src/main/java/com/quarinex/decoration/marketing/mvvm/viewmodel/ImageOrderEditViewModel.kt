/*
 * Holds the state for reordering images: a max count, tip text, a change signal and the list
 * model. It also builds one ImageOrderEditRequest bound to this view model and returns it from
 * getRequests.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.decoration.marketing.mvvm.request.ImageOrderEditRequest
import jp.lorronia.ListDataModel

class ImageOrderEditViewModel : JPBaseViewModel() {
    val maxCount = MutableLiveData<Int>()
    val tips = ObservableField<String>()

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val listData = MutableLiveData<ListDataModel>()

    /**
     * Seeds listData with an empty ListDataModel before request is built, so the request and any
     * reader find a non-null model.
     */
    init {
        listData.value = ListDataModel(ArrayList(), false)
    }

    val request = ImageOrderEditRequest(this)

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }
}
