/*
 * Holds the state shared with GarnoRexSPProductRequest. The request reads the selection fields and
 * keywords when it builds the product query, and it writes each load's result into the LiveData
 * fields for the UI to observe.
 */
package com.daldenia.component.garnorex.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.component.garnorex.model.SPBrandInfo
import com.daldenia.component.garnorex.model.SPCategoryInfo
import com.daldenia.component.garnorex.ui.mvvm.request.GarnoRexSPProductRequest
import jp.lorronia.ListDataModel

class GarnoRexSPProductViewModel : JPBaseViewModel() {

    /**
     * These are plain fields rather than LiveData, so changing them triggers nothing until
     * loadProductList is called.
     */
    var selectedBrandId: String? = null
    var selectedCategoryId: String? = null

    val productKeywords: MutableLiveData<String> = MutableLiveData<String>()

    val selectedProductList: MutableLiveData<ListDataModel> = MutableLiveData<ListDataModel>()
    val productListData: MutableLiveData<ListDataModel> = MutableLiveData<ListDataModel>()
    val categoryList: MutableLiveData<List<SPCategoryInfo>> = MutableLiveData<List<SPCategoryInfo>>()
    /**
     * Ordered from shallowest to deepest. GarnoRexSPProductRequest updates it through
     * updateCategoryPath and pushCategoryPath.
     */
    val categoryPath: MutableLiveData<ArrayList<SPCategoryInfo>> = MutableLiveData<ArrayList<SPCategoryInfo>>()
    val majorBrandList: MutableLiveData<List<SPBrandInfo>> = MutableLiveData<List<SPBrandInfo>>()

    /**
     * Built with this view model and returned by getRequests as its only entry.
     */
    val request: GarnoRexSPProductRequest = GarnoRexSPProductRequest(this)

    override fun getRequests(): List<JPBaseRequest> {
        return listOf(request)
    }

}
