/*
 * Base for allocation home screens. It holds the action list, a data size that starts at 0 rather
 * than null, and a search-condition live data.
 */
package com.daldenia.app.pda.allocate.ui.mvvm.viewmodel

import androidx.databinding.ObservableField
import app.actionbar.ActionList
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.daldenia.app.pda.model.PdaSearchCondition

abstract class PdaAllocateHomeBaseViewModel : JPBaseViewModel() {
    val actions = ObservableField<ActionList>()
    val dataSize = ObservableField<Int>()
    val condition = UnStickyMutableLiveData<PdaSearchCondition>()
    init {
        dataSize.set(0)
    }
}
