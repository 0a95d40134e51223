/*
 * Holds the observable state of a location-picking screen: the result list, a loading flag, the
 * search keyword, the current location and the chosen POI, plus one request object that the base
 * view model receives through getRequests. The init block gives starting values to the list,
 * loading flag and keyword only; searchEnable, notifyCurrentListChanged and both ObservableFields
 * start empty.
 */
package com.daldenia.app.officialaccounts.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.daldenia.app.officialaccounts.ui.mvvm.request.LKOfficalAccountLocationRequest
import com.daldenia.component.location.model.AppLocationInfo
import com.daldenia.component.location.model.AppLocationPoiInfo
import jp.lorronia.ListDataModel

/**
 *<pre>
 *     desc   : 位置选择ViewModel
 *</pre>
 */
class LKOfficalAccountLocationViewModel : JPBaseViewModel() {

    val notifyCurrentListChanged = MutableLiveData<Boolean>()

    val listData = MutableLiveData<ListDataModel>()

    /**
     * Built with this view model while construction is still running, so properties declared below
     * it, such as loadingState and keyWord, are not yet assigned when the request's constructor
     * runs.
     */
    val request = LKOfficalAccountLocationRequest(this)

    val locationInfo = ObservableField<AppLocationInfo>()

    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Returns the private MutableLiveData itself, so callers can both observe and set the loading
     * flag.
     */
    fun loading(): MutableLiveData<Boolean> = loadingState

    val keyWord = UnStickyMutableLiveData<String>()

    val checkedAppLocationPoiInfo = ObservableField<AppLocationPoiInfo>()

    private val searchEnable = MutableLiveData<Boolean>()
    /**
     * Whether the search input is active: the screen shows the keyboard while it is.
     */
    fun getSearchEnable(): MutableLiveData<Boolean> = searchEnable

    init {
        // The list starts as a ListDataModel holding a null list and false, so observers of
        // listData get a non-null model from the start.
        listData.value = ListDataModel(null, false)
        loadingState.value = false
        keyWord.value = ""
    }

    override fun getRequests(): List<JPBaseRequest>? {
        return listOf(request)
    }

}
