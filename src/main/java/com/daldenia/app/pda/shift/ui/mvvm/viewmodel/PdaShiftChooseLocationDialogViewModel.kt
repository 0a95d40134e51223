/*
 * Backing state for a location-choice dialog: title and description text, the chosen location and
 * a direction value, with one request registered through getRequests.
 */
package com.daldenia.app.pda.shift.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo
import com.daldenia.app.pda.shift.ui.mvvm.request.PdaShiftChooseLocationDialogRequest

class PdaShiftChooseLocationDialogViewModel : JPBaseViewModel() {

    val title = ObservableField<String>()
    val desc = ObservableField<String>()

    val request = PdaShiftChooseLocationDialogRequest(this)

    val location = MutableLiveData<PdaShiftLocationInfo>()

    /**
     * Nullable and starts at 1, so readers must handle null.
     */
    var direction: Int? = 1

    override fun getRequests(): MutableList<JPBaseRequest>? {
        return mutableListOf<JPBaseRequest>().apply {
            add(request)
        }
    }
}
