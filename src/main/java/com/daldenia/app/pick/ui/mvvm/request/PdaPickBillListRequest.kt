/*
 * Converts the list view model's state into the bill-state value that PdaPickBaseBillListRequest
 * expects.
 */
package com.daldenia.app.pick.ui.mvvm.request

import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel

class PdaPickBillListRequest(
    viewModel: PdaPickBillListViewModel,
): PdaPickBaseBillListRequest<PdaPickBillListViewModel>(viewModel) {

    /**
     * Traced cases are state 1 returning 0 and state 2 returning -1. Any other state, null
     * included, returns -2.
     */
    override fun getBillState(): Int {
        return when(this.viewModel.state.value) {
            1 -> 0
            2 -> -1
            else -> -2
        }
    }
}
