/*
 * Holds query state for a product's in or out location list (keyword, direction starting at 1,
 * department and goods codes, optional location filter, last page of rows) and the list LiveData,
 * with one request built from this view model.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftProductInOrOutLocationListRequest

import jp.lorronia.ListDataModel

class PdaShiftProductInOrOutLocationListViewModel : JPBaseViewModel() {

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

    var keyword : String? = null

    var direction : Int = 1

    val listData= MutableLiveData<ListDataModel>()

    var deptCode:String? = null

    var goodsCode:String? = null

    var filterLocation : PdaShiftLocationInfo? = null

    var onePageListData : List<Any>? = null


    val request = PdaShiftProductInOrOutLocationListRequest(this)

    /**
     * Seeds listData with an empty model so observers get a value before any load.
     */
    init {
        listData.setValue(ListDataModel(null,false))
    }
}
