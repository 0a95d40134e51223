/*
 * Holds the chosen repeat check type as observable Int LiveData and registers no network requests
 * with the base view model.
 */
package com.daldenia.app.pick.ui.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

class PdaPickRepeatCheckSettingViewModel : JPBaseViewModel() {

    val repeatCheckType = MutableLiveData<Int>()

    override fun getRequests(): List<JPBaseRequest>? {
        return emptyList()
    }
}
