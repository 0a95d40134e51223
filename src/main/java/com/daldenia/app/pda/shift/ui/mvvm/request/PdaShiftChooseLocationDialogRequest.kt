/*
 * Turns the result Intent from the location list screen into the choose-location dialog's
 * location. When no location can be read from it, the current value is left unchanged.
 */
package com.daldenia.app.pda.shift.ui.mvvm.request

import android.content.Intent
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo
import com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationAllListActivity
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftChooseLocationDialogViewModel

class PdaShiftChooseLocationDialogRequest(val viewModel: PdaShiftChooseLocationDialogViewModel) :
    JPBaseRequest() {


    fun onLocationChosen(data: Intent?) {
        PdaShiftLocationAllListActivity.getLocationFromIntent(data)?.let {
            viewModel.location.value = PdaShiftLocationInfo(it)
        }
    }
}
